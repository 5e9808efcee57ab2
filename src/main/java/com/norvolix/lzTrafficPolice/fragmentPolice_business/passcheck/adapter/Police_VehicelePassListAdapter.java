/*
 * List adapter for vehicle pass applications. Each Police_ApplyProcessBean becomes one row showing
 * its application number, applying company and application time. getView inflates a row layout
 * only when the list view offers no recycled row. It stores the three TextViews in a ViewHolder
 * kept as the row's tag, so a reused row is refilled without looking up its views again. Values
 * are set as returned by the bean's getters, with no formatting.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.bean.Police_ApplyProcessBean;

import java.util.List;

/**
 *  描述:车辆通行（申请列表）
 */
public class Police_VehicelePassListAdapter extends BaseAdapter {
    Context          context;
    /**
     * Held by reference from the constructor; getCount and getItem read it directly, so it must be
     * non-null and any change to it is seen on the next redraw.
     */
    List<Police_ApplyProcessBean>  list;

    public Police_VehicelePassListAdapter(Context context, List<Police_ApplyProcessBean> list) {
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
        // Row ids are just positions, so they shift when the list changes and are not stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row pays for inflation and three findViewById calls; the holder set as the
        // tag is what the else branch reads back.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout parameters declared on the row's root in XML
            // are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_police_vehicelepasslist, null);
            holder.tv_vehiclepasslist_item_applyNo = (TextView) convertView.findViewById(R.id.tv_vehiclepasslist_item_applyNo);
            holder.tv_vehiclepasslist_item_applyCompany = (TextView) convertView.findViewById(R.id.tv_vehiclepasslist_item_applyCompany);
            holder.tv_vehiclepasslist_item_datetime = (TextView) convertView.findViewById(R.id.tv_vehiclepasslist_item_datetime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every recycled row gets all three fields overwritten here, so no text from a previous
        // item stays visible.
        Police_ApplyProcessBean bean=list.get(position);
        holder.tv_vehiclepasslist_item_applyNo.setText(bean.getApplyNo());
        holder.tv_vehiclepasslist_item_applyCompany.setText(bean.getApplyCompany());
        holder.tv_vehiclepasslist_item_datetime.setText(bean.getApplyTime());

        return convertView;

    }

    class ViewHolder {
        TextView tv_vehiclepasslist_item_applyNo; //申请编号
        TextView tv_vehiclepasslist_item_applyCompany; //申请公司
        TextView tv_vehiclepasslist_item_datetime; //申请时间
    }
}
