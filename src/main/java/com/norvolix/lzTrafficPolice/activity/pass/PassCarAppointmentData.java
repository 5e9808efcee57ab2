/*
 * Shows one appointment handed over by the list screen, lets the user cancel it, and plans a route
 * to the appointment's work place. onCreate configures a Baidu location client, binds the views,
 * reads the appointment from the intent and fills the screen. The cancel button sends a cancel
 * request on a worker thread and updates the state label only when the server answers "success".
 * Tapping the directions text starts locating. The listener stores the fix in `myll` and posts
 * message 1. The handler then stops locating, fetches the plan on a worker thread to read its work
 * place GPS, and opens the route screen with start and end coordinates.
 */
package com.norvolix.lzTrafficPolice.activity.pass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.bean.ApplyPassCardAppointmentPlan;
import com.norvolix.lzTrafficPolice.bean.ApplyPassCardAppointmentUser;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PassCarAppointmentData extends Activity {
	Button button_back;
	TextView menu;
	TextView tv_appointmentState;
	TextView tv_commitDate;
	TextView tv_acceptanceTime;
	TextView tv_userName;
	TextView tv_userTel;
	TextView tv_userID;
	Button btn_qx;
	Button userinfo;
	UserVO user;
	String workPlaceID;
	ApplyPassCardAppointmentUser appointmentUser;
	TextView tv_yy_ckdh;
	/**
	 * Holds "longitude,latitude" text for the work place, set by getUnitFormAllUnitData. It stays
	 * null until a plan fetch succeeds.
	 */
	String GPS;
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	/**
	 * Set in onReceiveLocation before message 1 is sent, so the handler can read it when building
	 * the route intent.
	 */
	LatLng myll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.passcarappiontmentuser);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.back:
					finish();
					break;

				default:
					break;
				}
			}
		});
		// The client is only configured here. Locating begins when tv_yy_ckdh is tapped.
		mLocationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Baidu's bd09ll coordinates are requested, so the fix matches the coordinate system the
		// route screen is given.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.disableCache(false);
		option.setPriority(LocationClientOption.GpsFirst);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(myListener);
		userinfo = (Button) this.findViewById(R.id.userinfo);
		menu = (TextView) this.findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("通行证预约结果");
		// findview must run before initdata, because initdata writes into the views it binds.
		findview();
		Intent intent = getIntent();
		user = (new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal());
		// This is the serializable bean that MyAppointmentActivity put under "appointment".
		// initdata and the cancel request both read from it.
		appointmentUser = (ApplyPassCardAppointmentUser) intent.getSerializableExtra("appointment");

		initdata();
		btn_qx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("actionType", "cancelApplyPassCardAppointmentUser");
				map.put("appointmentID", appointmentUser.getAppointmentID());
				map.put("planID", appointmentUser.getPlanID());
				map.put("YHDH", user.getYHDH());
				map.put("userTel", appointmentUser.getUserTel());
				final MyAsyncTask myAsycTask = new MyAsyncTask(getApplicationContext(), MyConstant.PassCardAppointmentUser, "",
						map);
				new Thread() { public void run() {
				try {
					String result = myAsycTask.execute("").get();
					// Only the exact reply "success" changes the screen. Any other reply, or an
					// exception, leaves the state and button as they were.
					if (result.equals("success")) {
						runOnUiThread(new Runnable() { public void run() {
						Toast.makeText(getApplicationContext(), "取消成功", 4000).show();
						tv_appointmentState.setText("已取消");
						btn_qx.setVisibility(View.GONE);
						} });
					}
				} catch (Exception e) {
				}
				} }.start();
			}
		});
		tv_yy_ckdh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap starts the client again. The handler stops it after the first fix
				// arrives.
				mLocationClient.start();
			}
		});

	}

	private void initdata() {
		// Only state "2" makes the cancel button visible. For other states, its visibility comes
		// from the layout.
		switch (appointmentUser.getAppointmentState()) {
		case "1":
			tv_appointmentState.setText("提交中");
			break;
		case "2":
			tv_appointmentState.setText("预约成功");
			btn_qx.setVisibility(View.VISIBLE);
			break;
		case "3":
			tv_appointmentState.setText("预约失败");
			break;
		case "4":
			tv_appointmentState.setText("已取消");
			break;
		default:
			break;
		}
		tv_commitDate.setText(appointmentUser.getCommitDate());
		tv_acceptanceTime.setText(appointmentUser.getAcceptanceTime());
		tv_userName.setText(appointmentUser.getUserName());
		tv_userTel.setText(appointmentUser.getUserTel());
		tv_userID.setText(appointmentUser.getUserID());
	}

	private void findview() {
		tv_appointmentState = (TextView) findViewById(R.id.tv_appointmentState);
		tv_commitDate = (TextView) findViewById(R.id.tv_commitDate);
		tv_acceptanceTime = (TextView) findViewById(R.id.tv_acceptanceTime);
		tv_userName = (TextView) findViewById(R.id.tv_userName);
		tv_userTel = (TextView) findViewById(R.id.tv_userTel);
		tv_userID = (TextView) findViewById(R.id.tv_userID);
		btn_qx = (Button) findViewById(R.id.btn_qx);
		tv_yy_ckdh = (TextView) findViewById(R.id.tv_yy_ckdh);
	}

	/**
	 * Blocks on the request with get(), so callers must be off the UI thread, as the handler's
	 * worker thread is. When several plans come back, workPlaceID and GPS end up holding the last
	 * one's values.
	 */
	private void getUnitFormAllUnitData(String unitData) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("actionType", "findApplyPassCardAppointmentPlanByPlanID");
		map.put("planID", appointmentUser.getPlanID());
		MyAsyncTask myAsycTask = new MyAsyncTask(getApplicationContext(), MyConstant.PassCardAppointment, "", map);
		try {
			String result = myAsycTask.execute("").get();
			Log.e("info", result);
			// The same bracket stripping as the list screen:
			// "[{"ApplyPassCardAppointmentPlan":[...]}]" becomes the single object inside.
			String resultStr = result.substring(1, result.lastIndexOf("]"));
			JSONObject jsonObject = new JSONObject(resultStr);
			JSONArray jsonArray = new JSONArray(jsonObject.getString("ApplyPassCardAppointmentPlan"));
			for (int i = 0; i < jsonArray.length(); i++) {
				ApplyPassCardAppointmentPlan obj = new ApplyPassCardAppointmentPlan();
				JSONObject json = new JSONObject(jsonArray.get(i).toString());
				obj.setCheckEndTime(json.getString("checkEndTime"));
				obj.setCheckStartTime(json.getString("checkStartTime"));
				obj.setPeopleCountNum(json.getString("peopleCountNum"));
				obj.setPeopleSurplusNum(json.getString("peopleSurplusNum"));
				obj.setPlaceName(json.getString("placeName"));
				obj.setPlanDate(json.getString("planDate"));
				obj.setPlanID(json.getString("planID"));
				obj.setWorkPlaceID(json.getString("workPlaceID"));
				workPlaceID = json.getString("workPlaceID");
				// workPlaceVO arrives as a nested JSON string and is parsed again to reach its GPS
				// field.
				JSONObject json2 = new JSONObject(json.getString("workPlaceVO"));
				GPS = json2.getString("GPS");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			myll = new LatLng(location.getLatitude(), location.getLongitude());// 获取我当前的地理坐标
			Log.i("info", location.getLatitude() + "..." + location.getLongitude());
			// Posting to the handler moves the work from Baidu's callback to the thread that
			// created the handler. Because the handler is created during activity construction,
			// that is the main thread.
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		}

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Stopping on the first fix keeps later fixes from opening more route screens.
				mLocationClient.stop();
				// The plan is re-fetched on every fix, on a worker thread; the route opens on the UI thread.
				new Thread() { public void run() {
				getUnitFormAllUnitData("");
				Log.i("info", GPS + "...");
				runOnUiThread(new Runnable() { public void run() {
				// If the plan fetch failed, GPS keeps its earlier value, which is null on the
				// first attempt, and a toast is shown instead of a route.
				if (!"".equals(GPS) && GPS != null) {
					String[] gps = GPS.split(",");
					// GPS is stored longitude first. For example, "103.8,36.0" splits to
					// gps[0]=103.8 and gps[1]=36.0, giving latitude 36.0 and longitude 103.8.
					LatLng gisgon = new LatLng(Double.parseDouble(gps[1]), Double.parseDouble(gps[0]));// 获取目标地点的地理坐标
					Intent intent = new Intent(PassCarAppointmentData.this, RoutePlanDemo.class);
					// All coordinates are passed as strings built by concatenation, under the keys
					// endLat, endLon, startLat and startLon.
					intent.putExtra("endLat", gisgon.latitude + "");
					intent.putExtra("endLon", gisgon.longitude + "");
					intent.putExtra("startLat", myll.latitude + "");
					intent.putExtra("startLon", myll.longitude + "");
					startActivity(intent);
				} else {
					Toast.makeText(PassCarAppointmentData.this, "获取办事地点地理位置失败,请先选择时间", 3000).show();
				}
				} });
				} }.start();
			}
		}
	};

}
