/*
 * Turns a list of fee item beans into rows that show item name, quantity and amount. Recycled row
 * views are reused through a ViewHolder stored in each row's tag.
 */
package com.norvolix.lzTrafficPolice.fragment_business.fees.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.fees.bean.Fees_JfxmBean;

import java.util.List;

public class JfxmAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. getCount reads its size on every call, so it must not be
     * null.
     */
    List<Fees_JfxmBean> list;
    Context context;
    public JfxmAdapter(Context context,List<Fees_JfxmBean> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id follows the position rather than the item
        // when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means there is no recycled row, so a new one is inflated and its three
        // TextViews are cached in the tag. Otherwise the cached holder is reused and findViewById
        // is skipped.
        if (view == null) {
            viewHolder = new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.lv_feesdetailsactivity_item,null);
            viewHolder.tv_fees_sfxm=view.findViewById(R.id.tv_fees_sfxm);
            viewHolder.tv_fees_sl=view.findViewById(R.id.tv_fees_sl);
            viewHolder.tv_fees_je=view.findViewById(R.id.tv_fees_je);
            view.setTag(viewHolder);

        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tv_fees_sfxm.setText(list.get(i).getItemName());
        viewHolder.tv_fees_sl.setText(list.get(i).getNum());
        viewHolder.tv_fees_je.setText(list.get(i).getPrice());
        return view;
    }
    /**
     * Holds one row's TextViews, so findViewById runs only once per inflated row.
     */
    class ViewHolder{
        TextView tv_fees_sfxm;
        TextView tv_fees_sl;
        TextView tv_fees_je;
    }

}
