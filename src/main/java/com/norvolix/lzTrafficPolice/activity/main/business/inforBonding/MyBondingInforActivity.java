/*
 * Shows the locally stored user's profile: masked phone and ID number, name, a certification label
 * taken from YHLX, and a login-day count with a level read from the DailyLoginLog preferences.
 * YHLX also decides which student panel is visible. Those panels' buttons open StudentVerify or
 * StudentTypeEndActivity, while the title listener handles back and opens FaceRecognition.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.rlsb.FaceRecognition;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class MyBondingInforActivity extends Activity {
	
	private Button button_back;
	private Button userinfo;
	private TextView menu;
	private TextView tel;
	private TextView IDCard;
	private TextView TV_userType;
	private TextView name;
	Button btn_rlsb_rz;
	private TextView tv_login_day_count;
	
	Button btn_student_bonding;
	Button btn_end_student;
	private LinearLayout student_ll;
	private LinearLayout student_end_ll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.my_bonding_info);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back=(Button)this.findViewById(R.id.back);
		userinfo=(Button)this.findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu=(TextView)this.findViewById(R.id.menu);
		menu.setText("我的个人信息");
		menu.setVisibility(View.VISIBLE);
		
		//获取数据
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		UserVO user = userInfoDAO.SearchUserInfoToLocal();
		tel = (TextView) this.findViewById(R.id.myTel);
		IDCard = (TextView) this.findViewById(R.id.myID);
		name = (TextView) this.findViewById(R.id.myName);
		tv_login_day_count=(TextView) this.findViewById(R.id.tv_login_day_count);
		TV_userType=(TextView) this.findViewById(R.id.userType);
		btn_rlsb_rz = (Button) this.findViewById(R.id.btn_rlsb_rz);
		btn_rlsb_rz.setOnClickListener(titleListener);
		//根据登录天数计算等级
		SharedPreferences sp = getSharedPreferences("DailyLoginLog", MODE_PRIVATE);
		// The count is stored as a string and defaults to "0", so a user with no login record
		// shows "0天" and level 1.
		String dayCountStr = sp.getString("count", "0");
		tv_login_day_count.setText(dayCountStr + "天");
		// The loop leaves k at the first value where k*k + 20k exceeds allDay. For allDay 50: k=0
		// gives 0, k=1 gives 21 and k=2 gives 44, all within 50, then k=3 gives 69, so the level
		// is 3. For allDay 0 the level is 1. A non-numeric count throws before the second setText,
		// so the label keeps just the day count.
		try {
			int allDay = Integer.parseInt(dayCountStr);
			 boolean flag = true;
			 int k=0;
			 while(flag){
				 if(k*k+k*20<=allDay)
					 k++;
				 else
					 flag = false;
			 }
		    tv_login_day_count.setText(dayCountStr + "天      ( 等级 "+k+")");
		} catch (NumberFormatException e) {
		}
		tel.setText(DataFormatUtil.telShow(user.getSJHM()));
		IDCard.setText(DataFormatUtil.IdCardShow(user.getSFZMHM()));
		name.setText(user.getXM());
		String userType;
		// Codes "1" to "6" map to fixed labels; anything else, including an empty string, shows as
		// uncertified.
		switch (user.getYHLX()) {
		case "1":
			userType = "个人普通认证";
			break;
		case "2":
			userType = "企业认证";
			break;
		case "3":
			userType = "驾校学员认证";
			break;
		case "4":
			userType = "车辆信息认证";
			break;
		case "5":
			userType = "驾驶证认证";
			break;
		case "6":
			userType = "驾校学员毕业";
			break;

		default:
			userType = "未认证";
			break;
		}
		TV_userType.setText(userType);
		student_ll=(LinearLayout)this.findViewById(R.id.student_ll);
		btn_student_bonding=(Button)this.findViewById(R.id.btn_student_bonding);
		student_end_ll=(LinearLayout)this.findViewById(R.id.student_end_ll);
		btn_end_student=(Button)this.findViewById(R.id.btn_end_student);
		
		
		// Type "3" (student) shows only the end-student panel and an empty type hides both panels.
		// Every other type, including "6", shows the student binding panel.
		if(user.getYHLX().equals("3")){
			student_ll.setVisibility(View.GONE);
			student_end_ll.setVisibility(View.VISIBLE);
		}else {
			if(user.getYHLX().equals("")){
				
				student_ll.setVisibility(View.GONE);
				student_end_ll.setVisibility(View.GONE);
			}else {
				
				student_ll.setVisibility(View.VISIBLE);
				student_end_ll.setVisibility(View.GONE);
			}
		}
		btn_student_bonding.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			Intent intent=new Intent(MyBondingInforActivity.this, StudentVerify.class);
				
				startActivity(intent);
			}
		});
		
		
		btn_end_student.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyBondingInforActivity.this, StudentTypeEndActivity.class));
			}
		});
		
		
	}
	

	/**
	 * Shared by back, userinfo and the face-recognition button; userinfo has no case here, so this
	 * switch does nothing for it.
	 */
	View.OnClickListener titleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.btn_rlsb_rz:
				Intent intent=new Intent(MyBondingInforActivity.this,FaceRecognition.class);
				MyBondingInforActivity.this.startActivity(intent);
				break;

			}

				}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only reads the "three" extra from the returned intent and logs it.
		super.onActivityResult(requestCode, resultCode, data);
		
		String string=data.getStringExtra("three");
		Log.i("info",string+"...");
		
	}
}
