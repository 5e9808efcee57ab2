/*
 * Shows the road-conditions menu. onCreate sets up the custom title bar, gives it a title and
 * wires three rows to one listener. Depending on the clicked row's id, the listener opens a
 * broadcast screen, a full-screen live traffic map or the restricted-roads screen. hasLogin
 * reports whether the application holds a non-empty username.
 */
package com.norvolix.lzTrafficPolice.activity.menuActivity;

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
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.map_traffic.TrafficOnlineFullScreen;
import com.norvolix.lzTrafficPolice.activity.main.road.ForbiddenRoad;
import com.norvolix.lzTrafficPolice.activity.main.road.RoadBroadcastActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;

/**
 * 路况
 */
public class TrafficMessageActivity extends Activity {
	private RelativeLayout imageButton1 = null;
	private RelativeLayout imageButton2 = null;
	private RelativeLayout imageButton3 = null;
	private Button button_back;// 后退按钮
	private TextView menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView; the custom title layout is then attached once the
		// content exists.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.menu_road);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					finish();
				}
			}
		});
		// This text view comes from the titlebar layout attached just above, so the lookup depends
		// on that order.
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("路况");
		imageButton1 = (RelativeLayout) findViewById(R.id.lkbb_rl);
		imageButton2 = (RelativeLayout) findViewById(R.id.sslk_rl);
		imageButton3 = (RelativeLayout) findViewById(R.id.jxld_rl);
		imageButton1.setOnClickListener(menuClickListener);
		imageButton2.setOnClickListener(menuClickListener);
		imageButton3.setOnClickListener(menuClickListener);
	}

	/**
	 * A field initializer, so it exists before onCreate registers it on the rows; ids outside the
	 * three cases are ignored.
	 */
	OnClickListener menuClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lkbb_rl:// 路况播报
				Intent intent1 = new Intent(TrafficMessageActivity.this,
						RoadBroadcastActivity.class);
				startActivity(intent1);
				break;
			case R.id.sslk_rl:// 实时路况
				Intent intent2 = new Intent(TrafficMessageActivity.this,
						TrafficOnlineFullScreen.class);
				startActivity(intent2);
				break;
			case R.id.jxld_rl: // 禁行路段
				Intent intent3=new Intent(TrafficMessageActivity.this,ForbiddenRoad.class );
				startActivity(intent3);
				break;
			}
		}
	};

	/**
	 * True only for a non-null, non-empty username; null and "" both return false.
	 */
	protected boolean hasLogin() {
		ApplicationUtil apputil = ((ApplicationUtil) getApplication());
		String username = apputil.getUsername();// 用户名
		if (username != null && !username.equals("")) {
			return true;
		}
		return false;
	}
}
