/*
 * Shows one check-in on a map together with its place, time and type. onCreate sizes the map to
 * 60% of the screen height and sets zoom 16. It then reads the extras sent by the list screens and
 * parses the GPS extra into a LatLng. When parsing succeeds, it places a single marker there
 * through addInfosOverlay. The MapView's pause, resume and destroy calls follow the activity's own
 * lifecycle methods.
 */
package com.norvolix.lzTrafficPolice.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ScreenUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

public class StudentCheckInfor extends Activity {

	Button button_back;
	
	TextView menu;
	
	TextView TV_check_place,TV_check_date,TV_check_type;

	/**
	 * One marker icon is used by every overlay added here, and it is released in onDestroy.
	 */
	BitmapDescriptor bitmap = BitmapDescriptorFactory
			.fromResource(R.drawable.mymarker);
	
	/**
	 * Stays null when the GPS extra is missing or has fewer than two comma-separated parts, and
	 * then no marker is added.
	 */
	LatLng position;
	
	private MapView mMapView;
	
	/**
	 * These default to empty, so a label shows only its prefix when its extra is missing.
	 */
	String place="";
	String type="";
	String date="";
	String GPS="";
	
	private BaiduMap mBaiduMap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.student_check_infor);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		button_back=(Button) StudentCheckInfor.this.findViewById(R.id.back);
		
		button_back.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
				finish();
				
			}});
		
		menu=(TextView)findViewById(R.id.menu);
		
		menu.setVisibility(View.VISIBLE);
		
		menu.setText("签到信息");	
		
		mMapView = (MapView) findViewById(R.id.bmapView);
		
		int screenHeight = ScreenUtil.getScreenHeight(getApplicationContext());
		
		ViewGroup.LayoutParams params = mMapView.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// Screen height times 0.6, truncated to an int: for example, a screen 1920 pixels high
		// gives a map 1152 pixels high.
		params.height = (int) (screenHeight * 0.6);
		mMapView.setLayoutParams(params);

		mBaiduMap = mMapView.getMap();

		mBaiduMap.setMyLocationEnabled(true);

		// Copies the current map status and changes only the zoom level.
		MapStatus mMapStatus = new MapStatus.Builder(mBaiduMap.getMapStatus())
                .zoom(16)
                .build();
        
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        
        Intent intent= this.getIntent();
        
        if(intent.hasExtra("GPS")){
        	
        	GPS=intent.getStringExtra("GPS");
        	
        	System.out.println("GPS:"+GPS);
        	
        	// GPS arrives as "longitude,latitude", the check-in's own point before any ";" that
        	// follows it, while LatLng takes latitude first. For example, "108.3,22.8;" becomes
        	// LatLng(22.8, 108.3).
        	String [] gps= GPS.split(";")[0].split(",");
        	
        	if(gps.length>=2){
        	
        	Double lon=Double.parseDouble(gps[0]);
        	
        	Double lat=Double.parseDouble(gps[1]);
        	
        	position=new LatLng(lat, lon);
        	
        	}
        	
        }
        
        if(intent.hasExtra("place")){
        	
        	place= intent.getStringExtra("place");
        	
        }
        
        if(intent.hasExtra("checkType")){
        	
        	type= intent.getStringExtra("checkType");
        	
        }
        
        if(intent.hasExtra("checkDate")){
        	
        	date= intent.getStringExtra("checkDate");
        	
        }
        
        TV_check_place=(TextView) findViewById(R.id.checkAddress);
        
        TV_check_date=(TextView) findViewById(R.id.checkDate);
        
        TV_check_type=(TextView) findViewById(R.id.checkingType);
        
        TV_check_place.setText("位置："+place);
        
        TV_check_date.setText("时间："+date);
        
        TV_check_type.setText("类型："+type);
        
        
        MapStatusUpdate ul = MapStatusUpdateFactory.newLatLng(position);
		
		mBaiduMap.animateMapStatus(ul);
		
		if(position!=null){
			
			addInfosOverlay(position);
			
		}	
	}

	
	/**
	 * Clears all existing overlays first, so at most one marker is shown. It then draws the marker
	 * at location with zIndex 5 and recentres the map on it without animation.
	 */
	public void addInfosOverlay(LatLng location) {

        mBaiduMap.clear();
        
        OverlayOptions ooA = new MarkerOptions().position(location).icon(bitmap)
                .zIndex(5);
        
        Marker mMarker = (Marker) (mBaiduMap.addOverlay(ooA));
      
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(location);
     
        mBaiduMap.setMapStatus(u);
        
    }
	
	

	@Override
	protected void onPause() {
		super.onPause();
		
		mMapView.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		mMapView.onResume();
	}

	
	@Override
	protected void onDestroy() {
		// The map view is destroyed together with the activity, before the shared marker bitmap is
		// recycled.
		super.onDestroy();
		
		mMapView.onDestroy();
		
        // 回收 bitmap 资源
        bitmap.recycle();
		
	}

	
	/**
	 * The View argument is not read, so null may be passed, as resetOverlay does.
	 */
	public void clearOverlay(View view) {
        mBaiduMap.clear();
    }

    
    /**
     * Only clears the map through clearOverlay; no marker is drawn again.
     */
    public void resetOverlay(View view) {
        clearOverlay(null);
    }

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity, and the event is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
