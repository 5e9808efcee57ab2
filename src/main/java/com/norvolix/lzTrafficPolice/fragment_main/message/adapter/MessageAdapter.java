/*
 * Binds TrafficBroadcast items to rows showing the title in zt and the date in sj. getView reuses
 * a recycled row's ViewHolder from its tag, or inflates a new row and stores a fresh holder as its
 * tag.
 */
package com.norvolix.lzTrafficPolice.fragment_main.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.vo.TrafficBroadcast;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    /**
     * Kept as passed, not copied; a null list makes getCount throw.
     */
    List<TrafficBroadcast> list;
    Context context;

    public MessageAdapter(List<TrafficBroadcast> list, Context context) {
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
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Only a missing convertView inflates a row; a recycled one already carries its ViewHolder
        // as tag.
        if(convertView ==null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.meesageadapter_item,parent,false);
            viewHolder.zt = view.findViewById(R.id.zt);
            viewHolder.sj = view.findViewById(R.id.sj);
            view.setTag(viewHolder);
        }else{
            view =convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.zt.setText(list.get(position).getTrafficBroadcastTitle());
        // A null date clears the text. Otherwise only the first ten characters are shown,
        // so a non-null date shorter than ten characters makes substring throw.
        if(list.get(position).getTrafficMIDate()!=null) {
            viewHolder.sj.setText(list.get(position).getTrafficMIDate().substring(0, 10));
        } else {
            // Clearing matters because a recycled row would otherwise keep the previous item's
            // date.
            viewHolder.sj.setText("");
        }
        return view;
    }
    class ViewHolder{
        TextView zt;
        TextView sj;
    }
}
