/*
 * Shows the truck pass notice page, the second step of the flow: its next button opens the
 * TruckPassportApplication form and the title's back button finishes this screen.
 */
package com.norvolix.lzTrafficPolice.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

/*
货车通行证 注意事项
*/
public class TruckNoticeActivity extends Activity {

	Button button_back;
	Button userinfo;
	TextView menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.truck_notice);

		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) this.findViewById(R.id.back);
		userinfo = (Button) this.findViewById(R.id.userinfo);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("办事指南");
		// Unlike the guide page, the second title button is neither relabelled nor given a
		// listener here, so it keeps whatever the titlebar layout gives it.
		button_back.setOnClickListener(titleListener);

		((Button) findViewById(R.id.btn_next)).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),
								TruckPassportApplication.class);
						startActivity(intent);
					}
				});
	}

	/**
	 * Only the back id is handled; any other view passed in is ignored.
	 */
	OnClickListener titleListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				TruckNoticeActivity.this.finish();
				break;
			}
		}
	};
}
