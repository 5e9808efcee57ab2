/*
 * Shows the restricted road sections of one type on a Baidu map. onCreate reads the type extra,
 * centers the map and starts a worker thread that blocks on a MyAsyncTask request. That thread
 * parses the JSON reply into Road objects and posts each one to the handler as message 1, or posts
 * message 2 when the reply holds no roads. The handler runs on the main thread: it splits each
 * road's overlayPoints string into shapes and calls the draw methods, which add red outlines or
 * markers to mbaiduMap. The activity's resume, pause and destroy callbacks are passed on to the
 * MapView.
 */
package com.norvolix.lzTrafficPolice.activity.main.road;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.MyPoint;
import com.norvolix.lzTrafficPolice.bean.Road;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类名称：ForbiddenRoad
 * 类描述：禁止行驶路段
 */
public class ForbiddenRoad extends Activity {
    // 标题栏按钮
    Button button_back;
    Button userinfo;
    TextView menu;
    // 地图控件
    MapView mapView;
    BaiduMap mbaiduMap;
    // 传过来的type类型
    String type;
    ListView activityList;


    // 自己的定位对象
    BDLocation location;
    // 自己的定位点
    MyPoint mypoint = null;

    /**
     * Created with the activity on the main thread, so its messages, and the drawing they trigger,
     * run on the UI thread even though the worker thread sends them. Message 1 carries one Road in
     * obj; message 2 carries nothing.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Road road = (Road) msg.obj;
                    //  这个是用来把overlayPoints字符串解析成坐标
                    String overlayPoints = road.getOverlayPoints();
                    // overlayPoints holds shapes separated by '#', each written as
                    // type:coordinates, with x and y split by ',' and points split by ';'. The
                    // loop starts at index 1, so any text before the first '#' is never drawn. For
                    // '#marker:109.4,24.3#circle:109.4,24.3,500' the split gives three parts, and
                    // only the marker and the circle are handled.
                    String[] pointsStrs = overlayPoints.split("#");
                    Log.i("info", overlayPoints);
                    for (int i = 1; i < pointsStrs.length; i++) {
                        String str = pointsStrs[i];
                        String[] strs = str.split(":");
                        // Shape types other than the five handled below reach default and are
                        // skipped; each handled type reads its data from the text after the ':'.
                        String drawType = strs[0];
                        switch (drawType) {
                            //取得overlay坐标。
                            case "marker":
                                // A marker segment holds a single x,y pair, which becomes one map
                                // point.
                                String markerStr = strs[1];
                                String[] markerStrs = markerStr.split(",");
                                //按照baidu的地图系统的坐标是Y、X 但是我们存的x，y故倒置一下
                                LatLng latLng = new LatLng(Double.parseDouble(markerStrs[1]), Double.parseDouble(markerStrs[0]));
                                ForbiddenRoad.this.drawmarker(latLng);
                                break;
                            case "rectangle":
                                String rectangleStr = strs[1];
                                // Every ';' part becomes one vertex, in order, and the rectangle
                                // is drawn through the same polygon path as the polygon case.
                                String[] rectangleStrs = rectangleStr.split(";");
                                List<LatLng> rectangleLatLngs = new ArrayList<LatLng>();
                                for (int j = 0; j < rectangleStrs.length; j++) {
                                    String[] rectanglePointStr = rectangleStrs[j].split(",");
                                    LatLng rectanglePoint = new LatLng(Double.parseDouble(rectanglePointStr[1]), Double.parseDouble(rectanglePointStr[0]));
                                    rectangleLatLngs.add(rectanglePoint);
                                }
                                ForbiddenRoad.this.drawgon(rectangleLatLngs);
                                break;
                            case "polyline":
                                Log.i("info", "111");
                                String polylineStr = strs[1];
                                // Each ';'-separated pair becomes one vertex of the line, swapped
                                // to latitude first as in the marker case; for
                                // '109.40,24.30;109.41,24.31' the line joins two points.
                                String[] polylineStrs = polylineStr.split(";");
                                List<LatLng> polyLatLngs = new ArrayList<LatLng>();
                                for (int j = 0; j < polylineStrs.length; j++) {
                                    String[] polylineLatLngStr = polylineStrs[j].split(",");
                                    LatLng centerLatLng = new LatLng(Double.parseDouble(polylineLatLngStr[1]), Double.parseDouble(polylineLatLngStr[0]));
                                    polyLatLngs.add(centerLatLng);
                                }
                                ForbiddenRoad.this.drawline(polyLatLngs);
                                break;
                            case "polygon":
                                String polygonStr = strs[1];
                                String[] polygonStrs = polygonStr.split(";");
                                List<LatLng> polygonLatLngs = new ArrayList<LatLng>();
                                for (int j = 0; j < polygonStrs.length; j++) {
                                    String[] polygonLatLngStr = polygonStrs[j].split(",");
                                    Log.i("info", polygonStrs[j]);
                                    LatLng centerLatLng = new LatLng(Double.parseDouble(polygonLatLngStr[1]), Double.parseDouble(polygonLatLngStr[0]));
                                    polygonLatLngs.add(centerLatLng);
                                }
                                ForbiddenRoad.this.drawgon(polygonLatLngs);
                                break;
                            case "circle":
                                String circleStr = strs[1];
                                String[] circleStrs = circleStr.split(",");
                                //按照baidu的地图系统的坐标是Y、X 但是我们存的x，y故倒置一下
                                LatLng circleLatLng = new LatLng(Double.parseDouble(circleStrs[1]), Double.parseDouble(circleStrs[0]));
                                // The third value is the radius; it is parsed as a double and then
                                // truncated toward zero, so '500.9' gives 500.
                                int radius = (int) Double.parseDouble(circleStrs[2]);
                                ForbiddenRoad.this.drawcircle(circleLatLng, radius);
                                break;
                            default:
                                break;
                        }
                    }

                    break;
                case 2:
                    // Sent when the reply parsed but its ForbiddenRoad array was empty. This case
                    // ends by falling into default, which only breaks.
                    Toast.makeText(getApplicationContext(), "数据维护中", 4000).show();
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(getWindow().FEATURE_CUSTOM_TITLE);// 自定义标题
        setContentView(R.layout.activity_forbidden_road);
        getWindow().setFeatureInt(getWindow().FEATURE_CUSTOM_TITLE,
                R.layout.titlebar);// 注意：要在setContentView()之后实行

        // 添加标题栏的点击事件
        button_back = (Button) findViewById(R.id.back);// 返回按钮
        userinfo = (Button) findViewById(R.id.userinfo);// 查看账户信息
        button_back.setOnClickListener(titleListener);
        userinfo.setOnClickListener(titleListener);
        // 添加标题栏上的名字
        menu = (TextView) findViewById(R.id.menu);
        menu.setText("禁止行驶路段");
        menu.setVisibility(View.VISIBLE);

        //        地图初始化
        mapView = (MapView) findViewById(R.id.baidu_map);
        mbaiduMap = mapView.getMap();
        // 获取传递过来的值
        type = getIntent().getStringExtra("type");

        // The request runs on its own thread because task.execute("").get() blocks until the task
        // returns a result. The parsed roads go back to the main thread only through handler.
        new Thread() {
            public void run() {
                Log.e("info", type + "...");
                Map<String, String> map = new HashMap<String, String>();
                map.put("actionType", "findForbiddenRoadMsgByType");
                // type comes from the intent extra, which ForbiddenRoadFrist sets to a value from
                // '1' to '4'; it is sent to the server as forbiddenType.
                map.put("forbiddenType", type);
                MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
                        MyConstant.Road, "", map);
                try {
                    String result = task.execute("").get();
                    Log.e("info", result + "...");
                    // The reply is expected to be one JSON object wrapped in an outer array.
                    // substring(1, lastIndexOf(']')) strips the brackets, so
                    // '[{"ForbiddenRoad":[...]}]' becomes '{"ForbiddenRoad":[...]}'. If the result
                    // is null or does not have this shape, an exception is thrown and the catch
                    // below only prints it, so neither message is sent.
                    String newsStr = result.substring(1, result.lastIndexOf("]"));
                    JSONObject jsonObject = new JSONObject(newsStr);
                    JSONArray jsonArray = new JSONArray(
                            jsonObject.getString("ForbiddenRoad"));
                    // road stays null only when the array is empty, and that is what triggers
                    // message 2 after the loop.
                    Road road = null;
                    // Every road of the array is sent to be drawn.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        road = new Road();
                        JSONObject object = new JSONObject(
                                jsonArray.get(i).toString());
                        String forbiddenArea = object.getString("forbiddenArea");// 禁止行驶区域
                        String forbiddenRoadID = object.getString("forbiddenRoadID");// 禁止行驶路段ID
                        String forbiddenType = object.getString("forbiddenType");///禁止行驶路段类型
                        String overlayPoints = object.getString("overlayPoints");///覆盖物坐标
                        String remark = object.getString("remark");///备注
                        String roadName = object.getString("roadName");///路段名字
                        road.setForbiddenArea(forbiddenArea);
                        road.setForbiddenRoadID(forbiddenRoadID);
                        road.setForbiddenType(forbiddenType);
                        road.setOverlayPoints(overlayPoints);
                        road.setRemark(remark);
                        road.setRoadName(roadName);
                        Message message = Message.obtain();//频繁使用new 浪费资源
                        message.obj = road;
                        message.what = 1;
                        // A new Road and a new Message are made for each element, so each handler
                        // call draws its own road even if the loop runs ahead of the handler.
                        handler.sendMessage(message);
                    }
                    if (road == null) {
                        handler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // The map opens on a fixed center at zoom level 14, whichever type was chosen.
        LatLng latLng = new LatLng(24.309918, 109.442964);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(latLng).zoom(14f)
                        .build());//为所要确定的中心设定新的缩放级别和位置。
        mbaiduMap.setMapStatus(mapStatusUpdate);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView is told about resume, pause and destroy so it can follow the activity's
        // lifecycle; each override calls super first and then the map.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 标题栏按钮的监听事件
     */
    View.OnClickListener titleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only R.id.back has a case. Clicks on userinfo, which also uses this listener, reach
            // default and nothing happens.
            switch (v.getId()) {

                case R.id.back:// 返回
                    ForbiddenRoad.this.finish();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 在地图上画出线
     *
     * @param linePoints 线上各个点的坐标列表
     */
    void drawline(List<LatLng> linePoints) {
        // Draws the points, in list order, as one red polyline 10 pixels wide.
        Log.i("info", "进来了" + linePoints.size());
        OverlayOptions lineOverlayOptions = new PolylineOptions().color(Color.RED).width(10).points(linePoints);
        mbaiduMap.addOverlay(lineOverlayOptions);
    }

    /**
     * 在地图上画出圆
     *
     * @param center 圆的中心点
     * @param radius 半径
     */
    void drawcircle(LatLng center, int radius) {
        Log.i("info", "radius" + radius);
        // Only the red 5-pixel outline is visible, because fillColor(0) is an ARGB value with zero
        // alpha and leaves the inside transparent. The radius is in meters.
        OverlayOptions circleOverlayOptions = new CircleOptions().fillColor(0).center(center).stroke(new Stroke(5, Color.RED)).radius(radius);
        mbaiduMap.addOverlay(circleOverlayOptions);
    }

    /**
     * 在地图上画出多边形
     *
     * @param gonPoints 多边形各个点的坐标列表
     */
    void drawgon(List<LatLng> gonPoints) {
        // Closes the points into a polygon with the same red 5-pixel outline and transparent fill
        // used for circles; both rectangle and polygon segments end up here.
        OverlayOptions ooPolygon = new PolygonOptions().points(gonPoints).stroke(new Stroke(5, Color.RED)).fillColor(0);
        mbaiduMap.addOverlay(ooPolygon);

    }

    /**
     * 在地图上画出标注点
     *
     * @param markerPoint 标注点的坐标
     */
    void drawmarker(LatLng markerPoint) {
        // Each marker uses the location1 drawable, and zIndex 5 sets its order among overlays
        // drawn with other zIndex values.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.location1);
        OverlayOptions mMarkerOverLayOptions = new MarkerOptions().position(markerPoint).icon(bitmap).zIndex(5);
        Marker marker = (Marker) mbaiduMap.addOverlay(mMarkerOverLayOptions);
    }


}
