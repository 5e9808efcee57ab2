/*
 * Detail screen that reads one serialized violation record from the launching intent under the key
 * "ill" and copies eight of its fields into bound text views. It loads nothing itself, so
 * everything it shows comes from the extra that ListActivity attaches when a row is tapped.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.impl;

import android.widget.TextView;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.bean.IllegalInfoBean;

public class IllegalInfoActivity extends HandFileBaseActivity {

    @BindView(R.id.CPHM)
    TextView CPHM;
    @BindView(R.id.WFSJ)
    TextView WFSJ;
    @BindView(R.id.CJJGMC)
    TextView CJJGMC;
    @BindView(R.id.WFDZ)
    TextView WFDZ;
    @BindView(R.id.WFXW)
    TextView WFXW;
    @BindView(R.id.WFJFS)
    TextView WFJFS;
    @BindView(R.id.FJ)
    TextView FJ;
    @BindView(R.id.JDSBH)
    TextView JDSBH;

    @Override
    public void intiview() {
        // Precondition: the launching intent must carry an IllegalInfoBean under "ill". If the
        // extra is absent, ib is null and the first getter call below throws before any field is
        // filled.
        IllegalInfoBean ib = (IllegalInfoBean) getIntent().getSerializableExtra("ill");
        CPHM.setText(ib.getHphm());
        WFSJ.setText(ib.getWfsj());
        CJJGMC.setText(ib.getCjjgmc());
        WFDZ.setText(ib.getWfdz());
        WFXW.setText(ib.getWfxw());
        WFJFS.setText(ib.getWfjfs());
        // The text view bound to R.id.FJ is filled from getFkje(), so that is the value to change
        // if this view should show something else.
        FJ.setText(ib.getFkje());
        JDSBH.setText(ib.getJdsbh());
    }

    @Override
    public void initdata() {

    }

    @Override
    protected int initlayout() {
        return R.layout.activity_illegalinfo;
    }

    @Override
    protected String inittitle() {
        return "违法查询";
    }
}
