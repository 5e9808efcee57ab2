/*
 * Shows the materials needed for a vehicle-inspection reservation, taken from the "information"
 * extra, under a custom title bar whose back button closes the screen. Its agree button hides when
 * the "type" extra equals "show"; otherwise pressing it opens YearAnnouncementActivity with the
 * "businessName" and "businessType" extras this screen received.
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
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

public class CJYYNotification extends Activity{
	
	private TextView menu;

	View.OnClickListener titleListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				//返回
				finish();
				break;

			default:
				break;
			}
		}
	};

	Button button_back;
	String businessType;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and setFeatureInt
		// below can only fill it after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.information_cj);
		ActivityUtil.getInstance().addActivity(CJYYNotification.this);
		// 加载自定义标题栏
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// 获取返回按钮
		button_back = (Button) findViewById(R.id.back);
		// 设置监听接口
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("预约需要材料");
		menu.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		String information = intent.getStringExtra("information");
		final String businessName = intent.getStringExtra("businessName");
		// Kept in a field that the click listener reads when pressed; it stays null when the
		// caller sent no such extra.
		businessType = intent.getStringExtra("businessType");
		String type =intent.getStringExtra("type");
		((TextView) findViewById(R.id.information_text)).setText(information);
		Button startReservation = (Button) findViewById(R.id.btn_agree);
		// Checking for null first lets a missing "type" extra leave the button visible instead of
		// failing on equals.
		if(type!= null&&type.equals("show")){
			startReservation.setVisibility(View.GONE);
		}
		startReservation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CJYYNotification.this, YearAnnouncementActivity.class);
				intent.putExtra("businessName", businessName);
				intent.putExtra("businessType", businessType);
				startActivity(intent);
			}
		});
	}
}
