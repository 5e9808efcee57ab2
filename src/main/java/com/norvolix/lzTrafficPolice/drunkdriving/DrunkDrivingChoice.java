package com.norvolix.lzTrafficPolice.drunkdriving;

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

/**
 * 酒驾: the police menu of the drink-driving test records.
 */
public class DrunkDrivingChoice extends Activity {

	Button button_back;
	TextView menu;
	RelativeLayout rl_jj_select;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.drunkdriving_choice);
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
		menu.setText("酒驾");

		rl_jj_select = (RelativeLayout) findViewById(R.id.rl_jj_select);
		rl_jj_select.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DrunkDrivingChoice.this, SelectDrunkDriving.class));
			}
		});
	}
}
