/*
 * Shows on a Baidu map the work place whose GPS string arrived in the "GPS" extra, together with
 * the user's own position. onCreate fetches all places of type "3" and keeps those whose GPS text
 * equals the extra. It turns each "lng,lat" string into a LatLng in pointlist, and then init
 * builds the map, starts location updates and draws one labelled marker per kept place. The
 * loading dialog shown before the fetch is closed through the handler, and MyLocationListenner
 * feeds each new fix into the map. placeList and pointlist share indexes, so they must be rebuilt
 * together.
 */
package com.norvolix.lzTrafficPolice.activity.main.business;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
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

public class AppointmentPlaceActivity extends Activity{
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    Button button_back;
    TextView menu;
    Intent lastIntent;
    
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    /**
     * Cleared on the first location fix, so the map is recentred on the user only once and not on
     * every later fix.
     */
    boolean isFirstLoc = true;
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * mCurrentMarker is the icon for work-place markers; mCurrentMarker1 is the icon for the
     * user's own location.
     */
    public static final BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.mymarker);
    public static final BitmapDescriptor mCurrentMarker1 = BitmapDescriptorFactory.fromResource(R.drawable.mymarker2);

    public static final BitmapDescriptor mCurrentMarker2 = BitmapDescriptorFactory.fromResource(R.drawable.mymarker1);
    
    LatLng point;
    LatLng myll;
    List<Marker> markerList = new ArrayList<Marker>();
    List<LatLng> pointlist = new ArrayList<LatLng>();
    List<WorkPlaceVO> placeList = new ArrayList<WorkPlaceVO>();
    String GPSStr;
    private InfoWindow mInfoWindow;
    private float mCurrentAccracy;
    
    ProgressDialog dialog = null;
    View.OnClickListener titleListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.back:
				finish();
				break;
			default:
				break;	
			}
			
		}
	};

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_officelocation);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
        button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("办事地点");
		
		lastIntent = getIntent();
		//工作地点对应的GPS定位信息
		GPSStr = lastIntent.getStringExtra("GPS");
		// The dialog is closed by handler message 10 or 11. Those messages are queued from this
		// same thread, so they are handled only after onCreate returns.
		dialog = ProgressDialog.show(AppointmentPlaceActivity.this, "", "正在加载地图...");
		placeList = getAllCGSPlace();
		pointlist.clear();
		for(int i = 0 ;i<placeList.size();i++){
			// The GPS text is "longitude,latitude", but LatLng takes latitude first, so
			// "103.8,36.0" becomes LatLng(36.0, 103.8).
			String[] pointArr = placeList.get(i).getGPS().split(",");
			LatLng ll = new LatLng(Double.parseDouble(pointArr[1]), Double.parseDouble(pointArr[0]));
			pointlist.add(ll);
		}
		// init must come after pointlist is filled, because it draws markers from that list. It
		// also creates mMapView and mLocClient, which the lifecycle methods below use.
		init();
		
    }
	/**
	 * Adds the title as a separate text overlay at the marker's point, and records only the marker
	 * itself in markerList.
	 */
	public void addMarkOverlay(LatLng point,String title) {
		//点
		MarkerOptions ooA = new MarkerOptions().position(point)
				.icon(mCurrentMarker).zIndex(5);
		//文字
		TextOptions ooText = new TextOptions()
			    .bgColor(Color.TRANSPARENT)
			    .fontSize(24)
			    .fontColor(Color.BLACK)
			    .text(title)
			    .rotate(0)
			    .position(point);
		mBaiduMap.addOverlay(ooText);
		Marker marker = (Marker)mBaiduMap.addOverlay(ooA);
		markerList.add(marker);
		
	}
  
    /**
     * The MapView is forwarded pause, resume and destroy so that it follows the activity
     * lifecycle; onDestroy also stops the location client so that no further fixes arrive.
     */
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
		mLocClient.stop();
        super.onDestroy();
    }
  
    /**
     * Message 10 means the place list was parsed and 11 means the fetch failed. Both close the
     * loading dialog, and only 11 also shows a toast. Message 0 is sent after every location fix.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                	
                	break;
                case 10:
                	dialog.dismiss();
                	break;
                case 11:
                	dialog.dismiss();
            	    Toast.makeText(getApplicationContext(), "获取办事地点失败", Toast.LENGTH_SHORT)
            	    	   .show();
                    break;
            }
        };
    };
	
	@SuppressWarnings("unchecked")
	protected List<WorkPlaceVO> getAllCGSPlace() {
		String placeKeyString = "";
		List<WorkPlaceVO> list = new ArrayList<WorkPlaceVO>();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("workPlaceTypeID", "3");
		MyAsyncTask task = new MyAsyncTask(AppointmentPlaceActivity.this,placeKeyString,MyConstant.workPlaceUrlByTypeID,params);
		// One message is prepared here and sent after parsing; each catch instead sends a fresh
		// empty message 11, so the dialog also closes on those paths.
		Message message = handler.obtainMessage();
		try {
			String result = task.execute("").get();
			System.out.println("办事地点："+result);
			// An empty reply gives message 11 and an empty list. Otherwise the outer brackets are
			// stripped, so "[{\"WorkPlace\":[...]}]" becomes "{\"WorkPlace\":[...]}".
			if(result == null || result.equals("")){
				message.what = 11;
			}else{
				// 取出json中需要的字段
				result = result.substring(1, result.lastIndexOf("]"));

				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("WorkPlace");

				for (int i = 0; i < jsonArray.length(); i++) {
					WorkPlaceVO wp = new WorkPlaceVO();
					JSONObject jb = new JSONObject(jsonArray.get(i).toString());
					wp.setWorkPlaceID(jb.getString("workPlaceID"));
					wp.setWorkPlaceName(jb.getString("workPlaceName"));
					wp.setTel(jb.getString("tel"));
					wp.setGPS(jb.getString("GPS"));
					wp.setAddress(jb.getString("address"));
					// This is an exact string comparison, so "103.8,36.0" and "103.80,36.0" do not
					// match. The returned list may therefore be empty, leaving the map with no
					// place marker.
					if (GPSStr.equals(wp.getGPS()))
						list.add(wp);
				}
				// 10 is set once the whole array has been parsed, even when it is empty.
				message.what = 10;
			}
			handler.sendMessage(message);
			
		} catch (InterruptedException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(11);
		} catch (ExecutionException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(11);
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(11);
		}
		return list;
	}

	private void init() {
    	mMapView = (MapView) findViewById(R.id.bmapView_offoce);
        mBaiduMap = mMapView.getMap();
        
        // The map starts at zoom level 15; the later first-fix recentring uses newLatLng, which
        // moves only the centre.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.setMapStatus(msu);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Location requests repeat every 30000 ms, that is every 30 seconds, with GPS enabled and
        // coordinates in bd09ll.
        int span=30000;
    	option.setScanSpan(span);
    	mLocClient.setLocOption(option);
        mLocClient.start();
        
        markerList.clear();
		// Loops over pointlist but reads names from placeList, relying on both lists holding one
		// entry per kept place in the same order.
		for (int i = 0; i < pointlist.size(); i++) {
			addMarkOverlay(pointlist.get(i), placeList.get(i).getWorkPlaceName());
		}
		SimpleAdapter adapter[] = null;
		// For each place, builds a two-row list (the name with img03, the telephone with img06)
		// and a SimpleAdapter over it. adapter[j] is reassigned on every inner pass, so its last
		// value covers both rows.
		String[][] infoListMarker = new String[placeList.size()][2];
		adapter = new SimpleAdapter[placeList.size()];
		// 图标
		int iconMarkerID[] = new int[] { R.drawable.img03, R.drawable.img06 };

		for (int j = 0; j < placeList.size(); j++) {
			infoListMarker[j] = new String[] {
					"名称：" + placeList.get(j).getWorkPlaceName(),
					"电话：" + placeList.get(j).getTel() };
			List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < iconMarkerID.length; i++) {
				Map<String, Object> listItem = new HashMap<String, Object>();
				listItem.put("image", iconMarkerID[i]);
				listItem.put("title", infoListMarker[j][i]);
				listItems.add(listItem);
				adapter[j] = new SimpleAdapter(this, listItems,
						R.layout.items_nearby, new String[] { "title", "image" },
						new int[] { R.id.title, R.id.image });
			}
		}
	}
    

	/**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
 
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Each fix sets the accuracy circle from getRadius with a fixed direction of 0, then
            // reapplies the NORMAL-mode configuration with mCurrentMarker1.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            
            mCurrentAccracy = location.getRadius();
            mBaiduMap.setMyLocationData(locData);
            
            myll = new LatLng(location.getLatitude(),location.getLongitude());
            MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true,mCurrentMarker1);
            mBaiduMap.setMyLocationConfigeration(config);
            // isFirstLoc是否首次定位
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),location.getLongitude()));
                mBaiduMap.animateMapStatus(u);
    		}
            Message msgMessage = handler.obtainMessage();
            msgMessage.what = 0;
			handler.sendMessage(msgMessage);
        }
        
    }


}
