/*
 * Lists past facility reports and opens a detail screen for the tapped one. initdata uses the
 * presenter that intiview creates, so intiview must run first. initdata asks the presenter for
 * page 1 with up to 100 records. The presenter answers through getRoadWordSuccess or
 * getRoadWordError. On success, the returned list backs both the adapter and the click handler, so
 * the row the user taps is the bean passed on.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.impl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.adapter.FacilityReportingRecordAdapter;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.bean.FacilityReportingRecordBean;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.presenter.FacilityReportingRecordPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.presenter.impl.FacilityReportingRecordPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.FacilityReportingRecordView;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilityReportingRecordActivity extends HandFileBaseActivity implements FacilityReportingRecordView {
    FacilityReportingRecordPresenter facilityReportingRecordPresenter;
    UserVO user;

    @BindView(R.id.lv_facilityReporting)
    ListView lv_facilityReporting;
    @Override
    public void intiview() {
        user=new UserInfoDAO(FacilityReportingRecordActivity.this).SearchUserInfoToLocal();
        // The activity passes itself as the view, which is how the presenter reaches
        // getRoadWordSuccess and getRoadWordError.
        facilityReportingRecordPresenter=new FacilityReportingRecordPresenterImpl(this);
    }

    @Override
    protected int initlayout() {
        return R.layout.activity_facilityreportingrecord;
    }


    @Override
    protected String inittitle() {
        return "设施上报历史记录";
    }

    @Override
    public void initdata() {
        // These are the paging parameters for the request. Only page 1, with a page size of 100,
        // is asked for, and no later page is requested from this class.
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize",100);
        map.put("pageNow",1);
        facilityReportingRecordPresenter.getRoadWork(map);
    }

    @Override
    public void getRoadWordSuccess( final List<FacilityReportingRecordBean> list) {
        FacilityReportingRecordAdapter facilityReportingAdapter = new FacilityReportingRecordAdapter(FacilityReportingRecordActivity.this, list);
        lv_facilityReporting.setAdapter(facilityReportingAdapter);
        lv_facilityReporting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FacilityReportingRecordActivity.this, FacilityReportingRecordDetailsActivity.class);
                // The cast needs each FacilityReportingRecordBean to be Serializable, or it throws
                // ClassCastException here. The detail activity reads the bean back under the same
                // key "bean".
                intent.putExtra("bean", (Serializable) list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void getRoadWordError(String txt) {
    }
}
