/*
 * Scales a picture and a next button to the full screen width, then hands off to AccidentGuide.
 * Each resize helper reads the screen width from ScreenUtil, sets it as the view's layout width,
 * and derives the height from a fixed ratio, so the views keep their shape on any screen. The back
 * button finishes the activity.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.ScreenUtil;

public class AccidentNotice extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.accident_notice);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("温馨提示");
		menu.setVisibility(View.VISIBLE);
		
		
		Button btn = (Button) findViewById(R.id.next);
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(), AccidentGuide.class);
				startActivity(intent);
			}
		});
		image = (ImageView) findViewById(R.id.image);
		// The resize runs after setContentView has inflated the layout, because the helpers write
		// into the layout params each view got from that layout.
		setMaxWidthAndMaxHeight(image);
		setMaxWidthAndMaxHeight1(btn);
	}

	private void setMaxWidthAndMaxHeight1(Button button) {
		int screenWidth = ScreenUtil.getScreenWidth(this);
		LayoutParams params = button.getLayoutParams();
		params.width = screenWidth;
		// Multiplying before dividing keeps the integer result close to the true ratio: on a 1080
		// px wide screen, 1080 * 157 / 750 = 226 (truncated from 226.08), whereas 157 / 750 alone
		// would be 0.
		params.height = screenWidth * 157 / 750;
		button.setLayoutParams(params);
		
	}
	private void setMaxWidthAndMaxHeight(ImageView image) {
		int screenWidth = ScreenUtil.getScreenWidth(this);
		LayoutParams params = image.getLayoutParams();
		params.width = screenWidth;
		// The image uses the same scheme with 1150/750, so it is taller than it is wide: 1080 *
		// 1150 / 750 = 1656.
		params.height = screenWidth * 1150 / 750;
		image.setLayoutParams(params);
		
	}
	

	Button button_back;
	TextView userinfo;
	TextView menu;
	private ImageView image;

	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};
}
