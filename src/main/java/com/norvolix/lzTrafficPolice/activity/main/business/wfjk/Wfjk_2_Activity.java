/*
 * Collects a plate number, a plate type from a spinner and the last four engine digits, checks
 * them, and queries the server for the vehicle's violations. The spinner listener stores a
 * two-digit code in sp_select, and the button handler reads that field later. The query runs
 * through MyAsyncTask on a separate thread. A reply containing "]" is parsed into illList, its
 * fines and points are checked as integers, and the list is handed to Wfjk_3_Activity. Other
 * replies, and any exception, end in a toast posted back to the UI thread.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.wfjk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wfjk_2_Activity extends Activity{
	Button button_back;
	TextView menu;
	Button userinfo;
	UserVO user;
	
	Spinner sp_cpzl;
	Button btn_selectwf;
	EditText ed_hphm;
	EditText ed_fdjh4w;
	
	List<IllegalInfoVO> illList;
	
	String sp_select;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom-title feature has to be requested before setContentView, and the title layout
		// can only be set after it, so these three calls keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		setContentView(R.layout.activity_wfjk);  
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar); 
		
        button_back=(Button) findViewById(R.id.back);
        button_back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
					if(v.getId()==R.id.back){
					Wfjk_2_Activity.this.finish();	
				}
				
			}
        	
        });
        // The locally stored user is read once here; its SJHM later becomes the deviceID parameter
        // of the query.
        user=new UserInfoDAO(this.getApplicationContext()).SearchUserInfoToLocal();
        userinfo=(Button) findViewById(R.id.userinfo);
        
        menu=(TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("违法缴款");
		
    	// Binds the spinner, fields and button, and must run before the two listeners below are
    	// attached to them.
    	findview();
    	sp_cpzl.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps spinner position to the code sent as HPZL, e.g. position 3 gives "07".
				// Position 0 gives "00", which the click handler rejects as no type chosen, and
				// positions past 6 leave the previous code in place.
				switch (position) {
				case 0:
					sp_select = "00";
					break;
				case 1:
					sp_select = "01";
					break;
				case 2:
					sp_select = "02";
					break;
				case 3:
					sp_select = "07";
					break;
				case 4:
					sp_select = "08";
					break;
				case 5:
					sp_select = "16";
					break;
				case 6:
					sp_select = "17";
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
    	getIntent().getStringExtra("type");
    	btn_selectwf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and only the first failing one is shown: empty plate, then
				// type "00", then empty engine digits.
				if("".equals(ed_hphm.getText().toString())){
					Toast.makeText(getApplicationContext(), "车牌号码为空",
							Toast.LENGTH_LONG).show();
				}else if("00".equals(sp_select)){
					Toast.makeText(getApplicationContext(), "请选择车牌种类",
							Toast.LENGTH_LONG).show();
				}else if("".equals(ed_fdjh4w.getText().toString())){
					Toast.makeText(getApplicationContext(), "发动机后四位为空",
							Toast.LENGTH_LONG).show();
				}else{
					Map<String, String> params = new HashMap<String, String>();
					params.put("HPHM", "B"+ed_hphm.getText().toString());
					params.put("HPZL", sp_select);
					params.put("FDJH4W", ed_fdjh4w.getText()
							.toString());
					params.put("deviceID", user.getSJHM());
					params.put("functionName", "JDCWFCX");
					// 获取服务器返回数据
			    	final MyAsyncTask myAsyncTask = new MyAsyncTask(Wfjk_2_Activity.this.getApplicationContext(),
			                MyConstant.VehicleIllQueryUrl, "", params);
			    	new Thread() {
			    		public void run() {
			    	try{
			    		 // get() blocks this worker thread until the task finishes; the screen is
			    		 // answered on the UI thread.
			    		 String result = myAsyncTask.execute("").get();
			    		 // A null result ends the thread without any message to the user.
			    		 if(result!=null){
			    			 System.out.println("result:"+result);
			    			 // A "]" anywhere in the reply is taken as a JSON list of violations;
			    			 // only the exact reply "noVehicle" gets its own message.
			    			 if(result.contains("]")){
			    				 JsonToObjectUtil jsonToObjectUtil=new JsonToObjectUtil() ;
			    				 illList = jsonToObjectUtil.getIllegalInfoVOByJsonString(result);
					 				// 解析金额和记分，格式错误时抛出异常
					 				for( IllegalInfoVO ill : illList){
					 					Integer.parseInt(ill.getFKJE().trim());
					 					// The last character of WFJFS is cut off before parsing,
					 					// e.g. "12a" becomes "12". An empty WFJFS makes substring
					 					// throw, which, like a bad number, lands in the catch
					 					// below.
					 					Integer.parseInt(ill.getWFJFS().substring(0, ill.getWFJFS().length()-1).trim());
					 				}			
					 				final Intent intent = new Intent(Wfjk_2_Activity.this,Wfjk_3_Activity.class);
					 				Log.i("info", "aaa");
					 				// The list is passed as a Serializable extra under "list", the
					 				// key Wfjk_3_Activity reads.
					 				intent.putExtra("list", (Serializable)illList);
					 				
					 				runOnUiThread(new Runnable() {
					 					public void run() {
					 				startActivity(intent);
					 					}
					 				});
				                
			    			 }else if(result.equals("noVehicle")){
			    				runOnUiThread(new Runnable() {
			    					public void run() {
			    				Toast.makeText(Wfjk_2_Activity.this, "不存在该车辆。", 4000).show();
			    					}
			    				});
			    			 }else{
			    				runOnUiThread(new Runnable() {
			    					public void run() {
			    				Toast.makeText(Wfjk_2_Activity.this, "请确认提交信息是否有错", 4000).show();
			    					}
			    				});
			    			 }
			    		 }
			    	}catch(Exception e ){
			    		// Any failure from the task, the parsing or the cast ends here, and the
			    		// user is shown a failure message.
			    		System.out.println("ssds");
			    		runOnUiThread(new Runnable() {
			    			public void run() {
			    		Toast.makeText(Wfjk_2_Activity.this, "查询失败，请稍后重试", Toast.LENGTH_LONG).show();
			    			}
			    		});
			    	}
			    		}
			    	}.start();
				}
			}

		});
	}
	/**
	 * Looks up the query widgets by id; onCreate calls it before wiring listeners, since those
	 * fields are null until then.
	 */
	private void findview() {
		btn_selectwf = (Button) findViewById(R.id.btn_selectwf);
		sp_cpzl = (Spinner) findViewById(R.id.sp_cpzl);
		ed_hphm = (EditText) findViewById(R.id.ed_hphm);
		ed_fdjh4w = (EditText) findViewById(R.id.ed_fdjh4w);	
	}
	
}
