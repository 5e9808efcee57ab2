/*
 * Lists the service sites that have appointment plans from today on, once both the plan data and a
 * first location fix are in. onCreate shows a loading layout, starts a worker thread that fetches
 * plans and then sites, and starts a location client that polls every three seconds. The plan
 * fetch fills placeNameList, and the site fetch keeps only sites named in it, so plans must load
 * first. The handler and the location listener each set one readiness flag, and whichever finishes
 * second calls init, which swaps in the list. Tapping a row sends that site, the business extras
 * and the user's position to the time-choice screen.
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
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.adapter.LocationAdapterEdu;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;
import com.norvolix.lzTrafficPolice.vo.appointment.EduAppointmentPlanVO;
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

public class EduAppointmentPlaceListActivity extends Activity{
	private ListView LV_locationList;
	LocationClient mLocClient;
	// 定义监听器
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Latest location fix; it is assigned before GPSState is set, so init never sees it null.
	 */
	LatLng myll;
	
	/**
	 * One entry per parsed plan, so a site with several plans appears here several times; filled
	 * by getPlanList and read by getAllCGSPlace.
	 */
	List<String> placeNameList=new ArrayList<String>();
	List<WorkPlaceVO> placeList=new ArrayList<WorkPlaceVO>();
	List<LatLng> pointlist = new ArrayList<LatLng>();
	private List<EduAppointmentPlanVO> planList;
	/**
	 * The two readiness flags: DataState is set by the worker's message and GPSState by a location
	 * fix, and init runs only when both are true.
	 */
	boolean DataState=false;
	boolean GPSState=false;
	Intent lastIntent;
	String businessName;
	String aptUserSaveID;
	TextView menu;
	Button button_back;

	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				EduAppointmentPlaceListActivity.this.finish();
			}
		}
	};
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 10 is posted by the worker after plans and sites are loaded; handling it
			// here runs init on the main thread, where this handler was created with the activity.
			if (msg.what == 10) {
				DataState=true;
				if(DataState&&GPSState){
					init();
				}
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_loading);
		ActivityUtil.getInstance().addActivity(this);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("选择服务站点");
		
		lastIntent = getIntent();
		businessName=lastIntent.getStringExtra("businessName");
		aptUserSaveID=lastIntent.getStringExtra("aptUserSaveID");
		
		// The fetches below block on their network tasks, so they run off the main thread and
		// report back through the handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getDataFormServer();
			}
		}).start();
		mLocClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		mLocClient.registerLocationListener(myListener); // 注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(3000); // 设置发起定位请求的间隔时间为3s
		mLocClient.setLocOption(option);
		// Each fix calls onReceiveLocation; once data is loaded, every later fix runs init again
		// and rebuilds the list with the new position.
		mLocClient.start();
	}
	private void getDataFormServer() {
		// An empty placeName is sent with today's date as start; this must run before
		// getAllCGSPlace because it refills placeNameList.
		planList = getPlanList(businessName,"",getCurrentDate());
		
		placeList=getAllCGSPlace();
		pointlist.clear();
		for (int i = 0; i < placeList.size(); i++) {
		      // GPS is stored as longitude then latitude, so index 1 becomes the LatLng latitude
		      // and index 0 its longitude, e.g. "103.8,36.0" gives LatLng(36.0, 103.8).
		      String[] queryGPSArr = placeList.get(i).getGPS().split(",");
			  pointlist.add(new LatLng(Double.parseDouble(queryGPSArr[1]),
						Double.parseDouble(queryGPSArr[0])));
		}
		Message msg = handler.obtainMessage();
		msg.what = 10;
		handler.sendMessage(msg);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the list when the screen comes back, if both loads are already done.
		if(DataState&&GPSState){
			init();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
			mLocClient.stop();
	}
	
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored and leaves GPSState as it was.
			if (location == null)
				return;
			myll=new LatLng(location.getLatitude(), location.getLongitude());
			GPSState=true;
			if(DataState&&GPSState){
				init();
			}
		}
	}

	protected List<WorkPlaceVO> getAllCGSPlace() {
		List<WorkPlaceVO> placeList=new ArrayList<WorkPlaceVO>();
		
			Map<String, String> params = new HashMap<String, String>();
			params.put("workPlaceTypeID", "4");//4：车管所
			MyAsyncTask placeTask = new MyAsyncTask(
					EduAppointmentPlaceListActivity.this,
					"", MyConstant.workPlaceUrlByTypeID, params);

			try {
				// get() blocks this worker thread; if the task is interrupted or fails, the method
				// returns the empty list.
				String placeListJson = placeTask.execute("").get();
				System.out.println("办事地点："+placeListJson);
				if(placeListJson!=null&&!placeListJson.equals("")){
					// The body is one JSON array wrapping an object; dropping the first character
					// and everything from the last ']' leaves the object, e.g.
					// [{"WorkPlace":[...]}] becomes {"WorkPlace":[...]}.
					String JSONStrimp = placeListJson.substring(1,
							placeListJson.lastIndexOf("]"));
					JSONObject json= new JSONObject(JSONStrimp);
					JSONArray jsonArray = json.getJSONArray("WorkPlace");
					for (int i = 0; i < jsonArray.length(); i++) {
						WorkPlaceVO placeVO= new WorkPlaceVO();
						JSONObject jsonObject = new JSONObject(jsonArray.get(i)
								.toString());
						// getString throws on a missing key, which ends the loop through the
						// JSONException catch and returns the sites kept so far.
						placeVO.setWorkPlaceID(jsonObject.getString("workPlaceID"));
						placeVO.setWorkPlaceName(jsonObject.getString("workPlaceName"));
						placeVO.setTel(jsonObject.getString("tel"));
						placeVO.setGPS(jsonObject.getString("GPS"));
						placeVO.setAddress(jsonObject.getString("address"));
						
						if (placeNameList != null) {
							// A site is added once per matching plan name, so two plans at one
							// site put two copies of it in the list.
							for (int j = 0; j < placeNameList.size(); j++) {
								if (placeVO.getWorkPlaceName().equals(
										placeNameList.get(j))) {
									placeList.add(placeVO);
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
			}
		
		return placeList;
	}

	private List<EduAppointmentPlanVO> getPlanList(String service,String placeName,String planDate) {
		List<EduAppointmentPlanVO> planList = new ArrayList<EduAppointmentPlanVO>();
		
		Map<String, String> params = new HashMap<String, String>();
		System.out.println(service+":"+placeName);
		// Only the start date is set to today; the end date and the place name are sent empty.
		params.put("startPlanDate", planDate);	
		params.put("endPlanDate", "");	
		params.put("service", service);	
		params.put("placeName", placeName);	
		
		MyAsyncTask updateTask = new MyAsyncTask(
				getApplicationContext(), MyConstant.getEDUPlaceListCountByConditions,
				"", params);

		try {
			String result = updateTask.execute("").get();
			System.out.println("listView:" + result);
			// Cleared before parsing so names from an earlier call do not linger; if get() throws,
			// this is skipped and the old names stay.
			placeNameList.clear();
			if(result!=null&&!result.equals("")){
				try {
					String JSONStrimp = result.substring(1,
							result.lastIndexOf("]"));

					JSONObject json = new JSONObject(JSONStrimp);
					JSONArray jsonArray = json.getJSONArray("SYJYXXAppointmentPlan");
					for (int i = 0; i < jsonArray.length(); i++) {
						EduAppointmentPlanVO planVO = new EduAppointmentPlanVO();
						JSONObject jsonObject = new JSONObject(jsonArray.get(i)
								.toString());
						planVO.setPlanID(jsonObject.getString("planID"));
						planVO.setPlanDate(jsonObject.getString("planDate"));
						planVO.setPlaceName(jsonObject.getString("placeName"));
						planVO.setCheckStartTime(jsonObject.getString("checkStartTime"));
						planVO.setCheckEndTime(jsonObject.getString("checkEndTime"));
						planVO.setPeopleCountNum(jsonObject.getString("peopleCountNum"));
						planVO.setPeopleSurplusNum(jsonObject.getString("peopleSurplusNum"));
						// optString gives an empty string for a missing window, service or
						// workPlaceID, while a missing key read with getString above throws and
						// keeps only the plans read so far.
						planVO.setWindow(jsonObject.optString("window"));
						planVO.setService(jsonObject.optString("service"));
						planVO.setPlaceID(jsonObject.optString("workPlaceID"));
						
						planList.add(planVO);
						placeNameList.add(planVO.getPlaceName());
					}
					

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		}
		return planList;
	}

	private void init() {
				// Replaces the loading layout; since this runs again on later fixes and on resume,
				// the adapter and click listener are built afresh each time.
				setContentView(R.layout.activity_ele_officelocation_list);
				LV_locationList=(ListView)findViewById(R.id.location_list);
				// With no plans, or no site to show them at, only the noresult text is shown and no
				// rows are clickable.
				if(planList!=null&&planList.size()>0&&!placeList.isEmpty()){
					((TextView)(findViewById(R.id.noresult))).setVisibility(View.GONE);
					LocationAdapterEdu adapter = new LocationAdapterEdu(
							EduAppointmentPlaceListActivity.this.getApplicationContext(),
							placeList,planList,myll);

					LV_locationList.setAdapter(adapter);

					LV_locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Intent intent = new Intent(EduAppointmentPlaceListActivity.this.getApplicationContext(),
									EduAppointmentTimeChooseActivity.class);
							// The rows are built from planList, so the place is the one of placeList
							// named like the row's plan, as LocationAdapterEdu finds it. A plan with
							// none opens nothing.
							WorkPlaceVO place = null;
							for (WorkPlaceVO each : placeList) {
								// If names repeat, the last matching site is kept, which is one of
								// the equal copies placeList can hold.
								if (each.getWorkPlaceName().equals(planList.get(position).getPlaceName())) {
									place = each;
								}
							}
							if (place == null) {
								return;
							}
							intent.putExtra("placeGPS", place.getGPS());
							intent.putExtra("placeAddress", place.getAddress());
							intent.putExtra("placeTel", place.getTel());
							intent.putExtra("placeID", place.getWorkPlaceID());
							intent.putExtra("placeName", place.getWorkPlaceName());
							intent.putExtra("businessName", businessName);
							intent.putExtra("aptUserSaveID", aptUserSaveID);
							// Sent as longitude,latitude, the same order as the sites' GPS
							// strings.
							intent.putExtra("myllStr", myll.longitude+","+myll.latitude);
							
							startActivity(intent);
						}

					});
					
				}
				else{
					((TextView)(findViewById(R.id.noresult))).setVisibility(View.VISIBLE);
					
				}
				
				
	}

	private String getCurrentDate() {
		// Gives a four-digit year, two-digit month and two-digit day joined by hyphens, in the
		// device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间

		return formatter.format(curDate);
	}



}
