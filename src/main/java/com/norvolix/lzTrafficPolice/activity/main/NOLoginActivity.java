package com.norvolix.lzTrafficPolice.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * 未登录提示：需要登录的业务在用户未登录时打开此页，提示先登录并可转到登录页。
 */
public class NOLoginActivity extends Activity {
	private Button button_back;
	private TextView menu;
	private TextView tv_nologin;
	private Button btn_login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.nologin);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(listener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("温馨提示");
		menu.setVisibility(View.VISIBLE);

		tv_nologin = (TextView) findViewById(R.id.tv_nologin);
		tv_nologin.setText("您还没有登录，请先登录后再办理此项业务。");
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setText("立即登录");
		btn_login.setOnClickListener(listener);
	}

	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_login:
				startActivity(new Intent(NOLoginActivity.this, LoginActivity.class));
				finish();
				break;
			case R.id.back:
				finish();
				break;
			default:
				break;
			}
		}
	};
}
