/*
 * Loads one vehicle-inspection appointment by the ID passed in the Intent, shows its state, plan
 * and QR code, lets the user cancel it, and can open a route to the inspection site. onCreate
 * starts a worker thread that calls getDateFormService. That call blocks on the server reply and
 * fills appUser, appPlan, workPlace and EWMStr, and the UI thread then reads those fields to fill
 * the views. Cancelling posts to the server on another thread, and the result comes back through
 * handler messages 1–3. Tapping navigation starts the location client; MyLocationListener stores
 * myll and sends message 10, and the handler turns myll and workPlace's GPS into a route Intent.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.yearReservation;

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
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;
import com.norvolix.lzTrafficPolice.vo.appointment.VehicleCheckAppointmentPlanVO;
import com.norvolix.lzTrafficPolice.vo.appointment.VehicleCheckAppointmentUser;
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

/**
 * Fields below are shared between the loading thread, the location callback and the main-thread
 * handler; the UI reads them only after the worker has finished writing.
 */
public class YearAppointmentManager extends Activity {
	private Button button_back;
	private TextView TV_HPHM,TV_state,TV_examDate,TV_examPlace,exam_time,submit_date,menu,if_cancel;
	private Button btn_1,userinfo;
	private ImageView sweepIV;
	UserVO user = null;
	String HPHM;
	private VehicleCheckAppointmentUser appUser;
	private VehicleCheckAppointmentPlanVO appPlan;
	/**
	 * Text encoded into the QR image; it stays empty unless getDateFormService parsed both the
	 * appointment and its plan.
	 */
	private String EWMStr = "";
	/**
	 * Created in onCreate but started only when the navigation link is tapped; stopped again by
	 * handler message 10 and in onDestroy.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();

	/**
	 * Last usable position from the location callback, or null when the fix type was not GPS,
	 * network or offline; handler case 10 treats null as a failed fix.
	 */
	LatLng myll = null;
	/**
	 * Filled in place from the plan's nested workPlaceVO; if that object is absent, its GPS stays
	 * unset and navigation reports that the site location is missing.
	 */
	WorkPlaceVO workPlace = new WorkPlaceVO();//办事点、供单位信息

	private TextView button_navi;
	private ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  //自定义标题栏
		setContentView(R.layout.appointment_year_manager);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);  //自定义显示主题的布局文件titleBar(包含标题+返回键)
		button_back = (Button) this.findViewById(R.id.back);  //主题布局实例化
		userinfo = (Button) this.findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu = (TextView) this.findViewById(R.id.menu);
		menu.setText("车检预约管理");
		menu.setVisibility(View.VISIBLE);


		//---------------定位开始------------------
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 60 s while the client runs, but handler case 10 stops the client
		// after the first result, so each tap normally yields one fix.
		option.setScanSpan(60000);
		option.setLocationNotify(false);//设置是否当GPS有效时按照1S/1次频率输出GPS结果
		mLocationClient.setLocOption(option);
		//----------------定位结束------------------


		mDialog = new ProgressDialog(this);
		TV_HPHM=(TextView) findViewById(R.id.HPHM);
		TV_state=(TextView) findViewById(R.id.state);
		TV_examDate=(TextView) findViewById(R.id.examDate);
		TV_examPlace=(TextView) findViewById(R.id.examPlace);
		btn_1=(Button) findViewById(R.id.btn_1);

		exam_time=(TextView) findViewById(R.id.exam_time);
		submit_date=(TextView) findViewById(R.id.submit_date);
		if_cancel=(TextView)findViewById(R.id.if_cancel);

		sweepIV=(ImageView) findViewById(R.id.sweepIV);

		button_navi = (TextView) findViewById(R.id.button_navi);
		button_navi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		button_navi.getPaint().setAntiAlias(true);// 抗锯齿
		((ApplicationUtil)getApplicationContext()).getUsername();
		UserInfoDAO userInfo = new UserInfoDAO(getApplicationContext());
		user = userInfo.SearchUserInfoToLocal();  //获取用户信息
		Intent intent=getIntent();
		// Final because the loading thread below captures it.
		final String appointmentID=intent.getStringExtra("appointmentID");
		HPHM=intent.getStringExtra("HPHM");
		// getDateFormService waits on the network with get(), so it runs here instead of on the UI
		// thread; view updates are posted back with runOnUiThread.
		new Thread() { public void run() {
		getDateFormService(appointmentID);
		runOnUiThread(new Runnable() { public void run() {
		// If parsing failed or the reply lacked either object, the views are left unfilled and no
		// message is shown.
		if(appUser!=null&&appPlan!=null){
			TV_HPHM.setText(HPHM);
			String state="";
			// Maps the server's state code to a label; for example state "2" with ifArrive "1"
			// shows completed, and with ifArrive "2" shows booked but absent. Codes outside 1–4
			// leave the label empty.
			switch (appUser.getAppointmentState()) {
              case "1":
            	  state="提交中";
				break;
              case "2":
            	  state="预约成功";
            	  if(appUser.getIfArrive().equals("1")){
            		  state="已完成";
            	  }else if(appUser.getIfArrive().equals("2")){
            		  state="预约成功，没到场";
            	  }
				break;
              case "3":
            	  state="预约失败";
				break;
              case "4":
            	  state="取消预约";
				break;
			}
           TV_state.setText(state);
           TV_examDate.setText(appPlan.getPlanDate());
           TV_examPlace.setText(appPlan.getPlaceName());
           exam_time.setText(appPlan.getCheckStartTime()+"-"+appPlan.getCheckEndTime());
           submit_date.setText(appUser.getCommitDate());
           OnClickListener listener=new OnClickListener()
			{
				@Override
				public void onClick(View v) {
					switch(v.getId())
	                {
	                   case R.id.btn_1:  //取消预约
	                	   cancel(appUser.getAppointmentID());
	                	   break;
	                }
				}
	        	
			};
			btn_1.setOnClickListener(listener);
			// Hidden by default and shown only for a successful booking whose plan date passes
			// isDate, so finished, failed or already cancelled appointments cannot be cancelled
			// again.
			btn_1.setVisibility(View.GONE);
			if(appUser.getAppointmentState().equals("2")){
				if(isDate(appPlan.getPlanDate())){//预约成功-日期不早于当前时间，才显示按钮
					btn_1.setVisibility(View.VISIBLE);
				}
			}
			// Cancellability text: state 2 gives "can" or "cannot" depending on isDate, state 4
			// gives "cancelled", any other state leaves it empty.
			String if_cancel_str="";
			switch (appUser.getAppointmentState()) {//预约状态2-预约成功，4-取消预约
            case "2":
          	  if(isDate(appPlan.getPlanDate())){//预约成功-日期不早于当前时间
          		if_cancel_str="可以取消";
          	  }else{
          		if_cancel_str="无法取消";
          	  }
				break;
            case "4":
          	  if_cancel_str="已取消";
				break;
		}
			 if_cancel.setText(if_cancel_str);
			// Renders EWMStr into sweepIV; a failure is only logged and the image stays blank.
			try {
				new QRCodeCreateUtil().createQRImage(EWMStr,sweepIV);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		} });
		} }.start();


		//---------------导航按钮------------------
		button_navi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the wait dialog, then starts location; the dialog is closed by handler
				// case 10 once MyLocationListener reports a result.
				mDialog.setTitle("稍后");
				mDialog.setMessage("正在定位手机位置，请稍后...");
				mDialog.show();
				mLocationClient.start();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Stops location and drops any queued message 10, so a fix arriving after destruction
		// cannot launch the route screen.
		mLocationClient.unregisterLocationListener(myListener);
		mLocationClient.stop();
		handler.removeMessages(10);
		super.onDestroy();
	}

	//----------判断预约日期是否不早于当前时间，以定义按钮是否显示--------------
	protected boolean isDate(String planDate) {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		boolean ifcancel=true;
		try {
			date = sdf.parse(planDate);
			Date date1 =  new Date();
			Calendar c1 = Calendar.getInstance();
			Calendar c2 = Calendar.getInstance();
			c1.setTime(date); //预约日期
			c2.setTime(date1); //当前时间
			//不早于当前时间
			if(!c1.before(c2)){
				ifcancel= true;
			}else{
				ifcancel=false;
			}
	 } catch (ParseException e) {
		e.printStackTrace();
	 }
	return ifcancel;
	}

	//--------------获取数据方法------------------
	private void getDateFormService(String appointmentID) {
		List<VehicleCheckAppointmentUser> listAppUser = new ArrayList<VehicleCheckAppointmentUser>();
		List<VehicleCheckAppointmentPlanVO> listAppPlan = new ArrayList<VehicleCheckAppointmentPlanVO>();
		Map<String,String> params=new HashMap<String,String>();
		params.put("appointmentID", appointmentID);
		MyAsyncTask asyncTask =new MyAsyncTask(getApplicationContext(),MyConstant.getYearAppiontmentByID,"",params);
		try {
			// get() waits for the reply, so appUser and appPlan are already set or still null when
			// onCreate's worker has them checked on the main thread right after this call.
			String GetJson = asyncTask.execute("").get();
			System.out.println(GetJson);
			// The reply is expected to be a JSON array wrapping one object; the substring drops
			// the first character and everything from the last ']'. For example
			// "[{\"VehicleCheckAppointment\":[...]}]" becomes
			// "{\"VehicleCheckAppointment\":[...]}". A null reply or one with no ']' after the
			// first character parses nothing.
			if (GetJson != null && GetJson.lastIndexOf("]") > 0){
				String revertPlanStr = GetJson.substring(1, GetJson.lastIndexOf("]"));
				JSONObject jsonObj = new JSONObject(revertPlanStr);
				JSONArray jsonArray=jsonObj.getJSONArray("VehicleCheckAppointment");
				// Element 0 is read as the user's appointment and element 1 as the plan with its
				// work place; any later elements are ignored.
				for(int i=0;i<jsonArray.length();i++){
					if(i==0){
						JSONObject object = new JSONObject(jsonArray.get(i).toString());
						VehicleCheckAppointmentUser appointmentUser = new VehicleCheckAppointmentUser();
						appointmentUser.setAppointmentID(object.getString("appointmentID"));
						appointmentUser.setUserID(object.getString("userID"));
						appointmentUser.setPlanID(object.getString("planID"));
						appointmentUser.setCommitDate(object.getString("commitDate"));
						appointmentUser.setAcceptanceTime(object.getString("acceptanceTime"));
						appointmentUser.setAppointmentState(object.getString("appointmentState"));
						appointmentUser.setIfCancel(object.getString("ifCancel"));
						appointmentUser.setIfArrive(object.getString("ifArrive"));
						appointmentUser.setHPHM(object.getString("HPHM"));
						listAppUser.add(appointmentUser);
					}if(i==1){
						JSONObject object = new JSONObject(jsonArray.get(i).toString());
						VehicleCheckAppointmentPlanVO appointmentPlan = new VehicleCheckAppointmentPlanVO();
						appointmentPlan.setPlanID(object.getString("planID"));
						appointmentPlan.setPlanDate(object.getString("planDate"));
						appointmentPlan.setVehicleType(object.getString("vehicleType"));
						appointmentPlan.setPlaceName(object.getString("placeName"));
						appointmentPlan.setCheckStartTime(object.getString("checkStartTime"));
						appointmentPlan.setCheckEndTime(object.getString("checkEndTime"));
						appointmentPlan.setPeopleCountNum(object.getString("peopleCountNum"));
						appointmentPlan.setPeopleSurplusNum(object.getString("peopleSurplusNum"));
						listAppPlan.add(appointmentPlan);
						//---------------获取办事点数据--------------------
						JSONObject workPlaceVO = object.getJSONObject("workPlaceVO");
						workPlace.setWorkPlaceID(workPlaceVO.getString("workPlaceID"));
						workPlace.setWorkPlaceName(workPlaceVO.getString("workPlaceName"));
						workPlace.setWorkPlaceTypeID(workPlaceVO.getString("workPlaceTypeID"));
						workPlace.setTel(workPlaceVO.getString("tel"));
						workPlace.setGPS(workPlaceVO.getString("GPS"));
						workPlace.setAddress(workPlaceVO.getString("address"));
						workPlace.setIntroduction(workPlaceVO.getString("introduction"));
						workPlace.setWorkService(workPlaceVO.getString("workService"));
						workPlace.setWorkTime(workPlaceVO.getString("workTime"));
					}
				}
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Both parts are required; a reply with only element 0 leaves appUser and appPlan unset.
		if(listAppUser.size()>0&&listAppPlan.size()>0){
			appUser= listAppUser.get(0);
			appPlan= listAppPlan.get(0);
		}

		if(appUser!=null&&appPlan!=null){
			// The QR text lists station, plan date, plate and the appointment's user ID, separated
			// by ";\n".
			EWMStr = "监测站:"+appPlan.getPlaceName()+";\n预约日期:"+appPlan.getPlanDate()+";\n车牌号码:"+appUser.getHPHM()+";\n身份证:"+appUser.getUserID();
		}
	}
	//-------获取数据方法结束------------

	//-------------取消预约方法--------------
	protected void cancel(final String appointmentID) {
		AlertDialog alertDialog =new AlertDialog.Builder(YearAppointmentManager.this).setTitle("温馨提示")//设置对话框标题
		.setMessage("您要取消这次预约吗？（同一用户的一辆车辆一天预约次数上限3次）")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
		@Override
		public void onClick(DialogInterface dialog, int which)//确定按钮的响应事件
		{
			//取消预约操作
			mDialog.setTitle("提交");
			mDialog.setMessage("正在提交数据，请稍后...");
			mDialog.show();
			
			Map<String,String> params=new HashMap<String,String>();
			params.put("planID", appUser.getPlanID());
			params.put("YHDH", user.getSFZMHM());
			params.put("appointmentID", appUser.getAppointmentID());
			params.put("tel", user.getSJHM());
			final MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(),MyConstant.cancelUserYearAppiontment,"",params);
			// The blocking get() runs on its own thread; known results go to the handler so that
			// toasts and finish happen on the main thread.
			new Thread() { public void run() {
			try {
				String result = asyncTask.execute("").get();
				Message message = handler.obtainMessage();
				// Only "success", "failed1" and "failed2" are mapped to messages 1–3, for which the
				// handler closes mDialog; any other reply closes it here.
				if (result != null&&result.equals("success")){//提交成功
					message.what = 1;
					handler.sendMessage(message);
				}else if("failed1".equals(result)){//添加信息错误
					message.what = 2;
					handler.sendMessage(message);
				}else if("failed2".equals(result)){//参数为空，操作失败
					message.what = 3;
					handler.sendMessage(message);
				}else{
					runOnUiThread(new Runnable() { public void run() {
					mDialog.cancel();
					Toast.makeText(YearAppointmentManager.this, "提交失败", Toast.LENGTH_SHORT).show();
					} });
				}
			} catch (InterruptedException e1) {
				e1.printStackTrace();
				mDialog.cancel();
			} catch (ExecutionException e1) {
				e1.printStackTrace();
				mDialog.cancel();
			}
			} }.start();
		}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
		@Override
		public void onClick(DialogInterface dialog, int which)//响应事件
		{
		}
		}).create();
		alertDialog.show();//显示对话框
		// The back key in this dialog dismisses it and also closes the whole screen, not just the
		// dialog; returning false lets normal key handling continue.
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					System.out.println("dismiss  listener----------");
					alertDialog.dismiss();
					YearAppointmentManager.this.finish();
					return false;
				}else{
					 return false;
				}

			}
		});
		// With outside taps ignored, only the two buttons or the back key can close the dialog.
		alertDialog.setCanceledOnTouchOutside(false);// 点击对话框外部不取消
	
	}

	//-------------Handler更新UI-------
	Handler handler = new Handler() {

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1://提交成功
			mDialog.cancel();
			Toast.makeText(YearAppointmentManager.this, "提交成功", 2000).show();  
			// Only a successful cancel closes the screen; errors 2 and 3 keep it open so the user
			// can retry.
			YearAppointmentManager.this.finish();//关闭当前界面
			break;
		case 2://添加信息错误
			mDialog.cancel();
			Toast.makeText(YearAppointmentManager.this, "添加信息错误", 2000).show();  
			break;
		case 3://参数为空，操作失败
			mDialog.cancel();
			Toast.makeText(YearAppointmentManager.this, "传入参数为空，操作失败", 2000).show();  
			break;
		case 10:
			mDialog.cancel();
			// Stopping here ends the periodic 60 s updates, so a later callback cannot start a
			// second route screen.
			mLocationClient.stop();
			if(myll==null){
				Toast.makeText(YearAppointmentManager.this, "定位失败，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			}

			WorkPlaceVO workPlaceVO =workPlace;
			LatLng ll2 = null;
			// GPS is stored as "longitude,latitude", so the parts are swapped for LatLng; for
			// example "110.0,35.0" becomes LatLng(35.0, 110.0).
			if(workPlaceVO!=null&&workPlaceVO.getGPS()!=null&&!workPlaceVO.getGPS().equals("")){
				String[] GPSs=workPlaceVO.getGPS().split(",");
				//gps坐标经度在前（x轴），纬度在后（y轴）
				ll2 = new LatLng(Double.parseDouble(GPSs[1]), Double.parseDouble(GPSs[0]));//GPS经度纬度
			}else{
				Toast.makeText(YearAppointmentManager.this, "获取办事地点地理位置失败", 3000).show();
				break;
			}


			LatLng endpt = ll2; //终点办事点
			// The route screen receives start and end coordinates as string extras, with the
			// device position as the start and the work place as the end.
			Intent it = new Intent(YearAppointmentManager.this,RoutePlanDemo.class);
			it.putExtra("endLat",""+endpt.latitude);//终点纬度
			it.putExtra("endLon",""+endpt.longitude);//终点经度
			it.putExtra("startLat",""+myll.latitude);//起点纬度
			it.putExtra("startLon",""+myll.longitude);//起点经度
			startActivity(it);
			break;


	}
	}

	};
	//-------------Handler结束-------------------

	//标题动作监听器
View.OnClickListener titleListener=new View.OnClickListener(){
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.back:
			YearAppointmentManager.this.finish();
			break;


	}
	}
	};


	//---------------定位功能开始--------------------------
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
			// The extra fields depend on the fix source: GPS adds speed, satellites, height and
			// direction, and a network fix adds address and operator.
			if (location.getLocType() == BDLocation.TypeGpsLocation){  //61：GPS定位结果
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
				
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation){  //161：网络定位结果
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				//运营商信息
				sb.append("\noperationers : ");
				sb.append(location.getOperators());
				sb.append("\ndescribe : ");
				sb.append("网络定位成功");				
			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {  //66：离线定位结果
				sb.append("\ndescribe : ");
				sb.append("离线定位成功，离线定位结果也是有效的");
			} else if (location.getLocType() == BDLocation.TypeServerError) {
				sb.append("\ndescribe : ");
				sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {  //63：网络不同导致定位失败，请检查网络是否通畅
				sb.append("\ndescribe : ");
				sb.append("网络不同导致定位失败，请检查网络是否通畅");
			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {  //62：无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机
				sb.append("\ndescribe : ");
				sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
			}
			sb.append("\nlocationdescribe : ");
			sb.append(location.getLocationDescribe());  //位置语义化信息
			List<Poi> list = location.getPoiList();  // POI信息
			if (list != null) {
				sb.append("\npoilist size = : ");
				sb.append(list.size());
				for (Poi p : list) {
					sb.append("\npoi= : ");
					sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
				}
			}
			Log.i("定位", sb.toString());

			// Only GPS, network and offline results count as a position; error types clear myll so
			// that the handler shows the failure toast.
			int locType = location.getLocType();
			if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
					|| locType == BDLocation.TypeOffLineLocation) {
				myll = new LatLng(location.getLatitude(),location.getLongitude());
			} else {
				myll = null;
			}
			// Sent after every callback, whether it succeeded or failed, because the handler both
			// closes the wait dialog and decides between the error toast and navigation.
			Message msg = handler.obtainMessage();
			msg.what = 10;
			handler.sendMessage(msg);
		}
	}

	//---------------定位功能结束--------------------------
}
