/*
 * Shows the signed-in user's education-inspection appointment history as a list. onCreate shows a
 * loading layout, reads the user from local storage and starts a worker thread that calls
 * loadAppointment with the user's SFZMHM. The thread stores the result in myAppointList1 and posts
 * message 1 to handler, which runs initView on the main thread to swap in the list layout.
 * onResume repeats the same load, so each return to this screen refreshes it. Tapping a row opens
 * EduAppointmentManager with that row's appointmentID.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.EduAppointmentUserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约历史记录
 *
 */
public class EduBusinessAppointmentHistory extends Activity {
    Button button_back;
    Button setting;
    private TextView menu;
    UserVO user = null;
    /**
     * Written by the worker threads and read by initView on the main thread; loadAppointment
     * returns a new list in every case, so this is never set to null.
     */
    List<EduAppointmentUserVO> myAppointList1 = new ArrayList<EduAppointmentUserVO>();

    /**
     * Built without a Looper argument, so it handles messages on the thread that constructs the
     * activity, which is the main thread; only what == 1 is acted on, and other messages are
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initView();
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义的titleBar
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // The loading layout stays until initView replaces it; the custom title feature has to be
        // requested before setContentView, and setFeatureInt comes after it.
        setContentView(R.layout.activity_loading);
        // 注册 返回 和 设置 点击事件(此为自定义的titleBar)
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
        this.button_back = (Button)findViewById(R.id.back);
        this.setting=(Button)findViewById(R.id.userinfo);
        this.button_back.setOnClickListener(titleListener);
        // Both buttons share titleListener, but it only handles R.id.back, so clicks on the
        // settings button do nothing here.
        this.setting.setOnClickListener(titleListener);
        //设置中间标题
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE) ;
        menu.setText("审验预约记录");

        ((ApplicationUtil) this.getApplicationContext()).getUsername();
        UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
        // The locally stored user supplies the ID number sent to the server; the worker thread
        // below reads user.getSFZMHM() as soon as it starts.
        user = userInfoDAO.SearchUserInfoToLocal();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // loadAppointment waits on the task's get() for the server reply, which is why it
                // runs here and not on the main thread.
                myAppointList1 = loadAppointment(user.getSFZMHM());
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 初始化UI操作
     */
    protected void initView() {
        // Replaces the loading layout; each call rebuilds the list from the current
        // myAppointList1, so a second call just redraws with the newest data.
        setContentView(R.layout.edu_my_history);
        ListView appointmentList = (ListView) findViewById(R.id.appointmentList);
        List<HashMap<String, String>> listviewData = new ArrayList<HashMap<String, String>>();
        listviewData.clear();
        // Each appointment becomes one row map; appointmentID and planID are stored but not
        // displayed, so the click handler can read the ID back.
        for (int i = 0; i < myAppointList1.size(); i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("appointmentID", myAppointList1.get(i).getAppointmentID());
            item.put("planID", myAppointList1.get(i).getPlanID());
            String state = "";
            // State "2" is refined by ifArrive: "1" gives 已完成, "2" gives 预约成功，没到场, any other value
            // keeps 预约成功; "3" and "4" give failure and cancellation; any other state leaves an
            // empty string. Example: state "2", ifArrive "0" shows 预约成功.
            switch (myAppointList1.get(i).getAppointmentState()){
                case "2":
                    state="预约成功";
                    if(myAppointList1.get(i).getIfArrive().equals("1")){
                        state="已完成";
                    }else {
                        if(myAppointList1.get(i).getIfArrive().equals("2")){
                            state="预约成功，没到场";
                        }
                    }
                    break;
                case "3":
                    state="预约失败";
                    break;
                case "4":
                    state="已取消";
                    break;
            }
            item.put("appointmentState", state);

            item.put("planDate", myAppointList1.get(i).getPlanDate());
            listviewData.add(item);
        }
        // Only planDate and appointmentState are displayed, bound to R.id.index and
        // R.id.appointmentState in the row layout.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listviewData, R.layout.items_cgs_appointment, new String[]{"planDate", "appointmentState"}, new int[]{R.id.index, R.id.appointmentState});
        appointmentList.setAdapter(simpleAdapter);
        appointmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ListView listView = (ListView) parent;
                // The adapter's items are the HashMaps built above, so the cast recovers the row's
                // own map.
                HashMap<String, String> map = (HashMap<String, String>) listView.getItemAtPosition(position);
                Intent intent = new Intent(EduBusinessAppointmentHistory.this, EduAppointmentManager.class);
                intent.putExtra("appointmentID",map.get("appointmentID"));
                startActivity(intent);
            }
        });
        // loadAppointment returns an empty list after a failed request or bad JSON as well, so
        // this shows the no-result text in those cases too.
        if(myAppointList1==null||myAppointList1.size()<1){
            TextView textView = (TextView)findViewById(R.id.noresult);
            textView.setVisibility(View.VISIBLE);
        }
    }
    View.OnClickListener titleListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.back://返回
                    // Same as the system back key, which finishes this screen.
                    onBackPressed();//返回上一层activity
                    break;
            }
        }
    };

    /**
     * Asks the server for the appointments of the given ID number, sent as YHDH, and turns the
     * SYJYXXAppointmentUser array into value objects, keeping entries of every state. An
     * interrupt, task failure or JSON error is printed and ends parsing, and whatever was added
     * before the error is returned.
     */
    protected List<EduAppointmentUserVO> loadAppointment(String sfzmhm) {
        List<EduAppointmentUserVO> list = new ArrayList<>();
        Map<String, String>  params = new HashMap<String, String>();
        params.put("YHDH", sfzmhm);
        MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.getMyEduAppointmentUrl, "", params);
        try {
            String result = myAsyncTask.execute("").get();
            // A null or empty reply skips parsing and yields an empty list.
            if (result != null && !result.equals("")) {
                System.out.println("result:"+result);
                // The response is a one-element JSON array. Cutting from index 1 up to the last
                // "]" leaves the object, so "[{"SYJYXXAppointmentUser":[]}]" becomes
                // "{"SYJYXXAppointmentUser":[]}". With no "]", the cut leaves an empty string, and
                // parsing it throws JSONException, which is caught below.
                result = result.substring(1, Math.max(1, result.lastIndexOf("]")));
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("SYJYXXAppointmentUser");
                list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is re-parsed from its string form; getString throws
                    // JSONException if any of the nine fields is missing, which stops the loop
                    // with the entries added so far.
                    JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                    EduAppointmentUserVO appointment = new EduAppointmentUserVO();
                    appointment.setAppointmentID(jsonObject1.getString("appointmentID"));
                    appointment.setUserID(jsonObject1.getString("userID"));
                    appointment.setPlanID(jsonObject1.getString("planID"));
                    appointment.setCommitDate(jsonObject1.getString("commitDate"));
                    appointment.setAcceptanceTime(jsonObject1.getString("acceptanceTime"));
                    appointment.setAppointmentState(jsonObject1.getString("appointmentState"));
                    appointment.setPlanDate(jsonObject1.getString("planDate"));
                    appointment.setIfCancel(jsonObject1.getString("ifCancel"));
                    appointment.setIfArrive(jsonObject1.getString("ifArrive"));

                    list.add(appointment);
                }
            }


        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onResume() {
        // The list is loaded on a worker thread, and the message hands control back to the main
        // thread for initView. On first start, both this thread and the thread started in
        // onCreate load the list, so initView can run twice.
        new Thread(new Runnable() {
            @Override
            public void run() {
                myAppointList1 = loadAppointment(user.getSFZMHM());
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
        super.onResume();
    }
}
