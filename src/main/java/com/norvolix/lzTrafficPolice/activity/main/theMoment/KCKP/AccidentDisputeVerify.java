/*
 * Lets the user place a phone call from an underlined text link, and only then shows a confirm
 * button. Tapping the link reveals btn_ok and starts a direct call to the number in the tel: URI.
 * Tapping btn_ok calls exit() on the shared ActivityUtil and then opens AccidentMenu from this
 * activity. The title bar back button goes through onBackPressed.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

public class AccidentDisputeVerify extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.accident_dispute_verify);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);


		final Button btn_ok = (Button) findViewById(R.id.btn_ok);
		// The button is hidden at start and becomes visible only in the call link's click handler
		// below, so the confirm step can't be reached before a call is started.
		btn_ok.setVisibility(View.GONE);
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityUtil.getInstance().exit();
				Intent intent = new Intent(AccidentDisputeVerify.this, AccidentMenu.class);
				startActivity(intent);
			}
		});
		call_TextView = (TextView) findViewById(R.id.call_TextView);
		// setFlags replaces every paint flag with the underline flag alone, so anti-aliasing is
		// switched on again on the next line to keep the text smooth.
		call_TextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		call_TextView.getPaint().setAntiAlias(true);
		call_TextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				called = true;
				btn_ok.setVisibility(View.VISIBLE);
				Intent intent = new Intent();
				intent.setAction("android.intent.action.CALL");
				intent.setData(Uri.parse("tel:122"));
				startActivity(intent);
			}
		});
	}


	Button button_back;
	TextView userinfo;
	private TextView call_TextView;
	private boolean called = false;

	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				onBackPressed();
			}
		}
	};
}
