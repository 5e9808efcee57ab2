/*
 * Shows one facility report passed in from the record list: road section, company, phone, report
 * time, start and end GPS points, and up to three photos. intiview reads the bean from the intent
 * extra "bean", and initdata fills the bound views from it. initdata therefore depends on intiview
 * having run and on the caller having supplied that extra.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.impl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.bean.FacilityReportingRecordBean;
import com.bumptech.glide.Glide;
import com.norvolix.lzTrafficPolice.util.ServerSetting;

public class FacilityReportingRecordDetailsActivity extends HandFileBaseActivity {

    @BindView(R.id.tv_ld)
    TextView tv_ld;//路段
    @BindView(R.id.tv_gsmc)
    TextView tv_gsmc;//公司名称
    @BindView(R.id.tv_phone)
    TextView tv_phone;//联系电话
    @BindView(R.id.tv_time)
    TextView tv_time;//上报时间
    @BindView(R.id.tv_GPSStart)
    TextView tv_GPSStart;//上报开始GPS点位
    @BindView(R.id.tv_GPSEnd)
    TextView tv_GPSEnd;//上报结束GPS点位
    @BindView(R.id.img_sgtp)
    ImageView img_sgtp;
    @BindView(R.id.img_sgtp1)
    ImageView img_sgtp1;
    @BindView(R.id.img_sgtp2)
    ImageView img_sgtp2;

    /**
     * Set in intiview from the intent. initdata needs it to be non-null, so the activity must be
     * started with the "bean" extra.
     */
    FacilityReportingRecordBean facilityReportingRecordBean;
    @Override
    protected int initlayout() {
        return R.layout.activity_facilityreportingrecorddetails;
    }

    @Override
    public void intiview() {
        facilityReportingRecordBean= (FacilityReportingRecordBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initdata() {
            tv_ld.setText( facilityReportingRecordBean.getRoads());
            tv_gsmc.setText(facilityReportingRecordBean.getCompanyName());
            tv_phone.setText( facilityReportingRecordBean.getPhone());
            tv_time.setText( facilityReportingRecordBean.getTime());
            tv_GPSStart.setText( facilityReportingRecordBean.getGps1());
            tv_GPSEnd.setText( facilityReportingRecordBean.getGps2());
            // A photo loads only when its file name is non-null and non-empty; otherwise that
            // ImageView keeps whatever the layout gives it. The URL is the string returned by
            // ServerSetting.address with the stored name appended directly. No separator is added
            // here.
            if(facilityReportingRecordBean.getPic1()!=null&&!"".equals(facilityReportingRecordBean.getPic1())){
                Glide.with(FacilityReportingRecordDetailsActivity.this).load(ServerSetting.address("http://traffic.example:9898/uploadDir")+facilityReportingRecordBean.getPic1()).into(img_sgtp);
            }
            // The second photo goes to img_sgtp1 by the same null-and-empty check.
            if(facilityReportingRecordBean.getPic2()!=null&&!"".equals(facilityReportingRecordBean.getPic2())){
                Glide.with(FacilityReportingRecordDetailsActivity.this).load(ServerSetting.address("http://traffic.example:9898/uploadDir")+facilityReportingRecordBean.getPic2()).into(img_sgtp1);
            }
            // The third photo goes to img_sgtp2 by the same check.
            if(facilityReportingRecordBean.getPic3()!=null&&!"".equals(facilityReportingRecordBean.getPic3())){
                Glide.with(FacilityReportingRecordDetailsActivity.this).load(ServerSetting.address("http://traffic.example:9898/uploadDir")+facilityReportingRecordBean.getPic3()).into(img_sgtp2);
            }

    }

    @Override
    protected String inittitle() {
        return "设施上报历史记录详情";
    }

}
