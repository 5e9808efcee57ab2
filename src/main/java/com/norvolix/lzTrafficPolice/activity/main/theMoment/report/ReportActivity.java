package com.norvolix.lzTrafficPolice.activity.main.theMoment.report;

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
import com.norvolix.lzTrafficPolice.activity.main.theMoment.PictureDescriptionActivity;

/**
 * 举报随手拍: menu leading to a new report (photos and description) and to the user's own reports.
 */
public class ReportActivity extends Activity {

	private Button button_back;
	private TextView menu;
	private RelativeLayout rl_report_new, rl_report_my;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_report_menu);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("举报随手拍");

		rl_report_new = (RelativeLayout) findViewById(R.id.rl_report_new);
		rl_report_my = (RelativeLayout) findViewById(R.id.rl_report_my);
		rl_report_new.setOnClickListener(clickListener);
		rl_report_my.setOnClickListener(clickListener);
	}

	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_report_new:
				startActivity(new Intent(ReportActivity.this, PictureDescriptionActivity.class));
				break;
			case R.id.rl_report_my:
				startActivity(new Intent(ReportActivity.this, ReportListActivity.class));
				break;
			default:
				break;
			}
		}
	};
}
