/*
 * Shows the chosen plan's date and place with the stored applicant, then submits the appointment
 * to the server. onCreate loads the applicant saved under aptUserSaveID, as vehicle data when
 * businessType is "1" and as licence data otherwise. It also loads the local user, whose ID and
 * phone go into every request. The submit button shows a progress dialog and runs submit on a
 * worker thread. submit maps the server's reply to a message code, and the main-thread handler
 * dismisses the dialog, shows a toast, and either stays, closes this screen, or on success opens
 * the appointments list.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.AppointmentUserDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.AppointmentUserOfLicence;
import com.norvolix.lzTrafficPolice.vo.appointment.AppointmentUserOfVehicle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class CGSAppointmentRegisterActivity extends Activity{

    /** 显示所选计划的预约详细信息
     * 普通业务仅有个人信息
     * 机动车业务具有车辆信息
     * 提交后生成预约信息*/

    Button button_back;
    TextView userinfo;
    TextView menu;
    /**
     * Set only for vehicle business (businessType "1"); null otherwise or when no saved record
     * exists.
     */
    AppointmentUserOfVehicle appuser1;
    /**
     * Set only for non-vehicle business; null when no saved record exists.
     */
    AppointmentUserOfLicence appuser2;
    /**
     * The locally stored user, whose SFZMHM and SJHM are sent with the appointment.
     */
    UserVO user = null;
    String businessType,businessName;
    String userName;

    private ProgressDialog mDialog;                                 //提交ProgressDialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.cgs_appointment_register);
        ActivityUtil.getInstance().addActivity(this);                         //activity入栈
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        userinfo = (TextView) findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);

        menu = (TextView) findViewById(R.id.menu);
        menu.setText("车管所业务预约");
        menu.setVisibility(View.VISIBLE);

        mDialog = new ProgressDialog(this);
        userName = ((ApplicationUtil) getApplicationContext()).getUsername();
        UserInfoDAO userInfoDAO = new UserInfoDAO(
                getApplicationContext());
        // Read once here; submit later uses this same object.
        user = userInfoDAO.SearchUserInfoToLocal();


        Intent intent = getIntent();
        // Final so the submit click listener can capture it.
        final String planID = intent.getStringExtra("planID");
        String place = intent.getStringExtra("place");
        String planDate = intent.getStringExtra("planDate");
        String checkStartTime = intent.getStringExtra("checkStartTime");
        String aptUserSaveID = intent.getStringExtra("aptUserSaveID");
        System.out.println("aptUserSaveID:"+aptUserSaveID);
        businessType = intent.getStringExtra("businessType");
        businessName = intent.getStringExtra("businessName");
        TextView text_businessName = (TextView) findViewById(R.id.businessName);
        TextView text_date = (TextView) findViewById(R.id.checkDate);
        TextView text_place = (TextView) findViewById(R.id.checkPlace);
        final TextView TV_name = (TextView) findViewById(R.id.name);
        final TextView TV_IDNumber = (TextView) findViewById(R.id.IDnumber);

        LinearLayout LL_vehicle = (LinearLayout) findViewById(R.id.ll_vehicle);
        TextView TV_vehicles_name = (TextView) findViewById(R.id.vehicles_name);
        TextView TV_vehicles_IDNumber = (TextView) findViewById(R.id.vehicles_IDNumber);
        TextView TV_CJHHLW = (TextView) findViewById(R.id.CJHHLW);
        TextView TV_vehicles_Number = (TextView) findViewById(R.id.vehicles_Number);

        final Button btn_submit = (Button) findViewById(R.id.btn_1);

        text_businessName.setText(businessName);
        text_date.setText(planDate+"  "+checkStartTime);
        text_place.setText(place);

        // Exactly "1" selects the vehicle layout; any other value, including null, selects the
        // licence path.
        if(businessType != null && businessType.equals("1")){
            LL_vehicle.setVisibility(View.VISIBLE);//展示车辆信息
            appuser1 = new AppointmentUserDAO(getApplicationContext()).getAppointmentUserOfVehicleByAppUserID(aptUserSaveID);
            if(appuser1 != null){
                TV_name.setText(appuser1.getName());
                TV_IDNumber.setText(appuser1.getIDNumber());
                // An empty owner name means the applicant owns the vehicle, so the applicant's
                // name and ID fill the owner fields.
                if(appuser1.getVehicles_name().equals("")){
                    TV_vehicles_name.setText(appuser1.getName());
                    TV_vehicles_IDNumber.setText(appuser1.getIDNumber());
                }else{
                    TV_vehicles_name.setText(appuser1.getVehicles_name());
                    TV_vehicles_IDNumber.setText(appuser1.getVehicles_IDNumber());
                }
                TV_CJHHLW.setText(appuser1.getFrameLast6Number());
                TV_vehicles_Number.setText(appuser1.getVehicle_Number());
            }
        }else{
            LL_vehicle.setVisibility(View.GONE);

            appuser2 = new AppointmentUserDAO(getApplicationContext()).getAppointmentUserOfLicenceByAppUserID(aptUserSaveID);
            if(appuser2 != null){
                TV_name.setText(appuser2.getName());
                TV_IDNumber.setText(appuser2.getIDNumber());
            }
        }


        btn_submit.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.setTitle("提交");
                mDialog.setMessage("正在提交数据，请稍后...");
                // The dialog is shown on the main thread before the worker starts; every handler
                // case cancels it.
                mDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        submit(planID,user.getSFZMHM(),TV_name.getText().toString());
                    }
                }).start();

            }
        });





    }
    /**
     * Builds the request from the user and the loaded applicant. It sends code 7 instead of a
     * request when no applicant record was found for the chosen business type.
     */
    protected void submit(String planID,String userId,String userName){
        Map<String, String> param = new HashMap<String, String>();
        param.put("planID", planID);
        param.put("YHDH", userId);
        param.put("tel", user.getSJHM());
        param.put("businessName", businessName);
        if(businessType != null && businessType.equals("1")){
            // 机动车业务
            param.put("businessType","JDC");
            if(appuser1 == null){
                handler.sendEmptyMessage(7);
                return;
            }
            param.put("userName", appuser1.getName());

            param.put("userTel", appuser1.getTel());
            param.put("cjhh6w", appuser1.getFrameLast6Number());
            param.put("cphm", appuser1.getVehicle_Number());
            param.put("cllx", appuser1.getVehicle_Type());
            // "是" maps to "1" and anything else to "0".
            param.put("userifNonlocal",appuser1.getOtherPlaceID_self().equals("是")?"1":"0");
            // This flag is the inverse of self-handling: "是" sends "0" and anything else sends
            // "1".
            param.put("ifAgent",appuser1.getSelfhandling().equals("是")?"0":"1");

            param.put("syrName", appuser1.getVehicles_name());
            param.put("syrZJLX", appuser1.getVehicles_IDType());
            param.put("syrZJHM", appuser1.getVehicles_IDNumber());
            param.put("syrifNonlocal",appuser1.getOtherPlaceID_vehicles().equals("是")?"1":"0");
        }else{
            // 驾驶证业务
            param.put("businessType","JSZ");
            if(appuser2 == null){
                handler.sendEmptyMessage(7);
                return;
            }
            param.put("userName", appuser2.getName());
            param.put("userTel", appuser2.getTel());
        }

        MyAsyncTask mytask=new MyAsyncTask(
                getApplicationContext() ,
                MyConstant.CGSAppointmentRegisterUrl, "", param);
        try {
            String jsonText=mytask.execute("").get();
            Message msg = handler.obtainMessage();
            // Reply strings map to codes: success gives 0, failed1 to failed6 give 1 to 6, and any
            // other reply gives 2.
            if(jsonText.equals("success")){            //success
                msg.what = 0;
            }else if(jsonText.equals("failed1")){  // 信息添加出错
                msg.what = 1;
            }else if(jsonText.equals("failed2")){  // 系统处理异常
                msg.what = 2;
            }else if(jsonText.equals("failed3")) { // 已满
                msg.what = 3;
            }else if(jsonText.equals("failed4")) { // 参数为空
                msg.what = 4;
            }else if(jsonText.equals("failed5")) { // 用户已存在
                msg.what = 5;
            }else if(jsonText.equals("failed6")) { // 超过次数上限
                msg.what = 6;
            }else{
                msg.what = 2;
            }
            // If get() throws, the catch blocks report it as a system error.
            handler.sendMessage(msg);
        } catch (InterruptedException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        } catch (ExecutionException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }
    /**
     * Runs on the main thread. Codes 2 and 3 close this screen, code 0 leaves the flow, and all
     * other codes keep the form open so the user can try again.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mDialog.cancel();
                    Toast.makeText(CGSAppointmentRegisterActivity.this,"预约成功", 4000).show();
                    // After a successful booking, opens the user's appointment list and then calls
                    // ActivityUtil's exit for the activities added to its stack.
                    Intent intent = new Intent(
                            getApplicationContext(), MyCGSBusinessAppointment.class);
                    startActivity(intent);
                    ActivityUtil.getInstance().exit();
                    break;
                case 1:
                    mDialog.cancel();
                    Toast.makeText(CGSAppointmentRegisterActivity.this, "添加信息错误", 3000).show();
                    break;
                case 2:
                    mDialog.cancel();
                    Toast.makeText(CGSAppointmentRegisterActivity.this, "系统请求处理超时", 3000).show();
                    CGSAppointmentRegisterActivity.this.finish();
                    break;
                case 3:
                    mDialog.cancel();
                    Toast.makeText(CGSAppointmentRegisterActivity.this, "名额已满", 3000).show();
                    CGSAppointmentRegisterActivity.this.finish();
                    break;
                case 4:
                    mDialog.cancel();
                    Toast.makeText(CGSAppointmentRegisterActivity.this, "传入参数为空，操作失败", 3000).show();
                    break;
                case 5:
                    mDialog.cancel();
                    System.out.println("failed5");
                    Toast.makeText(CGSAppointmentRegisterActivity.this, "用户已存在未完成预约", 3000).show();
                    break;
                case 6:
                    mDialog.cancel();
                    System.out.println("failed6");
                    Toast.makeText(CGSAppointmentRegisterActivity.this, "一种预约一天只能预约3次。您已超过次数上限", 3000).show();
                    break;
                case 7:
                    mDialog.cancel();
                    Toast.makeText(CGSAppointmentRegisterActivity.this, "预约人姓名为空", 3000).show();
                    break;
            }
        }
    };
    /*标题栏监听器 TitleBarListener*/
    View.OnClickListener titleListener = new View.OnClickListener(){
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.back:
                    CGSAppointmentRegisterActivity.this.finish();
            }
        }
    };
}
