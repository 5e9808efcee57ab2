/*
 * Turns a list of VehicleLsjlBean records into list rows, each showing the record's date and two
 * tappable text views. getView inflates a new row or reuses a recycled one through the ViewHolder
 * stored in its tag, fills in the date, and then attaches listeners. One listener starts
 * VehicelePassDetails and the other starts VehiclePassProcess, each passing the record's LSH under
 * the "applyNo" extra. The caller's list is used directly rather than copied, so it must not be
 * null, and later changes to it show up once the adapter is refreshed.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.VehicleLsjlBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.VehicelePassDetails;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.VehiclePassProcess;

import java.util.List;

public class VehiclePassListAdapter extends BaseAdapter {


    Context context;
    List<VehicleLsjlBean> list;
    public VehiclePassListAdapter(Context context,List<VehicleLsjlBean> list)
    {
        this.context=context;
        this.list=list;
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
        // The row position serves as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // The holder is built only for a freshly inflated row and kept in the view's tag, so
        // reused rows skip the findViewById lookups.
        if(convertView==null)
        {
          holder=new ViewHolder();
          view=LayoutInflater.from(context).inflate(R.layout.lv_vehiclepasslist_item,null);
            holder.tv_vehiclepasslist_item_date= (TextView) view.findViewById(R.id.tv_vehiclepasslist_item_date);
            holder.tv_vehiclepasslist_item_detaiils= (TextView) view.findViewById(R.id.tv_vehiclepasslist_item_detaiils);
            holder.tv_vehiclepasslist_item_process= (TextView) view.findViewById(R.id.tv_vehiclepasslist_item_process);
            view.setTag(holder);
        }else
        {
            view=convertView;
            holder= (ViewHolder) view.getTag();
        }
        // Keeps characters 0 to 9 of appDate, so a 19-character date-time value loses its time
        // part; a null value or one shorter than ten characters throws here.
        holder.tv_vehiclepasslist_item_date.setText(list.get(position).getAppDate().substring(0,10));
        // Listeners are set again on every bind, so a recycled row launches with the current
        // position and not the one it was first built for.
        holder.tv_vehiclepasslist_item_detaiils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,VehicelePassDetails.class);
                intent.putExtra("applyNo",list.get(position).getLSH());
                context.startActivity(intent);

            }
        });
		 holder.tv_vehiclepasslist_item_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,VehiclePassProcess.class);
                intent.putExtra("applyNo",list.get(position).getLSH());
                context.startActivity(intent);

            }
        });







        return view;
    }

    class ViewHolder{
        TextView tv_vehiclepasslist_item_date;
        TextView tv_vehiclepasslist_item_detaiils;
        TextView tv_vehiclepasslist_item_process;
    }
}
