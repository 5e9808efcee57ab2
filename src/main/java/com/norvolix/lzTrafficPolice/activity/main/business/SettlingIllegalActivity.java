package com.norvolix.lzTrafficPolice.activity.main.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.wfjk.Wfjk_1_Activity;
import com.norvolix.lzTrafficPolice.activity.main.business.wfjk.Wfjk_2_Activity;

/**
 * 违法缴款 (网上缴费): the entry into the fine payment screens. One row looks up a vehicle's
 * violations and pays one of them (Wfjk_2_Activity, then its list and the bank page); the other opens
 * the payment channels directly (Wfjk_1_Activity) for a decision number already at hand.
 */
public class SettlingIllegalActivity extends Activity {
	Button button_back;
	TextView menu;
	TextView tv_settling_query;
	TextView tv_settling_pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.settling_illegal);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("违法缴款");

		tv_settling_query = (TextView) findViewById(R.id.tv_settling_query);
		tv_settling_pay = (TextView) findViewById(R.id.tv_settling_pay);
		tv_settling_query.setOnClickListener(listener);
		tv_settling_pay.setOnClickListener(listener);
	}

	OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_settling_query:
				startActivity(new Intent(SettlingIllegalActivity.this, Wfjk_2_Activity.class));
				break;
			case R.id.tv_settling_pay:
				startActivity(new Intent(SettlingIllegalActivity.this, Wfjk_1_Activity.class));
				break;
			}
		}
	};
}
