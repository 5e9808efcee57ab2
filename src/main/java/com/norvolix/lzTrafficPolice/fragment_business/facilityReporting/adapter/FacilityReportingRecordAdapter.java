/*
 * Adapts a list of FacilityReportingRecordBean to list rows, each showing phone, upload time and a
 * state label. getView inflates list_facilityreportingrecord only when no recycled row is offered.
 * It stores the row's three TextViews in a ViewHolder set as the view tag, so recycled rows skip
 * findViewById. The state code is mapped to a fixed label before binding.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.bean.FacilityReportingRecordBean;

import java.util.List;

public class FacilityReportingRecordAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself, not a copy, so it must be non-null for getCount.
     */
    List<FacilityReportingRecordBean>list;
    Context context;
    public FacilityReportingRecordAdapter(Context context,List<FacilityReportingRecordBean>list){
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
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if(view==null){
            view=LayoutInflater.from(context).inflate(R.layout.list_facilityreportingrecord,null);
            viewHolder=new ViewHolder();
            viewHolder.tv_facilityReportingRecord_item_phone= (TextView) view.findViewById(R.id.tv_facilityReportingRecord_item_phone);
            viewHolder.tv_facilityReportingRecord_item_uploadTime= (TextView) view.findViewById(R.id.tv_facilityReportingRecord_item_uploadTime);
            viewHolder.tv_facilityReportingRecord_item_state= (TextView) view.findViewById(R.id.tv_facilityReportingRecord_item_state);
            view.setTag(viewHolder);
        }else {
            // A recycled row already carries its ViewHolder as its tag from the inflate branch
            // above.
            viewHolder= (ViewHolder) view.getTag();
        }
        FacilityReportingRecordBean facilityReportingRecordBean=list.get(i);
        String state;
        // The state must be non-null. "1" shows "未审核" and "2" shows "成功"; any other value, such as
        // "3" or an empty string, shows "不成功".
        if(facilityReportingRecordBean.getState().equals("1")){
            state="未审核";
        }else if(facilityReportingRecordBean.getState().equals("2")){
            state="成功";
        }else {
            state="不成功";
        }

        viewHolder.tv_facilityReportingRecord_item_phone.setText(facilityReportingRecordBean.getPhone());
        viewHolder.tv_facilityReportingRecord_item_state.setText(state);
        viewHolder.tv_facilityReportingRecord_item_uploadTime.setText(facilityReportingRecordBean.getUploadTime());
        return view;
    }
    /**
     * Caches one row's TextViews so each inflated row runs findViewById once.
     */
    public class ViewHolder{
        TextView tv_facilityReportingRecord_item_phone;
        TextView tv_facilityReportingRecord_item_uploadTime;
        TextView tv_facilityReportingRecord_item_state;
    }
}
