/*
 * Collects a traffic-facility suggestion. The user picks a facility type and a suggestion type
 * from two spinners and enters a description, while the screen shows a timestamp and a position
 * from Baidu's LocationClient. The location listener updates the shared longitude, latitude and
 * address fields and their views whenever a fix arrives. The next button checks the two spinner
 * choices and the description, then hands every value to TrafficAdviceNext as Intent extras. The
 * location client starts in onCreate and stops in onDestroy.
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class TrafficAdvice extends Activity {

	private EditText et_sbxx, et_location, et_address, et_time;
	private View parentView;
	private Spinner sbsslx, sbjylx;
	Button button_back, button_next;
	TextView menu;

	UserVO user = new UserVO();

	private String str_sbsslx, str_sbjylx;
	/**
	 * Both stay 0 until the first fix arrives, so a submit before any fix sends the location
	 * "0.0,0.0".
	 */
	private double mlongitude = 0, mlatitede = 0;
	/**
	 * Empty until the listener stores the fix's address string.
	 */
	private String myLocationAddress = "";

	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();

	/**
	 * A field initializer, so it runs when the activity object is created, before onCreate. The
	 * time shown and sent is that moment, not the moment of submission.
	 */
	String nowtime = this.getCurrentDate();

	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			}
		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// 设置内容xml
		parentView = getLayoutInflater()
				.inflate(R.layout.activity_suggest_info, null);
		setContentView(parentView);
		ActivityUtil.getInstance().addActivity(this);
		// 设置xml格式的标题
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		initView();
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("交通设施建议");

		mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a new fix every 60 000 ms, so the listener can overwrite the position while the
		// form is open.
		option.setScanSpan(60 * 1000);// 每隔60s更新位置
		// Needed for getAddrStr in the listener to return an address and not just coordinates.
		option.setIsNeedAddress(true);
		option.setLocationNotify(false);
		mLocationClient.setLocOption(option);
		mLocationClient.start();

		user = new UserInfoDAO(getApplicationContext())
				.SearchUserInfoToLocal();

		// 交通设施类型下拉框事件处理
		sbsslx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Android also fires this for the spinner's initial selection, so the field ends
				// up holding the first entry, which the submit check compares against the prompt
				// text.
				str_sbsslx = (String) sbsslx.getSelectedItem();

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// 交通建议类型下拉框事件处理
		sbjylx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				str_sbjylx = (String) sbjylx.getSelectedItem();

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// No selection callback has run yet, so str_sbsslx is still null here and the field starts
		// empty.
		et_sbxx.setText(str_sbsslx);
		et_time.setText(nowtime);

		button_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in order (facility type, suggestion type, description), and only the
				// first failure is shown. The prompt strings must match the spinners' placeholder
				// entries exactly, or a placeholder passes as a real choice.
				if (str_sbsslx.equals("请选择交通设施类型")) {
					Toast.makeText(getApplicationContext(), "请选择交通设施类型",
							Toast.LENGTH_SHORT).show();
				} else if (str_sbjylx.equals("请选择交通建议类型")) {
					Toast.makeText(getApplicationContext(), "请选择交通建议类型",
							Toast.LENGTH_SHORT).show();
				} else if (et_sbxx.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "上报信息为空",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent ssNext = new Intent(getApplicationContext(),
							TrafficAdviceNext.class);
					ssNext.putExtra("sbsslx", str_sbsslx);
					ssNext.putExtra("sbjylx", str_sbjylx);
					ssNext.putExtra("sbxx", et_sbxx.getText().toString());
					ssNext.putExtra("time", nowtime);
					// Longitude first, then latitude, in the bd09ll coordinates set on the client.
					ssNext.putExtra("location", mlongitude + "," + mlatitede);
					ssNext.putExtra("address", myLocationAddress);
					startActivity(ssNext);
				}

			}
		});
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		button_back = (Button) findViewById(R.id.back);
		button_next = (Button) findViewById(R.id.btn_ssupload);

		et_sbxx = (EditText) findViewById(R.id.et_ssinfo);
		et_location = (EditText) findViewById(R.id.ss_locationinfo);
		et_address = (EditText) findViewById(R.id.ss_addressinfo);
		et_time = (EditText) findViewById(R.id.et_nowtime);

		sbsslx = (Spinner) findViewById(R.id.sp_jtsslx);
		sbjylx = (Spinner) findViewById(R.id.sp_jtjylx);
	}

	/**
	 * 定位获取位置信息
	 * 
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored, so the last good values stay in the fields and views.
			if (location != null) {

				mlongitude = location.getLongitude(); // 获取定位的经度信息
				mlatitede = location.getLatitude(); // 获取定位的纬度信息
				myLocationAddress = location.getAddrStr(); // 获取定位的地址信息

				et_location.setText(mlongitude + "," + mlatitede);
				et_address.setText(myLocationAddress);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the periodic fixes so the listener no longer writes into this activity's views.
		super.onDestroy();

		// 停止定位
		mLocationClient.stop();
	}

	/**
	 * 获取当前时间
	 * 
	 */
	private String getCurrentDate() {
		// 创建一个日期格式化对象
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date date = new Date();

		return sdf.format(date);
	}

}
