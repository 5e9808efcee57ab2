/*
 * A menu of five payment options. findview binds five rows to one listener, which starts a
 * different activity for each row id. The ll_jh row is the only one that passes data: the JDSBH
 * extra this activity received, under the key jds, plus type "2". The other rows start their
 * activities with no extras.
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

public class Wfjk_1_Activity extends Activity {

	Button button_back;
	TextView menu;
	Button userinfo;
	
	LinearLayout ll_gh;
	LinearLayout ll_jh;
	LinearLayout ll_lh;
	LinearLayout ll_zfb;
	LinearLayout ll_wechat;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    setContentView(R.layout.wfjk_1_activity);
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
		
		
		userinfo = (Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);			
		menu.setText("违法缴款");
		
		findview();
	}
	private void findview()
	{
		ll_gh = (LinearLayout) findViewById(R.id.ll_gh);
		ll_jh = (LinearLayout) findViewById(R.id.ll_jh);
		ll_lh = (LinearLayout) findViewById(R.id.ll_lh);
		ll_zfb = (LinearLayout) findViewById(R.id.ll_zfb);
		ll_wechat = (LinearLayout) findViewById(R.id.ll_wechat);
		
		ll_gh.setOnClickListener(listener);
		ll_jh.setOnClickListener(listener);
		ll_lh.setOnClickListener(listener);
		ll_zfb.setOnClickListener(listener);
		ll_wechat.setOnClickListener(listener);
	}
	/**
	 * A field initialiser, so the listener exists before findview attaches it to the rows.
	 */
	android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.ll_gh:
			{
					Intent intent = new Intent(Wfjk_1_Activity.this, Gh_webview.class);
					startActivity(intent);
				break;
			}
			case R.id.ll_jh:
			{
				Intent intent = new Intent(Wfjk_1_Activity.this, Jh_webview_Activity.class);
				intent.putExtra("type", "2");
				// The key changes from JDSBH to jds, which Jh_webview_Activity reads into tv_jds;
				// it is null when this screen was started without JDSBH.
				intent.putExtra("jds", getIntent().getStringExtra("JDSBH"));
				startActivity(intent);
			break;
			}
			case R.id.ll_lh:
			{
				Intent intent = new Intent(Wfjk_1_Activity.this, lh_webview_activity.class);
				startActivity(intent);
			break;
			}
			case R.id.ll_zfb:
			{
				Intent intent = new Intent(Wfjk_1_Activity.this, zfb_webview_Activity.class);
				startActivity(intent);
			break;
			}
			case R.id.ll_wechat:
			{
				Intent intent = new Intent(Wfjk_1_Activity.this, Wechat_webview.class);
				startActivity(intent);
			break;
			}
			}
			
		}
	};
}
