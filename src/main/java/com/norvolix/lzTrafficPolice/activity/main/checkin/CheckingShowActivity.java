/*
 * Shows one check-in record on a Baidu map. It reads the GPS text, address and check-in type from
 * the launching intent, shows them in text views and places a single marker at the parsed
 * position. The activity forwards its pause, resume and destroy calls to the map view, and
 * recycles the marker bitmap on destroy. An options menu entry opens the offline map screen, and
 * the back key finishes the activity.
 */
package com.norvolix.lzTrafficPolice.activity.main.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.OfflineDemo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 在地图上展示考勤记录的位置信息
 */
public class CheckingShowActivity extends Activity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    String locationStr;   //记录当前位置信息  经度 纬度
    String addressStr;    //记录当前的地址
    String checkingTypeStr; //记录考勤类型
    LatLng position;      //存放经度和纬度
    TextView myLocation; //展示当前位置信息
    TextView edit;       //展示地址信息
    TextView locationInfoLabel; //显示当前的位置描述
    TextView checkingType;
    /**
     * Built once as the activity's fields are set up and reused for every marker; it is recycled
     * in onDestroy, so nothing may use it after that.
     */
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.mymarker);//定位图标
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkingshow);
    
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        //百度地图定位功能全部集成至自有地图中，开发者需要设置地图的 定位数据（MyLocationData） 后开启显示当前设备位置。
        mBaiduMap.setMyLocationEnabled(true);
        // Copies the current map status and changes only the zoom to 16, before any record
        // position is known.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder(mBaiduMap.getMapStatus()).zoom(
                        16.0f).build()));
        
        //获取当前位置信息
        Intent intent=this.getIntent();
        if(intent.hasExtra("locationStr")){
    	locationStr= intent.getStringExtra("locationStr");
    	// Expects "longitude,latitude": "103.8, 36.06" splits into 103.8 and 36.06, and trim
    	// removes the space before parsing.
    	String strings[]=locationStr.split(",");//考勤时保存为"经度,纬度"
		Double longitude=Double.parseDouble(strings[0].trim());//经度
		Double latitude=Double.parseDouble(strings[1].trim());//纬度
		// LatLng takes latitude first, so the two parsed values are passed in the reverse of their
		// stored order.
		position = new LatLng(latitude,longitude);
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(position);
		mBaiduMap.animateMapStatus(msu);
	}
	if(intent.hasExtra("addressStr")){
		addressStr=intent.getStringExtra("addressStr");
	}
	if(intent.hasExtra("checkingTypeStr")){
		checkingTypeStr=intent.getStringExtra("checkingTypeStr");
	}
 
		myLocation=(TextView)findViewById(R.id.textView1);
		// When an extra is missing, its field stays null and setText shows empty text.
		myLocation.setText(locationStr);
		
		locationInfoLabel=(TextView)findViewById(R.id.textView2);
		locationInfoLabel.setText("当前位置信息描述");
		edit=(TextView)findViewById(R.id.textView3);
		edit.setText(addressStr);
		checkingType=(TextView)findViewById(R.id.checkingType);
		checkingType.setText(checkingTypeStr);
       
        // position is set only when locationStr was present, so without it no marker is added and
        // the map keeps its current center.
        if(position!=null){
        	addInfosOverlay(position);
        }
    }
    
    /**
     * Clears all overlays first, so at most one marker is on the map. It then adds the marker at
     * latLng with zIndex 5 and centers the map on it at once, without animation.
     */
    public void addInfosOverlay(LatLng latLng) {
        mBaiduMap.clear();
        //定制Marker图标
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap).zIndex(5);
        //在地图上添加Marker，并显示
        Marker marker=(Marker)mBaiduMap.addOverlay(option);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(msu);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    	//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // Runs after the map view is destroyed, so no overlay is still drawing this bitmap.
        bitmap.recycle();
    }
    //清除所有Overlay
    public void clearOverlay(View view) {
        mBaiduMap.clear();
    }

    //重新添加Overlay
    public void resetOverlay(View view) {
        // Delegates to clearOverlay, which does not read its view argument, so null is passed.
        clearOverlay(null);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Inflate the menu; this adds items to the action bar if it is present.
    	getMenuInflater().inflate(R.menu.mapconfig_menu, menu);
    	//将菜单添加到这里，返回true表明这些菜单是合法的
    	return true;
    }
    
    @Override    
    public boolean onOptionsItemSelected(MenuItem item){
    	//获得选中的menu的ID值
    	int menuItemId = item.getItemId();
    	// Only the mapconfig_menu item opens the offline map screen; every item is still passed on
    	// to the superclass.
    	if(menuItemId == R.id.mapconfig_menu){
    		Intent intent = new Intent();
    		intent.setClass(CheckingShowActivity.this, OfflineDemo.class);
    		startActivity(intent);
    	}
    	return super.onOptionsItemSelected(item);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity explicitly, and the event is still passed on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
