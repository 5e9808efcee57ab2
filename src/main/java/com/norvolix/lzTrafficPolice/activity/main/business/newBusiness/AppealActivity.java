/*
 * First screen of the appeal flow. Back finishes it, and the next button opens AppealActivityOne
 * while leaving this screen on the back stack, so pressing back there returns here.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.mainpage.AppealActivityOne;

public class AppealActivity extends Activity {
	Button button_back;
	Button button_next;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_appal_one);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		// btn_next1 is looked up in activity_appal_one, set above, so the layout must contain it
		// or findViewById returns null.
		button_next=(Button)findViewById(R.id.btn_next1);
		button_back.setOnClickListener(titleListener);
		button_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent=new Intent(AppealActivity.this, AppealActivityOne.class);
				startActivity(intent);
				
			}
		});

		
	}


	/**
	 * titleListener 标题栏响应函数
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			default:
				break;
			}
		}
	};
}
