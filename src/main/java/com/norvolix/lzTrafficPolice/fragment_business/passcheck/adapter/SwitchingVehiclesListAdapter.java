/*
 * Adapter listing ApplyInfoBean records one per row, showing the plate number and a plate-type
 * label. The label comes from PassCheckUtli.StringReplace applied to the hpzl table and the bean's
 * type code. Rows are recycled through a ViewHolder kept as the view tag.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.adapter;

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

public class SwitchingVehiclesListAdapter extends BaseAdapter{
    Context context;
    List<ApplyInfoBean> list;
    /**
     * Lookup table passed to StringReplace. Each entry starts with a two-digit type code followed
     * by its label, so new types are added here in the same form.
     */
    String[] hpzl = new String[]{"01大型汽车号牌","02小型汽车号牌","15挂车","51大型新能源汽车","52小型新能源汽车"};

    public SwitchingVehiclesListAdapter(Context context, List<ApplyInfoBean> list) {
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
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_switchingvehicles,null);
            holder.CPHM = (TextView) convertView.findViewById(R.id.CPHM);
            holder.CPZL = (TextView) convertView.findViewById(R.id.CPZL);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both fields are rewritten on each bind, so a recycled row shows only the current bean's
        // values.
        ApplyInfoBean bean = list.get(position);
        holder.CPHM.setText(bean.getCarNo());
        holder.CPZL.setText(PassCheckUtli.StringReplace(hpzl,bean.getCarTypeCode()));
        return convertView;
    }
    class ViewHolder{
        TextView CPHM;
        TextView CPZL;
    }
}
