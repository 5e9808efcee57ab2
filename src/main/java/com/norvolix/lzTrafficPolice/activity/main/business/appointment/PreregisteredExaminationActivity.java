/*
 * Lists the current user's exam appointments and links on to making a new one. onCreate shows a
 * loading layout. If the locally stored user's SQZT is "2", it fetches the appointments on a
 * worker thread; otherwise a dialog offers to open PersonalInforVerify, and this screen closes on
 * either button or Back. getExamAppointmentUser blocks on the request, parses the reply and posts
 * the list to the Handler. The Handler stores the list and calls showDate, which swaps in the
 * result layout and binds one row per appointment. onResume starts the same fetch again, so the
 * list reloads on each return to the screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ExamAppointmentUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试预约主界面
 *
 */
public class PreregisteredExaminationActivity extends Activity {

    private ListView examListView;
    /**
     * Replaced as a whole by the Handler with each fetched list; showDate reads it on the UI
     * thread.
     */
    private List<ExamAppointmentUser> examList = new ArrayList<ExamAppointmentUser>();
    /**
     * Loaded once in onCreate and read again in onResume for the SQZT check and the ID-card value.
     */
    UserVO user = null;
    Thread getDataThread = null;

    Button button_back;
    TextView menu;
    Button userinfo;

    private RelativeLayout RL_go_appointment;
    private TextView app_subject;
    private TextView appointmentState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_loading);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        userinfo = (Button) findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("考试预约");
        ((ApplicationUtil) getApplicationContext()).getUsername();
        user = new UserInfoDAO(getApplicationContext())
                .SearchUserInfoToLocal();
        // The condition reduces to SQZT equal to "2"; null, empty and every other value take the
        // dialog branch.
        if (user.getSQZT() != null && !"".equals(user.getSQZT()) && "2".equals(user.getSQZT())) {//判断是否经过实名验证
            // For a verified user this fetch and the one in onResume both run, so the Handler
            // receives two results and showDate runs once for each.
            getDataThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    getExamAppointmentUser(user.getSFZMHM());
                }
            });
            getDataThread.start();
        } else {//如果没有进行实名验证.提示信息
            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示").setMessage("您登录的帐号未进过实名认证,现在去实名验证吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(PreregisteredExaminationActivity.this, PersonalInforVerify.class);
                            startActivity(intent);
                            PreregisteredExaminationActivity.this.finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            PreregisteredExaminationActivity.this.finish();
                        }
                    }).create();
            alertDialog.show();
            // Back dismisses the dialog and finishes the screen; returning false still lets the
            // default key handling run.
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        System.out.println("dismiss  listener----------");
                        alertDialog.dismiss();
                        PreregisteredExaminationActivity.this.finish();
                    }
                    return false;
                }
            });
            // Touching outside does not close the dialog, so only the two buttons or Back can
            // close it.
            alertDialog.setCanceledOnTouchOutside(false);
        }
    }

    //预约结果显示
    private void showDate() {
        // Replaces the loading layout on every call, so init must run afterwards to look up views
        // in the new layout and reattach the listener.
        setContentView(R.layout.activity_appointment_test);
        init();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.clear();
        if (examList != null && examList.size() > 0) {
            TextView tv_no_result = (TextView) findViewById(R.id.noresult);
            tv_no_result.setVisibility(View.GONE);
            for (int i = 0; i < examList.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("appointmentID",
                        examList.get(i).getAppointmentID());
                map.put("planID",
                        examList.get(i).getPlanID());
                String appStatus = "";
                // State codes: "1" submitting, "3" failed, "4" cancelled, any other value an empty
                // label. "2" is refined by ifArrive: for example, state "2" with ifArrive "1"
                // shows "已完成" (completed), ifArrive "2" shows arrived-not, and any other value
                // keeps "预约成功" (booked).
                switch (examList.get(i).getAppointmentState()) {
                    case "1":
                        appStatus = "提交中";
                        break;
                    case "2":
                        appStatus = "预约成功";
                        if (examList.get(i).getIfArrive().equals("1")) {
                            appStatus = "已完成";
                        } else if (examList.get(i).getIfArrive().equals("2")) {
                            appStatus = "预约成功，没到场";
                        }
                        break;
                    case "3":
                        appStatus = "预约失败";
                        break;
                    case "4":
                        appStatus = "已取消";
                        break;
                    default:
                        break;
                }
                map.put("appointmentState", appStatus);

                map.put("examType", examList.get(i).getKskm());
                list.add(map);
            }
            // Only the subject and status keys are bound to row views; appointmentID and planID
            // stay in each row map for the click handler.
            SimpleAdapter adapter = new SimpleAdapter(
                    PreregisteredExaminationActivity.this,
                    list,
                    R.layout.items_exam,
                    new String[]{"examType",
                            "appointmentState"},
                    new int[]{
                            R.id.app_subject,
                            R.id.appointmentState});
            examListView.setAdapter(adapter);
            examListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // getItemAtPosition returns the row map built above, and each was created as a
                    // HashMap, so the cast holds; its appointmentID is forwarded to
                    // AppointmentManager.
                    HashMap<String, Object> map = (HashMap<String, Object>) ((ListView) adapterView).getItemAtPosition(i);
                    Intent intent = new Intent(PreregisteredExaminationActivity.this, AppointmentManager.class);
                    String appintnemID = (String) map.get("appointmentID");
                    intent.putExtra("appointmentID", appintnemID);
                    startActivity(intent);
                }
            });
        } else {
            // A null or empty list shows only the "noresult" text and sets no adapter.
            TextView tv_no_result = (TextView) findViewById(R.id.noresult);
            tv_no_result.setVisibility(View.VISIBLE);
        }
    }

    //数据绑定
    private void init() {
        examListView = (ListView) findViewById(R.id.examList);
        RL_go_appointment = (RelativeLayout) findViewById(R.id.go_appointment);
        app_subject = (TextView) findViewById(R.id.app_subject);
        appointmentState = (TextView) findViewById(R.id.appointmentState);

        // The go-appointment row opens AppointmentMemberQueryActivity to start a new booking.
        RL_go_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AppointmentMemberQueryActivity.class);
                startActivity(intent);
            }
        });
    }

    //根据身份证号查用户预约信息
    private List<ExamAppointmentUser> getExamAppointmentUser(String iDcard) {
        // Posts YHDH with the ID-card value and waits for the reply on the calling worker thread.
        // A message with what 1 is always sent, carrying whatever was parsed. A failed request, an
        // exception or a reply without a closing bracket therefore shows an empty list, and a
        // missing key stops the loop, keeping only the entries parsed before it.
        List<ExamAppointmentUser> r = new ArrayList<ExamAppointmentUser>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("YHDH", iDcard);
        MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.getExamAppiontmentUserByUserID, "", map);
        try {
            String result = task.execute("").get();
            System.out.println(result);
            // Requiring "]" after the first character keeps the substring below from running on a
            // reply that has no bracketed body.
            if (result != null && result.lastIndexOf("]") > 0) {
                // Strips the outer brackets, leaving one object whose "ExamAppointmentUser" array
                // holds the appointments.
                String examRe = result.substring(1, result.lastIndexOf("]"));
                JSONObject object = new JSONObject(examRe);
                JSONArray arr = object.getJSONArray("ExamAppointmentUser");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject objects = new JSONObject(arr.get(i).toString());
                    ExamAppointmentUser userExamAppointment = new ExamAppointmentUser();
                    userExamAppointment.setAppointmentID(objects.getString("appointmentID"));
                    userExamAppointment.setUserID(objects.getString("userID"));
                    userExamAppointment.setPlanID(objects.getString("planID"));
                    userExamAppointment.setCommitDate(objects.getString("commitDate"));
                    userExamAppointment.setAcceptanceTime(objects.getString("acceptanceTime"));
                    userExamAppointment.setAppointmentState(objects.getString("appointmentState"));
                    userExamAppointment.setIfCancel(objects.getString("ifCancel"));
                    userExamAppointment.setIfArrive(objects.getString("ifArrive"));
                    userExamAppointment.setExamNameListID(objects.getString("examNameListID"));
                    userExamAppointment.setKskm(objects.getString("kskm"));
                    r.add(userExamAppointment);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = r;
        handler.sendMessage(message);
        return r;
    }

    /**
     * Created on the main thread, so showDate and its view changes run on the UI thread even
     * though the message comes from a worker thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                examList = (List<ExamAppointmentUser>) msg.obj;
                showDate();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Also runs right after onCreate and on return from AppointmentManager, refreshing the list.
     * The fetch runs on a background thread, and only for a verified user.
     */
    @Override
    protected void onResume() {
        // Clears the shown list before the new fetch; the Handler then swaps in the fetched list.
        examList.clear();
        if ("2".equals(user.getSQZT())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getExamAppointmentUser(user.getSFZMHM());
                }
            }).start();
        }
        super.onResume();
    }

    /**
     * Only the back button finishes the screen; the userinfo button is registered with this
     * listener but does nothing.
     */
    View.OnClickListener titleListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                finish();
            }
        }
    };


}
