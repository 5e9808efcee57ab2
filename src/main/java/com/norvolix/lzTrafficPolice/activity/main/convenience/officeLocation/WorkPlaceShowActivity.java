/*
 * Shows one office taken from Intent extras (name, introduction, services, hours, phone text,
 * address and a "GPS" string) and puts a labelled marker for it on a Baidu map. It also tracks the
 * user's own position with a LocationClient that reports every 30 seconds. Each fix goes to
 * MyLocationListenner, which stores it in myll and posts message 0 to handler on the main thread.
 * The handler closes the loading dialog and turns on the navigation button, which then passes myll
 * and the office point to RoutePlanDemo. Tapping the phone text or the office marker offers a call
 * built from telArr.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience.officeLocation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkPlaceShowActivity extends Activity{
	
	TextView menu,TV_introduction,TV_workService,TV_workTime,TV_tel,TV_address ;
    Button button_back;
    
    LocationClient mLocClient;
    private BaiduMap mBaiduMap;
	private InfoWindow mInfoWindow;
	// 定位相关
	LatLng myll,point,p;
	private float mCurrentAccracy;
	Button Btn_gonavi;
	/**
	 * Set only by handler after a fix has arrived, so the navigation button never reads myll while
	 * it is still null.
	 */
	private boolean canshow;
	private MapView mMapView;
	private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

	// 自定义图标
	public static final BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.mymarker);
	public static final BitmapDescriptor mCurrentMarker1 = BitmapDescriptorFactory.fromResource(R.drawable.mymarker2);
	public static final BitmapDescriptor mCurrentMarker2 = BitmapDescriptorFactory.fromResource(R.drawable.mymarker1);
	
	/**
	 * Only the first fix recentres the map, so later 30-second updates do not move the view away
	 * from wherever the user has panned.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	ProgressDialog dialog = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	List<Marker> markerList=new ArrayList<Marker>();
	String selectedTel;
	/**
	 * Stays null when the TEL extra is null or empty; otherwise holds one entry per number.
	 */
	String[] telArr;
	/**
	 * Created on the main thread, so handleMessage runs there even though the message is sent from
	 * the location callback. Every fix sends message 0, so later runs close a dialog that is
	 * already closed and set the same state again.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				dialog.dismiss();
				canshow=true;
				Btn_gonavi.setVisibility(android.view.View.VISIBLE);
			}
		}
	};	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);			//设置它之后才可以自定义头
		
		setContentView(R.layout.workplace_show_activity);
		
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		//设置头显示内容
		 button_back = (Button)findViewById(R.id.back);
		 button_back.setOnClickListener(titleListener);
		 menu=(TextView) findViewById(R.id.menu);
	     menu.setText("办事地点");
	     menu.setVisibility(android.view.View.VISIBLE);
	     
	     TV_introduction=(TextView) findViewById(R.id.introduction);
	     TV_workService=(TextView) findViewById(R.id.workService);
	     TV_workTime=(TextView) findViewById(R.id.workTime);
	     TV_tel=(TextView) findViewById(R.id.tel);
	     TV_address=(TextView) findViewById(R.id.address);
	     mMapView=(MapView) findViewById(R.id.bmapView_offoce);
	     Btn_gonavi=(Button) findViewById(R.id.gonavi);
	     
	     Intent intent=this.getIntent();
	     String placeName=intent.getStringExtra("placeName");
	     String introduction=intent.getStringExtra("introduction");
	     String workService=intent.getStringExtra("workService");
	     String workTime=intent.getStringExtra("workTime");
	     String tel=intent.getStringExtra("TEL");
	     String address=intent.getStringExtra("address");
	     String gps=intent.getStringExtra("GPS");
	     String placeTypeID=intent.getStringExtra("placeTypeID");
	     
	     if(intent.getStringExtra("menu")!=null&&!intent.getStringExtra("menu").equals(""))
	    	 menu.setText(intent.getStringExtra("menu"));
	     // Splits on the Chinese enumeration comma; for example "A、B" gives {"A","B"}, a single
	     // number gives a one-element array, and an empty value leaves telArr null.
	     if(tel!=null&&tel.contains("、")){
	    	 telArr=tel.split("、");
	     }else if(tel!=null&&tel.length()>0){
	    	 telArr=new String[1];
	    	 telArr[0]=tel;
	     }
	     System.out.println(placeName+introduction+workService+workTime);
	     System.out.println(tel+address+gps+placeTypeID);
	     menu.setText(placeName);
	     TV_introduction.setText(introduction);

		 TV_workService.setText(workService);
		 TV_workTime.setText(workTime);
		 TV_tel.setText(tel);
		 TV_address.setText(address);
		 TV_tel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// With no numbers the tap does nothing; otherwise the user picks which number
			// ACTION_CALL dials.
			if(telArr!=null&&telArr.length>0){
				final AlertDialog alertDialog = new AlertDialog.Builder(WorkPlaceShowActivity.this).setTitle("选择你要拨打的电话")
	    				.setItems(telArr,new AlertDialog.OnClickListener() {
	    					public void onClick(DialogInterface dialog, int which) {
	    						selectedTel=telArr[which];
	    						Intent intent = new Intent(Intent.ACTION_CALL);  
	    				        intent.setData(Uri.parse("tel:" + selectedTel));  
	    				        startActivity(intent);
	    					}
	    				}).create();
				alertDialog.show();
				
				alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						// Returning false still lets the dialog's own back-key handling run after
						// the explicit dismiss.
						if (keyCode == KeyEvent.KEYCODE_BACK) // 对返回键的响应
						{
							alertDialog.dismiss();
							return false;
						}
						return false;
					}
				});
			}
		}
	});
		 
		// The extra must be "longitude,latitude". LatLng takes latitude first, so geo[1] comes
		// first: "103.8,36.0" gives LatLng(36.0, 103.8). A null value or one without a comma
		// throws here.
		String[] geo=gps.split(",");
		point=new LatLng(Double.parseDouble(geo[1]) , Double.parseDouble(geo[0]));
		// Stays on screen until the first location fix reaches handler.
		dialog= ProgressDialog.show(WorkPlaceShowActivity.this, "", "正在加载地图...");	
		//创建地图
		    mMapView = (MapView) findViewById(R.id.bmapView_offoce);
			mBaiduMap = mMapView.getMap();
			
			// Sets zoom 15 before any fix; the first-fix recentring moves only the centre, so this
			// zoom level is kept.
			MapStatusUpdate msu=MapStatusUpdateFactory.zoomTo(15.0f);
			mBaiduMap.setMapStatus(msu);
			// 开启定位图层
			mBaiduMap.setMyLocationEnabled(true);
			
			// 定位初始化
			mLocClient = new LocationClient(this.getApplicationContext());
			mLocClient.registerLocationListener(myListener); // 注册监听函数
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			// bd09ll is Baidu's latitude/longitude system, so fixes can go straight into the map
			// without conversion.
			option.setCoorType("bd09ll"); // 设置坐标类型
			// A fix every 30000 ms (30 s), and each one triggers another handler message.
			option.setScanSpan(30000);
			mLocClient.setLocOption(option);
			mLocClient.start();
			// Holds only the office marker; the marker click handler finds it by comparing
			// references.
			markerList.clear();
			addMarkOverlay(point, placeName);
			
			// images and title are parallel arrays: row 0 is the name, row 1 the phone, and the
			// dialog's switch on lv relies on this order.
			int images[]={R.drawable.img03,R.drawable.img06};
			String [] title={"名称："+placeName,"电话："+tel};

			List<Map<String, Object>> listems=new ArrayList<Map<String, Object>>(); // 对话框列表项：图标与文字
	        for(int i=0;i<images.length;i++) {
	            Map<String, Object> map=new HashMap<String, Object>(); // 每个Map对应列表中的一项
	            map.put("image", images[i]);
	            map.put("title", title[i]);
	            listems.add(map);
	        }
	    	// Binds each map's "title" to R.id.title and "image" to R.id.image in the items_nearby
	    	// row layout.
	    	SimpleAdapter adapter2 = new SimpleAdapter(WorkPlaceShowActivity.this, listems,
	    	R.layout.items_nearby,new String[] {"title","image"},new int[]{R.id.title,R.id.image});
		 mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(Marker marker) {
					

					// Reference comparison, so only markers added through addMarkOverlay open the
					// department dialog.
					for(int i=0;i<markerList.size();i++){
						if (marker==markerList.get(i)) {
							
							AlertDialog.Builder builder=new AlertDialog.Builder(WorkPlaceShowActivity.this);					//创建对话框窗口
							/*
							 * 设置窗口图标及标题
							 */
							builder.setIcon(R.drawable.advise);
							builder.setTitle("部门");                   
							builder.setAdapter(adapter2, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int lv) {
									// Row 0 (name) does nothing. Row 1 dials only telArr[0],
									// unlike the phone text, which lets the user choose a number.
									switch(lv) {
									case(0):
										break;
									case(1):
										if(telArr!=null&&telArr.length>0){
											Intent intent= new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+telArr[0]));
											startActivity(intent);
										}else{
											Toast.makeText(getApplicationContext(), "没有获取该部门的电话",3000).show();
										}
										break;
									}
								}
							});
							builder.create().show();
							// 从地图上清除当前框
							mBaiduMap.hideInfoWindow();
						}

						}
					
					mBaiduMap.showInfoWindow(mInfoWindow);
					return true;
				}
			});
		 
		 
		 Btn_gonavi.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// canshow is true only after a fix, so myll is set by the time it is read
					// below.
					if(canshow==true){
						//自己坐标myll传过去当起点
						Intent intent=new Intent(WorkPlaceShowActivity.this,RoutePlanDemo.class);
						intent.putExtra("endLat",point.latitude+"");
						intent.putExtra("endLon",point.longitude+"");
						intent.putExtra("startLat",myll.latitude+"");
						intent.putExtra("startLon",myll.longitude+"");
						startActivity(intent);
					}
					
				}
			});
	}
//图钉标志点
	public void addMarkOverlay(LatLng p, String str) {
		// Drawn with the mCurrentMarker icon at zIndex 5; the text label is added at the same
		// point just before it.
		OverlayOptions option = new MarkerOptions().position(p).icon(mCurrentMarker).zIndex(5);

		TextOptions textOption = new TextOptions().bgColor(0xAAFFFF00)// 设置背景颜色
				.fontSize(24).fontColor(0xFFFF00FF)// 设置字的颜色
				.text(str)// 设置字的内容
				.rotate(0).position(p);// 设置字的坐标位置
		OverlayOptions textOpt = textOption;
		mBaiduMap.addOverlay(textOpt);

		// addOverlay returns the general Overlay type; the cast holds because option was built as
		// MarkerOptions.
		Marker marker = (Marker) mBaiduMap.addOverlay(option);
		markerList.add(marker);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// MapView must be told about activity pause and resume, so both are forwarded here.
		mMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();

	}

	/**
	 * Stopping the client ends the 30-second callbacks that would otherwise keep reaching the
	 * listener and handler.
	 */
	@Override
	protected void onDestroy() {
		// 销毁地图
		mMapView.onDestroy();
		// 退出时停止定位
		mLocClient.stop();
		super.onDestroy();
	}
	
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		/**
		 * Runs once per fix. It feeds the accuracy radius and position to the map's location layer
		 * with direction fixed at 0, then signals handler.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(0).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mCurrentAccracy = location.getRadius();
			mBaiduMap.setMyLocationData(locData);
			myll=new LatLng(location.getLatitude(), location.getLongitude());
			// Rebuilt on every fix, using mCurrentMarker1 as the icon for the user's own position.
			MyLocationConfiguration config = new MyLocationConfiguration(WorkPlaceShowActivity.this.mCurrentMode, true, mCurrentMarker1);
			mBaiduMap.setMyLocationConfigeration(config);
			if (isFirstLoc) {				
				isFirstLoc = false;
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
				mBaiduMap.animateMapStatus(u);
			}
			
			// This message is the only way the UI learns that a fix exists; it turns on
			// navigation.
			Message m = handler.obtainMessage(); // 获取一个Message
			m.what = 0;
			handler.sendMessage(m); // 发送消息
		}
	}
	/**
	 * Handles only the back button's id; any other view id is ignored.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() { 
	    public void onClick(View v) { 
	        switch (v.getId()) { 
	        case R.id.back: 
	    		WorkPlaceShowActivity.this.finish(); 
	            break; 
	        } 
	    } 
	};
}
