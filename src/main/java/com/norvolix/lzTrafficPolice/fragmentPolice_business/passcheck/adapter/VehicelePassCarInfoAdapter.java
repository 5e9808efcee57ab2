/*
 * List adapter that shows the plate number and plate-type label of each ApplyInfoBean. It inflates
 * the same row layout and sets the same two TextViews as Police_VehicelePassCarInfoAdapter.
 * getView reuses a recycled row by reading its ViewHolder from the tag and inflates only when none
 * is given. The type label comes from PassCheckUtli.StringReplace applied to the hpzl array and
 * the bean's car type code. The list passed in is kept by reference and read on every call.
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

public class VehicelePassCarInfoAdapter extends BaseAdapter {
    Context         context;
    List<ApplyInfoBean>  list;
    /**
     * Each entry starts with a two-digit code and then its label, and the whole array goes to
     * StringReplace on every row.
     */
    String[] hpzl = {"01大型汽车牌号", "02小型汽车牌号", "15挂车", "51大型新能源汽车", "52小型新能源汽车"};
    public VehicelePassCarInfoAdapter(Context context, List<ApplyInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly, so a null list fails here and later additions count
        // once the view is refreshed.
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
        VehicelePassCarInfoAdapter.ViewHolder holder;
        // A new row is inflated with a null parent, so its root's XML layout parameters are not
        // applied; its holder is then saved as the tag.
        if (convertView == null) {
            holder = new VehicelePassCarInfoAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_police_vehicelepasscarinfo, null);
            holder.CPHM = (TextView) convertView.findViewById(R.id.CPHM);
            holder.CPZL = (TextView) convertView.findViewById(R.id.CPZL);
            convertView.setTag(holder);
        } else {
            // The tag is always the holder set when the row was first inflated, so the cast
            // matches.
            holder=(VehicelePassCarInfoAdapter.ViewHolder)convertView.getTag();
        }
        ApplyInfoBean bean=list.get(position);

        holder.CPHM.setText(bean.getCarNo());
        // The plate-type text is whatever StringReplace returns for this code; both fields are
        // rewritten each time, so reused rows carry no stale values.
        holder.CPZL.setText(PassCheckUtli.StringReplace(hpzl,bean.getCarTypeCode()));

        return convertView;
    }

    class ViewHolder {
        TextView CPHM; //车牌号
        TextView CPZL; //车牌种类
    }
}
