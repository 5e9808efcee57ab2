/*
 * Shows a notice screen. The HTML from string resource xfmf_xz is rendered into tv_xfmf_xz with
 * Html.fromHtml, and the button opens DtqfActivity_select without finishing this screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

public class xfmf_xz extends Activity {
	Button btn_xfmf_xz;
	TextView tv_xfmf_xz;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the findViewById calls below, because head is where setContentView
		// installs the xfmf_xz layout.
		head();
		String str = getResources().getString(R.string.xfmf_xz);
		tv_xfmf_xz=(TextView)findViewById(R.id.tv_xfmf_xz);
		tv_xfmf_xz.setText(Html.fromHtml(str));
		btn_xfmf_xz=(Button)findViewById(R.id.btn_xfmf_xz);
		btn_xfmf_xz.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(xfmf_xz.this, DtqfActivity_select.class); 
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Requests the custom title before setContentView, as the window feature requires, then fills
	 * it. The back button finishes this screen.
	 */
	private void head() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.xfmf_xz);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		Button button_back = (Button) findViewById(R.id.back);
		Button button_register = (Button) findViewById(R.id.userinfo);
		button_register.setVisibility(View.VISIBLE);
		button_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				xfmf_xz.this.finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.menu);
		title.setVisibility(View.VISIBLE);
		title.setText("学法免分须知");
		
	}

}
