package com.norvolix.lzTrafficPolice.activity.main.baidu_map.map_traffic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.TrafficData;
import com.norvolix.lzTrafficPolice.vo.TrafficFlowVO;

import java.util.HashMap;
import java.util.Map;

/**
 * 实时路况: a full-screen map with the traffic layer on, centred on the device's position at the
 * first fix, with the current flow of each watched road (trafficOnlineDataUrl) drawn along its
 * course in the colour of its congestion level (trafficGPSDataUrl).
 */
public class TrafficOnlineFullScreen extends Activity {

    MapView mMapView;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    boolean isFirstLoc = true;// 是否首次定位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_traffic_online);

        mMapView = (MapView) findViewById(R.id.trafficMapView);
        mBaiduMap = mMapView.getMap();
        MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).zoom(14).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        // 开启交通图层
        mBaiduMap.setTrafficEnabled(true);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null || mMapView == null) {
                    return;
                }
                mBaiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius())
                        .direction(0).latitude(location.getLatitude()).longitude(location.getLongitude()).build());
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setScanSpan(60 * 1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                loadTrafficFlow();
            }
        }).start();
    }

    /** 车流量列表中的每条路段：取其走向与拥堵等级，画到地图上 */
    private void loadTrafficFlow() {
        try {
            String flows = new MyAsyncTask(getApplicationContext(), MyConstant.trafficOnlineDataUrl, "", null).execute("").get();
            if (flows == null) {
                return;
            }
            for (final TrafficFlowVO flow : new JsonToObjectUtil().getTrafficFlowVOByJsonString(flows)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("roadID", flow.getRoadID());
                String road = new MyAsyncTask(getApplicationContext(), MyConstant.trafficGPSDataUrl, "", params).execute("").get();
                if (road == null) {
                    continue;
                }
                final TrafficData data = new TrafficData().getTrafficDataByString(road);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        drawRoad(flow, data);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 畅通绿色、缓行黄色、拥堵红色，路名旁标出车流量 */
    private void drawRoad(TrafficFlowVO flow, TrafficData data) {
        if (mMapView == null || data == null || data.getPointsList().size() < 2) {
            return;
        }
        int[] colors = {Color.GREEN, Color.YELLOW, Color.RED};
        int level = Math.max(1, Math.min(colors.length, data.getHeavyTrafficLevel()));
        mBaiduMap.addOverlay(new PolylineOptions().color(colors[level - 1]).width(10).points(data.getPointsList()));
        mBaiduMap.addOverlay(new TextOptions().bgColor(0xAAFFFFFF).fontSize(24).fontColor(Color.BLACK)
                .text(flow.getRoadName() + " " + flow.getTrafficFlow() + "辆/小时").position(data.getPointsList().get(0)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
}
