/*
 * Shows one PoliceRescueToOther record from the launching intent as five labelled text lines under
 * a custom title bar. onCreate installs the layouts, wires the back button, reads the extra, binds
 * the views in findView, and then fills them in intidata, in that order.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.bean.PoliceRescueToOther;

public class SdInfoActivity extends Activity{

	TextView tv_policeRescueToOtherID,tv_receivePolice_userid,tv_SJHM,tv_policeRescueID,tv_rescueDate;
	Button button_back;
	PoliceRescueToOther policeRescueToOther;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title is requested before setContentView, as the platform requires for window
		// features.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_sdinfo);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,  
				R.layout.titlebar);  

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		Intent intent = getIntent();
		// This uses the same extra key as FcInfoActivity but casts to PoliceRescueToOther, so the
		// sender must put that type here. intidata reads the value with no null check, so the
		// extra must be present.
		policeRescueToOther = (PoliceRescueToOther) intent.getSerializableExtra("policeRescue");
		findView();
		intidata();
	}
	private void intidata()
	{
		// A null field value prints as the text null after its label.
		tv_policeRescueToOtherID.setText("求救序列号:"+policeRescueToOther.getPoliceRescueToOtherID());
		tv_receivePolice_userid.setText("接收的警员ID:"+ policeRescueToOther.getReceivePolice_userid());
		tv_SJHM.setText("手机号码:"+policeRescueToOther.getSJHM());
		tv_policeRescueID.setText("求援ID:"+policeRescueToOther.getPoliceRescueID());
		tv_rescueDate.setText("求援时间:"+policeRescueToOther.getRescueDate());
	}
	/**
	 * The listener is built in a field initializer, so it exists before onCreate registers it.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			} 
			
		}
	};
	private void findView()
	{
		tv_policeRescueToOtherID = (TextView) findViewById(R.id.tv_policeRescueToOtherID);
		tv_receivePolice_userid =(TextView) findViewById(R.id.tv_receivePolice_userid);
		tv_SJHM = (TextView) findViewById(R.id.tv_SJHM);
		tv_policeRescueID = (TextView) findViewById(R.id.tv_policeRescueID);
		tv_rescueDate = (TextView) findViewById(R.id.tv_rescueDate);
		
	}
}
