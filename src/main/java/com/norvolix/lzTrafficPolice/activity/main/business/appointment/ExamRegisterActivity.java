/*
 * Shows the details of one exam plan passed in by the launching Intent and lets the user submit a
 * booking for it. onCreate fills the read-only fields from the extras and loads the locally stored
 * user. It then fetches the driving-school list on a worker thread and binds it to the school
 * spinner on the UI thread; picking a school stores its name and code in two fields. The submit
 * button builds a parameter map from the plan ID, the user's SFZMHM value, the extras and the
 * training-type choice, and posts it on another worker thread. The server's reply string becomes a
 * message code, and the Handler closes the progress dialog, shows a toast and, for some codes,
 * closes the screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.appointment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.ExamNameDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.adapter.MyDriverSchoolSpinnerAdapter;
import com.norvolix.lzTrafficPolice.vo.DriverSchoolVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约提交填报页面
 *
 */
public class ExamRegisterActivity extends Activity {

    private TextView TV_subject;
    private TextView vehicleType;
    private TextView testDate;
    private Spinner trainType;
    private Button btn_submit;
    private TextView edit_userName;


    private TextView placeName;
    private TextView testIndex;
    private TextView planCount;
    private TextView remainCount;
    private Spinner SP_schoolName;

    /**
     * Person name from the "userName" extra; it is displayed and sent as "userName" on submit.
     */
    String name;
    /**
     * Exam subject from the extras; it is displayed and sent as "kskm".
     */
    String examType;
    String userName;
    private ProgressDialog mDialog;

    Button button_back;
    TextView menu;
    TextView userinfo;
    /**
     * Set only by the school spinner's selection callback, so both stay null until a school has
     * been selected; submit reads them only for the driving-school training type.
     */
    String schoolNameStr = null;
    String schoolCodeStr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.exam_register);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
        userinfo = (TextView) findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        menu = (TextView) findViewById(R.id.menu);
        menu.setText("考试预约提交");
        menu.setVisibility(View.VISIBLE);

        mDialog = new ProgressDialog(this);
        TV_subject = (TextView) findViewById(R.id.subject);
        vehicleType = (TextView) findViewById(R.id.vehicleType);
        testDate = (TextView) findViewById(R.id.testDate);
        placeName = (TextView) findViewById(R.id.placeName);
        testIndex = (TextView) findViewById(R.id.testIndex);
        planCount = (TextView) findViewById(R.id.planCount);
        remainCount = (TextView) findViewById(R.id.remainCount);
        trainType = (Spinner) findViewById(R.id.trainType);
        SP_schoolName = (Spinner) findViewById(R.id.schoolName);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        edit_userName = (TextView) findViewById(R.id.edit_userName);

        Intent intent = getIntent();
        // Final because the submit click listener captures it.
        final String planID = intent.getStringExtra("planID");
        String place = intent.getStringExtra("place");
        examType = intent.getStringExtra("examType");
        String licenseType = intent.getStringExtra("licenseType");
        String planDate = intent.getStringExtra("planDate");
        String peopleCountNum = intent.getStringExtra("peopleCountNum");
        String peopleSurplusNum = intent.getStringExtra("peopleSurplusNum");
        String examNumber = intent.getStringExtra("examNumber");
        name = intent.getStringExtra("userName");
        TV_subject.setText(examType);
        vehicleType.setText(licenseType);
        testDate.setText(planDate);

        planCount.setText(peopleCountNum);
        remainCount.setText(peopleSurplusNum);
        placeName.setText(place);
        testIndex.setText(examNumber);
        edit_userName.setText(name);

        userName = ((ApplicationUtil) getApplication()).getUsername();
        // Final so the click listener can capture it; its SFZMHM value is sent as "YHDH" and is
        // also the key for the local exam-name lookup in submit.
        final UserVO user = new UserInfoDAO(getApplicationContext())
                .SearchUserInfoToLocal();


        // getDriverSchoolList blocks on the task's get(), so it runs off the main thread; the
        // adapter and listener are then attached through runOnUiThread because views may only be
        // touched on the UI thread.
        new Thread() {
            public void run() {
        schoolList = getDriverSchoolList();
        runOnUiThread(new Runnable() {
            public void run() {
        // When the request failed or returned no schools, the spinner gets no adapter and the
        // selected school name and code stay null.
        if (schoolList != null && schoolList.size() > 0) {
            MyDriverSchoolSpinnerAdapter adapter = new MyDriverSchoolSpinnerAdapter(
                    ExamRegisterActivity.this, schoolList);
            SP_schoolName.setAdapter(adapter);
            SP_schoolName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int postion, long id) {
                    // The position indexes schoolList directly because the adapter was built from
                    // this same list.
                    schoolNameStr = schoolList.get(postion).getDrivingSchoolName();
                    schoolCodeStr = schoolList.get(postion).getDrivingSchoolCode();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
            }
        });
            }
        }.start();

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit(planID, user.getSFZMHM());
            }

        });
    }

    /**
     * Cleared and refilled in place by getDriverSchoolList, which returns this same instance; the
     * spinner adapter is given it too.
     */
    List<DriverSchoolVO> schoolList = new ArrayList<DriverSchoolVO>();

    /**
     * Sends an empty parameter map and waits for the reply. The reply is expected to be one JSON
     * object wrapped in brackets holding a "DrivingSchool" array. If the reply is null or empty,
     * or an exception is caught, the list is returned as it stands.
     */
    private List<DriverSchoolVO> getDriverSchoolList() {

        Map<String, String> map = new HashMap<String, String>();
        MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.drivingSchool, "", map);
        try {
            String result = task.execute("").get();
            if (result != null && !"".equals(result)) {

                System.out.println("result:" + result);
                // Strips the outer brackets: a reply "[{\"DrivingSchool\":[...]}]" becomes
                // "{\"DrivingSchool\":[...]}", which parses as a single object.
                String r = result.substring(1, result.lastIndexOf("]"));
                JSONObject obj = new JSONObject(r);
                JSONArray arr = obj.getJSONArray("DrivingSchool");

                // Clearing first means a repeated call does not append a second copy of the
                // schools.
                schoolList.clear();
                for (int i = 0; i < arr.length(); i++) {
                    DriverSchoolVO info = new DriverSchoolVO();
                    JSONObject o = new JSONObject(arr.get(i).toString());
                    // optString yields an empty string for a missing key, so an incomplete entry
                    // is still added rather than aborting the loop.
                    info.setDrivingSchoolID(o.optString("drivingSchoolID"));
                    info.setDrivingSchoolCode(o.optString("drivingSchoolCode"));
                    info.setDrivingSchoolName(o.optString("drivingSchoolName"));
                    schoolList.add(info);
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return schoolList;
    }


    /**
     * Only the back button is handled; a click on the userinfo view does nothing here.
     */
    View.OnClickListener titleListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                finish();
            }
        }
    };

    /**
     * Shows the progress dialog before anything else; only the Handler cancels it, so every
     * outcome of the request must post a message.
     */
    protected void submit(String planId, String idCard) {
        mDialog.setTitle("提交");
        mDialog.setMessage("正在提交数据，请稍后...");
        mDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("planID", planId);
        map.put("YHDH", idCard);
        map.put("userName", name);
        map.put("kskm", examType);
        // Defaults used unless a known training label is chosen: type "0", school code "0" and the
        // self-training label as the school name.
        String trainTypeStr = "0";
        String schoolNameCode = "0";
        String schoolNameName = "自培";

        // "驾校培训" (driving-school training) sends type "0" with the selected school's name and
        // code, which are null if no school was picked. "自培" (self-training) sends type "1" with
        // the defaults. Any other label sends type "0" with the defaults.
        if (trainType.getSelectedItem().toString().equals("驾校培训")) {
            trainTypeStr = "0";
            schoolNameName = schoolNameStr;
            schoolNameCode = schoolCodeStr;
        } else if (trainType.getSelectedItem().toString().equals("自培")) {
            trainTypeStr = "1";
        }

        map.put("trainType", trainTypeStr);
        map.put("drivingSchoolName", schoolNameName);
        map.put("drivingSchoolCode", schoolNameCode);
        // The exam-name-list ID comes from the local ExamNameDAO record for this ID card, not from
        // the server.
        map.put("examNameListID", new ExamNameDAO(getApplicationContext())
                .getExamNameListByIDCard(idCard).getExamNameListID());

        final MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
                MyConstant.examRegisterUrl, "", map);
        // task.get() blocks until the reply arrives, so it runs on a worker thread and reports
        // back through the Handler, which was created on the main thread.
        new Thread() {
            public void run() {
        try {
            String result = task.execute("").get();
            System.out.println("submit" + result);
            Message msg = handler.obtainMessage();
            // Maps the reply to a code: "success" gives 0, "failed1" to "failed5" give 1 to 5, and
            // null or any other text gives 2, the same as "failed2".
            if (result == null) {
                msg.what = 2;
                handler.sendMessage(msg);
            } else if (result.equals("success")) {
                msg.what = 0;
                handler.sendMessage(msg);
            } else if (result.equals("failed1")) {
                msg.what = 1;
                handler.sendMessage(msg);
            } else if (result.equals("failed2")) {
                msg.what = 2;
                handler.sendMessage(msg);
            } else if (result.equals("failed3")) {
                msg.what = 3;
                handler.sendMessage(msg);
            } else if (result.equals("failed4")) {
                msg.what = 4;
                handler.sendMessage(msg);
            } else if (result.equals("failed5")) {
                msg.what = 5;
                handler.sendMessage(msg);
            } else {
                msg.what = 2;
                handler.sendMessage(msg);
            }
        } catch (InterruptedException e) {

            e.printStackTrace();
            // An interrupted or failed request is reported like a timeout, so the dialog still
            // closes.
            handler.sendEmptyMessage(2);
        } catch (ExecutionException e) {

            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
            }
        }.start();

    }


    /**
     * Every case cancels the dialog. Codes 0 (submitted), 2 (request timed out) and 3 (places
     * full) also close the screen. Codes 1 (bad information), 4 (empty parameters) and 5 (user
     * already has an unfinished booking) leave it open so the user can change the input or go
     * back.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 0:
                    mDialog.cancel();
                    Toast.makeText(ExamRegisterActivity.this, "提交成功", 3000).show();
                    finish();
                    break;
                case 1:
                    mDialog.cancel();
                    Toast.makeText(ExamRegisterActivity.this, "添加信息错误", 3000).show();
                    break;
                case 2:
                    mDialog.cancel();
                    Toast.makeText(ExamRegisterActivity.this, "系统请求处理超时", 3000).show();
                    finish();
                    break;
                case 3:
                    mDialog.cancel();
                    Toast.makeText(ExamRegisterActivity.this, "名额已满", 3000).show();
                    finish();
                    break;
                case 4:
                    mDialog.cancel();
                    Toast.makeText(ExamRegisterActivity.this, "传入参数为空，操作失败", 3000).show();
                    break;
                case 5:
                    mDialog.cancel();
                    System.out.println("failed5");
                    Toast.makeText(ExamRegisterActivity.this, "用户已存在未完成预约", 3000).show();
                    break;
            }
        }
    };


}
