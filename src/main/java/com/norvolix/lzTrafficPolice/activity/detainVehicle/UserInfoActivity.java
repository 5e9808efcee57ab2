/*
 * Shows the user menu screen under a custom title bar. The back button closes the screen and the
 * user-info label is hidden. Two text links start the password reset and data upload screens, each
 * with a "menu" string extra.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.ResetPassword;

public class UserInfoActivity extends Activity{
	
	Button button_back;
	TextView userinfo;
	TextView restPassword;
	private TextView uploadData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; requesting one after content
		// has been added throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	
		setContentView(R.layout.activity_userinfo);
		
		// Installs the title bar layout, which holds the back button looked up below, so this must
		// come after setContentView.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		
		button_back = (Button) findViewById(R.id.back);
		userinfo=(TextView)findViewById(R.id.userinfo);
		userinfo.setVisibility(View.GONE);
		// titleListener is a field initializer, so it is already set when onCreate runs.
		button_back.setOnClickListener(titleListener);
		restPassword=(TextView)findViewById(R.id.resetPassword);
		restPassword.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(UserInfoActivity.this, ResetPassword.class);
				intent.putExtra("menu", "重置密码");
				startActivity(intent);
			}
		});
		
		uploadData = (TextView) findViewById(R.id.uploadData);
		uploadData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(UserInfoActivity.this, MessageUploadActivity.class);
				intent.putExtra("menu", "数据上传");
				startActivity(intent);
			}
		});
	}

	
	// 标题返回按钮监听
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				UserInfoActivity.this.finish();
			}
		}
	};
}
