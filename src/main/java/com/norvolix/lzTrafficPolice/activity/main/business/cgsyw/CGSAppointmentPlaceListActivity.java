/*
 * Lists today's appointment plans for the chosen business, each joined to its work place, and
 * opens the time-choosing screen for the tapped entry. A background thread fetches plans and work
 * places, drops plans without a matching place and posts message 10 to the handler, which sets
 * DataState. The location listener sets GPSState and myll on each fix. init builds the list only
 * once both flags are true, from whichever event comes last, and again on every later fix and in
 * onResume. planList, pointlist and myll are the state these paths share.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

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
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.adapter.LocationAdapterCGS;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;
import com.norvolix.lzTrafficPolice.vo.appointment.CGSYWAppointmentPlanVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CGSAppointmentPlaceListActivity extends Activity{

    /** US:车管所所有业务地点列表
     * 具有附近自动定位的功能
     */

    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    TextView menu;
    private ListView LV_locationList;
    Button button_back;
    LatLng myll;
    private List<CGSYWAppointmentPlanVO> planList ;
    Intent lastIntent;
    String businessType;
    String businessName;
    String aptUserSaveID;
    /**
     * One coordinate per plan kept by getDataFormServer, in the same order as planList.
     */
    List<LatLng> pointlist = new ArrayList<LatLng>() ;
    /**
     * Set on the main thread by the handler once the server data is ready.
     */
    boolean DataState = false;
    /**
     * Set by the location listener after the first non-null fix; together with DataState it gates
     * init.
     */
    boolean GPSState = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // The loading layout stays on screen until init swaps in the list layout.
        setContentView(R.layout.activity_loading);
        ActivityUtil.getInstance().addActivity(this);                         //activity入栈
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);

        button_back = (Button) findViewById(R.id.back);
        button_back.setOnClickListener(titleListener);

        menu = (TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("选择服务站点");

        lastIntent = getIntent();
        businessType = lastIntent.getStringExtra("businessType");
        businessName = lastIntent.getStringExtra("businessName");
        aptUserSaveID = lastIntent.getStringExtra("aptUserSaveID");
        // Both requests wait on get() for their results, so they run on a worker thread rather
        // than the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getDataFormServer();
            }
        }).start();
        //监听位置
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener( myListener );
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");     //设置坐标类型
        // Fixes repeat every 3000 ms, and once data is ready each fix calls init again, rebuilding
        // the list with the new position.
        option.setScanSpan(3000);
        mLocClient.setLocOption(option);
        mLocClient.start();// 开始定位


    }
    /**
     * Fetches work places of type 1 and attaches each to every plan whose place name equals the
     * work place name; planList must already be loaded.
     */
    protected void getAllCGSPlace(){
        List<WorkPlaceVO> workPlaceList = new ArrayList<WorkPlaceVO>();
        Map<String, String> param = new HashMap<String, String>();
        param.put("workPlaceTypeID", "1");
        MyAsyncTask mytask=new MyAsyncTask(
                CGSAppointmentPlaceListActivity.this,
                "", MyConstant.workPlaceUrlByTypeID, param);
        try {
            // get() waits for the task to finish and returns its string result.
            String val_getCGSWorkPlace=mytask.execute("").get();
            System.out.println("办事地点："+val_getCGSWorkPlace);
            if (val_getCGSWorkPlace != null && !val_getCGSWorkPlace.equals("")) {
                // Drops the first character and everything from the last ']' onward, so a reply of
                // the form [{"WorkPlace":[...]}] becomes the inner object.
                int i = val_getCGSWorkPlace.lastIndexOf("]");
                String jsonStr = val_getCGSWorkPlace.substring(1, i);

                JSONArray jsonArray;
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray("WorkPlace");
                for(int idx=0;idx<jsonArray.length();idx++){
                    WorkPlaceVO workPlace = new WorkPlaceVO();
                    JSONObject jsonDate = new JSONObject(jsonArray.get(idx).toString());
                    workPlace.setWorkPlaceID(jsonDate.getString("workPlaceID"));
                    workPlace.setWorkPlaceName(jsonDate.getString("workPlaceName"));
                    workPlace.setTel(jsonDate.getString("tel"));
                    workPlace.setGPS(jsonDate.getString("GPS"));
                    workPlace.setAddress(jsonDate.getString("address"));
                    if( planList != null ){
                        for(int j=0 ; j<planList.size() ; j++){
                            // The match is by name, so several plans can share one WorkPlaceVO,
                            // and a later work place with the same name replaces an earlier one.
                            if(workPlace.getWorkPlaceName().equals(planList.get(j).getPlaceName())){
                                planList.get(j).setWorkPlace(workPlace);
                                System.out.println("j:"+j+";workplace:"+workPlace.getWorkPlaceName());
                            }
                        }
                    }
                }//for

            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Created on the main thread as a field, so handleMessage and the init call inside it run
     * there.
     */
    Handler handler = new Handler(){

        public void handleMessage(Message msg){
            switch(msg.what){
                case 10:
                    DataState = true;
                    if(DataState && GPSState){
                        init();
                    }
            }

        }
    };


    /** 从服务器获取相关预约数据*/
    private void getDataFormServer(){
        // Passes an empty place name and today's date as the start date.
        planList = getPlanList(businessName, "", getCurrentDate());
        getAllCGSPlace();
        pointlist.clear();
        for(int i=0 ; i<planList.size();i++){
            // Unmatched plans are removed. The i-- keeps the index on the element that shifts into
            // slot i. For example, removing index 2 of 5 moves the old index 3 to 2, and that
            // element is checked next.
            if(planList.get(i).getWorkPlace() == null){
                planList.remove(i--);
                continue;
            }
            // GPS strings hold longitude first, then latitude, so the two are swapped for LatLng.
            // For example, "x,y" becomes LatLng(y, x).
            String[] point = planList.get(i).getWorkPlace().getGPS().split(",");
            pointlist.add(new LatLng(Double.parseDouble(point[1]), Double.parseDouble(point[0])));
        }
        // Message 10 tells the handler that planList and pointlist are complete.
        Message message = handler.obtainMessage();
        message.what = 10;
        handler.sendMessage(message);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list on return to this screen if both the data and a position are already
        // available.
        if(DataState && GPSState){
            init();
        }
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        /** baidu百度地图SDK*/
        mLocClient.stop();
    }

    /*标题栏监听器 TitleBarListener*/
    View.OnClickListener titleListener = new View.OnClickListener(){
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.back:
                    CGSAppointmentPlaceListActivity.this.finish();
            }
        }
    };
    /** baidu百度地图SDK 定位监听*/
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location){
            // A null fix is ignored and GPSState keeps its previous value.
            if (location == null){
                return;
            }
            myll = new LatLng(location.getLatitude(),location.getLongitude());
            GPSState = true;
            if(DataState && GPSState){
                init();
            }
        }
    }
    /**
     * Replaces the content view and attaches a new adapter on each call, so repeated fixes redraw
     * the whole list.
     */
    private void init() {
        setContentView(R.layout.activity_ele_officelocation_list);
        LV_locationList = (ListView) findViewById(R.id.location_list);
        if(planList != null && planList.size()>0){
            TextView empty = (TextView) findViewById(R.id.noresult);
            empty.setVisibility(View.GONE);

            LocationAdapterCGS mAdapter = new LocationAdapterCGS(
                    getApplicationContext(), planList, myll);

            LV_locationList.setAdapter(mAdapter);
            LV_locationList.setOnItemClickListener(new ListView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Intent intent=new Intent(
                            getApplicationContext(),
                            CGSAppointmentTimeChooseActivity.class);
                    // 传递车管所位置信息
                    intent.putExtra("placeGPS", planList.get(position).getWorkPlace().getGPS());
                    intent.putExtra("placeAddress", planList.get(position).getWorkPlace().getAddress());
                    intent.putExtra("placeTel", planList.get(position).getWorkPlace().getTel());
                    intent.putExtra("placeID", planList.get(position).getWorkPlace().getWorkPlaceID());
                    intent.putExtra("placeName", planList.get(position).getWorkPlace().getWorkPlaceName());
                    // Sends the current position as "longitude,latitude", the same order used by
                    // the GPS strings.
                    intent.putExtra("myllStr", String.valueOf(myll.longitude)+","+ String.valueOf(myll.latitude));
                    intent.putExtra("businessType", businessType);
                    intent.putExtra("businessName", businessName);
                    intent.putExtra("aptUserSaveID", aptUserSaveID);

                    startActivity(intent);
                }
            });
        }else{
            // Shows the no-result text when no plan survived matching.
            TextView empty = (TextView) findViewById(R.id.noresult);
            empty.setVisibility(View.VISIBLE);
        }


    }
    /**
     * Requests plans for a service from startTime with an empty end date. It returns an empty
     * list, never null, when the request or parsing fails.
     */
    private List<CGSYWAppointmentPlanVO> getPlanList(String service ,String placeName,String startTime) {
        List<CGSYWAppointmentPlanVO> planList = new ArrayList<CGSYWAppointmentPlanVO>();
        Map<String, String> param = new HashMap<String, String>();
        System.out.println(service + ":"+ placeName);
        param.put("startPlanDate",startTime);
        param.put("endPlanDate","");
        param.put("service", service);
        param.put("placeName", placeName);
        MyAsyncTask mytask=new MyAsyncTask(
                getApplicationContext(),
                MyConstant.getCGSPlaceListCountByConditions, "", param);
        try {
            String jsonText=mytask.execute("").get();
            System.out.println("listView:"+jsonText);
            if(jsonText != null && !jsonText.equals("")){
                try {
                    int index = jsonText.lastIndexOf("]");
                    JSONArray jsonArray;
                    // Same wrapper stripping as in getAllCGSPlace.
                    String jsonStr = jsonText.substring(1, index);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    jsonArray = jsonObject.getJSONArray("CGSYWAppointmentPlan");

                    for(int i=0;i<jsonArray.length();i++){
                        CGSYWAppointmentPlanVO aPlan = new CGSYWAppointmentPlanVO();
                        JSONObject jsonDate = new JSONObject(jsonArray.get(i).toString());
                        aPlan.setPlanID(jsonDate.getString("planID"));
                        aPlan.setPlanDate(jsonDate.getString("planDate"));
                        aPlan.setPlaceName(jsonDate.getString("placeName"));
                        aPlan.setCheckStartTime(jsonDate.getString("checkStartTime"));
                        aPlan.setCheckEndTime(jsonDate.getString("checkEndTime"));
                        aPlan.setPeopleCountNum(jsonDate.getString("peopleCountNum"));
                        aPlan.setPeopleSurplusNum(jsonDate.getString("peopleSurplusNum"));
                        // optString yields an empty string for a missing key, while the getString
                        // fields above throw. A throw ends the loop and keeps the plans parsed so
                        // far.
                        aPlan.setWindow(jsonDate.optString("window"));
                        aPlan.setService(jsonDate.optString("service"));
                        aPlan.setPlaceID(jsonDate.optString("workPlaceID"));
                        planList.add(aPlan);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return planList;
    }

    private String getCurrentDate(){
        // Produces the date as year-month-day with zero padding, used as startPlanDate.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date());
    }

}
