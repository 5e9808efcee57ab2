package com.norvolix.lzTrafficPolice.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * 查询次数已达上限：违法查询的服务端回复 "overSelectLimit" 时打开此页。
 */
public class BlankPageActivity extends Activity {
	private Button button_back;
	private TextView menu;
	private TextView tv_blank;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.blank_page);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("违法查询");
		menu.setVisibility(View.VISIBLE);

		tv_blank = (TextView) findViewById(R.id.tv_blank);
		tv_blank.setText("今日查询次数已达上限，请明天再查询。");
	}
}
