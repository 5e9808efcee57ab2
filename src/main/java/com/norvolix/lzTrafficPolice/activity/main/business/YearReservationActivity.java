/*
 * Shows the signed-in user's vehicle-check appointments, loaded from the network once the locally
 * stored account is confirmed verified. onCreate reads the local user and either asks them to
 * verify their identity or starts a worker thread. That thread fills vehicleList through
 * loadInformation and myAppointList through loadAppointment, then posts message 1 to the handler.
 * The handler runs initView on the main thread, which swaps the loading layout for the list and
 * reads both lists and appointLoadFailed. onResume repeats the same load for verified users.
 */
package com.norvolix.lzTrafficPolice.activity.main.business;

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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.activity.main.business.yearReservation.VehicleCheckAllTypeActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.yearReservation.YearAppointmentManager;
import com.norvolix.lzTrafficPolice.activity.main.business.yearReservation.YearReservationHistoryActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;
import com.norvolix.lzTrafficPolice.vo.appointment.VehicleCheckAppointmentUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车检预约类
 */
public class YearReservationActivity extends Activity {
	
	Button button_back;
	Button userinfo;
	/**
	 * Set once in onCreate from local storage; the worker threads and onResume read SQZT and
	 * SFZMHM from it without a null check.
	 */
	UserVO user = null;
	//记录用户所有机动车
	List<VehicleInforVO> vehicleList = new ArrayList<VehicleInforVO>();
	//我的预约
	List<VehicleCheckAppointmentUser> myAppointList = new ArrayList<VehicleCheckAppointmentUser>();
	//预约信息解析失败
	boolean appointLoadFailed = false;
	
	private ProgressDialog mDialog; 
	private TextView menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);//自定义标题
		setContentView(R.layout.activity_loading);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
	    userinfo.setOnClickListener(titleListener);
	    menu = (TextView) findViewById(R.id.menu);
	    menu.setVisibility(View.VISIBLE);
	    menu.setText("车检预约");
	    
		ApplicationUtil appUtil = (ApplicationUtil) getApplicationContext(); // 获取全局应用程序
		
		appUtil.getUsername();
		
		// The local user record alone decides which branch below runs; nothing is fetched before
		// this check.
		UserInfoDAO userinfoDao = new UserInfoDAO(getApplicationContext());
		user = userinfoDao.SearchUserInfoToLocal();
		
		// Any SQZT other than "2", including null or empty, is treated as unverified, and the
		// dialog is shown instead of loading data.
		if(user.getSQZT() == null || "".equals(user.getSQZT()) || !"2".equals(user.getSQZT())){
			AlertDialog alertDialog  = new AlertDialog.Builder(YearReservationActivity.this)
			.setTitle("温馨提示")
			.setMessage("您登录的帐号未经过实名认证,现在去实名验证吗？")
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {//添加确定按钮
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// Both dialog buttons finish this screen, so an unverified user never
							// sees the list here.
							Intent intent = new Intent(YearReservationActivity.this, PersonalInforVerify.class);
							startActivity(intent);
							YearReservationActivity.this.finish();
						}
					}).setNegativeButton("取消",
							new DialogInterface.OnClickListener() {//添加返回按钮
						@Override
						public void onClick(DialogInterface dialog, int which) {//响应事件
							YearReservationActivity.this.finish();
						}

					}).create();// 创建对话框

			
			alertDialog.show();// 显示对话框
			//用户点击返回键时关闭对话框和页面，所以添加一个dialog的OnkeyListener.
			final AlertDialog ad = alertDialog;
			// Registered after show(); pressing back dismisses the dialog and also finishes the
			// activity instead of leaving a bare loading screen. Returning false still lets the
			// default key handling run.
			alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if(keyCode == KeyEvent.KEYCODE_BACK){
						System.out.println("dismiss  listener----------");
						ad.dismiss();
						YearReservationActivity.this.finish();
						return false;
					}
					return false;
				}
			});
			// Blocks closing by an outside tap, so only the buttons or the back key can leave the
			// dialog, and each of these finishes the screen.
			alertDialog.setCanceledOnTouchOutside(false);
		}else{
			// Both loads block on network results, so they run off the main thread. The vehicles
			// are loaded first so the type lookup in initView has them, and UI work is handed back
			// through the handler.
			new Thread(new Runnable() {		//开启线程访问网络请求
	            public void run() {
	  
					loadInformation(user.getSFZMHM());//获取用户所有的机动车
					myAppointList = loadAppointment(user.getSFZMHM());
					
					Message msg = handler.obtainMessage();
					msg.what = 1;
					handler.sendMessage(msg);
	            }
	        }).start();
		};
		
	}

	/**
	 * Only the back id triggers an action; the userinfo button shares this listener but its clicks
	 * do nothing.
	 */
	View.OnClickListener titleListener = new OnClickListener() {//标题设置监听器
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				onBackPressed();//返回按钮
			}
		}
	};
	
	/**
	 * Created during field initialisation on the main thread, so the no-argument Handler binds to
	 * the main Looper. That is why worker threads post message 1 here rather than calling initView
	 * directly.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initView();
				break;
			}
		}
	};
	
	/*初始化界面*/
	protected void initView() {
		// Replaces whatever layout is showing, so each call rebuilds every view and listener from
		// the current lists.
		setContentView(R.layout.year_reservation);
		
		TextView morehistroy = (TextView) findViewById(R.id.morehistroy);
		morehistroy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
		morehistroy.getPaint().setAntiAlias(true);//抗锯齿
		morehistroy.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), YearReservationHistoryActivity.class);
				startActivity(intent);
			}
			
		});
		
		ListView yearLv = (ListView) findViewById(R.id.yearList);
		
		
		Button go_appointment = (Button) findViewById(R.id.go_appointment);
		
		go_appointment.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), VehicleCheckAllTypeActivity.class);
				startActivity(intent);
			}
			
		});
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		
		// Builds one row map per appointment; the keys are matched by the adapter below and by the
		// click handler.
		for(int i = 0; i < myAppointList.size(); i++){
			Map<String, Object> rowItem = new HashMap<String, Object>();
			rowItem.put("appointmentID", myAppointList.get(i).getAppointmentID());
			rowItem.put("planID", myAppointList.get(i).getPlanID());
			String appointmentState = "";
			// With loadAppointment's filter, every listed row has state "2" and ifArrive "0", so
			// it shows 预约成功. An unmatched state leaves the label empty.
			switch(myAppointList.get(i).getAppointmentState()){
			case "1":
				appointmentState = "提交中";
				break;
			case "2":
				appointmentState = "预约成功";
				if(myAppointList.get(i).getIfArrive().equals("1")){
					appointmentState = "已完成";
				}else if(myAppointList.get(i).getIfArrive().equals("2")){
					appointmentState = "预约成功，没到场";
				}
				break;
			case "3":
				appointmentState = "预约失败";
				break;
			case "4":
				appointmentState = "已取消";
				break;
			}
			rowItem.put("appointmentState", appointmentState);
			rowItem.put("HPHM", myAppointList.get(i).getHPHM());
			String HPZLID = "";
			// A linear search by plate number in which the last matching vehicle wins. With no
			// match, HPZLID stays "" and is still passed to TypeUtil.
			for(int j=0; j < vehicleList.size(); j++){
				if(vehicleList.get(j).getHPHM().equals(myAppointList.get(i).getHPHM())){
					HPZLID = vehicleList.get(j).getHPZL();
				}
			}
			rowItem.put("vehicleType", TypeUtil.getCarTypeNameByID(HPZLID));
			rowItem.put("planDate", myAppointList.get(i).getPlanDate());
			
			dataList.add(rowItem);
		}
		
		// Binds planDate to the view whose id is vehicleType. The vehicleType and planID entries
		// are stored in each row but not displayed.
		SimpleAdapter adapterApp = new SimpleAdapter(this, dataList, R.layout.items_year_appointment, new String[]{"planDate","HPHM","appointmentState"},
				new int[]{R.id.vehicleType,R.id.HPHM,R.id.appointmentState});
		yearLv.setAdapter(adapterApp);
		
		yearLv.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row is really a Map<String, Object>. The erased cast works because the two
				// values read were set from JSONObject.getString and are Strings.
				HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
				Intent intent = new Intent(YearReservationActivity.this, YearAppointmentManager.class);
				intent.putExtra("appointmentID", map.get("appointmentID"));
				intent.putExtra("HPHM", map.get("HPHM"));
				startActivity(intent);
			}
		});
		
		// A parse failure shows a toast and no placeholder. Only a successful but empty result
		// reveals the noresult view.
		if(appointLoadFailed){
			Toast.makeText(this, "预约信息获取失败", Toast.LENGTH_SHORT).show();
		}else if(myAppointList == null || myAppointList.size() < 1){
			TextView noresult = (TextView)findViewById(R.id.noresult);
			noresult.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 *  获取我的预约
	 */
	protected List<VehicleCheckAppointmentUser> loadAppointment(String YHDH) {
		// Returns a fresh list and resets the shared failure flag first, so a previous failure
		// does not carry over to this load.
		List<VehicleCheckAppointmentUser> myAppointList = new ArrayList<VehicleCheckAppointmentUser>();
		myAppointList.clear();
		appointLoadFailed = false;
		
		Map params = new HashMap();  
		params.put("YHDH", YHDH);  
		//异步访问
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.getMyYearReservationUrl,"", params);
		
		try {
			// get() blocks the calling worker thread until the task finishes. An empty or null
			// reply skips parsing and returns an empty list with the flag left false.
			String userresultstr = task.execute("").get();
			if(userresultstr == null || userresultstr.equals("")){
				
			}else{
				System.out.println("车检预约："+userresultstr);
				try {
					// Drops the first character and everything from the last ']' on, so "[{...}]"
					// becomes "{...}". With no ']', lastIndexOf gives -1, the max keeps the end at
					// 1, and the result is "", which makes the JSONObject constructor throw.
					userresultstr = userresultstr.substring(1, Math.max(1, userresultstr.lastIndexOf("]")));
					JSONArray jsonArrayuserresultstr;
					JSONObject jsonObjectuserresultstr = new JSONObject(userresultstr);
					
					jsonArrayuserresultstr = jsonObjectuserresultstr.getJSONArray("VehicleCheckAppointmentUser");
					//按接口返回结果顺序获取数据
					for(int i=0;i<jsonArrayuserresultstr.length();i++){
					      JSONObject obj = new JSONObject(jsonArrayuserresultstr.get(i).toString());
					      
					      VehicleCheckAppointmentUser appointment = new VehicleCheckAppointmentUser();
					      appointment.setAppointmentID(obj.getString("appointmentID"));
					      appointment.setUserID(obj.getString("userID"));
					      appointment.setPlanID(obj.getString("planID"));
					      appointment.setCommitDate(obj.getString("commitDate"));
					      appointment.setAcceptanceTime(obj.getString("acceptanceTime"));
					      appointment.setAppointmentState(obj.getString("appointmentState"));
					      appointment.setIfCancel(obj.getString("ifCancel"));
					      appointment.setIfArrive(obj.getString("ifArrive"));
					      appointment.setHPHM(obj.getString("HPHM"));
					      appointment.setPlanDate(obj.getString("planDate"));
					      
					      //只记录预约成功且未到场的数据
					      if(appointment.getAppointmentState().equals("2") && appointment.getIfArrive().equals("0")){
					    	  // Only appointments that are booked successfully and not yet
					    	  // attended are kept; every other record parsed above is discarded.
					    	  myAppointList.add(appointment);
					      }
					}
				}catch (JSONException e) {
					e.printStackTrace();
					// Any missing key or malformed element discards the rows already collected, so
					// the screen shows either all rows or none, plus the failure toast.
					myAppointList.clear();
					appointLoadFailed = true;
				}
			}
			
		} catch (InterruptedException e) {
			// Interruption or task failure only logs the error, returning an empty list with
			// appointLoadFailed false, which initView displays as "no results".
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return myAppointList;
	}
	
	/**
	 * 获取用户所有的机动车
	 * @param YHDH
	 */
	protected void loadInformation(String YHDH) {
		
		// The functionName entry selects the vehicle query; YHDH carries the user's SFZMHM, as for
		// the appointment query.
		Map params = new HashMap();  
		params.put("YHDH", YHDH);  
		params.put("functionName", "JDCCX");
		//异步访问
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.VehicleListByYHDHUrl,"", params);
		
		try {
			String userresultstr = task.execute("").get();
			
			System.out.println("机动车结果："+userresultstr);
			
			if(userresultstr == null || "".equals(userresultstr)){
				System.out.println("查询结果为空");
			}else{
				JsonToObjectUtil jsonToObject = new JsonToObjectUtil();
				
				// vehicleList is replaced only on a non-empty reply. Otherwise, or on an
				// exception, the list from any earlier load stays in place.
				vehicleList = jsonToObject.getVehicleInforByJsonString(userresultstr);
				
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and on every return to the foreground, so verified users get a fresh
		// fetch and rebuilt list each time, for example after coming back from the booking or
		// management screens.
		if("2".equals(user.getSQZT())){
			new Thread(new Runnable() {		//开启线程访问网络请求
	            public void run() {
	  
					loadInformation(user.getSFZMHM());//获取用户所有的机动车
					myAppointList = loadAppointment(user.getSFZMHM());
					
					Message msg = handler.obtainMessage();
					msg.what = 1;
					handler.sendMessage(msg);
	            }
	        }).start();
		}
	}
	
}
