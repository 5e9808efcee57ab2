/*
 * Shows the inspection record for the licence number in the "jszhm" extra, read from the local
 * table filled by DriverTestingActivity. If no row matches, it hides the detail block and shows
 * the no-result block. The other fields are shown as stored, while the validity value is cut to
 * ten characters.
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

public class DriverTestingShowActivity extends Activity{
	
	Button button_back;
	
	TextView Driver_XH;
	TextView Driver_SFZMHM;
	TextView Driver_DABH;
	TextView Driver_XM;
	TextView Driver_SYYXQZ;
	TextView menu ;
	private SearchDriverMessageDAO sdmd = null;
	
	Button userinfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用自定义标题栏,设置页面内容
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// requestWindowFeature必须在setContentView执行之前
		setContentView(R.layout.testingshow);
		// 使用自定义标题栏的方法，将如下代码置于setContentView之后
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("驾驶员审验查询");
		/*接收驾驶员审验查询传递来的驾驶证号码*/
		String jszhm = getIntent().getStringExtra("jszhm");
		// Uses the application context, as the query screen does when it writes the rows.
		sdmd = new SearchDriverMessageDAO(getApplicationContext());
		
		Driver_XH = (TextView) findViewById(R.id.Driver_XH);
		Driver_SFZMHM = (TextView) findViewById(R.id.Driver_SFZMHM);
		Driver_DABH = (TextView) findViewById(R.id.Driver_DABH);
		Driver_XM = (TextView) findViewById(R.id.Driver_XM);
		Driver_SYYXQZ = (TextView) findViewById(R.id.Driver_SYYXQZ);
		
		DriverInfoMessageVO dimv = new DriverInfoMessageVO();
		// The licence number is the only lookup key; the "lastNumber" extra is ignored.
		dimv= sdmd.SearchDriverSingleInfoBySFZMHMToLocal(jszhm);
		// A null result means no row matched, so ll_show2 is hidden and noresult_ll2 is shown.
		if(dimv == null){
			LinearLayout ll_show2 =  (LinearLayout)findViewById(R.id.ll_show2);
			ll_show2.setVisibility(View.GONE);
			LinearLayout noresult_ll2 = (LinearLayout)findViewById(R.id.noresult_ll2);
			noresult_ll2.setVisibility(View.VISIBLE);
		}else{
			Driver_XH.setText(dimv.getXH());
			Driver_SFZMHM.setText(dimv.getSFZMHM());
			Driver_DABH.setText(dimv.getDABH());
			Driver_XM.setText(dimv.getXM());
			// Null shows as empty text; a value longer than ten characters, for example 19, keeps
			// only characters 0 to 9; a shorter value is shown whole.
			if(dimv.getSYYXQZ() == null){
				Driver_SYYXQZ.setText("");
			}else if(dimv.getSYYXQZ().length() > 10){
				Driver_SYYXQZ.setText(dimv.getSYYXQZ().substring(0, 10));
			}else{
				Driver_SYYXQZ.setText(dimv.getSYYXQZ());
			}
		}
			
	} 
	
	/**
	 * Only calls the superclass; this activity holds no state that needs to be released.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/********************标题按钮监听*********************/
	OnClickListener titleListener = new OnClickListener() {
		
		// Only the back id is handled; the userinfo button shares this listener but has no case.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			
			}
		}

	};

}
