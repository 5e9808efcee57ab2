/*
 * Shows bicycle rental points on a Baidu map and in a list, while a location client keeps the
 * device's own position on the map. onCreate sets up the map and location client, then a worker
 * thread runs getDate to fill placeList and pointlist from the server reply before initView builds
 * the markers, per-place dialogs and the list on the main thread. placeList, pointlist and
 * markerList stay index-aligned, so entry i in each describes the same place, and both the
 * marker-click and the list-click handlers depend on that. Picking a list row stops location
 * updates, centres the map on that place and highlights its marker.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.OfflineDemo;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.location.BicyclePlaceVO;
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
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows bicycle rental points as map markers and as a list. Place data is fetched on a worker thread
 * that onCreate starts; the markers and the list are filled on the main thread after.
 */
public class BicycleParking extends Activity {
    private static final String LTAG = "BicycleParking";
    Button button_back;
    Button userinfo;
    TextView menu;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private ListView officelistview;
    LatLng p;
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    private float mCurrentAccracy;
    private InfoWindow mInfoWindow;
    /**
     * These icons are static, so every instance shares them. mCurrentMarker is the default place
     * icon that list clicks reset every marker to, mCurrentMarker2 highlights the selected place,
     * and mCurrentMarker1 draws the device's own position.
     */
    public static final BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
            .fromResource(R.drawable.mymarker);// 标注点
    public static final BitmapDescriptor mCurrentMarker1 = BitmapDescriptorFactory
            .fromResource(R.drawable.mymarker2);// 定位点
    public static final BitmapDescriptor mCurrentMarker2 = BitmapDescriptorFactory
            .fromResource(R.drawable.mymarker1);// 标注点点击时
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * Only the first fix recentres the map. Later fixes, about every 30 seconds given the scan
     * span, just move the position dot, so the view the user chose stays put.
     */
    boolean isFirstLoc = true;// 是否首次定位
    /**
     * These three lists are kept at the same length and order: placeList[i] is the parsed place,
     * pointlist[i] its coordinate or null, and markerList[i] its marker or null.
     */
    List<Marker> markerList = new ArrayList<Marker>();
    List<LatLng> pointlist = new ArrayList<LatLng>();
    List<BicyclePlaceVO> placeList = new ArrayList<BicyclePlaceVO>();
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * The location client calls this once per fix. It pushes the accuracy radius and
         * coordinates into the map's location layer and sets the configuration again each time.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mCurrentAccracy = location.getRadius();
            mBaiduMap.setMyLocationData(locData);

            // The second argument turns on direction display, but direction is always sent as 0
            // above. The custom icon replaces the default position marker.
            MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker1);
            mBaiduMap.setMyLocationConfigeration(config);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(msu);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.officelocation);
        initMapView();
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        // 标题栏
        button_back = (Button) this.findViewById(R.id.back);
        userinfo = (Button) this.findViewById(R.id.userinfo);
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        menu = (TextView) this.findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("自行车租赁点");
        // getDate waits on a network reply, so it runs off the main thread. initView touches
        // views, so it is posted back with runOnUiThread, and it runs only after getDate has
        // filled the lists it reads.
        new Thread() { public void run() {
        getDate();
        runOnUiThread(new Runnable() { public void run() {
        initView();
        } });
        } }.start();
    }

    // 标题栏返回按钮处理
    View.OnClickListener titleListener = new View.OnClickListener() {

        // Only the back button finishes the activity; a tap on userinfo reaches this listener but
        // is ignored.
        public void onClick(View v) {
            // 返回按钮
            if (v.getId() == R.id.back) {
                finish();
            }

        }
    };

    /* 初始化地图 */
    private void initMapView() {
        this.setContentView(R.layout.officelocation);
        mMapView = (MapView) this
                .findViewById(R.id.bmapView_offoce);
        mBaiduMap = mMapView.getMap();
        // 设置初始缩放级别
        MapStatusUpdate level = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.setMapStatus(level);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this.getApplicationContext());
        // The listener is registered before start so that the first fix is delivered to it.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll is Baidu's own latitude/longitude system, which matches the coordinates the map
        // expects.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // The scan span is in milliseconds, so 30000 asks for a new fix roughly every 30 seconds.
        option.setScanSpan(30000);// 扫描间隔
        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    private void initView() {
        // Clearing markerList lets it be rebuilt from index 0, so it stays aligned with pointlist.
        markerList.clear();// 清空所有标注
        // pointlist[i] is paired with placeList[i]. Places without a comma in their GPS text have a
        // null point and get a null marker, so markerList keeps the same order and size.
        for (int i = 0; i < pointlist.size(); i++) {
            if (pointlist.get(i) != null) {
                addMarkOverlay(pointlist.get(i), placeList.get(i).getBicyclePlaceName());
            } else {
                markerList.add(null);
            }
        }

        // Each place gets its own two-row adapter for its marker dialog: a name row with img03 and
        // a parking-count row with img06 whose value is empty.
        String Prompt[][] = new String[placeList.size()][2];
        SimpleAdapter adapter[] = new SimpleAdapter[placeList.size()];
        int images[] = new int[]{R.drawable.img03, R.drawable.img06};
        for (int i = 0; i < placeList.size(); i++) {
            Prompt[i] = new String[]{"名称：" + placeList.get(i).getBicyclePlaceName(), "停放数量："};
            List<Map<String, Object>> listems = new ArrayList<Map<String, Object>>();
            for (int j = 0; j < images.length; j++) {
                Map<String, Object> listem = new HashMap<String, Object>();
                listem.put("image", images[j]);
                listem.put("title", Prompt[i][j]);
                listems.add(listem);
                // adapter[i] is assigned again on each pass of j. The last one wraps the same
                // listems list, so it ends up holding both rows.
                adapter[i] = new SimpleAdapter(this, listems, R.layout.items_nearby, new String[]{"title", "image"},
                        new int[]{R.id.title, R.id.image});
            }

        }


        // A marker is matched by identity against markerList, and its index picks that place's
        // dialog adapter. Null placeholders never match a real marker. Returning true consumes the
        // click.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            public boolean onMarkerClick(final Marker mar) {
                for (int i = 0; i < markerList.size(); i++) {
                    if (mar == markerList.get(i)) {
                        AlertDialog.Builder ad = new AlertDialog.Builder(
                                BicycleParking.this);
                        ad.setIcon(R.drawable.advise);
                        ad.setTitle("部门");
                        ad.setAdapter(adapter[i],
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                });
                        ad.create().show();
                        mBaiduMap.hideInfoWindow();
                    }

                }
                mBaiduMap.showInfoWindow(mInfoWindow);
                return true;
            }
        });


        // Rows are built in placeList order, so a row position is also a placeList index. Only MC
        // is bound to a view; workPlaceID and number are stored but not shown.
        officelistview = (ListView) this.findViewById(R.id.officelistview);// 初始化listview
        List<HashMap<String, Object>> officelist = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map;
        for (BicyclePlaceVO placeVO : placeList) {// 得到部门的list集合
            map = new HashMap<String, Object>();
            map.put("workPlaceID", placeVO.getBicyclePlaceID());
            map.put("MC", placeVO.getBicyclePlaceName());
            map.put("number", "");
            officelist.add(map);
        }
        SimpleAdapter officerlistadapter = new SimpleAdapter(this, officelist, R.layout.placeitem, new String[]{"MC"},
                new int[]{R.id.MC});
        officelistview.setAdapter(officerlistadapter);
        officelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // The parameter named id is the row position, and the code uses it directly as an
            // index into placeList and markerList.
            public void onItemClick(AdapterView<?> parent, View view, int id, long rowId) {
                System.out.println("position:" + id);

                // GPS text is "longitude,latitude", while LatLng takes latitude first. For
                // example, "120.5,30.2" becomes LatLng(30.2, 120.5). A value with no comma is
                // ignored.
                String[] s = placeList.get(id).getGPS().split(",");
                if (s.length < 2) {
                    return;
                }
                double x = Double.parseDouble(s[1]);
                double y = Double.parseDouble(s[0]);

                // 定义地图状态
                LatLng latlng = new LatLng(x, y);
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(latlng);
                // 改变地图状态
                mBaiduMap.animateMapStatus(mMapStatusUpdate);


                // Location updates stop here, and nothing in this class starts them again, so the
                // position dot stays at its last fix.
                mLocClient.stop();// 停止定位
                // First every real marker goes back to the default icon, then only the chosen
                // place is highlighted. This way only one marker is highlighted at a time.
                for (int i = 0; i < markerList.size(); i++) {
                    if (markerList.get(i) != null) {
                        markerList.get(i).setIcon(mCurrentMarker);
                    }
                }
                // This check skips places without coordinates, whose markerList entry is null.
                if (id < markerList.size() && markerList.get(id) != null) {
                    markerList.get(id).setIcon(mCurrentMarker2);
                }


            }

        });
    }

    /**
     * Blocks the calling worker thread on get() until the request ends. On an exception, placeList
     * keeps only the entries parsed before the failure.
     */
    private void getDate() {
        // The server function name is sent as a request parameter together with bicyclePlaceURL.
        Map<String, String> map = new HashMap<String, String>();
        map.put("functionName", "ZXCFZD");
        MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.bicyclePlaceURL, "",
                map);
        try {
            String str = myAsyncTask.execute("").get();
            // A null reply, or one without a closing bracket, leaves placeList empty, so no markers
            // or rows are shown.
            if (str != null && str.lastIndexOf("]") > 0) {
			/* 在此处调用服务器，然后进行信息的转换 */
                System.out.println( "自行车停靠点："+str);
                // The reply is expected to look like [{"BicyclePlace":[...]}]. Cutting from index
                // 1 up to the last ] drops the outer brackets and leaves one object that holds the
                // BicyclePlace array.
                String json = str.substring(1, str.lastIndexOf("]"));
                JSONObject bicyclePlaceObject = new JSONObject(json);
                JSONArray bicyclePlaceJSONArray = bicyclePlaceObject.getJSONArray("BicyclePlace");
                for(int i=0;i<bicyclePlaceJSONArray.length();i++){
                    BicyclePlaceVO bicyclePlaceVO=new BicyclePlaceVO();
                    // Each element is parsed again from its string form. getString throws
                    // JSONException if one of the three keys is missing.
                    JSONObject bicyclePlace=new JSONObject(bicyclePlaceJSONArray.get(i).toString());
                    bicyclePlaceVO.setBicyclePlaceID(bicyclePlace.getString("bicyclePlaceID"));
                    bicyclePlaceVO.setBicyclePlaceName(bicyclePlace.getString("bicyclePlaceName"));
                    bicyclePlaceVO.setGPS(bicyclePlace.getString("GPS"));
                    placeList.add(bicyclePlaceVO);
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // pointlist is rebuilt from scratch. Places whose GPS text has no comma get a null point.
        pointlist.clear();
        for (int i = 0; i < placeList.size(); i++) {
            String GPS =  placeList.get(i).getGPS();

            // As in the list click, the text is read longitude first, so "103.8,36.06" gives
            // LatLng(36.06, 103.8).
            if (GPS.contains(",")) {// 存在坐标
                String[] s = placeList.get(i).getGPS().split(",");
                double x = Double.parseDouble(s[1]);
                double y = Double.parseDouble(s[0]);
                LatLng p = new LatLng(x, y);
                pointlist.add(p);
            } else {
                pointlist.add(null);
            }
        }


    }

    // 在地图上添加覆盖物相关代码二
    public void addMarkOverlay(LatLng point, String string) {
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(mCurrentMarker).zIndex(5);
        // A text label with the place name is drawn at the same point: a semi-transparent yellow
        // background with magenta 24-size text. It is not kept in markerList, so list clicks never
        // change it.
        OverlayOptions overlayOptions = new TextOptions().bgColor(0xAAFFFF00).fontSize(24).fontColor(0xFFFF00FF)
                .text(string).rotate(0).position(point);
        mBaiduMap.addOverlay(overlayOptions);
        // 在地图上添加Marker，并显示
        Marker mMarker = (Marker) mBaiduMap.addOverlay(option);
        // Markers are added in call order. Because initView calls this once per non-null index,
        // adding a null for the others keeps markerList aligned.
        markerList.add(mMarker);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Baidu MapView needs each activity lifecycle event forwarded to it; onResume and
        // onDestroy below do the same.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Stopping the client ends location fixes for this screen.
        mLocClient.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mapconfig_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The map-config item opens OfflineDemo. Every item, including this one, still goes on to
        // the superclass handler.
        if (item.getItemId() == R.id.mapconfig_menu) {
            Intent intent = new Intent();
            intent.setClass(this, OfflineDemo.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
