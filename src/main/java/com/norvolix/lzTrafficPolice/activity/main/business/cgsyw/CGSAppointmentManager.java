/*
 * Shows one vehicle-administration appointment, looked up by the "appointmentID" intent extra, and
 * lets the user cancel it, open its notice, or get a route to its place. A background thread
 * fetches the record through MyAsyncTask and parses it. The first JSON element fills appUser, and
 * the second fills appPlan and workPlace. The UI thread then fills the views, shows or hides the
 * cancel button, and draws a QR code. The navigation link starts location updates, and each fix
 * reaches the handler as message 10, which opens route planning. Cancelling posts to the server on
 * another thread, and the reply comes back to the handler as codes 1–4.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.norvolix.lzTrafficPolice.vo.appointment.CGSYWAppointmentPlanVO;
import com.norvolix.lzTrafficPolice.vo.appointment.CGSYWAppointmentUserVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.model.LatLng;

import java.text.DateFormat;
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

/**
 * appUser, appPlan, workPlace and EWMStr are written by the loading thread and read afterwards on
 * the UI thread. myll is written by the location callback just before message 10 is posted.
 */
public class CGSAppointmentManager extends Activity {
	private Button button_back, userinfo ;
	private TextView menu ;
	private TextView TV_index,TV_bussinessName,TV_state,TV_examDate,TV_examPlace,exam_time,submit_date,if_cancel;
	private Button btn_1 ;
	private CGSYWAppointmentUserVO appUser;
	private CGSYWAppointmentPlanVO appPlan;
	/**
	 * Loaded from local storage in onCreate; cancel reads the ID number and phone from it without
	 * a null check.
	 */
	UserVO user = null ;
	private ImageView sweepIV;
	
	/**
	 * Created and configured in onCreate but started only by a navigation click; stopped in
	 * handler case 10 and in onDestroy.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private TextView button_navi ;
	private TextView button_notice;
	LatLng myll = null ;
	/**
	 * Remains empty unless the server reply passes the bracket check in getDateFormService; the QR
	 * code is drawn from its encrypted form.
	 */
	private String EWMStr ="";
	/**
	 * Allocated at construction, so the handler's null check always passes; its GPS stays unset
	 * unless the second JSON element is parsed.
	 */
	WorkPlaceVO workPlace = new WorkPlaceVO();
	/**
	 * One dialog is shared by the location wait and the cancel submission; every handler case that
	 * ends either flow cancels it.
	 */
	private ProgressDialog mDialog;	//等待进度条
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		//自定义标题栏要在setContentView之前
		setContentView(R.layout.appointment_cgs_manager);	
		// 自定义布局  
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);  
		
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		
		this.menu = (TextView)findViewById(R.id.menu);
		this.menu.setText("车管所业务预约管理");
		this.menu.setVisibility(View.VISIBLE);
		
		//创建定位条件
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//可选，是否使用gps
		option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
		option.setScanSpan(60000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔，单位ms
		option.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
		mLocationClient.setLocOption(option);
		
		mDialog = new ProgressDialog(this); 
		
		this.TV_index = (TextView) findViewById(R.id.index);
		this.TV_bussinessName = (TextView) findViewById(R.id.bussinessName);
		this.TV_state = (TextView) findViewById(R.id.state);
		this.TV_examDate = (TextView) findViewById(R.id.examDate);
		this.TV_examPlace = (TextView) findViewById(R.id.examPlace);
		this.btn_1 = (Button) findViewById(R.id.btn_1);
		this.exam_time = (TextView) findViewById(R.id.exam_time);
		this.submit_date = (TextView) findViewById(R.id.submit_date);
		this.if_cancel = (TextView) findViewById(R.id.if_cancel);
		
		button_navi = (TextView) findViewById(R.id.button_navi);
		button_notice = (TextView) findViewById(R.id.button_notice);
		button_navi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		button_navi.getPaint().setAntiAlias(true); 
		button_notice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		button_notice.getPaint().setAntiAlias(true); 
		sweepIV = (ImageView) findViewById(R.id.sweepIV);

		ApplicationUtil appUtil = ((ApplicationUtil)getApplicationContext()); 	
		appUtil.getUsername();
		UserInfoDAO dao = new UserInfoDAO(
				getApplicationContext());
		user = dao.SearchUserInfoToLocal();
		// May be null if the extra is absent; it is sent unchanged as the request parameter.
		final String appointmentID = getIntent().getStringExtra("appointmentID");
		
		// getDateFormService blocks on the task's get(), so it runs off the main thread; view
		// updates are posted back with runOnUiThread because views may only be touched on the UI
		// thread.
		new Thread() {
			public void run() {
		getDateFormService(appointmentID);
		runOnUiThread(new Runnable() {
			public void run() {
		// Both are set only when the reply held at least two array elements; otherwise, or if
		// loading failed, the toast below is shown.
		if(appUser!=null && appPlan!=null){
			String stateStr = "";
			// State "2" is refined by ifArrive: "1" gives completed and "2" gives booked but
			// absent. Unknown states leave the text empty. A String switch throws
			// NullPointerException on a null state.
			switch(appUser.getAppointmentState()){
				case "1" : stateStr = "提交中";break;
				case "2" : stateStr = "预约成功"; 
				if(appUser.getIfArrive().equals("1")){
					stateStr ="已完成";
				}else if(appUser.getIfArrive().equals("2")){
					stateStr = "预约成功，没到场";
				}break;
				case "3" : stateStr = "预约失败";break;
				case "4" : stateStr = "取消预约";break;
			}
			TV_state.setText(stateStr);
			TV_bussinessName.setText(appUser.getBussinessName());
			TV_examDate.setText(appPlan.getPlanDate());
			TV_examPlace.setText(appPlan.getPlaceName());
			exam_time.setText(appPlan.getCheckStartTime());
			submit_date.setText(appUser.getCommitDate());	
			
			OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					switch(view.getId()){
						case R.id.btn_1:cancel(appUser.getAppointmentID());break;
					}
				}
			};
			btn_1.setOnClickListener(listener);
			// Hidden by default and shown only for a successful booking whose plan date isDate
			// accepts, that is, a date after today.
			btn_1.setVisibility(View.GONE);
			if(appUser.getAppointmentState().equals("2")){//预约成功
				if(isDate(appPlan.getPlanDate())){
					btn_1.setVisibility(View.VISIBLE);
				}
			}
			
			// This local shadows the field of the same name, which is why the field is reached
			// through CGSAppointmentManager.this below.
			String if_cancel = "";
			switch(appUser.getAppointmentState()){
				case "2" : if(isDate(appPlan.getPlanDate())) if_cancel = "可以取消";
					else if_cancel = "无法取消";
					break;
				case "4" : if_cancel = "已取消";break;
			}
			CGSAppointmentManager.this.if_cancel.setText(if_cancel);
			
			try {
				QRCodeCreateUtil qrcu = new QRCodeCreateUtil();
				// Any failure in encryption or QR drawing is only printed, and the image is left
				// as it was.
				String content = DesUtil.encrypt(EWMStr, DESKey.getKey());
				qrcu.createQRImage(content, sweepIV);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else{
			Toast.makeText(CGSAppointmentManager.this, "获取预约信息失败，请稍后重试", Toast.LENGTH_LONG).show();
		}
			}
		});
			}
		}.start();
		
		// A click only starts location; the route screen opens later, when the listener delivers a
		// fix as message 10.
		button_navi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//等待定位结果
				mDialog.setTitle("稍后");  
				mDialog.setMessage("正在定位手机位置，请稍后...");  
				mDialog.show();
				mLocationClient.start();
			}
		});
		
		button_notice.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// appUser is null while loading is still running or after it has failed.
				if(appUser == null){
					Toast.makeText(getApplicationContext(), "旧数据丢失无法跳转", 3000).show();
					return;
				}
				Intent intent = new Intent(CGSAppointmentManager.this,CGSNotification.class);
				intent.putExtra("type", "show");
				intent.putExtra("businessName", appUser.getBussinessName());
				// The intent is built first but started only when the business name is non-empty.
				if(appUser.getBussinessName() != null && !appUser.getBussinessName().equals("")){
					startActivity(intent);
				}else{
					Toast.makeText(getApplicationContext(), "旧数据丢失无法跳转", 3000).show();
				}
			}
		});
	}
	
	
	/**
	 * Returns true when the plan date's midnight is not before the current moment, so today's date
	 * gives false and tomorrow's gives true. If parsing fails, the initial true is returned.
	 */
	protected boolean isDate(String planDate) {
		DateFormat fmt =new SimpleDateFormat("yyyy-MM-dd");    
		Date d2 = null ;
		boolean bool = true ;
		try {
			d2 = fmt.parse(planDate);
			Date d1 = new Date() ;
			Calendar c1 = Calendar.getInstance();
			Calendar c2 = Calendar.getInstance();
			c1.setTime(d2);
			c2.setTime(d1);
			bool =  c1.before(c2);
			bool = !bool ;//取未来时间则！bool
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return bool;
	}


	/**
	 * Blocks the calling thread until the task finishes, so it must not run on the main thread.
	 * Any exception leaves appUser and appPlan unchanged.
	 */
	private void getDateFormService(String appointmentID){
		List<CGSYWAppointmentUserVO> listUser = new ArrayList<CGSYWAppointmentUserVO>();
		List<CGSYWAppointmentPlanVO> listPlan = new ArrayList<CGSYWAppointmentPlanVO>();
		Map<String,String> params = new HashMap<String,String>();
		params.put("appointmentID", appointmentID);
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.getCGSAppiontmentByID,"",params);	
		try {
			String result = task.execute("").get();	
			// Requires a ']' after position 0. The outer wrapper is stripped:
			// "[{"CGSYWAppointment":[...]}]" becomes "{"CGSYWAppointment":[...]}" via substring(1,
			// lastIndexOf("]")).
			if(result!=null && result.lastIndexOf("]") > 0){
				
				System.out.println("计划："+result);
				String jsonStr = result.substring(1,result.lastIndexOf("]"));
				JSONObject jsonObject = new JSONObject(jsonStr);
				JSONArray jsonArray = jsonObject.getJSONArray("CGSYWAppointment");
				// Only index 0 (the user record) and index 1 (the plan with a nested workPlaceVO)
				// are read; any further elements are ignored. getString throws on a missing key,
				// which jumps to the catch and can leave the lists or workPlace partly filled.
				// optString fields default to empty.
				for(int i = 0 ; i < jsonArray.length() ; i++){
					if(i == 0){
						JSONObject jo = new JSONObject(jsonArray.get(i).toString());
						CGSYWAppointmentUserVO appointUser = new CGSYWAppointmentUserVO();
						appointUser.setAppointmentID(jo.getString("appointmentID"));
						appointUser.setUserID(jo.getString("userID"));
						appointUser.setPlanID(jo.getString("planID"));
						appointUser.setCommitDate(jo.getString("commitDate"));
						appointUser.setAcceptanceTime(jo.getString("acceptanceTime"));
						appointUser.setAppointmentState(jo.getString("appointmentState"));
						appointUser.setPlanDate(jo.getString("planDate"));
						appointUser.setIfCancel(jo.getString("ifCancel"));
						appointUser.setIfArrive(jo.getString("ifArrive"));
						appointUser.setBussinessName(jo.getString("bussinessName"));
						listUser.add(appointUser);
					}
					
					if(i == 1){
						JSONObject jo = new JSONObject(jsonArray.get(i).toString());
						CGSYWAppointmentPlanVO plan = new CGSYWAppointmentPlanVO();
						plan.setPlanID(jo.getString("planID"));
						plan.setPlanDate(jo.getString("planDate"));
						plan.setPlaceName(jo.getString("placeName"));
						plan.setCheckStartTime(jo.getString("checkStartTime"));
						plan.setCheckEndTime(jo.getString("checkEndTime"));
						plan.setPeopleCountNum(jo.getString("peopleCountNum"));
						plan.setPeopleSurplusNum(jo.getString("peopleSurplusNum"));
						plan.setWindow(jo.optString("window"));
						plan.setService(jo.optString("service"));
						plan.setPlaceID(jo.optString("workPlaceID"));
						listPlan.add(plan);
						
						JSONObject jsonObject2 = jo.getJSONObject("workPlaceVO");
						workPlace.setWorkPlaceID(jsonObject2.getString("workPlaceID"));
						workPlace.setWorkPlaceName(jsonObject2.getString("workPlaceName"));
						workPlace.setWorkPlaceTypeID(jsonObject2.getString("workPlaceTypeID"));
						workPlace.setTel(jsonObject2.getString("tel"));
						workPlace.setGPS(jsonObject2.getString("GPS"));
						workPlace.setAddress(jsonObject2.getString("address"));
						workPlace.setIntroduction(jsonObject2.getString("introduction"));
						workPlace.setWorkService(jsonObject2.getString("workService"));
						workPlace.setWorkTime(jsonObject2.getString("workTime"));
					}
				}
				
				// Reached only when the whole array parsed without a JSONException, even if it
				// held no elements.
				EWMStr = "type:CGSYWAppointment;appointmentID:"+appointmentID+";";
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		// Both fields are assigned together, and only when both records were parsed; otherwise
		// they keep their earlier values (null on the first load).
		if(listUser.size()>0 && listPlan.size()>0){
			this.appUser=listUser.get(0);
			this.appPlan=listPlan.get(0);
		}
		
	
	}
	/**
	 * Built on the main thread during construction, so handleMessage runs on the UI thread. Codes
	 * 1–4 and 7 close the cancel flow, and 10 closes the location wait.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressLint("InlinedApi")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mDialog.cancel(); 
				Toast.makeText(CGSAppointmentManager.this,"提交成功",2000).show();
				// Only a successful cancellation closes the screen; the other codes leave it open.
				CGSAppointmentManager.this.finish();
				break;
			case 2:
				mDialog.cancel(); 
				Toast.makeText(CGSAppointmentManager.this,"添加信息错误",2000).show();
				break;
			case 3:
				mDialog.cancel(); 
				Toast.makeText(CGSAppointmentManager.this,"传入参数为空，操作失败",2000).show();
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(CGSAppointmentManager.this,"操作失败",2000).show();
				break;
			case 7:
				mDialog.cancel();
				Toast.makeText(CGSAppointmentManager.this,"截至考试开始还有一天，无法取消预约",3000).show();
				break;
			case 10:
				mDialog.cancel(); 
				// Stopping here ends the 60-second periodic requests after the first fix has been
				// used.
				mLocationClient.stop();//关闭定位
				if (workPlace != null && workPlace.getGPS() != null && !workPlace.getGPS().equals("")) {
					String str = workPlace.getGPS();
					// The stored string is longitude first, then latitude: "103.8,36.0" gives
					// latitude 36.0 and longitude 103.8. A string without a comma throws
					// ArrayIndexOutOfBoundsException.
					String[] latLongStr = str.split(",");
					LatLng point = new LatLng(Double.parseDouble(latLongStr[1]), Double.parseDouble(latLongStr[0]));
					//开启路线规划界面
					Intent intent = new Intent(CGSAppointmentManager.this, RoutePlanDemo.class);
					intent.putExtra("endLat", point.latitude + "");
					intent.putExtra("endLon", point.longitude + "");
					// myll was assigned by the listener before it posted this message.
					intent.putExtra("startLat", myll.latitude + "");
					intent.putExtra("startLon", myll.longitude + "");
					startActivity(intent);
					
				} else {
					Toast.makeText(CGSAppointmentManager.this.getApplicationContext(), "获取办事地点地理位置失败", 3000).show();
				}
				break;
			}
		}

	};
	
	/**
	 * Shows a confirm dialog; confirming sends the cancel request on a background thread and maps
	 * the reply to handler codes. The argument is not used for the request: the IDs come from
	 * appUser, and user must be non-null.
	 */
	protected void cancel(final String appointmentID) {
		final AlertDialog dlg = new AlertDialog.Builder(this)
		.setTitle("温馨提示")
		.setMessage("您要取消这次预约吗？（一种预约一天预约次数上限3次）")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@SuppressLint("InlinedApi")
			public void onClick(DialogInterface dialog, int which) {
				mDialog.setTitle("提交");  
				mDialog.setMessage("正在提交数据，请稍后...");  
				mDialog.show();
				
				Map<String,String> params = new HashMap<String,String>();
				params.put("planID", appUser.getPlanID());
				params.put("YHDH", user.getSFZMHM());
				params.put("appointmentID", appUser.getAppointmentID());	
				
				//手机号码	
				params.put("userTel", user.getSJHM());
				// The same phone number is sent under both keys.
				params.put("tel", user.getSJHM());
				
				
				final MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
						MyConstant.cancelUserCGSAppiontment,"",params);	
				new Thread() {
					public void run() {
				try {
					// get() blocks until the reply arrives, which is why this runs on its own
					// thread rather than in the click callback.
					String result = task.execute("").get();	
					Message msg = handler.obtainMessage();
					// "success" maps to 1, "failed1" to 2, "failed2" to 3. Any other text, a null
					// reply, or an exception maps to 4.
					if(result != null){
						if(result.equals("success")){//成功
							msg.what = 1;
							handler.sendMessage(msg);
						}else if(result.equals("failed1")){//添加信息错误
							msg.what = 2;
							handler.sendMessage(msg);
						}else if(result.equals("failed2")){//传入参数为空，操作失败
							msg.what = 3;
							handler.sendMessage(msg);
						}else{
							handler.sendEmptyMessage(4);
						}
					}else{
						handler.sendEmptyMessage(4);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(4);
				} catch (ExecutionException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(4);
				}
					}
				}.start();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();
		dlg.show();					
		//用于按下手机返回键取消对话框
		dlg.setOnKeyListener(new OnKeyListener() {	
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the key code is checked, not the action, so this runs on both press and
				// release. It dismisses the dialog and also closes the screen. Returning false
				// lets the event continue.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					System.out.println("dismiss  listener----------");    
					dlg.dismiss();
					CGSAppointmentManager.this.finish();
				}			
				return false;
			}
		}); 
		// Touching outside the dialog does not dismiss it; only the buttons or the back key close
		// it.
		dlg.setCanceledOnTouchOutside(false);//空白处不消失
	}

	/**
	 * Only the back button is handled; clicks on userinfo reach this listener and do nothing.
	 */
	View.OnClickListener titleListener= new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId())
			{
				case R.id.back: CGSAppointmentManager.this.finish(); break;
			}
		}
	};
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends periodic location requests if the screen closes while a fix is still pending.
		mLocationClient.stop();
	}
	/**
	 * Called for every result the client delivers, including failures. It builds a log text, then
	 * always stores the coordinates and posts message 10, so a failed fix still leads to the route
	 * screen with whatever coordinates it holds.
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			//Receive Location
		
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
			// These branches only add descriptive text to the log; none of them changes myll or
			// whether message 10 is sent.
			if (location.getLocType() == BDLocation.TypeGpsLocation){
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
				sb.append("\nheight : ");
				sb.append(location.getAltitude());
				sb.append("\ndirection : ");
				sb.append(location.getDirection());
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				sb.append("\ndescribe : ");
				sb.append("gps定位成功");

			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				//运营商信息
				sb.append("\noperationers : ");
				sb.append(location.getOperators());
				sb.append("\ndescribe : ");
				sb.append("网络定位成功");
			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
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
			sb.append(location.getLocationDescribe());
			List<Poi> list = location.getPoiList();
			if (list != null) {
				sb.append("\npoilist size = : ");
				sb.append(list.size());
				for (Poi p : list) {
					sb.append("\npoi= : ");
					sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
				}
			}
			Log.i("定位", sb.toString());
			// Assigned before the message is sent, so handler case 10 reads this fix.
			myll = new LatLng(location.getLatitude(), location.getLongitude());
			Message msg = handler.obtainMessage();
			msg.what = 10;
			handler.sendMessage(msg);
		}
	}

}
