package com.norvolix.lzTrafficPolice.activity.main.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.ResetPassword;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DataCleanManager;

/**
 * 系统设置：修改密码、清除缓存、退出登录
 */
public class SystemSettingActivity extends Activity {
	Button button_back;
	TextView menu;
	TextView fileSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.system_setting);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(clickListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("系统设置");

		RelativeLayout xgmm_rl = (RelativeLayout) findViewById(R.id.xgmm_rl);
		RelativeLayout qchc_rl = (RelativeLayout) findViewById(R.id.qchc_rl);
		Button out = (Button) findViewById(R.id.btn_out);
		fileSize = (TextView) findViewById(R.id.fileSize);
		xgmm_rl.setOnClickListener(clickListener);
		qchc_rl.setOnClickListener(clickListener);
		out.setOnClickListener(clickListener);
		showCacheSize();
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.xgmm_rl:// 修改密码
				intent = new Intent(SystemSettingActivity.this, ResetPassword.class);
				startActivity(intent);
				break;
			case R.id.qchc_rl:// 清除缓存
				DataCleanManager.clearAllCache(getApplicationContext());
				showCacheSize();
				Toast.makeText(getApplicationContext(), "缓存已清除", Toast.LENGTH_SHORT).show();
				break;
			case R.id.btn_out:// 退出登录：删除本地用户，清空任务栈回到登录界面
				new UserInfoDAO(getApplicationContext()).deleteAllUser();
				((ApplicationUtil) getApplication()).setUsername(null);
				intent = new Intent(SystemSettingActivity.this, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
				break;
			}
		}
	};

	private void showCacheSize() {
		try {
			fileSize.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
