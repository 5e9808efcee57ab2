/*
 * Shows one appointment plan, using only the values the plan list put in the intent, with no
 * request of its own. The booking button is enabled only when the remaining-slot count is above
 * zero. Pressing it starts YearAppointmentRegisterActivity with the plan's values and closes this
 * screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.yearReservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class YearAppointmentPlanShowActivity extends Activity {
	UserVO user = null;
	
	private TextView TV_vehicleType;
	private TextView TV_checkDate;
	private TextView TV_checkPlace;
	private Button btn_1;
	private TextView TV_check_time;
	private TextView TV_peopleCountNum;
	private TextView TV_peopleSurplusNum;//剩余预约名额
	private TextView TV_ifNewCar;
	private TextView TV_businessName;
	private Button button_back, userinfo;
	
	private TextView menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.appointment_year_plan_show);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("车检预约");
		menu.setVisibility(View.VISIBLE);
		
		//获取控件
		TV_vehicleType = (TextView) findViewById(R.id.vehicleType);
		TV_checkDate = (TextView) findViewById(R.id.checkDate);
		TV_checkPlace =(TextView) findViewById(R.id.checkPlace);
		btn_1 = (Button) findViewById(R.id.btn_1);
		TV_check_time = (TextView) findViewById(R.id.check_time);
		TV_peopleCountNum = (TextView) findViewById(R.id.peopleCountNum);
		TV_peopleSurplusNum = (TextView) findViewById(R.id.peopleSurplusNum);
		TV_ifNewCar = (TextView) findViewById(R.id.ifNewCar);
		TV_businessName = (TextView) findViewById(R.id.businessName);
		
		Intent intent = getIntent();
		final String planID = intent.getStringExtra("planID");
		final String place = intent.getStringExtra("place");
		// This is the query screen's type text, passed through by the list unchanged.
		final String vehicleType = intent.getStringExtra("vehicleType");
		final String planDate = intent.getStringExtra("planDate");
		final String peopleCountNum = intent.getStringExtra("peopleCountNum");
		final String peopleSurplusNum = intent.getStringExtra("peopleSurplusNum");
		String checkStartTime = intent.getStringExtra("checkStartTime");
		intent.getStringExtra("checkEndTime");
		final String ifNewCar = intent.getStringExtra("ifNewCar");
		final String businessName = intent.getStringExtra("businessName");
		
		System.out.println("vehicleType:" + vehicleType);
		System.out.println("ifNewCar:" + ifNewCar);
		
		//设置各个变量
		TV_vehicleType.setText(vehicleType);
		TV_checkDate.setText(planDate);
		TV_checkPlace.setText(place);
		// Only the start time is shown in the time field.
		TV_check_time.setText(checkStartTime);
		TV_peopleCountNum.setText(peopleCountNum);
		TV_peopleSurplusNum.setText(peopleSurplusNum);
		// Only "1" shows 新车; any other value, including "0", shows 在用.
		TV_ifNewCar.setText(ifNewCar.equals("1") ? "新车" : "在用");
		TV_businessName.setText(businessName);
		//车检预约按钮
		View.OnClickListener Btn1Listener = new View.OnClickListener(){  //按钮监听

			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.btn_1) {
					//打开车检预约登记界面
					Intent intent = new Intent(
							getApplicationContext(),	
							YearAppointmentRegisterActivity.class
					);
					// Everything except the check start and end times is passed on to the register
					// screen.
					intent.putExtra("planID", planID);
					intent.putExtra("place", place);
					intent.putExtra("vehicleType", vehicleType);
					intent.putExtra("planDate", planDate);
					intent.putExtra("peopleCountNum", peopleCountNum);
					intent.putExtra("peopleSurplusNum", peopleSurplusNum);
					intent.putExtra("ifNewCar", ifNewCar);
					intent.putExtra("businessName",businessName);
					startActivity(intent);
					// Closing here means Back from the register screen returns to the plan list.
					finish();
				}
			} 		
		};
		//有剩余名额时才可预约
		if(Integer.parseInt(peopleSurplusNum) >  0){
			btn_1.setOnClickListener(Btn1Listener);
		}else{
			btn_1.setVisibility(View.GONE);
		}
	}
	/**
	 * Only R.id.back closes the screen; the userinfo button shares this listener but does nothing.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.back) {
				finish();
			} 
		}		
	};}
