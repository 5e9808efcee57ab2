/*
 * Shows the office locations on a map along with the user's own position, and lets the user pick
 * an office from a list to centre the map on it, highlight its marker and open route planning
 * toward it. onCreate first waits for a task's JSON result and fills placeList, then derives
 * pointlist, one marker per entry in markerList and one dialog adapter per entry, all in the same
 * index order. The location client reports fixes to MyLocationListenner, which updates the
 * location layer, stores myll and messages the handler. That message dismisses the loading dialog
 * and sets canshow, which list clicks need before they offer navigation.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.OfflineDemo;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;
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
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 办事地点：在地图上标出各办事地点，并显示自己的位置，点击列表项可导航前往
 */
public class OfficeLocationActivity extends Activity {

	// 定位相关
	LocationClient mLocClient;
	/**
	 * Receives every fix from mLocClient once it is registered in onCreate; it is the only writer
	 * of myll and the only sender of the handler's message.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	private MyLocationConfiguration.LocationMode mCurrentMode;
	/**
	 * Icon shared by the whole class for a plain office marker; a list click resets every marker
	 * to this icon.
	 */
	public static final BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
			.fromResource(R.drawable.mymarker);
	/**
	 * Custom icon for the user's own position in the location layer, applied again on every fix.
	 */
	public static final BitmapDescriptor mCurrentMarker1 = BitmapDescriptorFactory
			.fromResource(R.drawable.mymarker2);
	/**
	 * Icon for the office currently chosen from the list.
	 */
	public static final BitmapDescriptor mCurrentMarker2 = BitmapDescriptorFactory
			.fromResource(R.drawable.mymarker1);
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	// UI相关
	Button button_back;
	Button userinfo;// 用户按钮
	TextView menu;// 菜单
	boolean isFirstLoc = true;// 是否首次定位
	private InfoWindow mInfoWindow;
	private float mCurrentAccracy;
	ProgressDialog dialog = null;
	/**
	 * Holds the markers in placeList order, so index i here must be office i in placeList; both
	 * the marker dialog lookup and the list-click highlight rely on this.
	 */
	List<Marker> markerList = new ArrayList<Marker>();
	 LatLng p;//点对象
	 List<LatLng> pointlist=new ArrayList<LatLng>();//点的集合
	 List<WorkPlaceVO> placeList = new ArrayList<WorkPlaceVO>();
	 private ListView officelistview;//列表listview
		private TextView gonavi;
		/**
		 * Stays false until the first location fix reaches the handler; while it is false, list
		 * clicks only move the map and highlight, without offering navigation.
		 */
		private boolean canshow;
		/**
		 * Latest user position from the listener, used as the route's start point.
		 */
		LatLng myll;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Map<String, String> map = new HashMap<String, String>();
		map.put("functionName", "BSDD");
		// Requests the list with functionName BSDD; get() waits for the result here, so the rest
		// of onCreate runs only after the request finishes or fails.
		MyAsyncTask task = new MyAsyncTask(this.getApplicationContext(),
				MyConstant.workPlaceUrl, "", map);
		JSONArray jsonArray = null;
		JSONObject jsonObject = null;
		String result = null;
		try {
			result = task.execute("").get();
			if (result != null && !"".equals(result)) {
				// Drops the first character and everything from the last ']' on, so a reply such
				// as [{"WorkPlace":[...]}] becomes the inner object {"WorkPlace":[...]} before
				// parsing.
				String jsonResult = result.substring(1,
						result.lastIndexOf("]"));
				jsonObject = new JSONObject(jsonResult);
				jsonArray = jsonObject.getJSONArray("WorkPlace");
				for (int i = 0; i < jsonArray.length(); i++) {
					WorkPlaceVO workPlace = new WorkPlaceVO();
					jsonObject = new JSONObject(jsonArray.get(i).toString());
					workPlace.setWorkPlaceID(jsonObject
							.getString("workPlaceID"));
					workPlace.setWorkPlaceName(jsonObject
							.getString("workPlaceName"));
					workPlace.setTel(jsonObject.getString("tel"));
					workPlace.setGPS(jsonObject.getString("GPS"));
					placeList.add(workPlace);
				}
			}
		} catch (InterruptedException e) {
			// On any of these failures a toast is shown and placeList keeps whatever entries were
			// added before it; the screen is still built from that.
			e.printStackTrace();
			Toast.makeText(this, "办事地点加载失败", Toast.LENGTH_LONG).show();
		} catch (ExecutionException e) {
			e.printStackTrace();
			Toast.makeText(this, "办事地点加载失败", Toast.LENGTH_LONG).show();
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "办事地点加载失败", Toast.LENGTH_LONG).show();
		}
		pointlist.clear();
		for(int i=0;i<placeList.size();i++){

			// GPS格式为“经度,纬度”
			String[] gos=placeList.get(i).getGPS().split(",");
			// Swaps the order into LatLng(latitude, longitude): GPS text 103.8,36.0 gives
			// LatLng(36.0, 103.8), so every entry needs both parts.
			pointlist.add(new LatLng(Double.parseDouble(gos[1]),Double.parseDouble(gos[0])));
		}
		// requestWindowFeature has to run before setContentView; the custom title layout is
		// applied after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.officelocation);// 设置布局
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);// 设置监听器
		userinfo.setOnClickListener(titleListener);// 设置监听器
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("办事地点");// 设置标题
		menu.setVisibility(View.VISIBLE);//让它可见
		// Stays on screen until the first location fix reaches the handler.
		dialog = ProgressDialog.show(this, "", "正在加载地图...");// 提示用语
		
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;// 普通的模式
		mMapView = (MapView) findViewById(R.id.bmapView_offoce);
		mBaiduMap = mMapView.getMap();// 地图对象
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.setMapStatus(msu);// 设置缩放级别
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);// 设置可见
		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());// 创建一个定位客户端对象
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();// 创建一个设置对象
		option.setOpenGps(true);// 开启GPS
		option.setCoorType("bd09ll");// 使用百度经纬度类型
		option.setScanSpan(30000);// 每30秒定位一次
		mLocClient.setLocOption(option);// 设置配置
		mLocClient.start();// 开始定位


		// Markers are added in placeList order so that markerList indexes line up with placeList.
		markerList.clear();
		for (int i = 0; i < pointlist.size(); i++) {
			addMarkOverlay(pointlist.get(i),  placeList.get(i).getWorkPlaceName());
		}
		//按点击后对话框
		final SimpleAdapter[] adapter = new SimpleAdapter[placeList.size()];
			// Builds one adapter per office for its marker dialog, with two rows: row 0 is the
			// name with img03 and row 1 is the telephone with img06. Office j's adapter is rebuilt
			// on each inner pass over the same listItems list, so it ends up showing both rows.
			String[][] info = new String[placeList.size()][2];
			int[] images = {R.drawable.img03,//名称，电话
					R.drawable.img06};

				for (int j = 0; j < placeList.size(); j++) {// 添加信息
					info[j] = new String[] {
							"名称：" + placeList.get(j).getWorkPlaceName(),
							"电话：" + placeList.get(j).getTel() };
					List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

					for (int i = 0; i < images.length; i++) {
						Map<String, Object> listItem = new HashMap<String, Object>();
						listItem.put("image", images[i]);// 图片
						listItem.put("title", info[j][i]);// 标题
						listItems.add(listItem);
						adapter[j] = new SimpleAdapter(
								OfficeLocationActivity.this,// 适配器===》把数据设置给列表
								listItems,// 数据源
								R.layout.items_nearby, // listitem布局文件
								new String[] { "title", "image" }, new int[] {
										R.id.title, R.id.image });
					}
				}
		// 地图点击事件处理
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(final Marker marker) {
				// Finds the clicked marker's index by reference comparison against markerList and
				// opens that office's dialog; position is final so the dialog listener can read
				// it.
				for (int i = 0; i < markerList.size(); i++) {
					final int position;
					if (marker == markerList.get(i)) {
						position = i;

						AlertDialog.Builder builder = new AlertDialog.Builder(
								OfficeLocationActivity.this);
						builder.setIcon(R.drawable.advise);
						builder.setTitle("部门");
						builder.setAdapter(adapter[i],
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Only row 1, the telephone row, acts: it starts a call to
										// that office's number, while tapping the name row does
										// nothing.
										switch (which) { // 根据索引值来判断单击的哪个item
										case 1:
											Intent intent = new Intent(
													Intent.ACTION_CALL, Uri
															.parse("tel:"
																	+ placeList
																			.get(position)
																			.getTel()));
											startActivity(intent);
											break;
										
										}
									}
								});
						builder.create().show();

						mBaiduMap.hideInfoWindow();
					}
				}
				mBaiduMap.showInfoWindow(mInfoWindow);
				// Returning true marks the click as handled by this listener.
				return true;
			}
		});


		
		
		officelistview=(ListView)findViewById(R.id.officelistview);
		gonavi=(TextView)findViewById(R.id.gonavi);
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// This second list is built over the same placeList in the same order, so a row position
		// is also the index into placeList and markerList.
		for (WorkPlaceVO workPlacePoiVO : placeList) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("workPlaceID", workPlacePoiVO.getWorkPlaceID());
			item.put("MC", workPlacePoiVO.getWorkPlaceName());
			item.put("DH", workPlacePoiVO.getTel());
			items.add(item);
		}
		SimpleAdapter adapte = new SimpleAdapter(OfficeLocationActivity.this,
				items, R.layout.officeitem, new String[] { "MC", "DH" },
				new int[] { R.id.MC,R.id.DH });
		officelistview.setAdapter(adapte);
		officelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				System.out.println("position:" + position);
				// Parses the GPS text again rather than reading pointlist, with the same
				// longitude,latitude swap.
				String[] gos=placeList.get(position).getGPS().split(",");
				LatLng ptCenter = new LatLng(Double.parseDouble(gos[1]),Double.parseDouble(gos[0]));
				 MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ptCenter);  
				 mBaiduMap.animateMapStatus(msu);
			     // Stops further location updates once an office is picked, so myll keeps the last
			     // fix received.
			     mLocClient.stop();
			     // Resets every marker to the plain icon first, so only the chosen one stays
			     // highlighted.
			     for (int i = 0; i < markerList.size(); i++) {
						markerList.get(i).setIcon(mCurrentMarker);
					}
			     markerList.get(position).setIcon(mCurrentMarker2);
			     if (canshow) {
			    	 // Start and end coordinates are passed as decimal strings built from the
			    	 // doubles.
			    	 gonavi("" + ptCenter.latitude, "" + ptCenter.longitude,""+myll.latitude,""+myll.longitude);
				}
			}

		});
	
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 0 arrives on every location fix, so after the first one the loading dialog
			// has been dismissed and canshow stays true.
			if (msg.what == 0) {
				dialog.dismiss();

				canshow = true;
			}
		}

	};

	/**
	 * Shows the go-to text view and binds it to open RoutePlanDemo with the chosen office as the
	 * end and the user position as the start. Each call replaces the previous listener, so the
	 * last list click decides the route.
	 */
	private void gonavi(final String endLat, final String endLon,
			final String startLat, final String startLon) {
		gonavi.setVisibility(View.VISIBLE);
		gonavi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent g = new Intent(OfficeLocationActivity.this,
						RoutePlanDemo.class);
				g.putExtra("endLat", endLat);
				g.putExtra("endLon", endLon);
				g.putExtra("startLat", startLat);
				g.putExtra("startLon", startLon);
				startActivity(g);
			}
		});
	}
	// 添加覆盖物
		public void addMarkOverlay( LatLng position,String title) {

			// The marker gets zIndex 5; the text label is added first at the same point.
			MarkerOptions ooa = new MarkerOptions().position(position).icon(mCurrentMarker)
					.zIndex(5);

			TextOptions text = 
					new TextOptions().bgColor(0xAAFFFF00)  
			           .fontSize(24).fontColor(0xFFFF00FF).text(title)   
			           .rotate(0).position(position); 
			mBaiduMap.addOverlay(text); 
			Marker mMarkerA = (Marker) (mBaiduMap.addOverlay(ooa));
			// Keeps the returned marker so that clicks and highlights can find it by index.
			markerList.add(mMarkerA);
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
		// The map view is torn down and location is stopped before the framework's own destroy
		// runs.
		mMapView.onDestroy();
		mLocClient.stop();// 退出或关闭定位
		super.onDestroy();
	}

	// 标题栏监听器
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
			
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mapconfig_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The map settings menu item opens OfflineDemo.
		if (item.getItemId() == R.id.mapconfig_menu) {
			Intent intent = new Intent();
			intent.setClass(OfficeLocationActivity.this, OfflineDemo.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Called once per fix, about every 30 seconds given the scan span set in onCreate.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)// 如果没有接收
				return;
			MyLocationData locData = new MyLocationData.Builder()// 建造位置数据
					.accuracy(location.getRadius())
					// 获取的是定位精度
					.direction(0)
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.latitude(location.getLatitude())
					// 获取纬度坐标
					.longitude(location.getLongitude())
					// 获取经度坐标
					.build();// 创建位置信息

			mCurrentAccracy = location.getRadius();// 获取精度
			mBaiduMap.setMyLocationData(locData);
			// Saved so gonavi can use it as the route's start.
			myll=new LatLng(location.getLatitude(),
					location.getLongitude());
			MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode,
					true, mCurrentMarker1);// 定位图层显示的方式，使用自定义图标
			mBaiduMap.setMyLocationConfigeration(config);

			// 定位后移动地图到当前位置
			if (isFirstLoc) {
				// Only the first fix recentres the map; later fixes only move the location layer.
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory
						.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				isFirstLoc = false;
			}

			// Sent on every fix, not just the first one.
			Message message = handler.obtainMessage();
			message.what = 0;
			handler.sendMessage(message);
		}

	}
}
