/*
 * Adapter that shows one VehicleBean per row using only its car number, placed in the single text
 * view of lv_vehiclepass_item. The view holder saved in the row's tag avoids repeated findViewById
 * calls when rows are recycled.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.VehicleBean;

import java.util.List;

public class VehiclePassAdapter extends BaseAdapter {
    Context context;
    List<VehicleBean> list;

    public VehiclePassAdapter(Context context, List<VehicleBean> list) {
        this.context = context;
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout params of the row layout's root are not applied when
            // it is inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_vehiclepass_item, null);
            holder.tv_vehiclepass_hphm = (TextView) convertView.findViewById(R.id.tv_vehiclepass_hphm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VehicleBean vb = list.get(position);
        // The text is reset on every bind, so a recycled row never shows the previous item's
        // number.
        holder.tv_vehiclepass_hphm.setText(vb.getCarNo());
        return convertView;
    }

    class ViewHolder {
        TextView tv_vehiclepass_hphm;

    }
}
