/*
 * ListView adapter that shows one row per VehicleBean, filling five text fields from the bean:
 * type code, number, validity start, validity end and road line. Rows use the view-holder pattern.
 * A row is inflated and its views looked up only when convertView is null, and the holder is
 * stored as the view's tag so that recycled rows skip the lookups.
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

public class AcceptanceDocumentCarListAdapter extends BaseAdapter {
    Context context;
    List<VehicleBean> list;

    public AcceptanceDocumentCarListAdapter(Context context, List<VehicleBean> list) {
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
        // The row id is just the position, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params of the row's root element are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_acceptancedocumentcar, null);
            holder.tv_cllx = (TextView) convertView.findViewById(R.id.tv_cllx);
            holder.tv_clhm = (TextView) convertView.findViewById(R.id.tv_clhm);
            holder.tv_yxsjs = (TextView) convertView.findViewById(R.id.tv_yxsjs);
            holder.tv_yxsjz = (TextView) convertView.findViewById(R.id.tv_yxsjz);
            holder.tv_txlx = (TextView) convertView.findViewById(R.id.tv_txlx);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All five fields are set on every call, so a recycled row never keeps text from the item
        // it showed before.
        VehicleBean vb = list.get(position);
        holder.tv_cllx.setText(vb.getCarTypeCode());
        holder.tv_clhm.setText(vb.getCarNo());
        holder.tv_yxsjs.setText(vb.getCarStartValidity());
        holder.tv_yxsjz.setText(vb.getCarEndValidity());
        holder.tv_txlx.setText(vb.getCarRoadLine());
        return convertView;
    }

    public class ViewHolder {
        TextView tv_cllx;
        TextView tv_clhm;
        TextView tv_yxsjs;
        TextView tv_yxsjz;
        TextView tv_txlx;
    }
}
