/*
 * Builds the police business menu: onActivityCreated loads the locally stored user, the police
 * record found by that user's phone number and the detained-vehicle platform user, then binds
 * sixteen rows to one click listener. Most rows go through checkPermission, which asks for the
 * camera permission through RxPermissions and, once granted, either passes a type key to
 * selectStart, which maps it to a target activity, or starts face recognition for a result. The
 * student check row takes the face recognition path with request code TOSTUDENTCHECK, and
 * onActivityResult parses the returned JSON to open the student check screen or show the error
 * message. Some rows open their screen directly with no permission step.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.bwbh.BanhuiCzActivity;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.BuckleCarMainActivity;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.NearbyPeople;
import com.norvolix.lzTrafficPolice.activity.main.business.ExamActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.newBusiness.CallingInfo;
import com.norvolix.lzTrafficPolice.activity.main.policing.PolicingManagement;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.MomentMune;
import com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficSelect;
import com.norvolix.lzTrafficPolice.activity.mainpage.TrafficAdviceSelect;
import com.norvolix.lzTrafficPolice.activity.rlsb.FaceRecognition;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.drunkdriving.DrunkDrivingChoice;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.view.CheckAppointmentActivity;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view.Police_VehiclePassListActivity;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view.ScrapActivity;
import com.norvolix.lzTrafficPolice.fragment_my.EleCardActivity;
import com.norvolix.lzTrafficPolice.student.StudentCheckActivity;
import com.norvolix.lzTrafficPolice.student.StudentReceiptVerify;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * 首页-- 业务
 */
public class FragmentBusiness extends Fragment {
    /**
     * Menu rows found in onActivityCreated; clickListener handles each by its layout id.
     */
    private RelativeLayout  saclgl_RL, ssp_RL, jlfb_RL, yjqy_RL, hzdyz_RL, jtxxsb_RL, jwgl_RL, jtssjy_RL,xyqrdc_RL;
    private RelativeLayout rl_bh,rl_ywks,rl_dzzjyz,rl_jj,rl_dhctxz,rl_checkAppointment,rl_scarp;
    /**
     * Loaded from local storage in onActivityCreated; its phone number is the key for the police
     * lookup and is passed on as the SJHM extra.
     */
    UserVO user = null;
    /**
     * Detained-vehicle platform user from its own local store; null means none is stored, which
     * blocks the vehicle management row.
     */
    KCPTUserVO KCPTuser = null;
    /**
     * Police record matched to the stored user's phone number in onActivityCreated.
     */
    PoliceInformationVO police = null;
    private View view = null;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.saclgl_rl://涉案车辆管理
                    // Vehicle management proceeds only when a detained-vehicle user is stored;
                    // otherwise a toast is shown and no permission is requested.
                    if (KCPTuser != null) {

                        // With select 1, the granted permission leads to selectStart with the
                        // given type key, and the first argument is not used.
                        checkPermission(0,"saclgl",1);
                    } else {
                        Toast.makeText(getActivity(), "你未获取涉案车辆管理的权限", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ssp_rl://随手拍
                    checkPermission(0,"ssp",1);
                    break;
                case R.id.jlfb_rl://警力分布
                    intent = new Intent(getActivity(), NearbyPeople.class);
                    startActivity(intent);
                    break;
                case R.id.yjqy_rl:
                    intent = new Intent(getActivity(), CallingInfo.class);
                    startActivity(intent);
                    break;
                case R.id.jtxxsb_rl://交通信息上报
                    checkPermission(0,"jtxxsb",1);
                    break;
                case R.id.jwgl_rl://警务管理
                    intent = new Intent(getActivity(), PolicingManagement.class);
                    startActivity(intent);
                    break;
                case R.id.jtssjy_rl:
                    checkPermission(0,"jtssjy",1);
                    break;
                case R.id.xyqrdc_rl://学员上车核验
                    // With select 0, the granted permission starts face recognition using
                    // TOSTUDENTCHECK as the request code, so the empty type key is not used.
                    checkPermission(TOSTUDENTCHECK, "", 0);
                    break;
                case R.id.rl_bh://办会

                    intent = new Intent(getActivity(), BanhuiCzActivity.class);
                    // Passes the stored user's phone number under the key SJHM; it reads user,
                    // which onActivityCreated must have loaded.
                    intent.putExtra("SJHM",user.getSJHM());
                    startActivity(intent);
                    break;

                case R.id.hzdyz_rl://回执单验证
                    checkPermission(0,"hzdyz",1);
                    break;
                case R.id.rl_ywks://业务考试
                    intent = new Intent(getActivity(), ExamActivity.class);
                    startActivity(intent);
                    break;
                case R.id.dzzjyz://电子证件验证
                    checkPermission(0,"dzzjyz",1);
                    break;
                case R.id.rl_jj://醉驾
                    checkPermission(0,"jj",1);
                    break;
                case R.id.rl_dhctxz://车辆通行证
                    checkPermission(0,"dhctxz",1);
                    break;
                case R.id.rl_checkAppointment://预约审核
                    checkPermission(0,"checkAppointment",1);
                    break;
                case R.id.rl_scarp:
                    checkPermission(0,"scarp",1);
                    break;
            }
        }
    };
    /**
     * Request code that marks a face recognition result as a student check in onActivityResult.
     */
    private final int TOSTUDENTCHECK = 10005;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_business_police, container, false);
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The user must be read first, because its phone number is the lookup key for the police
        // record.
        UserInfoDAO userInfoDAO = new UserInfoDAO(getActivity().getApplicationContext());
        user = userInfoDAO.SearchUserInfoToLocal();

        PoliceInformationDAO policeInformationDAO = new PoliceInformationDAO(getActivity());
        police = policeInformationDAO.getPoliceInformationByTel(user.getSJHM());

        // Fully qualified because a different UserInfoDAO from the user package is already
        // imported; this one reads the detained-vehicle platform user.
        com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO userInfoDAO1 = new com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO(getActivity().getApplicationContext());
        KCPTuser = userInfoDAO1.SearchUserInfoToLocal();
        saclgl_RL = (RelativeLayout) view.findViewById(R.id.saclgl_rl);
        ssp_RL = (RelativeLayout) view.findViewById(R.id.ssp_rl);
        jlfb_RL = (RelativeLayout) view.findViewById(R.id.jlfb_rl);
        yjqy_RL = (RelativeLayout) view.findViewById(R.id.yjqy_rl);
        jtxxsb_RL = (RelativeLayout) view.findViewById(R.id.jtxxsb_rl);
        jwgl_RL = (RelativeLayout) view.findViewById(R.id.jwgl_rl);
        jtssjy_RL = (RelativeLayout) view.findViewById(R.id.jtssjy_rl);
        xyqrdc_RL = (RelativeLayout) view.findViewById(R.id.xyqrdc_rl);
        rl_bh = (RelativeLayout) view.findViewById(R.id.rl_bh);
        hzdyz_RL = (RelativeLayout) view.findViewById(R.id.hzdyz_rl);
        rl_ywks = (RelativeLayout) view.findViewById(R.id.rl_ywks);
        rl_dzzjyz = (RelativeLayout) view.findViewById(R.id.dzzjyz);
        rl_jj = (RelativeLayout) view.findViewById(R.id.rl_jj);
        rl_dhctxz = (RelativeLayout) view.findViewById(R.id.rl_dhctxz);
        rl_checkAppointment = (RelativeLayout) view.findViewById(R.id.rl_checkAppointment);
        rl_scarp = (RelativeLayout) view.findViewById(R.id.rl_scarp);

        saclgl_RL.setOnClickListener(clickListener);
        ssp_RL.setOnClickListener(clickListener);
        jlfb_RL.setOnClickListener(clickListener);
        yjqy_RL.setOnClickListener(clickListener);
        jtxxsb_RL.setOnClickListener(clickListener);
        jwgl_RL.setOnClickListener(clickListener);
        jtssjy_RL.setOnClickListener(clickListener);
        xyqrdc_RL.setOnClickListener(clickListener);
        rl_bh.setOnClickListener(clickListener);
        hzdyz_RL.setOnClickListener(clickListener);
        rl_ywks.setOnClickListener(clickListener);
        rl_dzzjyz.setOnClickListener(clickListener);
        rl_jj.setOnClickListener(clickListener);
        rl_dhctxz.setOnClickListener(clickListener);
        rl_checkAppointment.setOnClickListener(clickListener);
        rl_scarp.setOnClickListener(clickListener);
    }

    /**
     * Acts only when the request code is TOSTUDENTCHECK, the result code is 10002 and the message
     * is present and not "error". For example a message of {"code":1000} opens
     * StudentCheckActivity, while {"code":1001,"message":"x"} shows a toast with x.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent yields a null message, which fails the check below, so nothing
        // happens.
        String mesage = data == null ? null : data.getStringExtra("mesage");
        Log.i("info",""+mesage);
        if (requestCode == TOSTUDENTCHECK && resultCode ==10002 && mesage != null && !mesage.equals("error")){
            try{
                JSONObject json=new JSONObject(mesage);
                int code=json.getInt("code");
                if(code==1000){
                    Intent intent = new Intent(getActivity(), StudentCheckActivity.class);
                    startActivity(intent);
                }else{
                    //错误
                    Toast.makeText(getActivity(),""+json.getString("message"),Toast.LENGTH_LONG).show();
                }
            }
            catch(Exception e){
                // Invalid JSON, or a missing code or message key, lands here; it is logged and a
                // parse-failure toast is shown.
                Log.e("info", "student check result parse failed", e);
                Toast.makeText(getActivity(), "识别结果解析失败", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * requestEach emits one Permission result for CAMERA. When granted, select 1 sends type to
     * selectStart and any other value starts face recognition with activity as the request code;
     * when not granted, both branches show the same toast asking the user to accept the request
     * first.
     */
    void checkPermission(final int activity, final String type,final int select){
        RxPermissions rxPermissions=new RxPermissions(getActivity());
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if(select==1){
                                selectStart(type);
                            }else{
                                startFaceRecognition(activity);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(getActivity(), "请先同意权限申请", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "请先同意权限申请", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Maps each type key passed from clickListener to its target activity by exact string
     * comparison; a key with no match starts nothing.
     */
    void selectStart(String type){
        if(type.equals("jtssjy")){
            Intent intent = new Intent(getActivity(), TrafficAdviceSelect.class);
            startActivity(intent);
        }else if(type.equals("saclgl")){
            Intent intent = new Intent(getActivity(), BuckleCarMainActivity.class);
            startActivity(intent);
        }else if(type.equals("ssp")){
            Intent intent = new Intent(getActivity(), MomentMune.class);
            startActivity(intent);
        }else if(type.equals("jj")){

           Intent intent = new Intent(getActivity(), DrunkDrivingChoice.class);
           startActivity(intent);
        }else if(type.equals("dzzjyz")){
            Intent intent = new Intent(getActivity(), EleCardActivity.class);
            startActivity(intent);
        }else if(type.equals("hzdyz")){
            Intent intent = new Intent(getActivity(), StudentReceiptVerify.class);
            startActivity(intent);
        }else if(type.equals("jtxxsb")){
            Intent intent = new Intent(getActivity(), ReportTrafficSelect.class);
            startActivity(intent);
        }else if(type.equals("dhctxz")){
            Intent intent = new Intent(getActivity(), Police_VehiclePassListActivity.class);
            startActivity(intent);
        }else if(type.equals("checkAppointment")){
            Intent intent = new Intent(getActivity(), CheckAppointmentActivity.class);
            startActivity(intent);
        }else if(type.equals("scarp")){
            Intent intent = new Intent(getActivity(), ScrapActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Overload that builds an explicit intent for the given class and starts it.
     */
    void startActivity(Class c){
        Intent intent = new Intent(getActivity(), c);
        startActivity(intent);
    }

    /**
     * The int becomes the request code, so the face recognition result comes back to
     * onActivityResult with that same code.
     */
    void startFaceRecognition(int activity){
        Intent intent = new Intent(getActivity(), FaceRecognition.class);
        startActivityForResult(intent, activity);
    }
}
