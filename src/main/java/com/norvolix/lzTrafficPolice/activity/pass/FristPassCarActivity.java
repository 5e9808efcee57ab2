/*
 * Menu screen for traffic order business with three entries, which open BusinessGuideActivity,
 * SelectAuditListActivity and MyAppointmentActivity. One listener dispatches on the tapped
 * layout's id, and a second one serves the title bar buttons.
 */
package com.norvolix.lzTrafficPolice.activity.pass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

public class FristPassCarActivity extends Activity {
	/**
	 * ll_sq opens BusinessGuideActivity, ll_cx opens SelectAuditListActivity and ll_yy opens
	 * MyAppointmentActivity, as dispatched in clickListener.
	 */
	LinearLayout ll_yy, ll_sq, ll_cx;
	Button button_back, userinfo;
	TextView menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_fisrtpasscar);
		ActivityUtil.getInstance().addActivity(this);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		// Both title buttons share titleListener, but it acts only on the back id, so a tap on
		// userinfo starts nothing.
		userinfo.setOnClickListener(titleListener);
		menu = ((TextView) findViewById(R.id.menu));
		menu.setText("秩序管理业务");
		menu.setVisibility(View.VISIBLE);
		findview();
	}

	private void findview() {
		ll_yy = (LinearLayout) findViewById(R.id.ll_yy);
		ll_sq = (LinearLayout) findViewById(R.id.ll_sq);
		ll_cx = (LinearLayout) findViewById(R.id.ll_cx);
		ll_yy.setOnClickListener(clickListener);
		ll_sq.setOnClickListener(clickListener);
		ll_cx.setOnClickListener(clickListener);
	}

	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			// Cases match by view id, so their order here need not follow the layout order.
			switch (view.getId()) {
			case R.id.ll_sq:
				Intent intent = new Intent(FristPassCarActivity.this,
						BusinessGuideActivity.class);
				FristPassCarActivity.this.startActivity(intent);
				break;
			case R.id.ll_cx:
				Intent intent2 = new Intent(FristPassCarActivity.this,
						SelectAuditListActivity.class);
				FristPassCarActivity.this.startActivity(intent2);
				break;
			case R.id.ll_yy:
				Intent intent3 = new Intent(FristPassCarActivity.this,
						MyAppointmentActivity.class);
				FristPassCarActivity.this.startActivity(intent3);
				break;

			default:
				break;
			}
		}
	};

	OnClickListener titleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				FristPassCarActivity.this.finish();
			}
		}
	};

}
