/*
 * Shows a notice before the driving licence information change under the custom title bar. The
 * next button opens LicenseInformationChangesActivity and finishes this screen, so pressing back
 * from that screen does not land on the notice again. The title bar's back button simply finishes
 * this screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.updateInformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * <pre>
 * 
 * 描述：驾驶证信息变更提醒界面
 * 
 * </pre>
 */

public class LicenseInfoChangeNotice extends Activity {
	/**
	 * 下一步
	 */
	private Button btn_next;

	private Button button_back;
	private Button userinfo;
	private TextView menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.licence_info_change_notice);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		// Only the back button gets this listener; userinfo is looked up but not bound.
		button_back.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("驾驶证信息变更提醒");
		
		btn_next = (Button) findViewById(R.id.btn_next);

		//单击下一步的处理
		btn_next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					Intent intent = new Intent(LicenseInfoChangeNotice.this,LicenseInformationChangesActivity.class);
					startActivity(intent);
					LicenseInfoChangeNotice.this.finish();
			}
		});
		
	}

	/**
	 * 
	 * 描述：单击监听事件函数
	 * 
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The id check lets several buttons share this listener, though only back is attached
			// to it.
			if (v.getId() == R.id.back) {
				LicenseInfoChangeNotice.this.finish();
			}
		}

	};

}
