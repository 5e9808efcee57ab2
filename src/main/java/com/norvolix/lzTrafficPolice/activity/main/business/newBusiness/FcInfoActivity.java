/*
 * Shows one PoliceRescue record from the launching intent as labelled text lines under a custom
 * title bar. onCreate installs both layouts, wires the back button, reads the extra, binds the
 * nine TextViews in findview, and fills them in intadata only when the extra is non-null. With no
 * extra, the views are left unchanged.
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
import com.norvolix.lzTrafficPolice.bean.PoliceRescue;

public class FcInfoActivity extends Activity{

	TextView tv_policeRescueID,tv_sendPolice_userid,tv_latitude,tv_longitude,
	tv_addrstr,tv_type,tv_typeName,tv_describe,tv_rescueDate;
	private PoliceRescue policeRescue;
	
	Button button_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // The custom title must be requested before setContentView, or the platform throws an
		 // AndroidRuntimeException.
		 requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  //自定义标题
		setContentView(R.layout.callingcfsdinfo);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar); 
		
		// This lookup runs after both layouts are installed, so the id can be found in either one.
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		Intent intent = getIntent();
		policeRescue =(PoliceRescue) intent.getSerializableExtra("policeRescue");
		// findview must run before intadata, which writes through these fields and would otherwise
		// reach null views.
		findview();
		if(policeRescue!=null){
			intadata();
		}
	
	}
	/**
	 * Each label is joined to its getter's value by string concatenation, so a null value shows as
	 * the text null.
	 */
	private void intadata()
	{
		tv_policeRescueID.setText("求援序列号:"+policeRescue.getPoliceRescueID());
		tv_sendPolice_userid.setText("发送的警员ID:"+ policeRescue.getSendPolice_userid());
		tv_latitude.setText("纬度:"+policeRescue.getLatitude());
		tv_longitude.setText("经度:"+policeRescue.getLongitude());
		tv_addrstr.setText("地址:"+policeRescue.getAddrstr());
		tv_type.setText("求援类型:"+policeRescue.getType());
		 tv_typeName.setText("求援类型名称:"+policeRescue.getTypeName());
		 tv_describe.setText("描述:"+policeRescue.getDescribe());
		 tv_rescueDate.setText("求援时间:"+policeRescue.getRescueDate());
		
	}
	/**
	 * The listener is built in a field initializer, so it already exists when onCreate registers
	 * it.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			} 
			
		}
	};
	private void findview()
	{
		tv_policeRescueID = (TextView) findViewById(R.id.tv_policeRescueID);
		tv_sendPolice_userid= (TextView) findViewById(R.id.tv_sendPolice_userid);
		tv_latitude= (TextView) findViewById(R.id.tv_latitude);
		tv_longitude = (TextView) findViewById(R.id.tv_longitude);
		tv_addrstr= (TextView) findViewById(R.id.tv_addrstr);
		tv_type= (TextView) findViewById(R.id.tv_type);
		tv_typeName= (TextView) findViewById(R.id.tv_typeName);
		tv_describe= (TextView) findViewById(R.id.tv_describe);
		tv_rescueDate= (TextView) findViewById(R.id.tv_rescueDate);
	}
}
