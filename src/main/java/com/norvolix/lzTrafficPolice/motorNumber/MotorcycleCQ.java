/*
 * Lets the user choose how to register for the motorcycle draw. Tapping ll_grbm opens
 * MotorcycleCQBySDFZMH, and tapping ll_dwbm opens MotorcycleCQByDanWei. Either way this screen
 * finishes, so pressing back from the next screen does not return here.
 */
package com.norvolix.lzTrafficPolice.motorNumber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * 摩托车抽签申报
 */
public class MotorcycleCQ extends Activity{
	/**公用顶部**/
	Button button_back;// 左上角返回按钮
	Button userinfo;
	TextView menu;// 菜单
	
	/**单位报名**/
	LinearLayout ll_dwbm=null;
	/**个人报名**/
	LinearLayout ll_grbm=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and setFeatureInt after it, for
		// the custom title bar to apply.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.motorcycle_1);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);// 左上角返回
		userinfo = (Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu.setVisibility(View.VISIBLE);
		menu.setText("摩托车抽签");
		ll_grbm=(LinearLayout) findViewById(R.id.ll_grbm);
		ll_grbm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(MotorcycleCQ.this,MotorcycleCQBySDFZMH.class);
		        startActivity(intent);
		        finish();
			}
		});
		ll_dwbm=(LinearLayout) findViewById(R.id.ll_dwbm);
		ll_dwbm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(MotorcycleCQ.this,MotorcycleCQByDanWei.class);
		        startActivity(intent);
		        finish();
			}
		});
	}
	
	/**
	 * Only R.id.back closes the screen; userinfo shares this listener but has no branch.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};
}
