/*
 * Records a police officer's attendance check-in at the current map position. The location
 * listener receives a fix every minute. Each fix centres the map on the first update, shows the
 * coordinates, sets locationflag and mlatlng, and refreshes the address suggestions with history
 * within 200 m. Submitting needs locationflag. It builds a CheckingInRecord with coordinates,
 * address, timestamp and type, and the officer ID found by phone number. A successful save starts
 * or stops MobileLocatorService depending on the type, stores the address with its coordinates as
 * history, starts UploadCheckingService and closes the screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.service.MobileLocatorService;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckingActivity extends Activity {
	private Button btn_submit;
	ArrayAdapter<String> adapter;
	private Button button_back,historyCheckin;
	private TextView menu,textView_myLocation;
	
	private AutoCompleteTextView edit_address;
	private Spinner SP_checkingType;
	private LatLng mlatlng;
	MapView mMapView;
	BaiduMap mBaiduMap;
	LocationClient mLocClient;
	String mylocationStr;
	final int historyRecordNum = 10;
	Date date = new Date();
	/**
	 * Formats the check-in timestamp stored on each record, using a 24-hour clock.
	 */
	SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Only the first accepted fix moves the camera; later fixes just update the location marker.
	 */
	boolean isFirstLoc = true;
	/**
	 * Set only by the location listener and never reset, so once a fix arrives, submitting stays
	 * enabled for this screen.
	 */
	boolean locationflag=false;//是否已定位成功，未定位时不按距离取历史记录
	EditTextHistoryUtil editHistoryUtil = new EditTextHistoryUtil(this);
	String[] histories = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		setContentView(R.layout.checking);
		
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back=(Button)findViewById(R.id.back);
		button_back.setOnClickListener(titlebacklistener);
		
		menu=(TextView)findViewById(R.id.menu);
		menu.setText("考勤");
		menu.setVisibility(View.VISIBLE);
		
		historyCheckin=(Button)findViewById(R.id.userinfo);
		historyCheckin.setVisibility(View.VISIBLE);
		historyCheckin.setText("考勤记录");
		historyCheckin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CheckingActivity.this,CheckingListActivity.class);
				startActivity(intent);
				
			}
		});
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//设置输入按钮不直接弹出输入框，不遮挡地图
		
		textView_myLocation = (TextView) findViewById(R.id.textView1);
		edit_address = (AutoCompleteTextView) findViewById(R.id.edittext1);
		// The listener is not registered yet, so locationflag is still false here and the full
		// history list is always loaded at start.
		if(locationflag){//C  小于200米以内的经纬度信息
			histories = editHistoryUtil.getHistoryByDistance(mlatlng, 200.0);
		}else{//D   所有经纬度信息（有的时候定位不成功的时候）
			histories = editHistoryUtil.getALLHistoryArr();
		}
		System.out.println("gethistories:" + histories);

		// The adapter keeps this array. Each later fix gives the view a new adapter for the
		// filtered array.
		adapter = new ArrayAdapter<String>(CheckingActivity.this,
				android.R.layout.simple_dropdown_item_1line, histories);
		adapter.setNotifyOnChange(true);
		edit_address.setAdapter(adapter);

		SP_checkingType = (Spinner) findViewById(R.id.checkingType);

		btn_submit = (Button) findViewById(R.id.btn_submit);
		
		// 获取或取mapView对象
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);

		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		//定位间隔设置为1分钟
		option.setScanSpan(1*1*60*1000);
		option.setLocationNotify(false);  
		
		
		mLocClient.setLocOption(option);
		mLocClient.requestLocation();
		mLocClient.start();

		btn_submit.setOnClickListener(okbtnClickListener);
	}

	View.OnClickListener okbtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {   

			// mlatlng is set in the same callback that sets locationflag, so it is available
			// whenever this branch runs.
			if(locationflag){//只有在定位的时候才能提交
			// Longitude comes first, e.g. "103.8,36.0".
			String gpsStr = mlatlng.longitude + ","+ mlatlng.latitude;
			String addressStr = edit_address.getText().toString();// ///addr
			CheckingInRecord checkingInRecord = new CheckingInRecord();
			CheckingInDAO CDao = new CheckingInDAO(CheckingActivity.this);
			// This application user name only goes to MobileLocatorService; the record's own user
			// ID comes from the officer lookup below.
			String userID=((ApplicationUtil)getApplication()).getUsername();/////登录的用户ID///
			System.out.println("userID:"+userID);
			
			UserInfoDAO userdao=new UserInfoDAO(getApplicationContext());
			UserVO vo=userdao.SearchUserInfoToLocal();
			PoliceInformationDAO policeDao=new PoliceInformationDAO(getApplicationContext());
			// Chain of lookups: locally stored user, then the phone number SJHM, then the officer
			// record, then police_userid.
			checkingInRecord.setUser_ID(policeDao.getPoliceInformationByTel(vo.getSJHM()).getPolice_userid());//根据手机号查询警员ID

			checkingInRecord.setChecking_address(addressStr);
			checkingInRecord.setChecking_GPS(gpsStr);
			checkingInRecord.setChecking_date(sd.format(new Date()));

			// "0" only for 上班考勤; any other spinner text, including 下班考勤, gives "1".
			checkingInRecord.setChecking_type(SP_checkingType.getSelectedItem()
					.toString().equals("上班考勤") ? "0" : "1");// ==上班考勤?0:1
			
			boolean saved = CDao.add(checkingInRecord);
			//上班考勤开启定位，下班考勤关闭定位
			if(saved && SP_checkingType.getSelectedItem().toString().equals("上班考勤")){
				System.out.println("开启上传位置");
				Intent intentStartLocation=new Intent(CheckingActivity.this,MobileLocatorService.class);
				intentStartLocation.putExtra("startingMode", 2);
				intentStartLocation.putExtra("userid",userID);
				intentStartLocation.putExtra("checkingIn",true);
				startService(intentStartLocation);
			}else if(saved && SP_checkingType.getSelectedItem().toString().equals("下班考勤")){
				System.out.println("关闭上传位置");
				Intent intentStartLocation=new Intent(CheckingActivity.this,MobileLocatorService.class);
				intentStartLocation.putExtra("startingMode", 100);
				stopService(intentStartLocation);
			}

			if (saved) {
				Toast.makeText(CheckingActivity.this, "提交成功",
						Toast.LENGTH_SHORT).show();
				// Storing the address together with the fix's coordinates lets
				// getHistoryByDistance offer it later when the officer is within 200 m of this
				// spot.
				EditTextHistoryWithGPS editTextHistoryWithGPS = new EditTextHistoryWithGPS(); 
				editTextHistoryWithGPS.setEditTextString(edit_address.getText().toString());
				editTextHistoryWithGPS.setLatitude(mlatlng.latitude);
				editTextHistoryWithGPS.setLongitude(mlatlng.longitude);
				editTextHistoryWithGPS.setStringID("stringID");
				
				editHistoryUtil.saveHistory(editTextHistoryWithGPS.toString());
				
				////////////开启service上传考勤信息//////
				Intent intentStartService=new Intent(CheckingActivity.this,UploadCheckingService.class);
				startService(intentStartService);
				System.out.println("startService(intentStartService)");
				finish();
			} else {
				Toast.makeText(CheckingActivity.this, "提交出错", Toast.LENGTH_SHORT)
						.show();
			}
			}else{
				Toast.makeText(CheckingActivity.this, "正在定位，或者定位失败。无法提交！", Toast.LENGTH_SHORT)
				.show();
			}

		}

	};

	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// Fixes that are not GPS, network or offline types are dropped, so locationflag,
			// mlatlng and the suggestions keep their previous values.
			int locType = location.getLocType();
			if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
					&& locType != BDLocation.TypeOffLineLocation)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				// The first fix centres the map at zoom 18.
				builder.target(ll).zoom(18.0f);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory
						.newMapStatus(builder.build()));
			}
			
			locationflag=true;
			mylocationStr = "经度："+ location.getLongitude() + "\n纬度："+ location.getLatitude();
			mlatlng = new LatLng(location.getLatitude(), location.getLongitude());
			textView_myLocation.setText(mylocationStr);
		
			
			//查询小于200的经纬度
			 if(locationflag){//C  小于200米以内的经纬度信息
				 histories = editHistoryUtil.getHistoryByDistance(mlatlng, 200.0);
			 }else{//D   所有经纬度信息（有的时候定位不成功的时候）
				 histories = editHistoryUtil.getALLHistoryArr();
			 }
			if(histories!=null){// null while no history is kept
				// A new adapter is built for every fix, so the suggestions always reflect the
				// latest position.
				adapter = new ArrayAdapter<String>(CheckingActivity.this,
						android.R.layout.simple_dropdown_item_1line, histories);
				edit_address.setAdapter(adapter);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	private View.OnClickListener titlebacklistener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The back button simply closes this screen; nothing is saved.
			finish();
		}
	};

}
