/*
 * Shows one exam appointment and lets the user cancel it. onCreate reads appointmentID from the
 * intent and calls getDateFormService, which waits for the server reply and parses it into the
 * exam and examPlan fields. Only when both fields are set does onCreate fill the views and wire
 * the cancel button. cancel() asks for confirmation, sends the request with the locally stored
 * user's ID number, and turns the reply into a code for handler. handler closes the progress
 * dialog, shows a toast, and finishes the screen on success.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ExamAppointmentPlan;
import com.norvolix.lzTrafficPolice.vo.appointment.ExamAppointmentUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentManager extends Activity {
    private Button button_back;
    private Button userinfo;
    private TextView menu;

    /**
     * Loaded from local storage in onCreate; cancel() sends its SFZMHM as the YHDH parameter.
     */
    UserVO user = null;

    private Button btn_1;
    private TextView TV_licenceType;
    private TextView TV_subject; // 考试科目
    private TextView TV_state; // 预约状态
    private TextView TV_examDate; // 预约考试日期
    private TextView TV_examPlace; // 预约考试地点
    private TextView examNumber;// 考试号
    private TextView exam_time;// 考试时间段
    private TextView submit_date;// 提交日期
    private TextView if_cancel;// 是否可以取消

    /**
     * Set only by getDateFormService, and only together with examPlan; both stay null if either
     * part of the reply failed to load.
     */
    private ExamAppointmentUser exam;
    private ExamAppointmentPlan examPlan;

    /**
     * Created in onCreate, shown by the confirm button in cancel(), and closed by every handler
     * code.
     */
    private ProgressDialog mDialog;

    /**
     * Outcome codes posted by cancel(): 1 closes the screen after success, 2, 3 and 4 report
     * failures. Each code first closes the progress dialog.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1:

                    mDialog.cancel();
                    Toast.makeText(AppointmentManager.this, "提交成功", 2000).show();

                    finish();

                    break;
                case 2:
                    mDialog.cancel();
                    Toast.makeText(AppointmentManager.this, "添加信息错误", 2000)
                            .show();
                    break;
                case 3:
                    mDialog.cancel();
                    Toast.makeText(AppointmentManager.this,
                            "传入参数为空，操作失败", 2000).show();
                    break;
                case 4:
                    mDialog.cancel();
                    Toast.makeText(AppointmentManager.this,
                            "操作失败", 2000).show();
                    break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.appointment_manager);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) this.findViewById(R.id.back);
        userinfo = (Button) this.findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        menu = (TextView)this.findViewById(R.id.menu);
        menu.setText("预约管理");
        menu.setVisibility(View.VISIBLE);

        mDialog = new ProgressDialog(this);

        TV_licenceType = (TextView) findViewById(R.id.licenceType);
        TV_subject = (TextView) findViewById(R.id.subject);
        TV_state = (TextView) findViewById(R.id.state);
        TV_examDate = (TextView) findViewById(R.id.examDate);
        TV_examPlace = (TextView) findViewById(R.id.examPlace);
        btn_1 = (Button) findViewById(R.id.btn_1);
        examNumber = (TextView) findViewById(R.id.examNumber);
        exam_time = (TextView) findViewById(R.id.exam_time);
        submit_date = (TextView) findViewById(R.id.submit_date);
        if_cancel = (TextView) findViewById(R.id.if_cancel);

        ApplicationUtil app = (ApplicationUtil) getApplicationContext();
        app.getUsername();

        // Read before the cancel button can be pressed, because the confirm action reads
        // user.getSFZMHM().
        user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();

        Intent intent = getIntent();
        String appointmentID = intent.getStringExtra("appointmentID");

        // Must run before the block below, which checks the fields this call sets.
        getDateFormService(appointmentID);

        // If either record is missing, nothing below runs: the views keep their layout text and
        // btn_1 gets no listener.
        if (exam != null && examPlan != null) {
            // License type "0" shows the all-licence-types label; any other value is shown as
            // received.
            TV_licenceType.setText(examPlan.getLicenseType().equals("0") ? "所有驾照类型" : examPlan.getLicenseType());
            TV_subject.setText(TypeUtil.getExamTypeStrByCode(examPlan
                    .getExamType()));


            // Two steps: appointmentState "1" to "4" becomes 0 to 3, then the label. For example,
            // "2" becomes 1, which shows the booking-succeeded text. An unknown code leaves state
            // at -1 and stateStr empty, so the state view is blank.
            int state = -1;
            String stateStr = "";
            switch (exam.getAppointmentState()) {
                case "1":
                    state = 0;
                    break;
                case "2":
                    state = 1;
                    break;
                case "3":
                    state = 2;
                    break;
                case "4":
                    state = 3;
                    break;
            }

            switch (state) {
                case 0:
                    stateStr = "提交中";
                    break;
                case 1:
                    stateStr = "预约成功";
                    break;
                case 2:
                    stateStr = "预约失败";
                    break;
                case 3:
                    stateStr = "取消预约";
                    break;
            }

            TV_state.setText(stateStr);
            TV_examDate.setText(examPlan.getPlanDate());
            TV_examPlace.setText(examPlan.getPlaceName());
            examNumber.setText(examPlan.getExamNumber());
            // Start and end are joined by a hyphen; for example, "09:00" and "11:00" show as
            // "09:00-11:00".
            exam_time.setText(examPlan.getExamStartTime() + "-" + examPlan.getExamEndTime());
            submit_date.setText(exam.getCommitDate());
            // ifCancel "1" shows not allowed and "0" shows allowed; any other value shows the
            // already-cancelled label.
            if_cancel.setText(exam.getIfCancel().equals("1") ? "不允许"
                    : (exam.getIfCancel().equals("0") ? "允许" : "已取消"));

            View.OnClickListener cancelListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.btn_1) {
                        // Cancels the appointmentID from the loaded record, not the intent extra.
                        cancel(exam.getAppointmentID());
                    }
                }
            };

            btn_1.setOnClickListener(cancelListener);

            // 不允许取消或已经取消时，不显示取消按钮
            if (exam.getIfCancel().equals("1") || exam.getIfCancel().equals("2")) {
                // Only "1" and "2" hide the button; "0" leaves it visible.
                btn_1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends appointmentID as the only parameter and waits on get() for the reply. The first
     * character and everything from the last "]" are cut off. For example,
     * [{"ExamAppointment":[{...},{...}]}] becomes {"ExamAppointment":[{...},{...}]}, whose inner
     * "]" is kept. Entry 0 is read as the user record and entry 1 as the plan record.
     */
    private void getDateFormService(String appointmentID) {

        List<ExamAppointmentUser> examAppointmentUser = new ArrayList<ExamAppointmentUser>();
        List<ExamAppointmentPlan> examAppointmentPlan = new ArrayList<ExamAppointmentPlan>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("appointmentID", appointmentID);
        MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
                MyConstant.getExamAppiontmentByID, "", params);
        try {
            String result = task.execute("").get();
            System.out.println(result);
            // A null reply, or one whose only "]" is at index 0 or that has none, skips parsing,
            // so both fields stay null.
            if (result != null && result.lastIndexOf("]") > 0) {

                String jsForExamAppointment = result.substring(1,
                        result.lastIndexOf("]"));
                JSONObject js = new JSONObject(jsForExamAppointment);
                JSONArray ExamAppointment = js
                        .getJSONArray("ExamAppointment");

                // Only indices 0 and 1 are read; further entries are ignored, and a one-entry
                // array yields no plan.
                for (int i = 0; i < ExamAppointment.length(); i++) {

                    // 必须要保证ExamAppointmentUser先传回来，ExamAppointmentPlan再传回来
                    if (i == 0) {

                        // getString throws JSONException for a missing key. If that happens in
                        // entry 1, the user list holds one item but the plan list is empty, so the
                        // check below sets neither field.
                        JSONObject obj = new JSONObject(ExamAppointment
                                .get(i).toString());
                        // This local shadows the exam field; the field is assigned only after the
                        // loop.
                        ExamAppointmentUser exam = new ExamAppointmentUser();

                        exam.setAppointmentID(obj
                                .getString("appointmentID"));
                        exam.setUserID(obj.getString("userID"));
                        exam.setPlanID(obj.getString("planID"));
                        exam.setCommitDate(obj.getString("commitDate"));
                        exam.setAcceptanceTime(obj
                                .getString("acceptanceTime"));
                        exam.setAppointmentState(obj
                                .getString("appointmentState"));
                        exam.setIfCancel(obj.getString("ifCancel"));
                        exam.setIfArrive(obj.getString("ifArrive"));
                        exam.setExamNameListID(obj
                                .getString("examNameListID"));

                        examAppointmentUser.add(exam);
                    }

                    if (i == 1) {
                        JSONObject obj = new JSONObject(ExamAppointment
                                .get(i).toString());
                        ExamAppointmentPlan examPlan = new ExamAppointmentPlan();

                        examPlan.setPlanID(obj.getString("planID"));
                        examPlan.setPlanDate(obj.getString("planDate"));
                        examPlan.setExamType(obj.getString("examType"));
                        examPlan.setPlaceName(obj.getString("placeName"));
                        examPlan.setExamNumber(obj
                                .getString("examNumber"));
                        examPlan.setExamStartTime(obj
                                .getString("examStartTime"));
                        examPlan.setExamEndTime(obj
                                .getString("examEndTime"));
                        examPlan.setLicenseType(obj
                                .getString("licenseType"));
                        examPlan.setPeopleCountNum(obj
                                .getString("peopleCountNum"));
                        examPlan.setPeopleSurplusNum(obj
                                .getString("peopleSurplusNum"));

                        examAppointmentPlan.add(examPlan);
                    }
                }

            }
        } catch (InterruptedException e) {
            // All three exceptions are only printed; the size check below then decides from
            // whatever was parsed before the failure.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both parts are required, so a screen never shows a user record without its plan.
        if (examAppointmentUser.size() > 0
                && examAppointmentPlan.size() > 0) {
            this.exam = examAppointmentUser.get(0);
            this.examPlan = examAppointmentPlan.get(0);
        }

    }

    /**
     * Builds a confirmation dialog. Its confirm button shows mDialog and sends planID, YHDH,
     * appointmentID and examNameListID from the loaded record and the local user. It then waits
     * for the reply and posts a code to handler.
     */
    protected void cancel(String appointmentID) {

        // Copied to a final local so the anonymous click listener can capture it.
        final String Appointment = appointmentID;
        final AlertDialog ad = new AlertDialog.Builder(this)
                .setTitle("温馨提示").setMessage("您要取消这次预约吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.setTitle("提交");
                        mDialog.setMessage("正在提交数据，请稍后...");
                        mDialog.show();

                        Map<String, String> params2 = new HashMap<String, String>();
                        params2.put("planID", exam.getPlanID());
                        params2.put("YHDH", user.getSFZMHM());
                        params2.put("appointmentID", Appointment);// 取消预约
                        params2.put("examNameListID",
                                exam.getExamNameListID());
                        MyAsyncTask myTask = new MyAsyncTask(
                                getApplicationContext(),
                                MyConstant.cancelUserExamAppiontment, "", params2);
                        try {
                            String result = myTask.execute("").get();
                            // The message is obtained from handler so its target is set before
                            // sendMessage.
                            Message msg = handler.obtainMessage();
                            // Replies other than "success", "failed1" or "failed2", including
                            // null, post code 4.
                            if (result != null && result.equals("success")) {

                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else if ("failed1".equals(result)) {
                                msg.what = 2;
                                handler.sendMessage(msg);
                            } else if ("failed2".equals(result)) {
                                msg.what = 3;
                                handler.sendMessage(msg);
                            } else {
                                msg.what = 4;
                                handler.sendMessage(msg);
                            }

                        } catch (InterruptedException e2) {
                            e2.printStackTrace();
                            // Exceptions post code 4 so the progress dialog is still closed and a
                            // failure toast is shown.
                            handler.sendEmptyMessage(4);
                        } catch (ExecutionException e2) {
                            e2.printStackTrace();
                            handler.sendEmptyMessage(4);
                        }

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    // Nothing extra happens; the dialog closes itself when a button is pressed.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        ad.show();
        // Attached after show(). Back while the dialog is open dismisses it and also finishes the
        // whole activity. Returning false leaves the key event unconsumed.
        ad.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    System.out.println("dismiss  listener----------");
                    ad.dismiss();
                    finish();

                    return false;
                }
                return false;
            }
        });

        // Touches outside the dialog do not dismiss it, so only the buttons or the back key close
        // it.
        ad.setCanceledOnTouchOutside(false);
    }

    /**
     * Registered on both back and userinfo, but only the back id acts, so a tap on userinfo does
     * nothing.
     */
    View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                AppointmentManager.this.finish();
            }
        }
    };


}
