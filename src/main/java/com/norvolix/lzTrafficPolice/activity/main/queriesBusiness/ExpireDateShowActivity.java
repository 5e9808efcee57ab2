/*
 * Shows one vehicle record taken from the local car-info store, picked by the "XH" extra in the
 * launching intent. onCreate builds the custom title bar, reads that record through
 * SearchCarInfoDAO, turns its HPZL code into a text label and cuts its QZBFQZ value to ten
 * characters before filling the four text views. The back and userinfo buttons share one listener,
 * but only the back id closes the screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.car.SearchCarInfoDAO;
import com.norvolix.lzTrafficPolice.vo.CarInfoVO;

public class ExpireDateShowActivity extends Activity {	
	private TextView HPZL;
	private TextView HPHM;
	private TextView SYR;
	private TextView BFRQ;
	SearchCarInfoDAO scifd;
	Button button_back;
	Button userinfo;
	TextView menu;
	View.OnClickListener titleListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.back){
				finish();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom-title feature has to be requested before setContentView, and the title layout
		// can only be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.expiredate);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button)findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("报废日期信息");
		scifd = new SearchCarInfoDAO(getApplicationContext());
		HPZL = (TextView) findViewById(R.id.HPZL);
		HPHM = (TextView) findViewById(R.id.HPHM);
		SYR = (TextView) findViewById(R.id.SYR);
		BFRQ = (TextView) findViewById(R.id.BFRQ);
		// The launching intent must carry an "XH" extra; ExpiredDateQueryActivity saves the record
		// under that key just before it starts this screen.
		String XH = this.getIntent().getExtras().getString("XH");
		CarInfoVO carInfoVO = scifd.SearchSingleCarInfoByXH(XH);
		String hpzl = "";
		// Only the codes "01" to "04" get a label; any other code leaves the type field empty.
		switch (carInfoVO.getHPZL()) {
		case "01":
			hpzl = "大型车";
			break;
		case "02":
			hpzl = "小型车";
			break;
		case "03":
			hpzl = "超大型车";
			break;
		case "04":
			hpzl = "摩托车";
			break;			
	}
		HPZL.setText(hpzl);
		HPHM.setText(carInfoVO.getHPHM());
		SYR.setText(carInfoVO.getSYR());
		String bfrq = "";
		
		if(carInfoVO.getQZBFQZ()==null){
			bfrq="";
		}else if(carInfoVO.getQZBFQZ().length()>10){
			bfrq = carInfoVO.getQZBFQZ().substring(0, 10);
		}else{
			bfrq = carInfoVO.getQZBFQZ();
		}
		BFRQ.setText(bfrq);
						
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
