/*
 * List adapter that shows one row per ApplyInfoBean, with the plate number and a plate-type label.
 * getView inflates a row only when no recycled view is offered. It keeps the row's two TextViews
 * in a ViewHolder stored as the view's tag. The label is whatever PassCheckUtli.StringReplace
 * returns for the hpzl array and the bean's car type code.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyInfoBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.PassCheckUtli;

import java.util.List;

/**
 * 描述:车辆通行（车辆信息列表）
 */
public class Police_VehicelePassCarInfoAdapter extends BaseAdapter {
    Context         context;
    /**
     * The caller's list is kept, not copied, so changes to it show up once the adapter is redrawn;
     * it must not be null because getCount reads its size.
     */
    List<ApplyInfoBean>  list;
    /**
     * Each entry begins with a two-digit type code followed by its label; the array is passed
     * unchanged to StringReplace for every row.
     */
    String[] hpzl = {"01大型汽车牌号", "02小型汽车牌号", "15挂车", "51大型新能源汽车", "52小型新能源汽车"};
    public Police_VehicelePassCarInfoAdapter(Context context, List<ApplyInfoBean> list) {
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
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, so findViewById runs only once
        // per inflated row. Inflating with a null parent means the row root's layout parameters
        // from XML are not applied.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_police_vehicelepasscarinfo, null);
            holder.CPHM = (TextView) convertView.findViewById(R.id.CPHM);
            holder.CPZL = (TextView) convertView.findViewById(R.id.CPZL);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ApplyInfoBean bean=list.get(position);

        holder.CPHM.setText(bean.getCarNo());
        holder.CPZL.setText(PassCheckUtli.StringReplace(hpzl,bean.getCarTypeCode()));

        return convertView;
    }

    class ViewHolder {
        TextView CPHM; //车牌号
        TextView CPZL; //车牌种类
    }
}
