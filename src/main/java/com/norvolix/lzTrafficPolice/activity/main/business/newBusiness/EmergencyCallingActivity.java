/*
 * Shows the officer's own position on a Baidu map, marks other online officers nearby, and sends a
 * rescue request. onCreate finds the officer from the stored user's phone number, starts a thread
 * that loads rescue types for the type spinner, and starts the location client. The first location
 * fix saves the coordinates and starts run_data, which posts the officer's point to the nearby
 * service, decrypts the reply and draws a marker and a name label for each officer found. The send
 * button posts the chosen type, the distance and the saved coordinates from a worker thread.
 * Background threads reach the UI thread through the handler.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.MyPoint;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.HttpUtils;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class EmergencyCallingActivity extends Activity {

	Button button_back;
	MapView mapview;
	BaiduMap mBaiduMap;
	LocationClient mLocClient;
	Spinner sp_type;
	Spinner sp_jl;
	Button btn_yz;
	List<String> list_type;
	ArrayAdapter<String> adapter_type;
	/**
	 * These are set only once, on the first location fix, and stay 0.0 until that fix arrives; the
	 * send button posts whatever they hold at the time it is pressed.
	 */
	double x, y;// 定位纬度，经度
	String addrstr;// 当前定位地址详细描述
	List<MyPoint> pointlist = new ArrayList<MyPoint>();
	public MyLocationListenner myListener = new MyLocationListenner();
	List<PoliceInformationVO> userList = new ArrayList<PoliceInformationVO>();

	List<Marker> markerList = new ArrayList<Marker>();
	/**
	 * Lets the first fix, and only that one, recenter the map and start the nearby-officer
	 * request.
	 */
	private boolean isFirstLoc = true;
	/**
	 * run_data sends this value as the search radius. The send button overwrites it with the
	 * spinner text from its own thread.
	 */
	String distance = "10000";
	/**
	 * A single static icon that every other-officer marker shares.
	 */
	public static final BitmapDescriptor mCurrentMarker1 = BitmapDescriptorFactory
			.fromResource(R.drawable.otherpeople);
	// 发布求救用户
	private UserVO user;
	MyPoint mypoint = null;
	// 获取当前警员信息
	PoliceInformationVO policeInformationVO;
	/**
	 * The handler is created as a field while the activity is being built, so its messages run on
	 * the UI thread. Message 1 calls refreshView, message 2 shows the "no nearby officers" toast,
	 * and message 3 binds the rescue types to the spinner.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {// 必须覆写这个接口，这是关键，用来接收其它线程通过sendMessage或者post传递过来的信息
			super.handleMessage(msg);
			switch (msg.what) {// 这里将根据接收的不同消息类型进行处理
			case 1:
				refreshView();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "没有查到附近在线警力....", Toast.LENGTH_SHORT).show();
				Log.e("info", "导航");

				break;
			case 3:

				// The adapter is built only when message 3 arrives, after the loading thread has
				// finished filling list_type, so the spinner receives the whole list at once.
				adapter_type = new ArrayAdapter<String>(EmergencyCallingActivity.this.getApplicationContext(),
						R.layout.datetimetext, list_type);
				sp_type.setAdapter(adapter_type);

				break;
			}
		}// Handler处理
	};
	// 获取当前警员信息

	PoliceInformationVO my_policeInfor = null;
	Runnable run_data = new Runnable() {// 新建一个线程用来获取服务端数据
		@Override
		public void run() {
			Map<String, String> map = new HashMap<String, String>();
			map.put("requestType", "nearby");
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			map.put("locationTime", simpleDateFormat.format(new Date()));
			// mypoint is assigned in the location listener just before this runnable is started,
			// so it is set by the time this line runs.
			map.put("myPoint", mypoint.toString());
			System.out.println(mypoint.toString());
			map.put("police_userid", my_policeInfor.getPolice_userid());
			map.put("distance", distance);
			map.put("versionSystem", "Android");
			map.put("versionNumber", MyConstant.versionNumber);

			String json = HttpUtils.requestByPost(MyConstant.getNearBy, map);
			try {
				// A failed request or a failed decryption sets json to null, which sends the code
				// into the "no nearby officers" branch below.
				json = DesUtil.decrypt(json, DESKey.getKey());
				json = new String(json.getBytes("UTF-8"));
				Log.e("info", json + "...");
			} catch (IOException e) {
				e.printStackTrace();
				json = null;
			} catch (Exception e) {
				e.printStackTrace();
				json = null;
			}
			// The list is cleared before parsing, so each run replaces the previous results
			// instead of adding to them.
			userList.clear();
			// An empty reply, a null reply or the literal text "null" all count as no officers
			// found.
			if (!"".equals(json) && json != null && !json.equals("null")) {
				System.out.println(json);
				// Officer records are separated by ';'. For example "{a};{b};" splits into two
				// elements, because split discards trailing empty strings.
				String[] jsonUser = json.split(";");
				for (int i = 0; i < jsonUser.length; i++) {
					PoliceInformationVO user = new PoliceInformationVO();
					try {
						if (jsonUser[i].equals(""))
							user = null;
						JSONObject jsonObject = new JSONObject(jsonUser[i]);
						user.setPolice_userid(jsonObject.get("police_userid").toString());
						String userName = jsonObject.get("userName").toString();
						user.setUserName(userName);
						user.setUnitID(jsonObject.get("unitID").toString());
						user.setLatitude(Double.parseDouble(jsonObject.get("latitude").toString()));
						user.setLongitude(Double.parseDouble(jsonObject.get("longitude").toString()));
						user.setLactionTime(jsonObject.get("lactionTime").toString());
						user.setTelephone(jsonObject.getString("tel").toString());
					} catch (JSONException e) {
						e.printStackTrace();
						// A record that fails to parse is dropped, and parsing continues with the
						// next record.
						user = null;
					}
					if (user != null) {
						userList.add(user);
					}
				}
				// pointlist is rebuilt in the same order as userList, so at index i the point and
				// userList.get(i) describe the same officer when the label name is looked up.
				pointlist.clear();
				for (int i = 0; i < userList.size(); i++) {
					pointlist.add(new MyPoint(userList.get(i).getLatitude(), userList.get(i).getLongitude()));
				}
				markerList.clear();
				for (int i = 0; i < pointlist.size(); i++) {
					System.out.println("标点的大小：" + pointlist.size() + "   i=:" + i);
					LatLng latLng_Other = new LatLng(pointlist.get(i).getLatitude(), pointlist.get(i).getLongitude());
					String userName = userList.get(i).getUserName();
					addOthersInfosOverlay(latLng_Other, userName);
				}
			} else {
				Message message = handler.obtainMessage();// 创建一个新的消息对象
				message.what = 2;// 消息标记
				handler.sendMessage(message);
				System.out.println("没有查到附近在线警力....");
			}
			// Sent on both branches, so an empty result shows the toast and then triggers the
			// refresh as well.
			Message message = handler.obtainMessage();// 创建一个新的消息对象
			message.what = 1;// 消息标记
			handler.sendMessage(message);
		}
	};

	// 其他在线警力
	public void addOthersInfosOverlay(LatLng latLng_other, String userName) {
		// 其他在线警力最新位置获取经纬度
		MarkerOptions OverOptionsOther = new MarkerOptions().position(latLng_other).icon(mCurrentMarker1).zIndex(5);
		// The name label is a separate overlay placed at the marker's position. Only the marker is
		// kept in markerList, so the labels are not tracked.
		TextOptions txtOptions = new TextOptions().bgColor(0xAAFFFF00).fontSize(40).fontColor(0xFFFF00FF).text(userName)
				.rotate(0).position(latLng_other);
		mBaiduMap.addOverlay(txtOptions);
		Marker marker = (Marker) (mBaiduMap.addOverlay(OverOptionsOther));
		markerList.add(marker);
	}

	View.OnClickListener titleListener = new View.OnClickListener() {

		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_emergencycalling);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		// 根据手机号搜索本地警员信息
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		policeInformationVO = new PoliceInformationDAO(getApplicationContext()).getPoliceInformationByTel(user.getSJHM());
		my_policeInfor = new PoliceInformationDAO(getApplicationContext()).getPoliceInformationByTel(user.getSJHM());
		mapview = (MapView) findViewById(R.id.baidu_mapview);
		mBaiduMap = mapview.getMap();

		btn_yz = (Button) findViewById(R.id.btn_yz);
		sp_jl = (Spinner) findViewById(R.id.sp_jl);
		btn_yz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks the type first and then the distance. Each spinner's prompt text counts
				// as "not chosen", and the type spinner is also rejected while it has no adapter
				// yet.
				if (sp_type.getSelectedItem() == null || sp_type.getSelectedItem().toString().equals("请选择救援类型")) {
					Toast.makeText(getApplicationContext(), "请先选择救援类型", Toast.LENGTH_LONG).show();
				} else if (sp_jl.getSelectedItem().toString().equals("请选择距离")) {
					Toast.makeText(getApplicationContext(), "请先选择通知附近救援人员的距离", Toast.LENGTH_LONG).show();
				} else {

					new Thread() {
						@Override
						public void run() {
							// The distance is read from the spinner on this worker thread and
							// written to the shared field.
							distance = sp_jl.getSelectedItem().toString();
							Map<String, String> map = new HashMap<String, String>();
							map.put("actionType", "addPoliceRescue");
							map.put("sendPolice_userid", policeInformationVO.getPolice_userid());
							map.put("latitude", x + "");
							map.put("longitude", y + "");
							map.put("type", sp_type.getSelectedItem().toString());
							map.put("describe", "");
							// 去掉距离选项末尾的单位字符
							map.put("distance", distance.substring(0, distance.length() - 1));
							MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.policeRescue,
									"", map);
							try {
								// Blocks this worker thread until the reply arrives; the reply is
								// only logged.
								String json = myAsyncTask.execute("").get();
								Log.i("info", json + "..." + distance.substring(0, distance.length() - 1));
							} catch (Exception e) {
								e.printStackTrace();
								// The toast is posted through the handler because this code runs
								// off the UI thread.
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(getApplicationContext(), "求救信息发送失败，请重试", Toast.LENGTH_LONG).show();
									}
								});
							}
						}
					}.start();
				}

			}
		});

		sp_type = (Spinner) findViewById(R.id.sp_type);
		new Thread() {
			@Override
			public void run() {
				Log.i("info", "进来了");
				// The prompt is added first, so it becomes the spinner's initial item that the
				// send button checks for.
				list_type = new ArrayList<String>();
				list_type.add("请选择救援类型");
				Map<String, String> map = new HashMap<String, String>();
				map.put("actionType", "getRescueTypeAllList");
				MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.policeRescue, "", map);
				try {
					String json = myAsyncTask.execute("").get();
					if (json != null) {
						String json2 = json.substring(1, json.lastIndexOf("]"));
						Log.i("info", json2 + "...." + policeInformationVO.getPolice_userid());
						JSONObject jsonobject = new JSONObject(json2);
						JSONArray ja = jsonobject.getJSONArray("RescueType");
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jo = new JSONObject(ja.get(i).toString());
							Log.i("info", "aaa");
							list_type.add(jo.getString("rescueTypeName"));
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "救援类型加载失败，请稍后重新进入", Toast.LENGTH_LONG).show();
						}
					});
				}
				// Sent even after a failure, so the spinner always gets at least the prompt item.
				handler.sendEmptyMessage(3);
			}
		}.start();
		// 定位图层显示方式
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		// 打开GPS
		option.setOpenGps(true);
		// 设置发起定位请求的间隔时间为3000ms
		option.setScanSpan(3000);
		// 返回的定位结果是百度经纬度，默认值gcj02
		option.setCoorType("bd09ll");
		// 返回的定位结果包含地址信息
		option.setIsNeedAddress(true);
		option.disableCache(false);
		// 设置定位优先级
		option.setPriority(LocationClientOption.GpsFirst);
		mLocClient.setLocOption(option);
		// From now on the listener receives fixes about every 3000 ms, following the scan span set
		// above.
		mLocClient.start();

	}

	/**
	 * 定位SDK监听函数
	 */
	class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapview == null)
				return;
			// Every fix updates the my-location layer, but only the first fix recenters the map
			// and starts the data fetch.
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				x = location.getLatitude();
				y = location.getLongitude();
				addrstr = location.getAddrStr();
				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll).zoom(18.0f);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
				mypoint = new MyPoint(location.getLatitude(), location.getLongitude());
				Log.i("info", "");
				// Because isFirstLoc is never reset, the nearby-officer request runs only once for
				// each activity instance.
				new Thread(run_data).start();
			}

		}

		/**
		 * Left empty, so POI results are ignored.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		mapview.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapview.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		// The location client is stopped first. mapview is then set to null, so any fix that still
		// arrives returns early at the listener's null check.
		mapview.onDestroy();
		mapview = null;
		super.onDestroy();
	}

	/**
	 * Left empty, so handler message 1 has no visible effect; the markers are added directly in
	 * run_data.
	 */
	private void refreshView() {

	}

}
