/*
 * Backs an Android list with IllegalInfoBean items, showing each item's wfsj and wfdz strings in
 * two TextViews of the adapter_list row layout and reusing recycled rows through a ViewHolder kept
 * in the view's tag.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.bean.IllegalInfoBean;

import java.util.List;

public class ListAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list show only after the adapter
     * is told the data changed.
     */
    List<IllegalInfoBean> list;

    public ListAdapter(List<IllegalInfoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_list, null);
            viewHolder = new ViewHolder();
            viewHolder.WFSJ1 = convertView.findViewById(R.id.WFSJ1);
            viewHolder.WFDZ = convertView.findViewById(R.id.WFDZ);
            // Storing the holder as the tag lets the else branch fetch the two TextViews from a
            // recycled row without calling findViewById again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null field shows as empty text, because TextView turns a null CharSequence into an
        // empty string.
        viewHolder.WFSJ1.setText(list.get(position).getWfsj());
        viewHolder.WFDZ.setText(list.get(position).getWfdz());
        return convertView;
    }

    class ViewHolder {
        TextView WFSJ1;
        TextView WFDZ;
    }

}
