package com.norvolix.lzTrafficPolice.activity.main.baidu_map.map_navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 在地图上显示一个位置（事故、违法地点）：extra "x" 为经度，"y" 为纬度（百度 bd09ll 坐标，字符串）。
 */
public class BaseMapDemo extends Activity {
	private Button button_back;
	private TextView menu;
	private MapView mMapView;
	private BaiduMap mBaiduMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.basemap);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("位置");
		menu.setVisibility(View.VISIBLE);

		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();

		Intent intent = getIntent();
		LatLng point = new LatLng(Double.parseDouble(intent.getStringExtra("y")),
				Double.parseDouble(intent.getStringExtra("x")));
		mBaiduMap.addOverlay(new MarkerOptions().position(point)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.mymarker)).zIndex(5));
		MapStatus ms = new MapStatus.Builder().target(point).zoom(17).build();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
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
		mMapView.onDestroy();
		super.onDestroy();
	}
}
