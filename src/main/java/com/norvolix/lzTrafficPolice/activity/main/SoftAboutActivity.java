/*
 * About screen that shows the app version and links to the privacy policy and an update check.
 * titleListener handles both the title back button and the privacy text, choosing by view id. The
 * update text creates a new DownloadManager on each click and calls checkDownload.
 */
package com.norvolix.lzTrafficPolice.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_system.privacy.PrivacyActivity;
import com.norvolix.lzTrafficPolice.network.DownloadManager;

public class SoftAboutActivity extends Activity {

	// title上的按钮
	Button button_back;
	TextView versionName, tv_yinsi, update;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 引入自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.softabout);
		getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		// 设置title栏的监听器
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);

		// 显示版本号
		versionName = (TextView) findViewById(R.id.versionName);
		// Starts empty, so if the lookup fails the label still shows, with nothing after the
		// prefix.
		String version = "";
		try {
			// Looks up a fixed package name; NameNotFoundException for that name leaves version
			// empty.
			version = getPackageManager().getPackageInfo(
					"com.norvolix.lzTrafficPolice.activity", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		version = "系统版本：" + version;
		versionName.setText(version);
		
		//隐私政策
		tv_yinsi = (TextView) findViewById(R.id.tv_yinsi);
		//版本更新
		update = (TextView) findViewById(R.id.update);
		
		tv_yinsi.setOnClickListener(titleListener);
		update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DownloadManager manager = new DownloadManager(SoftAboutActivity.this, true);
				manager.checkDownload();
			}
		});
	}

	// titlebar中按钮的点击事件
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				// 进入上一界面
				finish();
				break;
			// Shared with the back button, so the view id decides between closing and opening
			// PrivacyActivity.
			case R.id.tv_yinsi:
				Intent intent = new Intent(SoftAboutActivity.this , PrivacyActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
}
