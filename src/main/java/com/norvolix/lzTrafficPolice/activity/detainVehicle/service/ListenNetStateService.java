/*
 * Keeps a connectivity receiver registered for as long as the service lives. On each change to an
 * available network it checks the local tables read through DetainCarDAO and LosingVehicleDAO. For
 * each table with rows, it starts that table's upload service if any row lacks an entry time
 * (RKSJ), and its update service if any row has one, so one pass can start both. The started
 * services do the sending; this class only decides which of them to start.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.norvolix.lzTrafficPolice.dao.detainCar.DetainCarDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.LosingVehicleDAO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.LosingVehicleInfo;

import java.util.List;

/**
 * 后台广播监听网络状态 网络改变时 上传没网时候存储本地的数据
 */
public class ListenNetStateService extends Service {

	private ConnectivityManager connectivityManager;
	private NetworkInfo info;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				Log.d("mark", "网络状态已经改变");
				connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				info = connectivityManager.getActiveNetworkInfo();
				// getActiveNetworkInfo returns null when there is no default network, so the null
				// check comes first; a lost connection only writes a log line.
				if (info != null && info.isAvailable()) {
					Log.d("mark", "当前网络名称：" + info.getTypeName());
					
					doUpload(context);
				} else {
					Log.d("mark", "没有可用网络");
				}
			}
		}
	};
	
	protected void doUpload(Context context) {
		// 对扣车的数据进行操作
		DetainCarDAO detainDAO = new DetainCarDAO(context);
		boolean isUpload = false;
		boolean isUpdate = false;
		// 对失物招领的数据进行操作
		LosingVehicleDAO losingDAO=new LosingVehicleDAO(context);
		
		
		 System.out.println("数据库检查数据");
		if (detainDAO.getCount() > 0) {
			 System.out.println("数据库有值需要传输");
			List<DetainVehicleInfoVO> detainData = detainDAO.getALLData();
			 System.out.println("开始查询本地数据");
			// A null or empty RKSJ counts as not yet entered; the loop does not stop early, so
			// both flags can end up true.
			for (int i = 0; i < detainData.size(); i++) {
				if (detainData.get(i).getRKSJ() != null
						&& !detainData.get(i).getRKSJ().equals("")) {
					// 存在有入库时间的数据，需要更新
					
					isUpdate = true;
				} else {
					// 存在没有入库时间的数据，需要上传
					isUpload = true;
				}
			}

			if (isUpload) {
				Intent intent = new Intent(context, UploadDetainCarInfoService.class);
				context.startService(intent);
				
			}
			if (isUpdate) {
				Intent intent = new Intent(context, UpdateDetainCarInfoService.class);
				context.startService(intent);
			}
		}
		
		
		if(losingDAO.getCount()>0){
			List<LosingVehicleInfo> losingData = losingDAO.getAllData();
			// The flags are reset so the detain-car result cannot start the lost-vehicle services.
			isUpload = false;
			isUpdate = false;
			for (int i = 0; i < losingData.size(); i++) {
				if (losingData.get(i).getRKSJ() != null
						&& !losingData.get(i).getRKSJ().equals("")) {
					// 存在有入库时间的数据，需要更新
					isUpdate = true;
				} else {
					// 存在没有入库时间的数据，需要上传
					isUpload = true;
				}
			}
			if (isUpload) {
				Intent intent = new Intent(context, UploadLosingVehicleInfoService.class);
				context.startService(intent);
			}
			if (isUpdate) {
				Intent intent = new Intent(context, UpdateLosingVehicleInfoService.class);
				context.startService(intent);
				
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver is registered in onCreate and removed in onDestroy, so broadcasts are
		// handled only while this service is running; unregistering a receiver that is not
		// registered throws.
		registerReceiver(mReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
}
