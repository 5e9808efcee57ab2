/*
 * Shows the signed-in user's profile page, filling masked name, phone and ID number from the
 * locally stored user and routing the service rows through one click listener. Most rows first
 * call ifStarUser and otherwise fall back to showAlertDialog, which offers real-name verification.
 * The profile and agreement rows go through checkPermission, which launches face recognition with
 * request code 10004. onActivityResult then opens FragmentQrCode when the returned code is 1000. A
 * worker thread fetches the user's registration rank and total and passes them to handler as
 * message 5.
 */
package com.norvolix.lzTrafficPolice.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.MyAppointmentActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.activity.main.business.updateInformation.LicenseInformationActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.updateInformation.VehicleListActivity;
import com.norvolix.lzTrafficPolice.activity.rlsb.FaceRecognition;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.Ddzxc_select;
import com.norvolix.lzTrafficPolice.fragment_my.dzzj.Dzzj_activity;
import com.norvolix.lzTrafficPolice.fragment_my.studentcheck.view.impl.StudentEndActivity;
import com.norvolix.lzTrafficPolice.motorNumber.MotorNumberApplication;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMy extends Fragment{

    private View view; //本类视图
    UserVO user;
    private TextView username;
    TextView idcard;
    private TextView name;
    ListView lv_vhl;
    private LinearLayout userinfoLayout;
    /**
     * Filled by getVehicleByYHDH and stays null until a non-empty response has been parsed.
     */
    List<VehicleInforVO> vehicleList = null;

    /**
     * Phone number of the stored user; only a non-empty value causes the labels to be filled and
     * the click listeners to be attached.
     */
    String tel = "";
    private LinearLayout xy_rl;//协议
    private RelativeLayout yw_rl, rl_dzzj, rl_jdc, rl_jsz, rl_ddc_dzzj, MTCCQ_RL,rl_student;
    TextView my_pm,my_pm1;
    TextView tv_sj;
    /**
     * Written by the worker thread in onActivityCreated and read by handler. If the request throws
     * a caught exception, both keep their previous value, which is "" on first load.
     */
    String registerIndex = "", registerSum = "";
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the fragment; the worker thread only posts a message and the labels are changed
     * here.
     */
    Handler handler=new Handler ( ) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==5){
                // Example: rank "12" of total "3400" shows "12位" and "/3400位用户"; with both still
                // "" the labels read "位" and "/位用户".
                my_pm.setText( registerIndex+"位" );
                my_pm1.setText( "/"+registerSum+"位用户" );
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only inflates; the view lookups happen in onActivityCreated, which depends on view being
        // assigned here.
        view = inflater.inflate(R.layout.fragment_my, container, false);

        return view;
    }


    /**
     * Sends YHDH with functionName "JDCCX" and waits on the task through get(), so the calling
     * thread is held until the response arrives. The parsed list replaces vehicleList and its size
     * is returned. A null or empty response, or an interrupted or failed task, returns 0 and
     * leaves vehicleList as it was.
     */
    public int getVehicleByYHDH(String yhdh) {
        int vNum = 0;//车辆数量

        Map<String, String> params = new HashMap<String, String>();
        params.put("YHDH", yhdh);
        params.put("functionName", "JDCCX");//表示根据yhdh查询该用户的绑定的车辆信息
        MyAsyncTask t = new MyAsyncTask(getActivity(), MyConstant.VehicleListByYHDHUrl, "", params);
        String strResult = "";

        try {
            //开始一个异步消息任务

            strResult = t.execute("").get();
            if (strResult != null && !"".equals(strResult)) {
                vehicleList = new JsonToObjectUtil().getVehicleInforByJsonString(strResult);
                vNum = vehicleList.size();
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return vNum;
    }

    /**
     * Dispatches on the clicked view's id. Every row except the profile row and the student row is
     * gated by ifStarUser.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //人脸识别后显示个人二维码
                case R.id.userinfo_ly: {
                    // The profile row skips the verification check; 10004 becomes the request code
                    // that onActivityResult matches.
                    checkPermission(10004,"",0);
                }
                break;
                //我的预约
                case R.id.yw_rl:
                    if (ifStarUser()){
                        Intent intent = new Intent(getActivity(), MyAppointmentActivity.class);
                        startActivity(intent);
                    }else {
                        showAlertDialog();
                    }
                    break;
                //我的协议
                case R.id.xy_rl:
                    if (ifStarUser()){
                        // For verified users the agreement row leads to the same face-recognition
                        // flow and QR result handling as the profile row.
                        checkPermission(10004,"",0);
                    }else {
                        showAlertDialog();
                    }
                    break;
                //我的机动车
                case R.id.rl_jdc:
                    if (ifStarUser()){
                        Intent myvehicle = new Intent(getActivity(), VehicleListActivity.class);
                        startActivity(myvehicle);
                    }else {
                        showAlertDialog();
                    }
                    break;
                //我的驾驶证
                case R.id.rl_jsz:
                    if (ifStarUser()){
                        Intent jsz = new Intent(getActivity(), LicenseInformationActivity.class);
                        startActivity(jsz);
                    }else {
                        showAlertDialog();
                    }
                    break;
                //电子证件跳转
                case R.id.rl_dzzj:
                    if (ifStarUser()){
                        Intent intent = new Intent(getActivity(), Dzzj_activity.class);
                        startActivity(intent);
                    }else {
                        showAlertDialog();
                    }
                    break;
                 //电子证件 以及 电子档案查询

                case R.id.rl_ddc_dzzj:
                    if (ifStarUser()){
                        Intent ddc_select = new Intent(getActivity(), Ddzxc_select.class);
                        startActivity(ddc_select);
                    }else {
                        showAlertDialog();
                    }
                    break;

                //摩托车号码申请
                case R.id.mtccq_rl:
                    if (ifStarUser()){
                        // select 1 makes checkPermission call selectStart("mtccq") instead of face
                        // recognition, so type 0 is never used as a request code here.
                        checkPermission(0,"mtccq",1);
                    }else {
                        showAlertDialog();
                    }
                    break;
                case R.id.rl_student:
                    // The student results row opens its screen directly with no verification
                    // check.
                    Intent studentyear = new Intent(getActivity(), StudentEndActivity.class);
                    startActivity(studentyear);
                    break;

            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lookups are done here rather than in onCreateView, using the view that onCreateView
        // inflated.
        username = (TextView) view.findViewById(R.id.username);
        userinfoLayout = (LinearLayout) view.findViewById(R.id.userinfo_ly);
        name = (TextView) view.findViewById(R.id.tv_name);
        idcard = (TextView) view.findViewById(R.id.idcard);
        MTCCQ_RL =  view.findViewById(R.id.mtccq_rl);
        yw_rl = (RelativeLayout) view.findViewById(R.id.yw_rl);
        xy_rl = (LinearLayout) view.findViewById(R.id.xy_rl);
        rl_jdc = (RelativeLayout) view.findViewById(R.id.rl_jdc);
        rl_jsz = (RelativeLayout) view.findViewById(R.id.rl_jsz);
        rl_dzzj = (RelativeLayout) view.findViewById(R.id.rl_dzzj);
        rl_ddc_dzzj = (RelativeLayout) view.findViewById(R.id.rl_ddc_dzzj);
        rl_student = (RelativeLayout) view.findViewById(R.id.rl_student);//我的驾考成绩
        my_pm = view.findViewById( R.id.my_pm );
        my_pm1 = view.findViewById( R.id.my_pm1 );
        user = new UserVO();
        user = new UserInfoDAO(getActivity().getApplicationContext()).SearchUserInfoToLocal();
        tel = user.getSJHM();
        // The agreement row is made visible only for user type "3"; for any other type it keeps
        // the visibility set in the layout.
        if (user.getYHLX().equals("3")) {
            xy_rl.setVisibility(View.VISIBLE);
        }
        // With no stored phone number nothing is filled in and no listener is attached, so the
        // rows ignore taps.
        if (tel != null && !tel.equals("")) {

            name.setText(user.getXM());
            username.setText(DataFormatUtil.telShow(tel));
            idcard.setText(DataFormatUtil.IdCardShow(user.getSFZMHM()));
            userinfoLayout.setOnClickListener(onClickListener);//人脸识别后显示个人二维码
            yw_rl.setOnClickListener(onClickListener);//我的预约
            xy_rl.setOnClickListener(onClickListener);//我的协议
            rl_jdc.setOnClickListener(onClickListener);//我的机动车
            rl_jsz.setOnClickListener(onClickListener);//我的驾驶证
            rl_dzzj.setOnClickListener(onClickListener);//我的电子证件
            MTCCQ_RL.setOnClickListener(onClickListener);//摩托车号码申请
            rl_ddc_dzzj.setOnClickListener(onClickListener);//电子档案查询
            rl_student.setOnClickListener(onClickListener);//我的驾考成绩

            // A separate thread is used because get() waits for the network task. The message is
            // sent even after a caught exception, so the labels refresh with whatever values the
            // two fields hold.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("YHDH", user.getYHDH());
                    MyAsyncTask t = new MyAsyncTask(getActivity(), MyConstant.registerCountUrl, "", params);
                    try {
                        String strResult = t.execute("").get();
                        JSONObject object = new JSONObject(strResult);
                        registerIndex = object.getString("userRankNum");
                        registerSum = object.getString("userCountNum");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Message.obtain takes a message from the shared pool instead of allocating
                    // one; what 5 is the only value handler reacts to.
                    Message msg=Message.obtain();
                    msg.what=5;
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    /**
     * The licence text and the binding button both open LicenseInformationActivity, and the
     * vehicle count opens VehicleListActivity. None of these cases checks verification first.
     */
    private View.OnClickListener subItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.licenceText:
                    Intent jsz = new Intent(getActivity(), LicenseInformationActivity.class);
                    startActivity(jsz);
                    break;
                case R.id.vehicelCount:
                    Intent intent = new Intent(getActivity(), VehicleListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_jszbd:
                    Intent jszBd = new Intent(getActivity(), LicenseInformationActivity.class);
                    startActivity(jszBd);
                    break;

            }
        }

    };



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read before the request code is checked, so a result without an Intent is
        // ignored. "mesage" holds either "error" or a JSON object with code and message.
        if (data == null) {
            return;
        }
        String yzm = data.getStringExtra("mesage");

        // Handles the face-recognition request started with 10004 only when the result code is
        // 10002. The "error" payload leaves the screen unchanged.
        if (requestCode == 10004&& resultCode ==10002){
            if (yzm.equals("error")){

            }else {
                try {
                    JSONObject object = new JSONObject(yzm);
                    int code = object.getInt("code");
                    // 1000 means verification passed. Any other code shows the server's message.
                    // A parse failure shows a toast.
                    if (code == 1000) {
                        //验证成功，跳转到二维码界面
                        Intent intent = new Intent(getActivity(), FragmentQrCode.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), object.getString("message") + "", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "识别结果解析失败", Toast.LENGTH_LONG).show();
                }
            }

        }else {
            // Any other combination is parsed only for request code 10005, with the same rule that
            // 1000 opens the QR screen. Parse errors here produce no message.
            try {
                if (requestCode == 10005) {
                    JSONObject object = new JSONObject(yzm);
                    int code = object.getInt("code");
                    if (code == 1000) {
                        //验证成功，跳转到二维码界面
                        Intent intent = new Intent(getActivity(), FragmentQrCode.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), object.getString("message") + "", Toast.LENGTH_LONG).show();
                    }
                }

            } catch (Exception e) {
            }
        }

    }

    /**
     * Re-reads the stored user on each call so a status change made elsewhere is seen. It returns
     * true only when SQZT is non-null and equals "2", so "1" or null gives false.
     */
    protected boolean ifStarUser(){
        user = new UserInfoDAO(getActivity().getApplicationContext()).SearchUserInfoToLocal();
        if (user.getSQZT() != null && user.getSQZT().equals("2")){
            return true;
        }else {
           return false;
        }
    }

    /**
     * Because the dialog is not cancelable, back and outside taps do not close it. Confirm opens
     * PersonalInforVerify, and cancel just closes the dialog.
     */
    public void showAlertDialog() {
        AlertDialog  dialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("实名认证之后才能使用。现在去实名认证？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent userinfo = new Intent(getActivity(), PersonalInforVerify.class);
                        startActivity(userinfo);

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * type is used as the request code for face recognition, and activityName is used only when
     * select is 1. A denial shows a toast, and errors from the request are not handled.
     */
    void checkPermission(final int type, final String activityName, final int select) {
        //相机权限、读写权限
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // RxPermissions' request emits true only when every listed permission,
                        // here camera and storage read, is granted.
                        if (aBoolean) {
                            if (select ==1){
                                selectStart(activityName);
                            }else {
                                startFaceRecognition(type);
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先同意权限申请", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Started for a result, so the outcome comes back to onActivityResult under the same code.
     */
    void startFaceRecognition(int code) {
        Intent intent = new Intent(getActivity(), FaceRecognition.class);
        startActivityForResult(intent, code);
    }

    /**
     * Only "mtccq" is recognised; any other name starts nothing.
     */
    void selectStart(String name){
        if (name.equals("mtccq")){
            startActivity(MotorNumberApplication.class);
        }

    }

    /**
     * Overload taking a class; it builds an explicit intent from the hosting activity and
     * delegates to the Intent version.
     */
    void startActivity(Class cls){
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }
}
