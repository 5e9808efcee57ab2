/*
 * Shows a personal QR code built from the stored user's ID number, driving school name and current
 * position, under a masked summary of name, phone and ID number. getLocation asks the Baidu
 * LocationClient for a single fix, and MyLocationListener hands it to setQRCode, which draws the
 * code. After sixty seconds setQRCode swaps in an expiry image and sets flag, and only then does a
 * tap on the image request a new fix. onDestroy stops the location client.
 */
package com.norvolix.lzTrafficPolice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_my.myqrcode.utli.QrcodeUtli;
import com.norvolix.lzTrafficPolice.fragment_my.updateuserinfo.view.UpdateUserInfoActivity;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class FragmentQrCode extends Activity {
TextView menu;
	// 用户信息
	UserVO user = null;
	/**
	 * Payload built by QrcodeUtli, recreated on every fix.
	 */
	String sfzmhm_Encode = "";
	String jxmc = "";
	QRCodeCreateUtil qrcode = null;
	private ImageView big_qrcode;
	private TextView textView_update;
	private TextView tv_info;
	Button button_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.fragment_qrcode);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);


		button_back=(Button)findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		menu=(TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("个人二维码");
		textView_update = (TextView) findViewById(R.id.textView_update);
		textView_update.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
		textView_update.getPaint().setAntiAlias(true);//抗锯齿
		textView_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FragmentQrCode.this, UpdateUserInfoActivity.class);
				startActivity(intent);
			}
		});

		big_qrcode = (ImageView) findViewById(R.id.big_qrcode);
		tv_info = (TextView) findViewById(R.id.tv_info);

		user = new UserVO();
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		tv_info.setText("姓名："+user.getXM()+"\n"+"手机："+ DataFormatUtil.telShow(user.getSJHM())+"\n"+"身份证："+DataFormatUtil.IdCardShow(user.getSFZMHM()));
		qrcode = new QRCodeCreateUtil();
		// A missing driving school is replaced by "" before it goes into the payload.
		jxmc = user.getDrivingSchool() == null?"":user.getDrivingSchool();
		getLocation();
		big_qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 二维码过期后点击重新定位并刷新
				if(flag) {
					getLocation();
				}
			}
		});
	}

	public LocationClient mLocationClient = null;
	private MyLocationListener myListener = new MyLocationListener();
	/**
	 * first lets only the first callback after each getLocation call produce a code; flag marks
	 * the shown code as expired.
	 */
	boolean first = true;
	double latitude;
	double longitude;
	boolean flag=false;
	/**
	 * Unregisters and stops any previous client before creating a new one, so repeated refreshes
	 * leave at most one client running. Resetting first lets the next fix through.
	 */
	void getLocation(){
		first = true;
		if (mLocationClient != null) {
			mLocationClient.unregisterLocationListener(myListener);
			mLocationClient.stop();
		}
		mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
		mLocationClient.registerLocationListener( myListener );    //注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度模式
		option.setCoorType("bd09ll");//返回百度经纬度坐标系
		option.setOpenGps(true);//使用gps
		option.setLocationNotify(true);//gps有效时输出GPS结果
		// A scan span of 0 asks for a single fix rather than periodic updates.
		option.setScanSpan(0);//仅定位一次
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		mLocationClient.setLocOption( option );
		mLocationClient.start();

	}

	class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation( BDLocation location ) {
			if(first) {
				first = false;
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				Log.i("info", "緯度：" + latitude + "經度" + longitude);
				// Clearing flag blocks tap refresh until the new code expires.
				flag = false;
				setQRCode();
			}
		}

	}
	void setQRCode(){
		// The position is passed longitude first; for example, longitude 100.5 and latitude 30.25
		// give "100.5,30.25".
		sfzmhm_Encode = QrcodeUtli.getQrcdecotent(user.getSFZMHM(),jxmc,longitude+","+latitude);

		qrcode.createQRImage(sfzmhm_Encode, big_qrcode);
		// Each call starts its own one-minute timer, which then shows the expiry image on the UI
		// thread and enables tap refresh.
		new Thread() {
			@Override
			public void run() {
				try {
					//进程休眠1分钟
					Thread.sleep(60 * 1000);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							big_qrcode.setImageResource(R.drawable.ewmsx);
							flag = true;
						}
					});
				} catch (InterruptedException e) {
				}
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		// Stops location updates so no callback reaches this activity after it is destroyed.
		if (mLocationClient != null) {
			mLocationClient.unregisterLocationListener(myListener);
			mLocationClient.stop();
		}
		super.onDestroy();
	}

}
