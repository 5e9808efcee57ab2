/*
 * Shows a list of strings, one per row, in the adapter_simple layout's tv_address TextView.
 * Inflated rows keep their ViewHolder as the view tag, so recycled rows reuse the cached TextView.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

import java.util.List;

public class SimpleBaseAdapter extends BaseAdapter {
    List<String>list;
    Context context;
    /**
     * Keeps the caller's list itself, not a copy; it must be non-null for getCount.
     */
    public SimpleBaseAdapter(List<String> list, Context context){
        this.list=list;
        this.context=context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view==null){
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.adapter_simple,null);
            viewHolder.tv_address= (TextView) view.findViewById(R.id.tv_address);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        // Concatenating with "" turns a null element into the text "null" instead of throwing.
        viewHolder.tv_address.setText(""+list.get(i));
        return view;
    }
    public class ViewHolder{
        TextView tv_address;
    }
}
