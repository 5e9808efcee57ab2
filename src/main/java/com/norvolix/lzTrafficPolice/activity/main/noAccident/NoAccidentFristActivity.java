/*
 * Shows the steps screen for getting a no-accident certificate and routes its clicks. Back returns
 * to the previous screen, the noaccident_ll button opens NoAccidentNotice, and the noaccident_jl
 * row opens NoAccidentActivity. One titleListener serves the title-bar buttons and both entries,
 * and it chooses the action by the clicked view's id.
 */
package com.norvolix.lzTrafficPolice.activity.main.noAccident;

import android.app.Activity;
import android.content.Intent;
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
		// 申请无事故证明（与“无事故证明”列表页的同名按钮一样先看提示），我的无事故证明
		noaccident_ll = (Button) findViewById(R.id.noaccident_ll);
		noaccident_jl = (LinearLayout) findViewById(R.id.noaccident_jl);
		noaccident_ll.setOnClickListener(titleListener);
		noaccident_jl.setOnClickListener(titleListener);
	}

	// 标题栏点击事件处理
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// userinfo clicks reach this listener and are ignored.
			switch (v.getId()) {
			case R.id.back: {
				onBackPressed();
				break;
			}
			case R.id.noaccident_ll:
				// Opens the notice screen rather than going straight to the application form.
				startActivity(new Intent(getApplicationContext(), NoAccidentNotice.class));
				break;
			case R.id.noaccident_jl:
				// Starts NoAccidentActivity with no extras, the same screen NoAccidentApply opens
				// after a successful submit.
				startActivity(new Intent(getApplicationContext(), NoAccidentActivity.class));
				break;

			}
		}
	};

}
