/*
 * Shows a Baidu map centred on the device's position and marks the other police officers a server
 * reports nearby. On the first location fix, the location listener stores the position in mypoint
 * and starts run_data on a new thread. run_data posts the position, the officer id found in
 * onCreate and the current distance, then decrypts the reply and parses it into officer records.
 * It hands the list to the handler, and the handler calls refreshView on the main thread to draw
 * one labelled marker per officer. Picking a distance in the spinner clears the map and repeats
 * the query once mypoint exists.
 */
package com.norvolix.lzTrafficPolice.activity.main.baidu_map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.HttpUtils;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.adapter.MyNearbyPeopleAdapter;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NearbyPeople extends Activity {

	private Button button_back;
	
	private InfoWindow mInfoWindow;
	
	LocationClient mLocClient;
	Location location;
	
	MapView mMapView ;
	BaiduMap mBaiduMap ;
	
	/**
	 * Both icons are built once, when the class loads: mymarker for the device's own location and
	 * otherpeople for every other officer's marker.
	 */
	public static final BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
			.fromResource(R.drawable.mymarker);
	public static final BitmapDescriptor mCurrentMarker1 = BitmapDescriptorFactory
			.fromResource(R.drawable.otherpeople);
	/**
	 * This is the icon handed to the location layer on each fix; it is set to null in compass
	 * mode.
	 */
	BitmapDescriptor mCurrentMarker2;
	/**
	 * Holds markers in the same order as userList, so markerList.get(i) belongs to
	 * userList.get(i); the marker click listener depends on this pairing.
	 */
	List<Marker> markerList = new ArrayList<Marker>();
	AlertDialog mDialog;
	
	
	List<PoliceInformationVO> userList = new ArrayList<PoliceInformationVO>();//存放卡点周围的用户(警察)信息
	
	//百度地图定位相关
	List<MyPoint> pointlist = new ArrayList<MyPoint>();
	public MyLocationListenner myListener = new MyLocationListenner();
	boolean isFirstLoc = true;// 是否首次定位
	private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;//定位方式:可以设置跟随模式与罗盘模式
	
	private TextView menu;
	private TextView userinfo;
	Spinner distanceSP;
	//用来标记点所选的距离（单位m）默认10km
	String distance = "10000"; 
	/**
	 * Stays null until the first location fix; both spinner paths check it, so no query is sent
	 * before a position is known.
	 */
	MyPoint mypoint=null;
	
	Context context = this;
	
	 /**
	  * The handler is created during activity construction on the main thread, so handleMessage
	  * runs there. Message 1 replaces userList with the posted list and redraws; message 2 only
	  * shows a toast.
	  */
	 Handler handler = new Handler() {  
         public void handleMessage(android.os.Message msg) {  
             super.handleMessage(msg);  
             switch (msg.what) {  
             case 1:  
                userList = (List<PoliceInformationVO>) msg.obj;// 本次查询的结果
                refreshView();// 更新界面上的值  
                break; 
             case 2:  
                Toast.makeText(getApplicationContext(), "没有查到附近在线警力....", Toast.LENGTH_SHORT).show();
                break;
             default:  
                break;  
             }  
         };  
     };
	
    View.OnClickListener titlebacklistener = new View.OnClickListener() {
			
		@Override
		public void onClick(View v) {
			finish();
		}
		};
	
		/**
		 * Filled in onCreate from the local database; run_data reads its police_userid for every
		 * query.
		 */
		PoliceInformationVO my_policeInfor=null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.nearby);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		button_back=(Button) findViewById(R.id.back);
		button_back.setOnClickListener(titlebacklistener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("警力分布");
		menu.setVisibility(View.VISIBLE);
		String userID = ((ApplicationUtil) this.getApplication()).getUsername();
		System.out.println("userID" + userID);
		//从本地数据库获得号码，再通过电话号码获取此人警察信息
		UserInfoDAO userInfoDAO=new UserInfoDAO(getApplicationContext());
		// The locally stored user's phone number (SJHM) is the key used to look up this officer's
		// police record.
		UserVO uvo=userInfoDAO.SearchUserInfoToLocal();
		PoliceInformationDAO pDAO =new PoliceInformationDAO(getApplicationContext());
		my_policeInfor=pDAO.getPoliceInformationByTel(uvo.getSJHM());
		
		// A null or empty user name sends the user to LoginActivity and finishes this activity.
		if ("".equals(userID) || userID == null) {
			Intent toLogin = new Intent();
			toLogin.setClass(this, LoginActivity.class);
			startActivity(toLogin);
			this.finish();
		}
		
		
		distanceSP =(Spinner) findViewById(R.id.distance);
		distanceSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 3 is the custom-distance entry: it opens a number dialog and returns at
				// once, so the shared clear-and-query below is skipped. The dialog's OK button
				// does its own clear and query.
				if(position == 3){
					final EditText et = new EditText(NearbyPeople.this);
					et.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
					new AlertDialog.Builder(NearbyPeople.this).setTitle("输入你想查看的距离（m）").setIcon(
							android.R.drawable.ic_dialog_info).setView(et).setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									String econtent = et.getText().toString();
									try{
										// Empty input, a value of zero or less, and text that
										// parseInt rejects (including numbers too large for an
										// int) each only show a toast. For example, "500" passes
										// every check and becomes distance "500".
										if(econtent.equals("")){
											Toast.makeText(getApplicationContext(), "输入的距离不能为空！", Toast.LENGTH_LONG).show();
										}else if(Integer.parseInt(econtent) <= 0){
											Toast.makeText(getApplicationContext(), "输入的距离不能小于0！", Toast.LENGTH_LONG).show();
										}else{
											distance = et.getText().toString();
											mBaiduMap.clear();
											if(mypoint!=null){
												new Thread(run_data).start();
											}
										}
									}catch(NumberFormatException e){
										Toast.makeText(getApplicationContext(), "请输入数字！", Toast.LENGTH_LONG).show();
									}
									}
								}).setNegativeButton("取消", null).show();
					return;
				}else{
					// For the other items, the displayed text minus its last character is used; an
					// item such as "5000m" becomes "5000".
					distance = distanceSP.getSelectedItem().toString();
					distance = distance.substring(0, distance.length()-1);
				}
				// Clearing first removes the old markers at once; the new ones arrive later
				// through the handler.
				mBaiduMap.clear();
				if(mypoint!=null){
					new Thread(run_data).start();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		mMapView = (MapView) findViewById(R.id.locationbmapView);
		mBaiduMap = mMapView.getMap();
		// Zoom level 12 keeps the current centre and changes only the scale.
		MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).zoom(12)
				.build();
		MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
		mBaiduMap.setMapStatus(u);
		
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		//定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//打开gps
		option.setCoorType("bd09ll");     //设置坐标类型
		// A scan span of 60 s gives a fix every minute; each fix reaches MyLocationListenner, but
		// only the first one starts a query.
		option.setScanSpan(60*1000);
		option.disableCache(false);//不禁用缓存定位
		option.setPriority(LocationClientOption.GpsFirst);
		mLocClient.setLocOption(option);
		
		mLocClient.requestLocation();//请求定位
		
		if (!mLocClient.isStarted()) {//开启定位
			mLocClient.start();
		}
	}
	
	/**
	 * Restarts the location client that onStop stopped, so fixes resume when the activity becomes
	 * visible again.
	 */
	@Override
	protected void onStart() {
		// 开启图层定位
		mBaiduMap.setMyLocationEnabled(true);
		if (!mLocClient.isStarted()) {
			mLocClient.start();
		}
		super.onStart();
	}
	
	/**
	 * Rebuilds every officer overlay from userList and installs the marker click handler; it must
	 * run on the main thread, which the handler guarantees.
	 */
	protected void refreshView() {
		
		mMapView = (MapView) findViewById(R.id.locationbmapView);
		mBaiduMap = mMapView.getMap();
		MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).zoom(12)
				.build();
		MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
		mBaiduMap.setMapStatus(u);
		
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 清空所有所绘制信息
		clearOverlay();
		mBaiduMap.clear();
		// pointlist and markerList are emptied before refilling, so entries from an earlier query
		// never linger beside the new ones.
		pointlist.clear();
		
		for (int i = 0;i < userList.size();i++) {
			pointlist.add(new MyPoint(userList.get(i).getLatitude(),userList.get(i).getLongitude()));
		}
		markerList.clear();
		// Point i is drawn with the name of userList.get(i), so the i-th marker added to
		// markerList belongs to the i-th officer.
		for (int i = 0; i < pointlist.size(); i++) {
			System.out.println("标点的大小：" + pointlist.size() + "   i=:" + i);
			addOthersInfosOverlay(new LatLng(pointlist.get(i)
					.getLatitude(), pointlist.get(i).getLongitude()),userList.get(i).getUserName());
		}
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

				public boolean onMarkerClick(Marker marker) {

				// Markers are matched by identity against markerList. Any dialog already showing
				// is dismissed first, so at most one officer dialog is open at a time.
				for (int i = 0; i < markerList.size(); i++) {
					System.out.println("markList.size:index:" + i);
					if (marker == markerList.get(i)) {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
							mDialog = null;
						}
						// 用适配器的方式显示警员信息Dialog
						MyNearbyPeopleAdapter adapter = new MyNearbyPeopleAdapter(NearbyPeople.this,userList.get(i),markerList.get(i));
	
						mDialog = new AlertDialog.Builder(NearbyPeople.this)
								.setIcon(R.drawable.advise)
								.setTitle("警员信息")
								.setAdapter(adapter, null).create();
						mDialog.show();
						mBaiduMap.hideInfoWindow();
					}
				}
				
	
				mBaiduMap.showInfoWindow(mInfoWindow);
	
				// Returning true marks the click as handled by this listener.
				return true;
	
				}
		});
		
	}

	/**
	 * Runs on a worker thread because it makes a blocking HTTP call; it touches the map only
	 * through the handler.
	 */
	Runnable run_data = new Runnable() {

		@Override
		public void run() {
			
			Map<String,String> map = new HashMap<String,String>();   
			map.put("requestType", "nearby");
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The request is stamped with the phone's current local time, for example "2015-03-01
			// 08:30:00" in this pattern.
			map.put("locationTime", dateFormat.format(new Date()));
			map.put("myPoint", mypoint.toString());
			System.out.println(mypoint.toString());
			map.put("police_userid", my_policeInfor.getPolice_userid());
			map.put("distance", distance);
			map.put("versionSystem", "Android");
			map.put("versionNumber", MyConstant.versionNumber);
			
			String resposeString=HttpUtils.requestByPost(MyConstant.getNearBy, map);
			
			// The reply is DES-decrypted with DESKey.getKey(); any exception sets resposeString to
			// null, which the check below treats the same as an empty reply.
			try{
				//解密并将string转为“utf-8”格式
				resposeString=DesUtil.decrypt(resposeString,DESKey.getKey());
				resposeString = new String(resposeString.getBytes("UTF-8"));
			} catch (IOException e) {
				e.printStackTrace();
				resposeString = null;
			} catch (Exception e) {
				e.printStackTrace();
				resposeString = null;
			}
			// 每次查询的结果各自收集，查完随消息交给界面，同时进行的查询互不混入
			List<PoliceInformationVO> found = new ArrayList<PoliceInformationVO>();
			// Clearing the map is posted to the handler because map objects may only be touched
			// from the main thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					mBaiduMap.clear();
				}
			});
			
			// A null reply, an empty reply or the literal text "null" all count as no results.
			if (resposeString != null && !"".equals(resposeString)
			&& !resposeString.equals("null")) {
				System.out.println(resposeString);
				// Records are separated by ';', and each piece is one JSON object. Empty pieces
				// and pieces that fail JSON parsing become null and are left out of found.
				String[] strfromMySQL = resposeString.split(";");//数据库中的多个用户

				for (int i = 0; i < strfromMySQL.length; i++) {

					// 每个用户的信息
					PoliceInformationVO policeInformationVO=new PoliceInformationVO();
					try {
						if (strfromMySQL[i].equals("")) {
							policeInformationVO=null;
						} else {
							JSONObject json = new JSONObject(strfromMySQL[i]);
							policeInformationVO.setPolice_userid(json.get("police_userid").toString());
							policeInformationVO.setUserName(json.get("userName").toString());
							policeInformationVO.setUnitID(json.get("unitID").toString());
							policeInformationVO.setLatitude(Double.parseDouble(json.get("latitude").toString()));
							policeInformationVO.setLongitude(Double.parseDouble(json.get("longitude").toString()));
							policeInformationVO.setLactionTime(json.get("lactionTime").toString());
							policeInformationVO.setTelephone(json.getString("tel").toString());
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						policeInformationVO = null;
					}
					if(policeInformationVO!=null){
					found.add(policeInformationVO);
					}
				}
				
			} else {
					Message message = handler.obtainMessage();  
					message.what = 2;  
					handler.sendMessage(message);  
					System.out.println("没有查到附近在线警力....");
			}
			// Message 1 is sent on every path, even right after message 2 with an empty list, so
			// the map is always redrawn to match the latest result.
			Message message = handler.obtainMessage();  
			message.what = 1;  
			message.obj = found;
			handler.sendMessage(message);  
		}
	};
	/**
	 * Stops fixes while the activity is hidden; onStart turns them back on.
	 */
	@Override
	protected void onStop() {
		// 关闭图层定位
		mBaiduMap.setMyLocationEnabled(false);
		mLocClient.stop();
		super.onStop();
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

	/**
	 * The location client is stopped before the map view is destroyed; afterwards mMapView is
	 * null, and the listener checks for that before touching the map.
	 */
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}
	
	/****************************************
	 * 相关方法
	 */
	/***********清屏**********/
	public void clearOverlay() {
		mBaiduMap.clear();
	}
	/*
	 * （绘制其他警员的头像坐标）
	 */
	@SuppressWarnings("deprecation")
	public void addOthersInfosOverlay(LatLng latlng,String users) {
	        // The marker uses the otherpeople icon at z-index 5, with a text label at the same
	        // spot: ARGB 0xAAFFFF00 gives a semi-transparent yellow background and 0xFFFF00FF
	        // gives opaque magenta text. Only the marker is stored in markerList, so only markers
	        // respond to clicks.
	        MarkerOptions markerOption=new MarkerOptions().position(latlng).icon(mCurrentMarker1).zIndex(5);
	        
	        TextOptions textOptions = new TextOptions()
	        .bgColor(0xAAFFFF00)
	        .fontSize(40)
	        .fontColor(0xFFFF00FF)
	        .text(users)
	        .rotate(0)
	        .position(latlng);
	        mBaiduMap.addOverlay(textOptions);
		Marker other = (Marker) (mBaiduMap.addOverlay(markerOption));
		markerList.add(other);
	}
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			// 此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果

			// 定位结果或地图为空时不处理
			if (location == null || mMapView == null)
				return;
			
			
			// 第一次定位时清空地图
			if (isFirstLoc) {
				mBaiduMap.clear();

			}
			// The accuracy circle uses the fix radius in metres; direction is fixed at 0, so the
			// icon never rotates.
			MyLocationData locData = new MyLocationData.Builder()
			.accuracy(location.getRadius())
			// 此处设置开发者获取到的方向信息，顺时针0-360
			.direction(0).latitude(location.getLatitude())
			.longitude(location.getLongitude()).build();
	mBaiduMap.setMyLocationData(locData);
	mCurrentMarker2 = mCurrentMarker;

	// In compass mode a null icon is passed, so the map shows its default location symbol instead
	// of mymarker.
	if (mCurrentMode == MyLocationConfiguration.LocationMode.COMPASS) {
		mCurrentMarker2 = null;
	}
	MyLocationConfiguration config = new MyLocationConfiguration(
			mCurrentMode, true, mCurrentMarker2);
	mBaiduMap.setMyLocationConfigeration(config);
	// 第一次定位时，动画效果将地图中心移动到定位点并查询附近警力
	if (isFirstLoc) {
		isFirstLoc = false;
		LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		mBaiduMap.animateMapStatus(u);
		// mypoint is set before run_data starts because run_data puts mypoint.toString() into the
		// request.
		mypoint=new MyPoint(location.getLatitude(),location.getLongitude());
		new Thread(run_data).start();
	}

}
}
}
