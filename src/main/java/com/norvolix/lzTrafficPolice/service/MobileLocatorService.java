package com.norvolix.lzTrafficPolice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.MyPoint;
import com.norvolix.lzTrafficPolice.dao.HistoryLocationDAO;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.service.util.Constant;
import com.norvolix.lzTrafficPolice.service.util.LogUtil;
import com.norvolix.lzTrafficPolice.vo.location.LocationHistory;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 警员在岗定位：上班考勤时启动（extra userid 为登录的手机号），下班考勤时停止。
 * 每次定位成功，位置记入本地locationHistory（按警员ID），再启动UploadLocationHistoryService上传。
 */
public class MobileLocatorService extends Service {

	private LocationClient mLocationClient;
	private String policeUserID;
	private HistoryLocationDAO hlDAO;
	private SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		hlDAO = new HistoryLocationDAO(this);
		// 根据手机号查询警员ID
		policeUserID = new PoliceInformationDAO(getApplicationContext())
				.getPoliceInformationByTel(intent.getStringExtra("userid")).getPolice_userid();
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(getApplicationContext());
			mLocationClient.registerLocationListener(new MyLocationListener());
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setScanSpan(60 * 1000);// 每分钟定位一次
			mLocationClient.setLocOption(option);
			mLocationClient.start();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 只记录GPS定位和网络定位的结果
			if (location == null || (location.getLocType() != Constant.LOCATION_GPS
					&& location.getLocType() != Constant.LOCATION_NETWORK)) {
				return;
			}
			LocationHistory lh = new LocationHistory();
			lh.setUserID(policeUserID);
			lh.setMyPointStr(new MyPoint(location.getLatitude(), location.getLongitude()).toString());
			lh.setDate(sd.format(new Date()));
			hlDAO.add(lh);
			LogUtil.i("记录位置：" + lh.getMyPointStr());
			startService(new Intent(MobileLocatorService.this, UploadLocationHistoryService.class));
		}
	}

	@Override
	public void onDestroy() {
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
