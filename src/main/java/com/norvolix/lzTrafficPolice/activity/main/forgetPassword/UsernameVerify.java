package com.norvolix.lzTrafficPolice.activity.main.forgetPassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;

/**
 * 找回密码第一步：输入注册的手机号，下一步到短信验证页面
 */
public class UsernameVerify extends Activity {
	private Button button_back;
	private TextView menu;
	private EditText edit_tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.username_verify);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.userinfo).setVisibility(View.GONE);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("找回密码");
		edit_tel = (EditText) findViewById(R.id.edit_tel);
		findViewById(R.id.button_next).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String tel = edit_tel.getText().toString().trim();
				if (!DataFormatUtil.isTelNumber(tel)) {
					Toast.makeText(UsernameVerify.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(UsernameVerify.this, ForgetPasswordVerify.class);
				intent.putExtra("tel", tel);
				startActivity(intent);
				finish();
			}
		});
	}
}
