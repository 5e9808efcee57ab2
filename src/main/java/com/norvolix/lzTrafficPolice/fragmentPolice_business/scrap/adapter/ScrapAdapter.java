/*
 * Backs a ListView of scrap records held in a caller-supplied list: each row shows a record's add
 * time, type and plate field, and tapping the row's select area opens ScrapDetailsActivity with
 * that record under the extra key "scrap". Rows are recycled through a Viewholder stored in the
 * view's tag, so id lookups happen only when a new row is inflated. setList swaps the backing list
 * without refreshing, so callers must call notifyDataSetChanged afterwards.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.bean.ScrapBean;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view.ScrapDetailsActivity;

import java.util.List;

public class ScrapAdapter extends BaseAdapter {
    Viewholder holder;
    List<ScrapBean> list;
    Context context;


    /**
     * Keeps the given list reference itself, so later changes the caller makes to that list show
     * up on the next refresh.
     */
    public ScrapAdapter(Context context,List<ScrapBean> list) {
        this.list=list;
        this.context=context;
    }
    @Override
    public int getCount() {
        return list.size();
    }


    public List<ScrapBean> getList() {
        return list;
    }

    public void setList(List<ScrapBean> list) {
        this.list = list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=View.inflate(context, R.layout.scrap_item,null);
            holder=new Viewholder();
            holder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_state=(TextView) convertView.findViewById(R.id.tv_state);
            holder.tv_hphm=(TextView)convertView.findViewById(R.id.tv_hphm);
            holder.ll_select=(LinearLayout) convertView.findViewById(R.id.ll_select);
            convertView.setTag(holder);
        }else{
            holder=(Viewholder) convertView.getTag();
        }
        holder.tv_time.setText(list.get(position).getAddtime());
        holder.tv_state.setText(list.get(position).getType());
        holder.tv_hphm.setText(list.get(position).getHphm());
        // A new listener is set on every bind because a recycled row must open the record at its
        // current position, not the one it first showed.
        holder.ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScrapDetailsActivity.class);
                intent.putExtra("scrap",list.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    public class Viewholder{
        TextView tv_time;
        TextView tv_state;
        TextView tv_hphm;
        LinearLayout ll_select;

    }
}
