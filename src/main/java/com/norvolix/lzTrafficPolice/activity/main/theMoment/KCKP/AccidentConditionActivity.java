/*
 * Shows a layout with a custom title bar whose menu text is set to a fixed caption, and opens
 * AccidentNotice when the next button is tapped. The back button finishes this screen, and the
 * userinfo view shares the same listener but its clicks are ignored.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

public class AccidentConditionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and its layout can
		// only be set with setFeatureInt afterwards, so these calls must keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.accident_condition);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("适用条件");
		menu.setVisibility(View.VISIBLE);
		
		Button btn=(Button)findViewById(R.id.next);
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(), AccidentNotice.class);
				startActivity(intent);
			}
		});
	}
	
	Button button_back;
	TextView userinfo;
	TextView menu;

	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};
	
}
