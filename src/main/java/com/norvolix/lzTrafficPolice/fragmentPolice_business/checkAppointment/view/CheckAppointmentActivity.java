/*
 * Screen where the user scans a code, the scanned task code goes to the presenter, and the
 * returned appointment is shown and kept. Scanning opens MipcaActivityCapture for a result.
 * onActivityResult passes the result string to checkAppointment, whose success callback stores the
 * appointment and fills the four text views. The submit button acts only once an appointment is
 * stored, sending its ID to handleUser.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.bean.VehicleInspAppointUser;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.presenter.CheckAppointmentPresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.presenter.impl.CheckAppointmentPresenterImpl;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.view.interfaceview.CheckAppointmentView;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

public class CheckAppointmentActivity extends HandFileBaseActivity implements CheckAppointmentView{

    /**
     * Pairs startActivityForResult with the matching branch in onActivityResult, so both must use
     * this same value.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    @BindView(R.id.tv_czName)
    TextView tv_czName;
    @BindView(R.id.tv_placeName)
    TextView tv_placeName;
    @BindView(R.id.tv_planTime)
    TextView tv_planTime;
    @BindView(R.id.tv_cphm)
    TextView tv_cphm;

    /**
     * Holds the last appointment returned by a lookup. It is null until the first successful scan,
     * and submit does nothing while it is null.
     */
    VehicleInspAppointUser vehicleInspAppointUser;

    CheckAppointmentPresenter checkAppointmentPresenter;


    @Override
    protected int initlayout() {
        return R.layout.activity_checkappointment;
    }

    @Override
    public void intiview() {
        // The presenter receives this activity as its Context and casts it back to
        // CheckAppointmentView to deliver results.
        checkAppointmentPresenter = new CheckAppointmentPresenterImpl(this);
    }

    @Override
    public void initdata() {

    }

    @Override
    protected String inittitle() {
        return "查验预约到场";
    }

    @OnClick({
            R.id.ewm_button,R.id.btn_submit
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ewm_button:
                //调用扫码
                startMipcaActivity();
                break;
            case R.id.btn_submit:
                //处理签到
                if (vehicleInspAppointUser != null) {
                    checkAppointmentPresenter.handleUser(vehicleInspAppointUser.getAppointmentID());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Assumes a non-null Intent with extras whenever the scanner returns
                    // RESULT_OK; a null data or bundle would throw here.
                    Bundle bundle = data.getExtras();
                    String rwbm = bundle.getString("result");
                    //根据任务编码获取用户信息
                    checkAppointmentPresenter.checkAppointment(rwbm);
                }
                break;
        }
    }

    private void startMipcaActivity() {
        Intent intent = new Intent(this, MipcaActivityCapture.class);
        // CLEAR_TOP reuses a scanner instance already in the task, finishing the activities above
        // it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }


    @Override
    public void checkAppointmentSuccess(VehicleInspAppointUser vehicleInspAppointUser) {
        // Stored before the views are filled, so submit uses the newest appointment even if a
        // later line throws.
        this.vehicleInspAppointUser = vehicleInspAppointUser;
        // Owner type 1 shows getCzName; any other value shows getDwmc.
        if(vehicleInspAppointUser.getOwnerType() == 1){
            //车主信息
            tv_czName.setText(vehicleInspAppointUser.getCzName());
        } else {
            //单位信息
            tv_czName.setText(vehicleInspAppointUser.getDwmc());
        }
        // String concatenation makes setText receive text whatever type getCphm returns; a null
        // reference would show as the word null.
        tv_cphm.setText(vehicleInspAppointUser.getCphm()+"");
        // getPlan() must be non-null here, or this line throws a NullPointerException.
        tv_planTime.setText(vehicleInspAppointUser.getPlan().getPlanDate());
        tv_placeName.setText(vehicleInspAppointUser.getPlan().getPlaceName());
    }
}
