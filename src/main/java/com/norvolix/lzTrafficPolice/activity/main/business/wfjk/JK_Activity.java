/*
 * A two-option menu screen. Tapping ll_jt opens Wfjk_1_Activity and forwards the JDSBH extra this
 * activity was started with; tapping ll_jk opens Jh_jk_webview_Activity with no extras. findview
 * attaches one shared listener to both rows, and it branches on the clicked view's id. The back
 * button finishes the screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.wfjk;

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

public class JK_Activity  extends Activity {

	Button button_back;
	TextView menu;
	Button userinfo;
	
	LinearLayout ll_jt;
	LinearLayout ll_jk;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    setContentView(R.layout.jk_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				if(arg0.getId() == R.id.back)
				{
					finish();
				}
			}
		});
	
		findview();
	}
	private void findview()
	{
		ll_jt = (LinearLayout) findViewById(R.id.ll_jt);
		ll_jk = (LinearLayout) findViewById(R.id.ll_jk);
		
		ll_jt.setOnClickListener(clickListener);
		ll_jk.setOnClickListener(clickListener);
	}
	/**
	 * As a field initialiser this listener already exists before onCreate, so findview can attach
	 * it.
	 */
	android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			switch(arg0.getId())
			{
			case R.id.ll_jt:
			{
					Intent intent = new Intent(JK_Activity.this, Wfjk_1_Activity.class);
					// If the starting intent has no JDSBH extra, getStringExtra gives null and
					// that null is forwarded as is.
					intent.putExtra("JDSBH", getIntent().getStringExtra("JDSBH"));
					startActivity(intent);
				break;
			}
			case R.id.ll_jk:
			{
				Intent intent = new Intent(JK_Activity.this, Jh_jk_webview_Activity.class);
				startActivity(intent);
			break;
			}
			}
		}
	};
}
