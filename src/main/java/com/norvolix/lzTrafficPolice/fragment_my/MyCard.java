/*
 * Menu page for the user's electronic documents, shown under the shared custom title bar; one row
 * opens MyXSZList and the other opens MyJSZ.
 */
package com.norvolix.lzTrafficPolice.fragment_my;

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

public class MyCard extends Activity {

	Button button_back,userinfo;
	TextView menu;
	LinearLayout ll_xsz,ll_jsz;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The framework only accepts this before setContentView; setFeatureInt below then installs
		// the title bar, whose back button closes this page.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_myelecard);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button)findViewById(R.id.back);
		OnClickListener backListener = new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							switch (v.getId()) {
							case R.id.back:
								
								MyCard.this.finish();
								break;
						
							default:
								break;
							}
						}
					};
		button_back.setOnClickListener(backListener);
		userinfo = (Button)findViewById(R.id.userinfo);
		
		menu = (TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("我的电子证件");
		// Must run after setContentView so that both rows can be found in
		// R.layout.activity_myelecard.
		findview();
		
	}
	
	private void findview(){
		
		ll_xsz = (LinearLayout) findViewById(R.id.ll_xsz);
		ll_jsz = (LinearLayout) findViewById(R.id.ll_jsz);
		
		ll_xsz.setOnClickListener(clickListener);
		ll_jsz.setOnClickListener(clickListener);
	}
	

	/**
	 * A field initializer, so it already exists when findview attaches it; ids other than the two
	 * rows do nothing.
	 */
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_xsz:
				Intent it = new Intent(MyCard.this,
						MyXSZList.class);
				startActivity(it);
				break;
			case R.id.ll_jsz:
				Intent js = new Intent(MyCard.this, MyJSZ.class);
				startActivity(js);
				break;

			
			}

		}
	};

}
