/*
 * Lets the user pick one of three radio options, kept in Num as 1, 2 or 3, and on the button press
 * opens DtqfActivity_1 with that choice passed as the string extra "num".
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.norvolix.lzTrafficPolice.activity.R;

public class DtqfActivity extends Activity {
	
	RadioGroup rg_dtqf;
	Button btn_dtqf;
	/**
	 * Starts at 1 so the button sends "1" even if no radio button was ever checked.
	 */
	int Num=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dtqfactivity);
		findview();
		
		rg_dtqf.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int radoId) {
				switch(radoId){
				case R.id.rb_dtqf1:
					Num=1;
					break;
				case R.id.rb_dtqf2:
					Num=2;
					break;
				case R.id.rb_dtqf3:
					Num=3;
					break;
				// Any other id, such as the -1 a cleared group reports, keeps the last choice.
				default:
					break;
				}
				
			}
		});
		
		btn_dtqf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(DtqfActivity.this, DtqfActivity_1.class);
				// Sent as a String rather than an int, so the receiver must read it with
				// getStringExtra.
				intent.putExtra("num", ""+Num);
				startActivity(intent);
			}
		});
		
	
	}
	private void findview(){
		rg_dtqf=(RadioGroup)findViewById(R.id.rg_dtqf);
		btn_dtqf=(Button)findViewById(R.id.btn_dtqf);
	}
	
	
	
}
