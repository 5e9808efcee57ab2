/*
 * Shows a single button that opens Jh_webview_Activity; the listener is a field, so it exists
 * before onCreate attaches it.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.wfjk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.norvolix.lzTrafficPolice.activity.R;

public class Jh_Wfjk_Activity extends Activity {

   Button btn_wfjk1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jh_wfjk_activity);
		findview();
		btn_wfjk1.setOnClickListener(listener);
	}
	private void findview()
	{
		btn_wfjk1 = (Button)findViewById(R.id.btn_wfjk1);
	}
	OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// The intent is built on every click, but only the btn_wfjk1 id starts it.
			Intent jh_activity_intent = new Intent(Jh_Wfjk_Activity.this, Jh_webview_Activity.class);
			switch(arg0.getId())
			{
				case R.id.btn_wfjk1:
					startActivity(jh_activity_intent);
			}
		} 
	};
}
