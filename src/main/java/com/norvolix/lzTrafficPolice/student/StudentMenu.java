/*
 * Student menu with two entries. onCreate registers the activity with ActivityUtil, sets up the
 * title bar and the entries, and loads the locally stored user. The click listener reads that user
 * to choose a screen. The QR-code entry sends a user whose YHLX is "3" to StudentQRCode when a
 * driving school is set, or to StudentQRCodeCreate when it is not. Any other non-null YHLX goes to
 * StudentVerify. The history entry always opens StudentCheckQuery.
 */
package com.norvolix.lzTrafficPolice.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.StudentVerify;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class StudentMenu extends Activity{

	LinearLayout ll_mycode,ll_myhistory;
	
	Button button_back;
	
	TextView menu;
	
	/**
	 * Replaced in onCreate by the stored user, and clicks read that instance.
	 */
	UserVO user = new UserVO();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.student_menu);		
		ActivityUtil.getInstance().addActivity(this);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		button_back=(Button) StudentMenu.this.findViewById(R.id.back);
		
		button_back.setOnClickListener(titleListener);
		
		menu=(TextView)findViewById(R.id.menu);
		
		menu.setText("学员");
		
		menu.setVisibility(View.VISIBLE);
		
		ll_mycode=(LinearLayout) findViewById(R.id.ll_mycode);
		
		ll_myhistory=(LinearLayout) findViewById(R.id.ll_myhistory);
		
		ll_mycode.setOnClickListener(clickListener);
		
		ll_myhistory.setOnClickListener(clickListener);
		
		// Loaded once, so changes to the stored user while this screen stays open are not seen by
		// the click listener.
		user =new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		
	}
	
	

	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {

			switch (view.getId()) {

			case R.id.ll_mycode:
				
				// An empty or null driving school sends the user to the create screen instead of
				// the QR display.
				String drivingSchool=user.getDrivingSchool();
				
				System.out.println("wode驾校："+drivingSchool);
				
				// With a null YHLX neither branch runs, and the tap opens nothing.
				if(user.getYHLX()!=null&&user.getYHLX().equals("3")){ //已通过验证
				
					if(drivingSchool!=null&&!drivingSchool.equals("")){ //已有二维码
						
						Intent intent = new Intent(StudentMenu.this,
								StudentQRCode.class);
						
						startActivity(intent);
						
					}else{
						Intent intent = new Intent(StudentMenu.this,
								StudentQRCodeCreate.class);
						
						startActivity(intent);
					}
				
				}else if(user.getYHLX()!=null&&!user.getYHLX().equals("3")){
					
					Intent intent = new Intent(StudentMenu.this,
                           StudentVerify.class);
								
					startActivity(intent);
				}
				break;
				
			// Opens the student's own check-in history whatever the user's verification state.
			case R.id.ll_myhistory:
				
				Intent intent = new Intent(StudentMenu.this,
						StudentCheckQuery.class);
				
				startActivity(intent);
				
				break;
			}

		}
	};
	
	
	
	OnClickListener titleListener = new OnClickListener() {

		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.back:

				// Back only finishes this screen.
				StudentMenu.this.finish();
				break;	
			}
		}
	};

	
}
