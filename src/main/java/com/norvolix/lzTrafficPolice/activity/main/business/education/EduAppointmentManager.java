package com.norvolix.lzTrafficPolice.activity.main.business.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;
import com.norvolix.lzTrafficPolice.vo.appointment.EduAppointmentPlanVO;
import com.norvolix.lzTrafficPolice.vo.appointment.EduAppointmentUserVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审验教育预约管理: one education appointment (extra appointmentID) with its state, date, place,
 * time and a QR code to show at the place; navigation to the place and, while it is still ahead, a
 * cancel.
 */
public class EduAppointmentManager extends Activity {
	private Button btn_1;
	private Button button_back;
	private TextView menu;

	private TextView exam_time;// 教育时间
	private TextView submit_date;// 提交日期
	private TextView if_cancel;// 是否取消
	private TextView button_navi;

	private TextView TV_state;// 预约状态
	private TextView TV_examDate;// 教育日期
	private TextView TV_examPlace;// 教育地点
	private ImageView sweepIV;// 二维码
	UserVO user = null;
	private EduAppointmentUserVO appUser;
	private EduAppointmentPlanVO appPlan;

	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	LatLng myll = null;
	private ProgressDialog mDialog;
	private String EWMStr = "";

	WorkPlaceVO workPlace = new WorkPlaceVO();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.appointment_edu_manager);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) this.findViewById(R.id.menu);
		menu.setText("审验教育预约管理");
		menu.setVisibility(View.VISIBLE);

		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(60000);
		option.setLocationNotify(false);
		mLocationClient.setLocOption(option);

		mDialog = new ProgressDialog(this);

		TV_state = (TextView) findViewById(R.id.state);
		TV_examDate = (TextView) findViewById(R.id.examDate);
		TV_examPlace = (TextView) findViewById(R.id.examPlace);
		btn_1 = (Button) findViewById(R.id.btn_1);
		exam_time = (TextView) findViewById(R.id.exam_time);
		submit_date = (TextView) findViewById(R.id.submit_date);
		if_cancel = (TextView) findViewById(R.id.if_cancel);
		button_navi = (TextView) findViewById(R.id.button_navi);
		button_navi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		button_navi.getPaint().setAntiAlias(true);
		sweepIV = (ImageView) this.findViewById(R.id.sweepIV);

		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		getDateFormService(getIntent().getStringExtra("appointmentID"));
		btn_1.setVisibility(View.GONE);
		if (appUser != null && appPlan != null) {
			/**
			 * 1.提交中，2.预约成功，3.预约失败，4.取消预约
			 */
			String state = "";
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
			exam_time.setText(appPlan.getCheckStartTime() + "-" + appPlan.getCheckEndTime());
			submit_date.setText(appUser.getCommitDate());
			btn_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});
			String ifCancel = "";
			switch (appUser.getAppointmentState()) {
			case "2":
				if (isDate(appPlan.getPlanDate())) {
					ifCancel = "可以取消";
					btn_1.setVisibility(View.VISIBLE);
				} else {
					ifCancel = "无法取消";
				}
				break;
			case "4":
				ifCancel = "已取消";
				break;
			}
			if_cancel.setText(ifCancel);
			// 二维码
			try {
				new QRCodeCreateUtil().createQRImage(DesUtil.encrypt(EWMStr, DESKey.getKey()), sweepIV);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		button_navi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.setTitle("稍后");
				mDialog.setMessage("正在定位手机位置，请稍后...");
				mDialog.show();
				mLocationClient.start();
			}
		});
	}

	/**
	 * True when the date is not earlier than now (or cannot be read).
	 */
	protected boolean isDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Calendar c1 = Calendar.getInstance();
			c1.setTime(sdf.parse(date));
			Calendar c2 = Calendar.getInstance();
			c2.setTime(new Date());
			if (c1.before(c2)) {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * The reply is [{"SYJYXXAppointment":[appointment, plan with its workPlaceVO]}].
	 */
	private void getDateFormService(String appointmentID) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appointmentID", appointmentID);
		MyAsyncTask myAsyncTask = new MyAsyncTask(this.getApplicationContext(), MyConstant.getEduAppiontmentByID, "", map);
		EduAppointmentUserVO userVO = null;
		EduAppointmentPlanVO planVO = null;
		try {
			String value = myAsyncTask.execute("").get();
			if (value != null && value.contains("]")) {
				JSONObject json = new JSONObject(value.substring(1, value.lastIndexOf("]")));
				JSONArray array = json.getJSONArray("SYJYXXAppointment");
				if (array.length() > 1) {
					JSONObject jo = array.getJSONObject(0);
					userVO = new EduAppointmentUserVO();
					userVO.setAppointmentID(jo.getString("appointmentID"));
					userVO.setUserID(jo.getString("userID"));
					userVO.setPlanID(jo.getString("planID"));
					userVO.setCommitDate(jo.getString("commitDate"));
					userVO.setAcceptanceTime(jo.getString("acceptanceTime"));
					userVO.setAppointmentState(jo.getString("appointmentState"));
					userVO.setPlanDate(jo.getString("planDate"));
					userVO.setIfCancel(jo.getString("ifCancel"));
					userVO.setIfArrive(jo.getString("ifArrive"));

					jo = array.getJSONObject(1);
					planVO = new EduAppointmentPlanVO();
					planVO.setPlanID(jo.getString("planID"));
					planVO.setPlanDate(jo.getString("planDate"));
					planVO.setPlaceName(jo.getString("placeName"));
					planVO.setCheckStartTime(jo.getString("checkStartTime"));
					planVO.setCheckEndTime(jo.getString("checkEndTime"));
					planVO.setPeopleCountNum(jo.getString("peopleCountNum"));
					planVO.setPeopleSurplusNum(jo.getString("peopleSurplusNum"));
					planVO.setWindow(jo.optString("window"));
					planVO.setService(jo.optString("service"));
					planVO.setPlaceID(jo.optString("workPlaceID"));
					JSONObject place = jo.getJSONObject("workPlaceVO");
					workPlace.setWorkPlaceID(place.getString("workPlaceID"));
					workPlace.setWorkPlaceName(place.getString("workPlaceName"));
					workPlace.setWorkPlaceTypeID(place.getString("workPlaceTypeID"));
					workPlace.setTel(place.getString("tel"));
					workPlace.setGPS(place.getString("GPS"));
					workPlace.setAddress(place.getString("address"));
					workPlace.setIntroduction(place.optString("introduction"));
					workPlace.setWorkService(place.optString("workService"));
					workPlace.setWorkTime(place.optString("workTime"));
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EWMStr = "type:SYJYXXAppointment;" + "appointmentID:" + appointmentID + ";";
		if (userVO != null && planVO != null) {
			this.appUser = userVO;
			this.appPlan = planVO;
		} else {
			Toast.makeText(EduAppointmentManager.this, "获取预约信息失败，请稍后重试", Toast.LENGTH_LONG).show();
		}
	}

	protected void cancel() {
		final AlertDialog ad = new AlertDialog.Builder(EduAppointmentManager.this).setTitle("温馨提示")
				.setMessage("您要取消这次预约吗？（一种预约一天预约次数上限2次）")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDialog.setTitle("提交");
						mDialog.setMessage("正在提交数据，请稍后...");
						mDialog.show();
						Map<String, String> params = new HashMap<String, String>();
						params.put("planID", appUser.getPlanID());
						params.put("YHDH", user.getSFZMHM());
						params.put("appointmentID", appUser.getAppointmentID());
						params.put("userTel", user.getSJHM());
						params.put("tel", user.getSJHM());
						MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.cancelUserEduAppiontment, "", params);
						Message m = handler.obtainMessage();
						try {
							String value = task.execute("").get();
							if ("success".equals(value)) {
								m.what = 1;
							} else if ("failed1".equals(value)) {
								m.what = 2;
							} else if ("failed2".equals(value)) {
								m.what = 3;
							} else {
								m.what = 4;
							}
						} catch (InterruptedException e) {
							m.what = 4;
						} catch (ExecutionException e) {
							m.what = 4;
						}
						handler.sendMessage(m);
					}
				}).setNegativeButton("取消", null).create();
		ad.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					ad.dismiss();
				}
				return false;
			}
		});
		ad.setCanceledOnTouchOutside(false);
		ad.show();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message m) {
			switch (m.what) {
			case 1:
				mDialog.cancel();
				Toast.makeText(EduAppointmentManager.this, "提交成功", 2000).show();
				EduAppointmentManager.this.finish();
				break;
			case 2:
				mDialog.cancel();
				Toast.makeText(EduAppointmentManager.this, "添加信息错误", 2000).show();
				break;
			case 3:
				mDialog.cancel();
				Toast.makeText(EduAppointmentManager.this, "传入参数为空，操作失败", 2000).show();
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(EduAppointmentManager.this, "提交失败，请稍后重试", 2000).show();
				break;
			case 10:
				mDialog.cancel();
				mLocationClient.stop();
				if (workPlace.getGPS() != null && !workPlace.getGPS().equals("")) {
					String[] latlon = workPlace.getGPS().split(",");
					Intent naviIntent = new Intent(EduAppointmentManager.this, RoutePlanDemo.class);
					naviIntent.putExtra("endLat", latlon[1]);
					naviIntent.putExtra("endLon", latlon[0]);
					naviIntent.putExtra("startLat", "" + myll.latitude);
					naviIntent.putExtra("startLon", "" + myll.longitude);
					startActivity(naviIntent);
				} else {
					Toast.makeText(EduAppointmentManager.this, "获取办事地点地理位置失败", 3000).show();
				}
				break;
			}
		}
	};

	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocationClient.stop();
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			myll = new LatLng(location.getLatitude(), location.getLongitude());
			handler.sendEmptyMessage(10);
		}
	}
}
