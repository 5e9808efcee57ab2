package com.norvolix.lzTrafficPolice.activity.main.baidu_map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线：从我的位置（startLat/startLon）到办事地点（endLat/endLon），坐标为字符串 extra。
 * No route-planning service is reachable here, so the route is drawn as the straight line between
 * the two points, with its straight distance.
 */
public class RoutePlanDemo extends Activity {
	private Button button_back;
	private TextView menu;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private TextView tv_distance;
	private final BitmapDescriptor startMarker = BitmapDescriptorFactory.fromResource(R.drawable.location1);
	private final BitmapDescriptor endMarker = BitmapDescriptorFactory.fromResource(R.drawable.mymarker);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.routeplan);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("路线规划");
		menu.setVisibility(View.VISIBLE);

		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		tv_distance = (TextView) findViewById(R.id.tv_distance);

		Intent intent = getIntent();
		LatLng start = new LatLng(Double.parseDouble(intent.getStringExtra("startLat")),
				Double.parseDouble(intent.getStringExtra("startLon")));
		LatLng end = new LatLng(Double.parseDouble(intent.getStringExtra("endLat")),
				Double.parseDouble(intent.getStringExtra("endLon")));

		mBaiduMap.addOverlay(new MarkerOptions().position(start).icon(startMarker).zIndex(5));
		mBaiduMap.addOverlay(new MarkerOptions().position(end).icon(endMarker).zIndex(5));
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(start);
		points.add(end);
		mBaiduMap.addOverlay(new PolylineOptions().points(points).color(0xAA0000FF).width(8));

		// 地图中心放在起点和终点的中间
		LatLng middle = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
		MapStatus ms = new MapStatus.Builder().target(middle).zoom(13).build();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));

		double distance = DistanceUtil.getDistance(start, end);
		tv_distance.setText(String.format("直线距离：%.1f公里", distance / 1000));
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
