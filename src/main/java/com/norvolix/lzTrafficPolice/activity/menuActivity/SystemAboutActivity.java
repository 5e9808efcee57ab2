/*
 * Shows the system menu, with five rows sharing one click listener. onCreate sets up the custom
 * title bar, and its back button finishes the activity. Three destinations are gated by hasLogin:
 * information binding, system settings and my appointments. A logged-in user reaches the requested
 * screen, and anyone else is sent to NOLoginActivity. Feedback and about open without a login
 * check.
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
import com.norvolix.lzTrafficPolice.activity.main.NOLoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.SoftAboutActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.MyAppointmentActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.activity.main.more.SuggestionActivity;
import com.norvolix.lzTrafficPolice.activity.main.more.SystemSettingActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;

/**
 * 系统相关
 */
public class SystemAboutActivity extends Activity {
	private RelativeLayout imageButton1 = null;
	private RelativeLayout imageButton2 = null;
	private RelativeLayout imageButton3 = null;
	private RelativeLayout imageButton4 = null;
	private RelativeLayout imageButton5 = null;
	private Button button_back;// 后退按钮
	private TextView menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested after content
		// has been added.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.menu_softabout);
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
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("系统相关");
		imageButton1 = (RelativeLayout) findViewById(R.id.xxbd_rl);
		imageButton2 = (RelativeLayout) findViewById(R.id.yjfk_rl);
		imageButton3 = (RelativeLayout) findViewById(R.id.gycgt_rl);
		imageButton4 = (RelativeLayout) findViewById(R.id.xtsz_rl);
		imageButton5 = (RelativeLayout) findViewById(R.id.wdyy_rl);
		imageButton1.setOnClickListener(menuClickListener);
		imageButton2.setOnClickListener(menuClickListener);
		imageButton3.setOnClickListener(menuClickListener);
		imageButton4.setOnClickListener(menuClickListener);
		imageButton5.setOnClickListener(menuClickListener);
	}

	/**
	 * Built at construction as a field initializer, which is why onCreate can pass it to the rows.
	 */
	OnClickListener menuClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// One Intent variable is reused by every branch, and each case assigns it before
			// starting the activity.
			Intent intent;
			switch (v.getId()) {
			case R.id.xxbd_rl:// 信息绑定
				// hasLogin is evaluated again on every click, so a login made in another screen
				// takes effect without recreating this menu.
				if (hasLogin()) {
					intent = new Intent(SystemAboutActivity.this,
							PersonalInforVerify.class);
					// Of the targets here, only the binding screen receives a menu title extra.
					intent.putExtra("menu", "信息绑定");
					startActivity(intent);
				} else {
					intent = new Intent(SystemAboutActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.yjfk_rl:// 意见反馈
				// Feedback needs no login and opens directly.
				intent = new Intent(SystemAboutActivity.this,
						SuggestionActivity.class);
				startActivity(intent);
				break;
			case R.id.gycgt_rl:// 关于
				intent = new Intent(SystemAboutActivity.this,
						SoftAboutActivity.class);
				startActivity(intent);
				break;
			case R.id.xtsz_rl:// 系统设置
				if (hasLogin()) {
					intent = new Intent(SystemAboutActivity.this,
							SystemSettingActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(SystemAboutActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.wdyy_rl:// 我的预约
				if (hasLogin()) {
					intent = new Intent(SystemAboutActivity.this,
							MyAppointmentActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(SystemAboutActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;
			}
		}

	};

	/**
	 * Reads the username from the application object and returns true only when it is non-null and
	 * non-empty. For example, null or "" gives false, and any other string gives true.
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
