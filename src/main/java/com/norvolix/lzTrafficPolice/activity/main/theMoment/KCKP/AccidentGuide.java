/*
 * Shows the process guide under a fixed title caption and sends the user on to
 * AccidentNumberSelectActivity when the next button is tapped. Unlike the other screens here, it
 * finishes itself right after starting the next one, so going back from the selection screen skips
 * this guide. The back button uses onBackPressed, and userinfo clicks are ignored.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

public class AccidentGuide extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.accident_guide);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		userinfo = (TextView) findViewById(R.id.userinfo);
		userinfo.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("快处快赔流程");
		menu.setVisibility(View.VISIBLE);
		ActivityUtil.getInstance().addActivity(this);
		btn_next = (Button) findViewById(R.id.btn_next);
		image = (ImageView) findViewById(R.id.image);
		btn_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccidentGuide.this, AccidentNumberSelectActivity.class);
				startActivity(intent);
				// Taking this screen off the back stack here makes Back on the selection screen
				// return to whichever activity started the guide.
				finish();
			}
		});
		
	}

	Button button_back;
	TextView userinfo;
	TextView menu;
	Button btn_next;
	private ImageView image;

	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				onBackPressed();
			}
		}
	};
}
