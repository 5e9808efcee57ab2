/*
 * Entry menu with two layout rows that act as buttons: one opens AccidentConditionActivity and the
 * other opens MyAccidentActivity. Both rows share btnClickListener, which picks the target from
 * the clicked view's id. The confirm button in AccidentDisputeVerify leads back here.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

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
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

public class AccidentMenu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.accident_menu);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("事故快处快赔");

		// Although they are named RL_menu1 and RL_menu4, these fields are bound to the add and
		// history views. The switch below keys on those view ids, not on the field names.
		RL_menu1 = (RelativeLayout) findViewById(R.id.add);
		RL_menu4 = (RelativeLayout) findViewById(R.id.history);

		RL_menu1.setOnClickListener(btnClickListener);
		RL_menu4.setOnClickListener(btnClickListener);
	}

	Button button_back;
	TextView userinfo;
	TextView menu;

	private RelativeLayout RL_menu1 = null;
	private RelativeLayout RL_menu4 = null;

	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				onBackPressed();
			}
		}
	};

	/**
	 * A click on any view other than add or history matches no case and does nothing. Each match
	 * starts a new activity without finishing this menu, so Back returns here.
	 */
	View.OnClickListener btnClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			switch (id) {
			case R.id.add:

						Intent intent = new Intent(AccidentMenu.this, AccidentConditionActivity.class);
						startActivity(intent);
				break;
			case R.id.history:
				Intent intent2 = new Intent(AccidentMenu.this, MyAccidentActivity.class);
				startActivity(intent2);
				break;
			}
		}
	};
}
