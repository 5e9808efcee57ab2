/*
 * Drives the police home screen. On activity creation it loads the locally stored user and
 * detained-vehicle user, registers the user's phone number as a push alias, fetches weather on a
 * worker thread, loads the top banner images, wires six menu tiles and starts a map with periodic
 * location fixes. The weather text is shared through the weatherStr field, and a message with what
 * 1 tells the main handler to parse it into the scrolling line and the icon. Location fixes arrive
 * in MyLocationListenner, which redraws the position marker and pans the map on the first fix.
 * Menu clicks route by tile id, and some tiles first check login, the admin ID, the
 * detained-vehicle user or the camera permission.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.BuckleCarMainActivity;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.NOLoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.NearbyPeople;
import com.norvolix.lzTrafficPolice.activity.main.policing.PolicingManagement;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.IllegalQueryByCar;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.special.IllegalQueryActivity;
import com.norvolix.lzTrafficPolice.activity.main.road.TrafficInforListActivity;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.MomentMune;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ImageUploadUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.ScreenUtil;
import com.norvolix.lzTrafficPolice.util.view.AutoScrollTextView;
import com.norvolix.lzTrafficPolice.vo.AppImageVO;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMain extends Fragment {
	View parentView;
	/**
	 * Locally stored user, or null when none is saved; every read below checks for null before
	 * using its phone number or ID.
	 */
	UserVO user=null;
	/**
	 * Police record found by the user's phone number; it stays null when no user is stored.
	 */
	PoliceInformationVO police=null;
	private AutoScrollTextView TV_weather;// 滚动天气预告
	private ViewFlipper viewfli;
	private ImageView imageTop;
	
	View thisView=null;
	private ImageView RL_menu1 = null;
	private ImageView RL_menu2 = null;
	private ImageView RL_menu3 = null;
	private ImageView RL_menu4 = null;
	private ImageView RL_menu5 = null;
	private ImageView RL_menu6 = null;
	
	/**
	 * Registered with mLocClient in onActivityCreated; as an inner class it reads and writes this
	 * fragment's map fields.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Cleared by the first location fix, so the camera is animated to the user only once and later
	 * fixes only move the marker.
	 */
	boolean isFirstLoc = true;
	/**
	 * Only NORMAL is assigned in this class, so the listener keeps passing the custom marker.
	 */
	private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
	ImageButton image_weather;
	private RelativeLayout weather_RL;// 点击显示天气布局
	/**
	 * Written by the weather worker thread and read by handler after the what 1 message; it starts
	 * empty.
	 */
	String weatherStr="";
	/**
	 * Static, so the marker descriptor is built once when the class loads and is shared by every
	 * instance.
	 */
	public static final BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
			.fromResource(R.drawable.mymarker);
	BitmapDescriptor mCurrentMarker2;
	MapView mMapView;
	BaiduMap mBaiduMap;
	LocationClient mLocClient;
	Location location;
	/**
	 * Set after the push alias is registered, so a second onActivityCreated on the same instance
	 * skips that registration.
	 */
	boolean flag=false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept in a field because onActivityCreated finds every child view through it.
		thisView=inflater.inflate(R.layout.fragment_main_police,container, false);
		return thisView;
	}
		
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((ApplicationUtil) getActivity().getApplication())
				.getUsername();
		// 获取本地保存的用户信息
		user = new UserInfoDAO(getActivity().getApplicationContext())
				.SearchUserInfoToLocal();
		// Separate local store for detained-vehicle management; a null result makes tile 3 show a
		// no-permission toast instead of opening that module.
		KCPTuser = new com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO(
				getActivity().getApplicationContext()).SearchUserInfoToLocal();
		
		if (flag == false && user != null) {
			TagAliasCallback mAliasCallback = new TagAliasCallback() {
				@Override
				public void gotResult(int code, String alias, Set<String> tags) {
					System.out.println("激光返回值");
					Log.e("info", code+"...");
				}
			};
			// 此方法 是设置用户别名的;
			JPushInterface.setAliasAndTags(getActivity(), user.getSJHM(),
					null, mAliasCallback);
			flag=true;
		}
		
		if (user != null) {
			police = new PoliceInformationDAO(getActivity())
					.getPoliceInformationByTel(user.getSJHM());
		}
		
		TV_weather = (AutoScrollTextView) thisView.findViewById(R.id.weather);
		imageTop=(ImageView) thisView.findViewById(R.id.imageTop);
		
		
		image_weather = (ImageButton) thisView.findViewById(R.id.image_weather);

		// 点击显示天气布局的隐藏与显示
		weather_RL = (RelativeLayout) thisView.findViewById(R.id.weather_RL);
		// isShown() true hides the weather panel; otherwise it is made visible.
		image_weather.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (weather_RL.isShown()) {
					weather_RL.setVisibility(View.GONE);
				} else {
					weather_RL.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// 获取天气预报
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This runs on a worker thread because get() blocks until MyAsyncTask finishes.
				// The result is stored in weatherStr, and handler is signalled so that views are
				// only touched from its thread.
				Map<String, String> params = new HashMap<String, String>();
				params.put("actionType", "getWeather");
				MyAsyncTask task = new MyAsyncTask(getActivity(),
						MyConstant.weatherUrl, "", params);
				try {
					weatherStr = task.execute(new String[] { "" }).get();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
				System.out.println("天气预报:" + weatherStr);
				// After an exception weatherStr keeps its previous value, empty at first, and the
				// message is still sent; the handler then catches the parse error. Only a null
				// result sends no message.
				if (weatherStr != null) {
					Message msg = handler.obtainMessage();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		}).start();
		
		// The slide area is set to full width and 30% of the value ScreenUtil.getScreenHeight
		// returns; for example, 1920 gives a height of 576.
		RelativeLayout relativeLayout= (RelativeLayout) thisView.findViewById(R.id.slideView);
		int screenwidth = ScreenUtil.getScreenHeight(getActivity());
		ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
		lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height=(int)((screenwidth)*0.3);
		relativeLayout.setLayoutParams(lp);
		
		getImageData();
		initView(false);
		
		RL_menu1 = (ImageView) thisView.findViewById(R.id.RL_menu1);
		RL_menu2 = (ImageView) thisView.findViewById(R.id.RL_menu2);
		RL_menu3 = (ImageView) thisView.findViewById(R.id.RL_menu3);
		RL_menu4 = (ImageView) thisView.findViewById(R.id.RL_menu4);
		RL_menu5 = (ImageView) thisView.findViewById(R.id.RL_menu5);
		RL_menu6 = (ImageView) thisView.findViewById(R.id.RL_menu6);

		// All six tiles share btnClickListener, which dispatches on the view id.
		RL_menu1.setOnClickListener(btnClickListener);
		RL_menu2.setOnClickListener(btnClickListener);
		RL_menu3.setOnClickListener(btnClickListener);
		RL_menu4.setOnClickListener(btnClickListener);
		RL_menu5.setOnClickListener(btnClickListener);
		RL_menu6.setOnClickListener(btnClickListener);
		
		// 地图初始化
		mMapView = (MapView) thisView.findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mMapView.showScaleControl(false);//去除比例尺
		mMapView.showZoomControls(false);//去除放大缩小标识
		// Zoom 12 is applied before location starts, so the first fix only pans the map and keeps
		// this zoom.
		MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).zoom(12)
				.build();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 开启交通图层
		mBaiduMap.setTrafficEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		// 打开gps
		option.setOpenGps(true);
		// 设置坐标类型
		option.setCoorType("bd09ll");
		// Requests a fix every 30 000 ms, GPS first, with the cache allowed; bd09ll coordinates go
		// straight into MyLocationData and LatLng with no conversion.
		option.setScanSpan(30 * 1000);// 间隔 30 秒
		option.disableCache(false);
		option.setPriority(LocationClientOption.GpsFirst);
		mLocClient.setLocOption(option);
		// Started here, restarted in onResume when stopped, and stopped in onStop and onDestroy.
		mLocClient.start();
		// 按屏幕宽度设置顶部图片尺寸
		setMaxWidthAndMaxHeight(imageTop);
	}
			
	/**
	 * Fits the image to the screen width with an 11:64 height ratio; for example, width 1080 gives
	 * 1080*11/64 = 185 after integer division.
	 */
	private void setMaxWidthAndMaxHeight(ImageView imageView) {
		int W = ScreenUtil.getScreenWidth(getActivity());
		ViewGroup.LayoutParams vl = imageView.getLayoutParams();
		vl.width = W;
		vl.height = W * 11 / 64;
		imageView.setLayoutParams(vl);
	}

	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
		// onStop stops the client, so it is started again when the fragment resumes; the isStarted
		// check skips the first resume, when onActivityCreated has already started it.
		if (mLocClient != null && !mLocClient.isStarted()) {
			mLocClient.start();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mLocClient != null) {
			mLocClient.stop();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLocClient != null) {
			mLocClient.stop();
		}
		// Forwards destroy to the map view after location updates have been stopped.
		mMapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * Bound to the Looper of the thread that constructs the fragment; a message with what 1 parses
	 * weatherStr into the weather line and the icon.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				String weekDay = "", wind, weather, temperature, city, weatherCode = "", dayPictureUrl;
				int weaResId = R.drawable.weather_rain;
				Date date = new Date();
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and each value maps to a
				// Chinese day name below.
				int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
				switch (dayOfWeek) {
				case 1:
					weekDay = "星期天";
					break;
				case 2:
					weekDay = "星期一";
					break;
				case 3:
					weekDay = "星期二";
					break;
				case 4:
					weekDay = "星期三";
					break;
				case 5:
					weekDay = "星期四";
					break;
				case 6:
					weekDay = "星期五";
					break;
				case 7:
					weekDay = "星期六";
					break;
				default:
					break;
				}
				JSONObject json = null;
				String day = "";
				try {
					json = new JSONObject(weatherStr);
					// Keeps the MM-dd part of the formatted date (indices 5 to 9), turns its dash
					// into 月 and appends 日, keeping leading zeros.
					day = new SimpleDateFormat("yyyy-MM-dd").format(new Date())
							.substring(5, 10).replace("-", "月") + "日";
					// optString returns an empty string for a missing key, so absent fields show
					// as blanks instead of throwing.
					wind = json.optString("wind");
					weather = json.optString("weather");
					temperature = json.optString("temperature");
					city = json.optString("city");
					weatherCode = json.optString("weatherCode");
					dayPictureUrl = json.optString("dayPictureUrl");
					int index = 0;
					// Codes 1 to 9 map to index 0 to 8; any other code, including an empty one,
					// gives -1, which falls to the default icon weather_cloudy.
					switch (weatherCode) {
					case "1":
						index = 0;
						break;
					case "2":
						index = 1;
						break;
					case "3":
						index = 2;
						break;
					case "4":
						index = 3;
						break;
					case "5":
						index = 4;
						break;
					case "6":
						index = 5;
						break;
					case "7":
						index = 6;
						break;
					case "8":
						index = 7;
						break;
					case "9":
						index = 8;
						break;
					default:
						index = -1;
						break;
					}
					// For example, code 5 gives index 4 and then weather_rain; codes 2 and 7 share
					// weather_cloudy2.
					switch (index) {
					case 0:
						weaResId = R.drawable.weather_clear;
						break;
					case 1:
						weaResId = R.drawable.weather_cloudy2;
						break;
					case 2:
						weaResId = R.drawable.weather_cloudy;
						break;
					case 3:
						weaResId = R.drawable.weather_rain;
						break;
					case 4:
						weaResId = R.drawable.weather_rain;
						break;
					case 5:
						weaResId = R.drawable.weather_thundershower;
						break;
					case 6:
						weaResId = R.drawable.weather_cloudy2;
						break;
					case 7:
						weaResId = R.drawable.weather_cloudy1;
						break;
					case 8:
						weaResId = R.drawable.weather_snow;
						break;
					default:
						weaResId = R.drawable.weather_cloudy;
						break;
					}
					TV_weather.setText(day + " " + weekDay + "   " + city
							+ "   " + weather + " " + temperature + "   "
							+ wind);
					image_weather.setBackgroundResource(weaResId);
				} catch (JSONException e) {
					// An empty or invalid weatherStr ends here, and the text and icon keep their
					// previous content.
					e.printStackTrace();
				}

			}
		}
	};

	/**
	 * 
	 * [定位SDK监听函数]
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// Clears the map overlays on every fix before the location data is set again.
			mBaiduMap.clear();
			// The fix radius becomes the accuracy circle, and the direction is fixed at 0.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(0).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			mCurrentMarker2 = mCurrentMarker;
			// In COMPASS mode null is passed instead of the custom marker.
			if (mCurrentMode == MyLocationConfiguration.LocationMode.COMPASS)
				mCurrentMarker2 = null;
			MyLocationConfiguration config = new MyLocationConfiguration(
					mCurrentMode, true, mCurrentMarker2);
			mBaiduMap.setMyLocationConfigeration(config);
			// Only the first fix since this fragment was created moves the camera, so later fixes
			// do not pull the map back after the user pans.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(), location
						.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
		}
	}

	/**
	 * Logged in means the application holds a username that is neither null nor empty.
	 */
	protected boolean hasLogin() {
		String username = ((ApplicationUtil) getActivity().getApplication())
				.getUsername();
		if (username == null || username.equals("")) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Fetches the banner image records by type and loads each one at a target size of screen width
	 * by width*150/640; for example, 1080 wide gives 253. Each finished load replaces imageTop's
	 * background, so with several images the one that loads last is shown.
	 */
	private void getImageData() {
		List<AppImageVO> list = null;
		ImageUploadUtil util = null;
		util = new ImageUploadUtil();
		list = util.getImageDateFromServerByType(getActivity(),
				ImageUploadUtil.type_mianTop);

		for (int i = 0; i < list.size(); i++) {
			String path = MyConstant.ip+list.get(i).getPhoneAppImagePath();
			// Backslashes in the stored path become forward slashes, so the MyConstant.ip prefix
			// plus the path forms a URL.
			if (path.contains("\\")) {
				path = path.replace("\\", "/");
			}
			int width,height;
			width=ScreenUtil.getScreenWidth(getActivity());
			//滚动条图片，高度基于640*150像素的比例设置
			height=width*(150)/640;

			ImageSize targetSize = new ImageSize(width, height);

			ImageLoader.getInstance().loadImage(path, targetSize,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							BitmapDrawable d = new BitmapDrawable(loadedImage);
								imageTop.setBackgroundDrawable(d);
						}
					});
		}
	}

	// 按屏幕宽度三等分设置布局尺寸
	private void setMaxWidthAndMaxHeight(RelativeLayout layout) {
		// Two pixels come off before dividing by three, and the height equals the width; for
		// example, 1080 gives a tile of 359 by 359.
		int W = ScreenUtil.getScreenWidth(getActivity());
		ViewGroup.LayoutParams vl = layout.getLayoutParams();
		vl.width = (W-2) / 3;
		vl.height = 1 * vl.width / 1;
		layout.setLayoutParams(vl);
	}

	String scrollType = "1";

	/**
	 * Reached after the camera permission is granted; menu2 opens MomentMune, menu3 opens
	 * BuckleCarMainActivity, and any other type does nothing.
	 */
	void selectStart(String type){
		if (type.equals("menu2")) {
			startActivity(MomentMune.class);
		} else if (type.equals("menu3")) {
			//涉案车辆管理
			startActivity(BuckleCarMainActivity.class);
		}
	}
	
	/**
	 * Overload taking a class; the inner call resolves to Fragment.startActivity because its
	 * argument is an Intent.
	 */
	void startActivity(Class c){
		Intent intent = new Intent(getActivity(), c);
		startActivity(intent);
	}
	
	/**
	 * requestEach emits one Permission for each requested permission, here only CAMERA; both
	 * denial branches show the same toast, whether or not a rationale would be shown.
	 */
	void checkPermission(final String type) {
		RxPermissions rxPermission = new RxPermissions(getActivity());
		rxPermission.requestEach(Manifest.permission.CAMERA).subscribe(
				new Consumer<Permission>() {
					@Override
					public void accept(Permission permission) throws Exception {
						if (permission.granted) {
							selectStart(type);
						} else if (permission.shouldShowRequestPermissionRationale) {
							Toast.makeText(getActivity(), "请先同意权限申请",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getActivity(), "请先同意权限申请",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	/**
	 * Set in onActivityCreated from the detained-vehicle user store and checked by tile 3.
	 */
	KCPTUserVO KCPTuser=null;
	View.OnClickListener btnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.RL_menu1:
				// Admins, whose SZZSID equals MyConstant.adminIDKey, get IllegalQueryActivity;
				// everyone else, including when no user is stored, gets IllegalQueryByCar with a
				// menu title extra.
				if (user != null
						&& user.getSZZSID().equals(MyConstant.adminIDKey)) {
					// 管理员
					Intent intent = new Intent(getActivity(),
							IllegalQueryActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							IllegalQueryByCar.class);
					intent.putExtra("menu", "违法查询（机动车）");
					startActivity(intent);
				}
				break;
			case R.id.RL_menu2:
				checkPermission("menu2");
				break;
			case R.id.RL_menu3:
				// Tile 3 needs both a detained-vehicle user and the camera permission before its
				// module opens.
				if (KCPTuser != null) {
					checkPermission("menu3");
				} else {
					Toast.makeText(getActivity(), "你未获取涉案车辆管理的权限", 3000)
							.show();
				}
				break;
			case R.id.RL_menu4:
				// Tiles 4 and 5 check the application username rather than the stored user;
				// without login, tile 4 opens LoginActivity and tile 5 opens NOLoginActivity.
				if (hasLogin()) {
					Intent intent = new Intent(getActivity(),
							NearbyPeople.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.RL_menu5:
				if (hasLogin()) {
					Intent intent = new Intent(getActivity(),
							PolicingManagement.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.RL_menu6:
				// Tile 6 opens the traffic information list without any login or permission check.
				Intent intent  = new Intent(getActivity(), TrafficInforListActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	public void initView(boolean flag) {
	}
}
