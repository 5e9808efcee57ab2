/*
 * Menu screen for police management that opens either officer attendance (CheckingActivity) or the
 * internal directory (ContactsActivity). onCreate sets up the shared custom title bar and attaches
 * one click listener to both menu rows; the listener tells them apart by view id. titleListener
 * handles only the back button.
 */
package com.norvolix.lzTrafficPolice.activity.main.policing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.checkin.CheckingActivity;

/**
 * 警务管理
 */
public class PolicingManagement extends Activity {
	
	Button button_back;
	TextView userinfo;
	TextView menu;
	
	private RelativeLayout menu1;
	private RelativeLayout menu2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before setContentView and the title layout is set after
		// it, the order the custom title requires.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.policing_menu);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		
		userinfo = (TextView) findViewById(R.id.userinfo);
		// userinfo shares titleListener, but only the back id is acted on, so taps on it do
		// nothing.
		userinfo.setOnClickListener(titleListener);
		
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("警务管理");
		
		menu1 = (RelativeLayout) findViewById(R.id.jykq_rl);
		menu2 = (RelativeLayout) findViewById(R.id.nbtxl_rl);
		// Both rows share clickListener, which starts the matching activity by view id.
		menu1.setOnClickListener(clickListener);
		menu2.setOnClickListener(clickListener);

	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each case starts a new activity on top of this one, so back returns to this menu.
			switch (v.getId()) {
			//警员考勤
			case R.id.jykq_rl:
				Intent intent1 = new Intent(PolicingManagement.this,CheckingActivity.class);
				startActivity(intent1);
				break;
			//内部通讯录
			case R.id.nbtxl_rl:
				Intent intent = new Intent(PolicingManagement.this,ContactsActivity.class);
				startActivity(intent);
				break;
			default:
					break;
			}
		}
	};
	View.OnClickListener titleListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			default:
				break;
			}
		}
	};
}
