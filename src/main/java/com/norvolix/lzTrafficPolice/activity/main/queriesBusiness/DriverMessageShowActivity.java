/*
 * Shows the driver record for the licence number passed in the "jszhm" extra. It reads that record
 * from the local table filled by the query screen, not from the network. If no row matches, it
 * hides the detail block and shows the no-result block instead. Date-like fields are cut to their
 * first ten characters.
 */
package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.driver.SearchDriverMessageDAO;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;

public class DriverMessageShowActivity extends Activity{
	
	Button button_back;
	Button userinfo;
	private SearchDriverMessageDAO sdmd = null;

	TextView Driver_XM;
	TextView Driver_ZJCX;
	TextView Driver_FZJG;
	TextView Driver_SYYXQZ;
	TextView Driver_ZT;
	TextView Driver_QFRQ;
	TextView Driver_LJJF;
	TextView Driver_YZQZ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用自定义标题栏,设置页面内容
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// requestWindowFeature必须在setContentView执行之前
		setContentView(R.layout.drivermessage_show);
		// 使用自定义标题栏的方法，将如下代码置于setContentView之后
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		
		/*接收驾驶员信息查询传递来的驾驶证号码*/
		String jszhm = getIntent().getStringExtra("jszhm");
		// Uses the application context, as the query screen does when it writes the rows.
		sdmd = new SearchDriverMessageDAO(getApplicationContext());
		
		Driver_XM = (TextView) findViewById(R.id.Driver_XM);
		Driver_ZJCX = (TextView) findViewById(R.id.Driver_ZJCX);
		Driver_FZJG = (TextView) findViewById(R.id.Driver_FZJG);
		Driver_SYYXQZ = (TextView) findViewById(R.id.Driver_SYYXQZ);
		Driver_ZT = (TextView) findViewById(R.id.Driver_ZT);
		Driver_QFRQ = (TextView) findViewById(R.id.Driver_QFRQ);
		Driver_LJJF = (TextView) findViewById(R.id.Driver_LJJF);
		// The Driver_YZQZ field holds the view with id Driver_YXQZ, and it is filled from getYXQZ.
		Driver_YZQZ = (TextView) findViewById(R.id.Driver_YXQZ);
		
		DriverInfoMessageVO dimv = new DriverInfoMessageVO();
		// The lookup key is only the licence number; the "lastNumber" extra is not read here.
		dimv= sdmd.SearchDriverSingleInfoBySFZMHMToLocal(jszhm);
		// A null result covers both cases: the table was emptied by an empty reply, or it holds no
		// row for this number.
		if(dimv == null){
			LinearLayout ll_show1 =  (LinearLayout)findViewById(R.id.ll_show1);
			ll_show1.setVisibility(View.GONE);
			LinearLayout noresult_ll1 = (LinearLayout)findViewById(R.id.noresult_ll1);
			noresult_ll1.setVisibility(View.VISIBLE);
		}else{
			Driver_XM.setText(dimv.getXM());
			Driver_ZJCX.setText(dimv.getZJCX());
			Driver_FZJG.setText(dimv.getFZJG());
			// Null shows as empty text; a longer value keeps its first ten characters, so a
			// 19-character value shows characters 0 to 9, and a shorter value is shown whole.
			if(dimv.getSYYXQZ() == null){
				Driver_SYYXQZ.setText("");
			}else if(dimv.getSYYXQZ().length() > 10){
				Driver_SYYXQZ.setText(dimv.getSYYXQZ().substring(0, 10));
			}else{
				Driver_SYYXQZ.setText(dimv.getSYYXQZ());
			}
			Driver_ZT.setText(dimv.getZT());
			if(dimv.getQFRQ() == null){
				Driver_QFRQ.setText("");
			}else if(dimv.getQFRQ().length() > 10 ){
				Driver_QFRQ.setText(dimv.getQFRQ().substring(0, 10));
			}else{
				Driver_QFRQ.setText(dimv.getQFRQ());
			}
			Driver_LJJF.setText(dimv.getLJJF());
			if(dimv.getYXQZ() == null){
				Driver_YZQZ.setText("");
			}else if(dimv.getYXQZ().length() > 10 ){
				Driver_YZQZ.setText(dimv.getYXQZ().substring(0, 10));
			}else{
				Driver_YZQZ.setText(dimv.getYXQZ());
			}
			
		}
		
	} 
	
	/********************标题按钮监听*********************/
	OnClickListener titleListener = new OnClickListener() {
		
		// Only the back id is handled; clicks on userinfo fall through the switch.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			
			}
		}

	};
	
}
