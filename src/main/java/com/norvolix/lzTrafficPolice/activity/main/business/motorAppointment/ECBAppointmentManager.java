/*
 * Shows one electric-bicycle appointment, chosen by the "appointmentID" intent extra, and lets the
 * user cancel it, open the required-documents screen, or get a route to the exam place. onCreate
 * loads the appointment on a worker thread through getDateFormService, which fills appUser,
 * appPlan, workPlace and EWMStr, then fills the views and the QR image back on the UI thread.
 * Cancellation and location results also start off the UI thread and report back through the
 * shared handler by message code. The navigation link starts the location client;
 * MyLocationListener stores the position in myll and posts code 10, and the handler joins myll
 * with workPlace's GPS to open the route planner.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ECBAppointmentPlanVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ECBAppointmentUserVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ECBAppointmentManager extends Activity {
	private Button btn_1;
	// 全局标题头
	private Button button_back;
	private Button userinfo;
	private TextView menu;

	private TextView exam_time;// 考试时间
	private TextView submit_date;// 提交日期
	private TextView if_cancel;// 是否取消

	private TextView button_navi;
	private TextView button_data;

	private TextView TV_index;// 预约排号
	private TextView TV_state;// 预约状态
	private TextView TV_examDate;// 考试日期
	private TextView TV_examPlace;// 考试地点
	private ImageView sweepIV;// 二维码
	/**
	 * Loaded from the local user store in onCreate; cancel reads its ID number and phone number
	 * for the cancel request.
	 */
	UserVO user = null;
	/**
	 * appUser and appPlan are set together, and only when both parts of the reply parsed;
	 * otherwise both stay null, which the UI update and the documents link check before use.
	 */
	private ECBAppointmentUserVO appUser;
	private ECBAppointmentPlanVO appPlan;

	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	/**
	 * Written by MyLocationListener just before it posts code 10, so the handler's code-10 branch
	 * reads the fix that triggered it.
	 */
	LatLng myll = null;
	private ProgressDialog mDialog;
	/**
	 * QR payload built by getDateFormService as "type:EleBicycleAppointment;appointmentID:<id>;";
	 * it is DES-encrypted before being drawn.
	 */
	private String EWMStr = "";

	/**
	 * Filled from the plan's nested "workPlaceVO" object; the handler's code-10 branch reads its
	 * GPS as the route destination.
	 */
	WorkPlaceVO workPlace = new WorkPlaceVO();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.appointment_ele_manager);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu = (TextView) this.findViewById(R.id.menu);
		menu.setText("电动自行车业务预约管理");
		menu.setVisibility(View.VISIBLE);

		// The client is registered here but only started when the navigation link is tapped.
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// Asks for a new fix every 60000 ms; the code-10 branch stops the client after the first
		// result, so one tap normally yields one route.
		option.setScanSpan(60000);
		option.setLocationNotify(false);
		mLocationClient.setLocOption(option);

		mDialog = new ProgressDialog(ECBAppointmentManager.this);

		TV_index = (TextView) findViewById(R.id.index);
		TV_state = (TextView) findViewById(R.id.state);
		TV_examDate = (TextView) findViewById(R.id.examDate);
		TV_examPlace = (TextView) findViewById(R.id.examPlace);
		btn_1 = (Button) findViewById(R.id.btn_1);

		exam_time = (TextView) findViewById(R.id.exam_time);
		submit_date = (TextView) findViewById(R.id.submit_date);
		if_cancel = (TextView) findViewById(R.id.if_cancel);

		button_navi = (TextView) findViewById(R.id.button_navi);
		// 设置下划线
		button_navi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 设置抗锯齿
		button_navi.getPaint().setAntiAlias(true);

		button_data = (TextView) findViewById(R.id.button_data);
		// 设置下划线
		button_data.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 设置抗锯齿
		button_data.getPaint().setAntiAlias(true);

		sweepIV = (ImageView) this.findViewById(R.id.sweepIV);
		ApplicationUtil util = (ApplicationUtil) getApplicationContext();
		// The returned name is not used.
		util.getUsername();
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		user = userInfoDAO.SearchUserInfoToLocal();
		Intent intent = this.getIntent();
		final String str = intent.getStringExtra("appointmentID");
		// getDateFormService blocks on the network reply, so it runs on a plain thread, and all
		// view updates are posted back with runOnUiThread.
		new Thread() { public void run() {
		getDateFormService(str);
		runOnUiThread(new Runnable() { public void run() {
		if (appUser != null && appPlan != null) {
			/**
			 * 1.提交中，2.预约成功，3.预约失败，4.取消预约
			 */
			String state = "";
			// Server codes: "1" submitting, "2" booked, "3" failed, "4" cancelled; under "2",
			// ifArrive "1" means completed and "2" means booked but absent.
			switch (appUser.getAppointmentState()) {
			case "1":
				state = "提交中";
				break;
			case "2":
				state = "预约成功";
				if (appUser.getIfArrive().equals("1")) {
					state = "已完成";
				} else if (appUser.getIfArrive().equals("2")) {
					state = "预约成功，没到场";
				}
				break;
			case "3":
				state = "预约失败";
				break;
			case "4":
				state = "取消预约";
				break;
			}
			TV_state.setText(state);
			TV_examDate.setText(appPlan.getPlanDate());
			TV_examPlace.setText(appPlan.getPlaceName());
			exam_time.setText(appPlan.getStartTime() + "-" + appPlan.getEndTime());
			submit_date.setText(appUser.getCommitDate());
			View.OnClickListener listener1 = new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					switch (arg0.getId()) {
					case R.id.btn_1:
						cancel(appUser.getAppointmentID());
						break;
					}
				}
			};
			btn_1.setOnClickListener(listener1);
			// Cancel is shown only for a booked appointment whose exam date passes isDate; an exam
			// dated today parses to midnight, which is before now, so the button stays hidden.
			btn_1.setVisibility(View.GONE);
			if (appUser.getAppointmentState().equals("2") && isDate(appPlan.getPlanDate())) {
				btn_1.setVisibility(View.VISIBLE);
			}
			String ifCancel = "";
			// Only states "2" and "4" get a cancel note; other states leave the label empty.
			switch (appUser.getAppointmentState()) {
			case "2":
				if (isDate(appPlan.getPlanDate())) {
					ifCancel = "可以取消";
				} else {
					ifCancel = "无法取消";
				}
				break;
			case "4":
				ifCancel = "已取消";
				break;
			}
			if_cancel.setText(ifCancel);
			/*
			 * 二维码生成
			 */
			try {
				QRCodeCreateUtil qr = new QRCodeCreateUtil();
				// Failures while encrypting or drawing the code are only logged, leaving the image
				// view as it was.
				qr.createQRImage(DesUtil.encrypt(EWMStr, DESKey.getKey()), sweepIV);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(ECBAppointmentManager.this, "获取预约信息失败", Toast.LENGTH_SHORT).show();
		}
		} });
		} }.start();
		button_navi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mDialog.setTitle("稍后");
				mDialog.setMessage("正在定位手机位置，请稍后...");
				mDialog.show();
				mLocationClient.start();
			}
		});

		button_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// appPlan is null until loading finishes, and stays null if loading failed, so a
				// tap then does nothing.
				if (appPlan == null) {
					return;
				}
				Intent intent = new Intent(ECBAppointmentManager.this, ECBANotification.class);
				// Only the first service is passed on: "A;B" sends "A".
				if (appPlan.getService().contains(";")) {
					String[] ss = appPlan.getService().split(";");
					intent.putExtra("businessName", ss[0]);
				} else {
					intent.putExtra("businessName", appPlan.getService());
				}
				intent.putExtra("intentType", "查询");
				ECBAppointmentManager.this.startActivity(intent);
			}
		});
	}

	/**
	 * 判断日期是否不早于当前时间，无法解析时返回true
	 * 
	 * @param date
	 * @return
	 */
	protected boolean isDate(String date) {
		// Parsing yields midnight at the start of that day, which is compared with the current
		// instant: tomorrow's date gives true, today's gives false, and an unparsable string such
		// as "abc" reaches the catch and gives true.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d = sdf.parse(date);
			Date d2 = new Date();
			Calendar c1 = Calendar.getInstance();
			Calendar c2 = Calendar.getInstance();
			c1.setTime(d);
			c2.setTime(d2);

			// c1早于c2时返回false
			if (c1.before(c2)) {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return true;
	}

	private void getDateFormService(String appointmentID) {
		List<ECBAppointmentUserVO> userList = new ArrayList<ECBAppointmentUserVO>();
		List<ECBAppointmentPlanVO> planList = new ArrayList<ECBAppointmentPlanVO>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("appointmentID", appointmentID);

		MyAsyncTask myAsyncTask = new MyAsyncTask(this.getApplicationContext(), MyConstant.getEleAppiontmentByID, "", map);
		try {
			// get() blocks the calling thread until the task finishes, which is why onCreate calls
			// this method from a worker thread.
			String value = myAsyncTask.execute("").get();
			// Requires a "]" after the first character; a null or bracket-free reply skips parsing
			// and leaves both lists empty.
			if (value != null && value.lastIndexOf("]") > 0) {
				System.out.println("计划：" + value);
				// Drops the first character and everything from the last "]": "[{...}]" becomes
				// "{...}", which must be one object holding the "EleBicycleAppointment" array.
				String str = value.substring(1, value.lastIndexOf("]"));
				JSONObject json = new JSONObject(str);
				JSONArray array = json.getJSONArray("EleBicycleAppointment");
				// Only positions 0 and 1 are read: 0 is the user's booking, 1 is the plan with its
				// place; further entries are ignored.
				for (int i = 0; i < array.length(); i++) {
					if (i == 0) {
						json = new JSONObject(array.get(i).toString());
						ECBAppointmentUserVO userVO = new ECBAppointmentUserVO();
						userVO.setAppointmentID(json.getString("appointmentID"));
						userVO.setUserID(json.getString("userID"));
						userVO.setPlanID(json.getString("planID"));
						userVO.setCommitDate(json.getString("commitDate"));
						userVO.setAcceptanceTime(json.getString("acceptanceTime"));
						userVO.setAppointmentState(json.getString("appointmentState"));
						userVO.setIfCancel(json.getString("ifCancel"));
						userVO.setIfArrive(json.getString("ifArrive"));
						userList.add(userVO);
					}
					if (i == 1) {
						json = new JSONObject(array.get(i).toString());
						ECBAppointmentPlanVO planVO = new ECBAppointmentPlanVO();
						planVO.setPlanID(json.getString("planID"));
						planVO.setPlanDate(json.getString("planDate"));
						planVO.setPlaceName(json.getString("placeName"));
						planVO.setStartTime(json.getString("checkStartTime"));
						planVO.setEndTime(json.getString("checkEndTime"));
						planVO.setPeopleCountNum(json.getString("peopleCountNum"));
						planVO.setPeopleSurplusNum(json.getString("peopleSurplusNum"));
						// optString gives "" for a missing key, while each getString throws
						// JSONException, which ends parsing and can leave userList filled but
						// planList empty.
						planVO.setWindow(json.optString("window"));
						planVO.setService(json.optString("service"));
						planVO.setPlaceID(json.optString("workPlaceID"));
						planList.add(planVO);
						JSONObject json1 = json.getJSONObject("workPlaceVO");
						workPlace.setWorkPlaceID(json1.getString("workPlaceID"));
						workPlace.setWorkPlaceName(json1.getString("workPlaceName"));
						workPlace.setWorkPlaceTypeID(json1.getString("workPlaceTypeID"));
						workPlace.setTel(json1.getString("tel"));
						workPlace.setGPS(json1.getString("GPS"));
						workPlace.setAddress(json1.getString("address"));
						workPlace.setIntroduction(json1.getString("introduction"));
						workPlace.setWorkService(json1.getString("workService"));
						workPlace.setWorkTime(json1.getString("workTime"));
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
		// Set even when the request or parsing failed, so the payload depends only on the ID
		// passed in.
		EWMStr = "type:EleBicycleAppointment;" + "appointmentID:" + appointmentID + ";";
		// Both parts are required; a reply with only the booking entry leaves appUser and appPlan
		// null and the UI shows the load-failed toast.
		if (userList.size() > 0 && planList.size() > 0) {
			this.appUser = userList.get(0);
			this.appPlan = planList.get(0);
		}
	}

	protected void cancel(String appointmentID) {
		// Confirming sends the cancel request on a worker thread; the reply is turned into a
		// handler code, so the dialog itself never waits on the network.
		AlertDialog ad = new AlertDialog.Builder(ECBAppointmentManager.this).setTitle("温馨提示").setMessage("您要取消这次预约吗？（一种预约一天预约次数上限2次）")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDialog.setTitle("提交");
						mDialog.setMessage("正在提交数据，请稍后...");
						mDialog.show();

						// The request carries the plan and appointment IDs, the user's ID number
						// as YHDH, and the user's phone number twice under two keys.
						Map<String, String> preparams = new HashMap<String, String>();
						preparams.put("planID", appUser.getPlanID());
						preparams.put("YHDH", user.getSFZMHM());
						preparams.put("appointmentID", appUser.getAppointmentID());
						preparams.put("userTel", user.getSJHM());
						preparams.put("tel", user.getSJHM());
						final MyAsyncTask myAysncTask = new MyAsyncTask(ECBAppointmentManager.this.getApplicationContext(), MyConstant.cancelUserEleAppiontment,
								"", preparams);
						// get() blocks, so the request waits on its own thread instead of the UI
						// thread.
						new Thread() { public void run() {
						try {
							String value = myAysncTask.execute("").get();
							Message m = handler.obtainMessage();
							// Reply mapping: "success" → 1 (toast and close screen), "failed1" →
							// 2, "failed2" → 3, anything else or null → 4; an interrupted or
							// failed task also sends 4.
							if (value != null && value.equals("success")) {
								m.what = 1;
								handler.sendMessage(m);
							} else if ("failed1".equals(value)) {
								m.what = 2;
								handler.sendMessage(m);
							} else if ("failed2".equals(value)) {
								m.what = 3;
								handler.sendMessage(m);
							} else {
								m.what = 4;
								handler.sendMessage(m);
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(4);
						} catch (ExecutionException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(4);
						}
						} }.start();
					}

				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		ad.show();
		// Back while the dialog is open dismisses it and also closes this screen; returning false
		// leaves the key to default handling.
		ad.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					System.out.println("dismiss  listener----------");
					ad.dismiss();
					ECBAppointmentManager.this.finish();
				}
				return false;
			}
		});
		ad.setCanceledOnTouchOutside(false);
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread and
	 * may touch views; it receives codes 1–4 from the cancel thread and 10 from the location
	 * listener.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message m) {
			switch (m.what) {
			case 1:
				// 提交成功
				mDialog.cancel();
				Toast.makeText(ECBAppointmentManager.this, "提交成功", 2000).show();
				ECBAppointmentManager.this.finish();
				break;
			case 2:
				// 添加信息错误
				mDialog.cancel();
				Toast.makeText(ECBAppointmentManager.this, "添加信息错误", 2000).show();
				break;
			case 3:
				// 传入参数为空
				mDialog.cancel();
				Toast.makeText(ECBAppointmentManager.this, "传入参数为空，操作失败", 2000).show();
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(ECBAppointmentManager.this, "操作失败", Toast.LENGTH_SHORT).show();
				break;
			case 7:
				mDialog.cancel();
				Toast.makeText(ECBAppointmentManager.this, "截至考试开始还有一天，无法取消预约", 3000).show();
				break;
			case 10:
				mDialog.cancel();
				// Stopping here ends the 60-second periodic scans, so later fixes do not open more
				// route screens.
				mLocationClient.stop();
				WorkPlaceVO workPlace = ECBAppointmentManager.this.workPlace;
				if (workPlace != null && workPlace.getGPS() != null && !workPlace.getGPS().equals("")) {
					// GPS is stored as "longitude,latitude": "103.8,36.0" becomes LatLng(36.0,
					// 103.8); a string with no comma throws here.
					String[] latlon = workPlace.getGPS().split(",");
					LatLng endll = new LatLng(Double.parseDouble(latlon[1]), Double.parseDouble(latlon[0]));

					Intent naviIntent = new Intent(ECBAppointmentManager.this, RoutePlanDemo.class);
					naviIntent.putExtra("endLat", "" + endll.latitude);
					naviIntent.putExtra("endLon", "" + endll.longitude);
					// myll was set by the listener just before it posted this message.
					naviIntent.putExtra("startLat", "" + myll.latitude);
					naviIntent.putExtra("startLon", "" + myll.longitude);
					ECBAppointmentManager.this.startActivity(naviIntent);
				} else {
					Toast.makeText(ECBAppointmentManager.this, "获取办事地点地理位置失败", 3000).show();
				}
				break;
			}
		}
	};

	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.back:
				ECBAppointmentManager.this.finish();
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates so the client does not keep posting code 10 to a finished screen.
		mLocationClient.stop();
	}

	/**
	 * Called by the location SDK for each fix; it logs a readable summary, then stores the
	 * coordinates and posts code 10 whatever the fix type, so an error result still starts
	 * navigation with the coordinates it carries.
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			sb.append("\nradius : ");
			sb.append(location.getRadius());
			// Only GPS and network fixes add address details; the other branches add just a status
			// text.
			if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());// 单位：公里每小时
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
				sb.append("\nheight : ");
				sb.append(location.getAltitude());// 单位：米
				sb.append("\ndirection : ");
				sb.append(location.getDirection());// 单位度
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				sb.append("\ndescribe : ");
				sb.append("gps定位成功");
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				// 运营商信息
				sb.append("\noperationers : ");
				sb.append(location.getOperators());
				sb.append("\ndescribe : ");
				sb.append("网络定位成功");
			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
				sb.append("\ndescribe : ");
				sb.append("离线定位成功，离线定位结果也是有效的");
			} else if (location.getLocType() == BDLocation.TypeServerError) {
				sb.append("\ndescribe : ");
				sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
				sb.append("\ndescribe : ");
				sb.append("网络不同导致定位失败，请检查网络是否通畅");
			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
				sb.append("\ndescribe : ");
				sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
			}
			sb.append("\nlocationdescribe : ");
			sb.append(location.getLocationDescribe());// 位置语义化信息
			List<Poi> list = location.getPoiList();// POI信息
			if (list != null) {
				sb.append("\npoilist size = : ");
				sb.append(list.size());
				for (Poi p : list) {
					sb.append("\npoi= : ");
					sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
				}
			}
			Log.i("定位", sb.toString());
			// myll is assigned before the message is sent so the handler's code-10 branch reads
			// this fix.
			myll = new LatLng(location.getLatitude(), location.getLongitude());
			Message msgg = handler.obtainMessage();
			msgg.what = 10;
			handler.sendMessage(msgg);
		}

	}

}
