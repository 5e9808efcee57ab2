package com.norvolix.lzTrafficPolice.activity.main.noAccident;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

public class NoAccidentFristActivity extends Activity {
	Button button_back, userinfo;
	LinearLayout noaccident_jl;
	Button noaccident_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt must
		// come after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.noaccident_first);// 显示布局
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);// 显示标题栏
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		TextView menu =(TextView) findViewById(R.id.menu);//显示标题
		menu.setVisibility(View.VISIBLE);
        menu.setText("12123办理无事故证明步骤");
	}

	// 标题栏点击事件处理
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only back is handled, so userinfo clicks reach this listener and are ignored.
			switch (v.getId()) {
			case R.id.back: {
				onBackPressed();
				break;
			}

			}
		}
	};

}
