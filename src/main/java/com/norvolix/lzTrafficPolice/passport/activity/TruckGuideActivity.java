/*
 * Shows the truck pass guide page under a custom title bar and starts the application flow: its
 * next button opens TruckNoticeActivity, the title's back button finishes this screen, and the
 * title's second button, relabelled here, opens MyTruckGuideHistoryActivity.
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
货车通行证办理指南
*/
public class TruckGuideActivity extends Activity{

	Button button_back;
	Button userinfo;
	TextView menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature must be requested before setContentView, which Android enforces by throwing;
		// the title layout itself is then installed by setFeatureInt below.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.truck_guide);

		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) this.findViewById(R.id.back);
		userinfo = (Button) this.findViewById(R.id.userinfo);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("办事指南");
		button_back.setOnClickListener(titleListener);
		userinfo.setText("我的申请");
		userinfo.setOnClickListener(titleListener);

		((Button) findViewById(R.id.btn_next)).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),
								TruckNoticeActivity.class);
						startActivity(intent);
					}
				});
	}

	/**
	 * Both title buttons share this listener, which dispatches on view id; any other id is
	 * ignored.
	 */
	OnClickListener titleListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				TruckGuideActivity.this.finish();
				break;
			case R.id.userinfo:                    //我的货车通行证申请
				startActivity(new Intent(TruckGuideActivity.this, MyTruckGuideHistoryActivity.class));
				break;
			}
		}
	};
}
