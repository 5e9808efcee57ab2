/*
 * Shows a menu screen with three rows and opens a separate activity for whichever row is tapped.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;

/**
 * 功能:大货车通行证选择界面
 */

public class VehiclePassChoice extends HandFileBaseActivity {
    @BindView(R.id.ll_vehiclepasschoice_sq)
    LinearLayout ll_vehiclepasschoice_sq;//大货车通行证申请
    @BindView(R.id.ll_vehiclepasschoice_hz)
    LinearLayout ll_vehiclepasschoice_hz;//大货车替换申请
    @BindView(R.id.ll_vehiclepasschoice_sqjl)
    LinearLayout ll_vehiclepasschoice_sqjl;//大货车申请记录
    /**
     * No view or data setup is needed here, because the three rows are bound and wired by
     * annotations.
     */
    @Override
    public void intiview() {

    }

    @Override
    public void initdata() {

    }

    @Override
    protected int initlayout() {
        return R.layout.vehiclepasschoice;
    }

    @Override
    protected String inittitle() {
        return "大货车通行证";
    }

    /**
     * One handler serves all three rows and picks by view id: the sq row opens
     * VehiclePassActivity, the hz row opens VehiceleReplacementActivity and the sqjl row opens
     * VehiclePassList. Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.ll_vehiclepasschoice_sq, R.id.ll_vehiclepasschoice_hz, R.id.ll_vehiclepasschoice_sqjl})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_vehiclepasschoice_sq:
                startActivity(new Intent(this, VehiclePassActivity.class));
                break;
            case R.id.ll_vehiclepasschoice_hz:
                startActivity(new Intent(this, VehiceleReplacementActivity.class));
                break;
            case R.id.ll_vehiclepasschoice_sqjl:
                startActivity(new Intent(this, VehiclePassList.class));
                break;
        }
    }
}
