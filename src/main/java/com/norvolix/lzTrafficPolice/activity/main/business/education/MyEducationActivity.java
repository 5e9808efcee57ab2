/*
 * Shows the user's current education-inspection appointments, those booked successfully and not
 * yet attended, with links to the full history and to a new booking. onCreate shows a loading
 * layout, reads the local user and loads the list on a worker thread, then posts message 1 so
 * handler runs initView on the main thread. onResume reloads on every resume except the first,
 * which onCreate already covers, so returning from a booking or from EduAppointmentManager
 * refreshes the list.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.education;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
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
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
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
 * 审验教育预约
 *
 */
public class MyEducationActivity extends Activity {
    Button button_back;
    private TextView menu;
    UserVO user = null;
    List<EduAppointmentUserVO> myAppointList1 = new ArrayList<EduAppointmentUserVO>();
    /**
     * Cleared by the first onResume; it keeps that call from starting a second load alongside the
     * one in onCreate.
     */
    private boolean firstResume = true;

    /**
     * Bound to the main thread's looper, since the activity is constructed there; message 1 from a
     * loader thread triggers initView.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
           if(msg.what==1){
               initView();
           }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义的titleBar
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // The loading layout stays until initView swaps in edu_my_appointment; the title feature
        // is requested before this call, as Android requires.
        setContentView(R.layout.activity_loading);
        ActivityUtil.getInstance().addActivity(this);
        // 注册 返回 点击事件(此为自定义的titleBar)
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
        this.button_back = (Button)findViewById(R.id.back);
        this.button_back.setOnClickListener(titleListener);

        //设置中间标题
        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE) ;
        menu.setText("审验教育预约");

        ((ApplicationUtil) this.getApplicationContext()).getUsername();
        UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
        // The stored user's ID number is read inside the thread below, so user must be set before
        // the thread starts.
        user = userInfoDAO.SearchUserInfoToLocal();
        new Thread(new Runnable() {
            @Override
            public void run() {
                myAppointList1 = loadAppointment(user.getSFZMHM());
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    //初始化UI操作
    protected void initView(){
        // Each call rebuilds the whole screen, re-creating the history link, the booking button
        // and the list from myAppointList1.
        setContentView(R.layout.edu_my_appointment);
        ListView appointmentList = (ListView) findViewById(R.id.appointmentList);
       //我的历史预约
        TextView morehistroy = (TextView)findViewById(R.id.morehistroy);
        // setFlags replaces all paint flags with the underline flag, so the next line turns
        // anti-aliasing back on.
        morehistroy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );//下划线
        morehistroy.getPaint().setAntiAlias(true);
        morehistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEducationActivity.this,EduBusinessAppointmentHistory.class);
                // Opens the full history, which, unlike this screen, lists appointments of every
                // state.
                startActivity(intent);
            }
        });
        //预约
        Button appointment = (Button)findViewById(R.id.go_appointment);
        appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting a booking leaves this screen on the back stack; onResume reloads the
                // list when the user comes back.
                Intent intent = new Intent(getApplicationContext(),EduAppTypeActivity.class);
                startActivity(intent);
            }
        });
        List<HashMap<String, String>> listviewData = new ArrayList<HashMap<String, String>>();
        listviewData.clear();
        for (int i = 0; i < myAppointList1.size(); i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("appointmentID", myAppointList1.get(i).getAppointmentID());
            item.put("planID", myAppointList1.get(i).getPlanID());
            String state = "";
            // The full status mapping is kept, but loadAppointment only lets state "2" with
            // ifArrive "0" through, so every row here reads 预约成功.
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
        // Rows show planDate in R.id.index and the status text in R.id.appointmentState.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listviewData, R.layout.items_cgs_appointment, new String[]{"planDate", "appointmentState"}, new int[]{R.id.index, R.id.appointmentState});
        appointmentList.setAdapter(simpleAdapter);
        appointmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ListView listView = (ListView) parent;
                HashMap<String, String> map = (HashMap<String, String>) listView.getItemAtPosition(position);
                Intent intent = new Intent(MyEducationActivity.this, EduAppointmentManager.class);
                intent.putExtra("appointmentID",map.get("appointmentID"));
                intent.putExtra("HPHM",map.get("HPHM"));
               startActivity(intent);
            }
        });
        // An empty list, which is also what a failed load returns, reveals the no-result text
        // while the history link and booking button stay usable.
        if(myAppointList1==null||myAppointList1.size()<1){
            TextView textView = (TextView)findViewById(R.id.noresult);
            textView.setVisibility(View.VISIBLE);
        }
    }

    View.OnClickListener titleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back://返回
                    onBackPressed();
                    break;
            }
        }
    };

    /**
     * Sends the ID number as YHDH and parses the SYJYXXAppointmentUser array, keeping only
     * appointments with appointmentState "2" and ifArrive "0". Example: entries with (state,
     * ifArrive) of (2,0), (2,1) and (4,0) give a one-item list holding the first. Errors are
     * printed and the entries kept so far are returned.
     */
    protected List<EduAppointmentUserVO> loadAppointment(String sfzmhm) {
        List<EduAppointmentUserVO> list = new ArrayList<>();
        Map<String, String>  params = new HashMap<String, String>();
        params.put("YHDH", sfzmhm);
        MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.getMyEduAppointmentUrl, "", params);
        try {
            String result = myAsyncTask.execute("").get();
            // A null or empty reply yields an empty list, which initView shows as no result.
            if (result != null && !result.equals("")) {
                System.out.println("result:"+result);
                // "[{...}]" becomes "{...}". With no "]", the cut leaves an empty string, and
                // parsing it throws JSONException, which is caught below.
                result = result.substring(1, Math.max(1, result.lastIndexOf("]")));
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("SYJYXXAppointmentUser");
                list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A missing field makes getString throw JSONException, ending the loop with
                    // the entries kept so far.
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
                   if(appointment.getAppointmentState().equals("2")&&appointment.getIfArrive().equals("0")){
                       list.add(appointment);
                   }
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
        // The first load is started in onCreate. Later resumes reload the list off the main
        // thread, and the message brings control back for initView.
        if (firstResume) {
            firstResume = false;
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    myAppointList1 = loadAppointment(user.getSFZMHM());
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }).start();
        }
        super.onResume();
    }
}
