/*
 * Opens the first appeal screen under the custom title bar. Back finishes this screen, and next
 * starts AppealActivityTwo on top of it.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.norvolix.lzTrafficPolice.activity.R;

public class AppealActivityOne extends Activity {

	Button button_back,button_next;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, after which setFeatureInt
		// loads the titlebar layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_appeal);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
	    button_back = (Button)findViewById(R.id.back);
	    button_next = (Button)findViewById(R.id.btn_next);
	    button_back.setOnClickListener(titleListener);
	    button_next.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				Intent intent=new Intent(AppealActivityOne.this,AppealActivityTwo.class);
				startActivity(intent);
			}
		});
		
	}
	
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.back){
				finish();
			}
		}

	};
}
