/*
 * First step of a traffic information report: the user picks a type from the spinner and enters
 * text. Meanwhile, the Baidu LocationClient writes the coordinates and address into two fields
 * through MyLocationListener, requesting a fix every 60 seconds. The next button validates the
 * form and passes four extras to ReportTrafficPictrue. The client starts in onCreate and stops in
 * onDestroy.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

@SuppressLint("NewApi") public class ReportTrafficInfo extends Activity{
	Button button_back,button_next;
	TextView menu;
	Spinner sblx;
	EditText et_sbxx,et_Jdlocation,et_adress;
	/**
	 * Set by the spinner's onItemSelected, which Spinner also fires for its initial selection,
	 * before it is compared in the next button's handler.
	 */
	String str_sbxxlx;
	UserVO user=new UserVO();
	private View parentView;
	/**
	 * These stay 0.0, and the address empty, until the first non-null fix arrives.
	 */
	private double mlongitude=0.0;
	private double mlatitede=0.0;
	private String myLocationAddress="";
	public LocationClient mLocationClient =null;
	public BDLocationListener myListener = new MyLocationListener();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		parentView = getLayoutInflater().inflate(R.layout.activity_report_info, null);
		setContentView(parentView);
		ActivityUtil.getInstance().addActivity(ReportTrafficInfo.this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		// Must run before the listeners below are set, because it assigns the views they use.
		initView();
		button_back.setOnClickListener(titleListener);
		mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
		mLocationClient.registerLocationListener(myListener);    //注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开GPS
		option.setCoorType("bd09ll");// 设置返回百度地址经纬度坐标系
		// In milliseconds: 60000 requests a fix every 60 seconds while the client runs.
		option.setScanSpan(60000);//设置发起定位请求的间隔时间为1分钟
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setLocationNotify(false);// 设置是否当gps有效时按照1S1次频率
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		user=new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		button_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in this order: address, then type, then text. The first failure shows
				// its toast and stops there.
				if(et_adress.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "当前地址为空", Toast.LENGTH_SHORT).show();
				}else if (str_sbxxlx.equals("请选择交通信息类型")) {
					Toast.makeText(getApplicationContext(), "请选择交通信息类型", Toast.LENGTH_SHORT).show();
				}else if (et_sbxx.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "上报信息为空", Toast.LENGTH_SHORT).show();
				}else{
					Intent in=new Intent(ReportTrafficInfo.this,ReportTrafficPictrue.class);
					in.putExtra("sbxxlx", str_sbxxlx);//上报信息类型
					in.putExtra("sbxx", et_sbxx.getText().toString());//信息内容
					// The coordinate field is not validated, so it is passed as typed or as the
					// listener last wrote it.
					in.putExtra("location", et_Jdlocation.getText().toString());//位置信息
					in.putExtra("address", et_adress.getText().toString());//位置描述
					startActivity(in);
				}
				
			}
		});
		sblx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				str_sbxxlx=(String)sblx.getSelectedItem();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	/**
	 * 初始化组件
	 */
	private void initView(){
		button_back=(Button)findViewById(R.id.back);
		menu=(TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("信息上报");
		button_next=(Button)findViewById(R.id.btn_xxupload);
		et_sbxx=(EditText)findViewById(R.id.et_info);
		et_Jdlocation=(EditText)findViewById(R.id.locationinfo);
		et_adress=(EditText)findViewById(R.id.et_addressinfo);
		sblx=(Spinner)findViewById(R.id.sp_jtxxlx);
	}
	//监听返回键
	View.OnClickListener titleListener = new View.OnClickListener() {
		public void onClick(View v){
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the periodic requests, so the listener no longer writes into this activity's
		// views.
		mLocationClient.stop();
	}
	public class MyLocationListener implements BDLocationListener {      //实现BDLocationListener接口,BDLocationListener为结果监听接口，异步获取定位结果
		@Override
		public void onReceiveLocation(BDLocation location) {   //实现该方法用于接收异步返回的定位结果，参数是BDLocation类型参数
			if (location != null) {
				mlongitude=location.getLongitude();
				mlatitede=location.getLatitude();
				myLocationAddress=location.getAddrStr();
				// Written as longitude, then latitude. For example, longitude 103.8 and latitude
				// 36.06 give "103.8,36.06". Each new fix overwrites both fields, including any
				// text the user typed.
				et_Jdlocation.setText(mlongitude+","+mlatitede);
				et_adress.setText(myLocationAddress);
			}
		}
	}
	
}
