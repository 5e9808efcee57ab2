/*
 * Shows a menu of four tappable layouts, each opening one of the four parking query activities,
 * plus a back button in the title bar. onCreate finds the four RelativeLayouts and gives them one
 * shared listener, which chooses the target activity by view id. hasLogin reads the username held
 * by ApplicationUtil and reports whether one is set.
 */
package com.norvolix.lzTrafficPolice.parking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;

public class ParkingMenu extends Activity {
	private RelativeLayout imageButton1 = null;
	private RelativeLayout imageButton2 = null;
	private RelativeLayout imageButton3 = null;
	private RelativeLayout imageButton4 = null;
	private Button button_back;
	private TextView menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom-title request must come before setContentView, and setFeatureInt after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.menu_park);
		// 设置窗口标题布局
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The switch finishes only for the back id, which is the only view this listener
				// is attached to.
				switch (v.getId()) {
				case R.id.back:
					finish();
					break;
				default:
					break;
				}
			}
		});

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(TextView.VISIBLE);
		menu.setText("停车位查询");
		imageButton1 = (RelativeLayout) findViewById(R.id.dxggtcc_rl);
		imageButton2 = (RelativeLayout) findViewById(R.id.dxgjpjtcc_rl);
		imageButton3 = (RelativeLayout) findViewById(R.id.cqlntc_rl);
		imageButton4 = (RelativeLayout) findViewById(R.id.shggtcc_rl);

		// All four entries share one listener, so a new entry needs both a setOnClickListener call
		// here and a matching case in l.
		imageButton1.setOnClickListener(l);// 点击事件
		imageButton2.setOnClickListener(l);// 点击事件
		imageButton3.setOnClickListener(l);// 点击事件
		imageButton4.setOnClickListener(l);// 点击事件
	}

	View.OnClickListener l = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each case starts its activity with an explicit Intent built on the application
			// context; an id with no case leaves the switch and starts nothing.
			switch (v.getId()) {
			case R.id.dxggtcc_rl:
                Intent intent = new Intent(getApplicationContext(),
                        Parking1QueryActivity.class);
				startActivity(intent);
				break;
			case R.id.dxgjpjtcc_rl:
                Intent intent2 = new Intent(getApplicationContext(),
                        Parking2QueryActivity.class);
				startActivity(intent2);
				break;
			case R.id.cqlntc_rl:
                Intent intent3 = new Intent(getApplicationContext(),
                        Parking3QueryActivity.class);
				startActivity(intent3);
				break;
			case R.id.shggtcc_rl:
                Intent intent4 = new Intent(getApplicationContext(),
                        Parking4QueryActivity.class);
				startActivity(intent4);
				break;
			}
		}
	};

	/**
	 * Returns false for a null or empty username and true for any other value, including a
	 * username made only of spaces.
	 */
	protected boolean hasLogin() {
		ApplicationUtil appUtil = (ApplicationUtil) getApplication();
		String username = appUtil.getUsername();
		if (username == null || username.equals("")) {
			return false;
		} else {
			return true;
		}

	}
}
