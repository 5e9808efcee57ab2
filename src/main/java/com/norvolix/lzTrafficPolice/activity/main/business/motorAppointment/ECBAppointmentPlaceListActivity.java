/*
 * Lists today's electric-bicycle appointment plans for the business passed in the intent and lets
 * the user pick one. onCreate shows a loading layout, starts a thread that fetches the plans and
 * then the work places, and starts Baidu location updates. Each plan is linked to the work place
 * with the same name, plans without one are dropped, and coordinates are collected. The list
 * screen is built by init only once both DataState (set by the handler) and GPSState (set by the
 * location listener) are true. A tap on a plan opens ECBAppointmentTimeChooseActivity with that
 * place's details and the user's position.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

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
import com.norvolix.lzTrafficPolice.util.adapter.LocationAdapterECB;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ECBAppointmentPlanVO;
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

public class ECBAppointmentPlaceListActivity extends Activity{
	private ListView LV_locationList;
	private List<ECBAppointmentPlanVO> planList;
	String businessName,aptUserSaveID;
	Button button_back; 
	Intent lastIntent;
	TextView menu;
	LatLng myll;
	// 百度地图相关
	public MyLocationListenner myListener = new MyLocationListenner();
	LocationClient mLocClient;
	List<LatLng> pointlist = new ArrayList<LatLng>();
	/**
	 * Readiness flags: init runs only when both are true, checked in the handler, the listener and
	 * onResume. Neither is reset, so after the first location fix every later fix rebuilds the
	 * list.
	 */
	boolean DataState = false,GPSState = false;
	View.OnClickListener titleListener = new View.OnClickListener(){
		public void onClick(View v) {
			if(v.getId() == R.id.back){
				ECBAppointmentPlaceListActivity.this.finish();
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_loading);

		ActivityUtil.getInstance().addActivity(this);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);

		button_back = (Button)findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);

		menu = (TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("电动车预约计划");

		lastIntent = getIntent();
		businessName = lastIntent.getStringExtra("businessName");
		aptUserSaveID = lastIntent.getStringExtra("aptUserSaveID");
		
		// Both requests wait on MyAsyncTask.get() for their results, so the fetch runs on its own
		// thread rather than blocking the UI thread.
		new Thread(new Runnable() {		
			@Override
			public void run() {
				getDataFormServer();
			}
		}).start();	
		
		mLocClient = new LocationClient( this.getApplicationContext());
		mLocClient.registerLocationListener( myListener );
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// Requests a fix every 3000 ms, so onReceiveLocation fires repeatedly and refreshes myll
		// each time.
		option.setScanSpan(3000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	private void getDataFormServer() {
		// Plans must be loaded first, because getAllCGSPlace attaches work places to the entries
		// already in planList. getPlanList never returns null; it returns an empty list on any
		// failure.
		planList = getPlanList(businessName,"",getCurrentDate());
		getAllCGSPlace();
		pointlist.clear();
		for(int i = 0 ; i < planList.size() ; i ++ ){
			if(planList.get(i).getWorkPlace() == null){
				// Decrementing i after removal makes the next pass look at the element that
				// shifted into this slot. For [A without place, B], i=0 removes A, i becomes -1,
				// then the loop moves to 0, which is B.
				planList.remove(i--);
				continue;
			}
			// GPS strings are "longitude,latitude" while LatLng takes latitude first, hence index
			// 1 before index 0: "x,y" becomes LatLng(y, x).
			String gpsSTR[] = planList.get(i).getWorkPlace().getGPS().split(",");	
			pointlist.add(new LatLng(Double.parseDouble(gpsSTR[1]),Double.parseDouble(gpsSTR[0])));
		}
		// Sent through the handler so that DataState and init are handled on the thread that owns
		// the handler rather than on this worker thread.
		Message m = handler.obtainMessage();
		m.what = 10;
		handler.sendMessage(m);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the list when returning to this screen once both data and location are ready.
		if(DataState && GPSState)
			init();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the client ends the repeating location callbacks that would otherwise keep
		// calling init.
		mLocClient.stop();// 关闭定位SDK
	}

	/**
	 * 获取办事地点，并关联到同名的预约计划
	 */
	protected void getAllCGSPlace() {
		WorkPlaceVO wp;
		Map<String, String> params = new HashMap<String, String>();
		// Only work places of type ID "3" are requested.
		params.put("workPlaceTypeID", "3");
		MyAsyncTask asy = new MyAsyncTask(ECBAppointmentPlaceListActivity.this, "", MyConstant.workPlaceUrlByTypeID, params);
		try {
			String re = asy.execute(new String[] { "" }).get();
			System.out.println("办事地点：" + re);
			if (re != null && !re.equals("")) {
				// The reply is expected as one object wrapped in brackets: "[{...}]" becomes
				// "{...}". If there is no "]", lastIndexOf gives -1 and substring throws, which is
				// caught below, leaving every plan without a work place.
				String json = re.substring(1, re.lastIndexOf("]"));
				JSONObject obj1 = new JSONObject(json);
				JSONArray jsonArray = obj1.getJSONArray("WorkPlace");
				for (int i = 0; i < jsonArray.length(); i++) {
					wp = new WorkPlaceVO();
					JSONObject one = new JSONObject(jsonArray.get(i).toString());
					wp.setWorkPlaceID(one.getString("workPlaceID"));
					wp.setWorkPlaceName(one.getString("workPlaceName"));
					wp.setTel(one.getString("tel"));
					wp.setGPS(one.getString("GPS"));
					wp.setAddress(one.getString("address"));
					if(planList != null){
						for(int j = 0; j < planList.size(); j++){
							// Matching is by exact name. Several plans with the same place name
							// all receive this place, and a later place with a duplicate name
							// overwrites an earlier one.
							if(wp.getWorkPlaceName().equals(planList.get(j).getPlaceName())){
								planList.get(j).setWorkPlace(wp);
							}
						}
					}
				}
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests plans from planDate onward with an empty end date, filtered by service and place
	 * name. Plans are read from the "EleBicycleAppointmentPlan" array.
	 */
	private List<ECBAppointmentPlanVO> getPlanList(String service, String placeName, String planDate) {
		String resultStr = "";
		ECBAppointmentPlanVO plan = null;
		List<ECBAppointmentPlanVO> list = new ArrayList<ECBAppointmentPlanVO>();

		Map<String, String> params = new HashMap<String, String>();
		System.out.println(service+":"+placeName);
		params.put("startPlanDate", planDate);
		params.put("endPlanDate", "");
		params.put("service", service);
		params.put("placeName", placeName);

		MyAsyncTask asy = new MyAsyncTask(getApplicationContext(), MyConstant.getElePlaceListCountByConditions,"",params);

		try {
			resultStr = asy.execute(new String[] { "" }).get();
			System.out.println("listView:"+resultStr);
			if (resultStr != null && !resultStr.equals("")) {
				try {
					String json = resultStr.substring(1,
							resultStr.lastIndexOf("]"));
					JSONObject obj = new JSONObject(json);
					JSONArray jsonArray = obj.getJSONArray("EleBicycleAppointmentPlan");
					for (int i = 0; i < jsonArray.length(); i++) {
						plan = new ECBAppointmentPlanVO();
						JSONObject item = new JSONObject(jsonArray.get(i).toString());
						// getString throws when a field is missing, which stops parsing but keeps
						// the plans already added. The optString fields below fall back to ""
						// instead.
						plan.setPlanID(item.getString("planID"));
						plan.setPlanDate(item.getString("planDate"));
						plan.setPlaceName(item.getString("placeName"));
						plan.setStartTime(item.getString("checkStartTime"));
						plan.setEndTime(item.getString("checkEndTime"));
						plan.setPeopleCountNum(item.getString("peopleCountNum"));
						plan.setPeopleSurplusNum(item.getString("peopleSurplusNum"));
						plan.setWindow(item.optString("window"));
						plan.setService(item.optString("service"));
						plan.setPlaceID(item.optString("workPlaceID"));
						list.add(plan);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (StringIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		return list;
	}

	Handler handler = new Handler(){

		public void handleMessage(Message msg) {
			// Only code 10, sent by getDataFormServer when loading finishes, is handled.
			if(msg.what == 10){
				DataState = true;
				if(DataState && GPSState)
					init();

			}

		}
	};

	private void init(){
		// Replaces the loading layout, so each call re-finds the views and creates a fresh adapter
		// with the current myll.
		setContentView(R.layout.activity_ele_officelocation_list);
		LV_locationList = (ListView)findViewById(R.id.location_list);
		if(planList != null && planList.size()>0){
			TextView tx = (TextView)findViewById(R.id.noresult);
			tx.setVisibility(View.GONE);
			
			LocationAdapterECB mLocationAdapter = new LocationAdapterECB(getApplicationContext(), planList,myll);
			LV_locationList.setAdapter(mLocationAdapter);
			LV_locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(getApplicationContext(), ECBAppointmentTimeChooseActivity.class);
					// position indexes planList directly. Every remaining plan has a work place,
					// because plans without one were removed while loading.
					intent.putExtra("placeGPS", planList.get(position).getWorkPlace().getGPS());
					intent.putExtra("placeAddress", planList.get(position).getWorkPlace().getAddress());
					intent.putExtra("placeTel", planList.get(position).getWorkPlace().getTel());
					intent.putExtra("placeID", planList.get(position).getWorkPlace().getWorkPlaceID());
					intent.putExtra("placeName", planList.get(position).getWorkPlace().getWorkPlaceName());
					intent.putExtra("businessName", businessName);
					intent.putExtra("aptUserSaveID", aptUserSaveID);
					// Passed in the same "longitude,latitude" order as the work place GPS strings.
					intent.putExtra("myllStr", (myll.longitude+","+myll.latitude));
					startActivity(intent);
				}
			});
		} else {
			TextView tx = (TextView)findViewById(R.id.noresult);
			tx.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取今天日期的方法
	 * @return
	 */
	private String getCurrentDate() {
		Date date = new Date();// 取时间
		// Gives a zero-padded year-month-day string in the device's default time zone, used as the
		// plan start date.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(date);
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored and GPSState stays as it was.
			if (location == null)
				return;
			myll= new LatLng(location.getLatitude(), location.getLongitude());
			GPSState = true;
			if(DataState && GPSState)
				init();


		}

	}
}
