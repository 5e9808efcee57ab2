/*
 * Shows one traffic violation passed in by Intent and lets the user submit it for processing.
 * onCreate reads the IllegalInfoVO and string extras, and findview fills the labels and may
 * replace the button with tv_bncl. A click disables the button and calls writeIllega. That method
 * posts the record to the server and, on code 1000, hands the returned "data" string to
 * addRevocationScoreApp, which sends a second request, shows a toast for the result and opens
 * ProcessingResults. Both requests wait for their result with get() inside the click handler.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.norvolix.lzTrafficPolice.util.ServerSetting;

public class mfcl extends Activity {
	TextView CPHM,WFSJ,WFDD,WFXW,YJFJ,WFJFS,CLZT;
	IllegalInfoVO illegalInfoVO;
	String sjhm,xm,userId,dsr,ZJCX, DABH,JSZH,date,hphm;
	/**
	 * Starts from the "jf" extra (0 if absent) and drops by one only when addRevocationScoreApp
	 * receives "success".
	 */
	int jf=0;
	Button btn_wfcl;
	TextView tv_bncl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// head must run first: it requests the custom title before setContentView and installs the
		// layout whose views findview looks up.
		head();
		Intent intent=getIntent();
		// The object made here is replaced at once by the "illegalInfoVO" extra; that extra must
		// be present, since findview dereferences the field without a check.
		illegalInfoVO = new IllegalInfoVO();
		illegalInfoVO = (IllegalInfoVO) intent.getSerializableExtra("illegalInfoVO");
		sjhm = intent.getStringExtra("sjhm");
		xm = intent.getStringExtra("xm");
		userId = intent.getStringExtra("userId");
		dsr = intent.getStringExtra("dsr");
		ZJCX= intent.getStringExtra("ZJCX");
		DABH= intent.getStringExtra("DABH");
		JSZH= intent.getStringExtra("JSZH");
		date = intent.getStringExtra("date");
		hphm = intent.getStringExtra("hphm");
		jf = intent.getIntExtra("jf", 0);
		findview();
		btn_wfcl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Disabled before the request so a second tap cannot send a duplicate; writeIllega
				// turns it back on only when its own request fails.
				btn_wfcl.setEnabled(false);
				writeIllega();
			}
		});
	}
	
	/**
	 * Sends the violation fields plus userId and xm with actionType "addRevocationScoreApp" to
	 * MyConstant.dt_jifen. The reply is matched against four strings; any other value shows no
	 * toast. Unless an exception is thrown, it then opens ProcessingResults with jdsbh and calls
	 * ActivityUtil exit.
	 */
	private void addRevocationScoreApp(String jdsbh) {
			Map<String, String> map = new HashMap<String, String>();
			Log.i("info", illegalInfoVO.getWFBH()+
					"..."+illegalInfoVO.getHPHM()+"...."+illegalInfoVO.getWFSJ()+"...."+illegalInfoVO.getWFDZ()+"..."+illegalInfoVO.getWFXW());
			Log.i("info", illegalInfoVO.getWFJFS()+"..."+illegalInfoVO.getFKJE()+"...."+illegalInfoVO.getXH()+"...."+userId+"..."+xm);
		    map.put("WFBH", illegalInfoVO.getWFBH());
		    map.put("HPHM", illegalInfoVO.getHPHM());
		    map.put("WFSJ", illegalInfoVO.getWFSJ());
		    map.put("WFDZ", illegalInfoVO.getWFDZ());
		    map.put("WFXW", illegalInfoVO.getWFXW());
		    map.put("WFJFS",illegalInfoVO.getWFJFS());
		    map.put("FKJE", illegalInfoVO.getFKJE());
		    map.put("XH", illegalInfoVO.getXH());
		    map.put("userID", userId);
		    map.put("userName",xm);
		    map.put("actionType", "addRevocationScoreApp");
		    String result ="";
		   MyAsyncTask task = new MyAsyncTask(this,  MyConstant.dt_jifen,"",map);
		   try {
			  result = task.execute("").get();
			  // A null or empty result skips every toast but still falls through to the navigation
			  // below.
			  if(result!=null&&!"".equals(result)){
				  if(result.equals("outOfCount")){
					  Toast.makeText(getApplicationContext(), "您一个周期已经清分达到三次", Toast.LENGTH_LONG).show();
				  }else if(result.equals("success")){
					  jf-=1;
				  }else if(result.equals("failedDB")){
					  Toast.makeText(getApplicationContext(), "服务器忙，请稍后重试", Toast.LENGTH_LONG).show();
				  }else if(result.equals("exist")){
					  Toast.makeText(getApplicationContext(), "该记录已经申请过免于计分", Toast.LENGTH_LONG).show(); 
				  }
			  }
				// Reached for every non-throwing result, including "outOfCount", "failedDB" and
				// "exist", so the result screen opens even when no points were removed.
				Intent intent = new Intent(this,ProcessingResults.class); 
				intent.putExtra("JDSBH", jdsbh);
				startActivity(intent);	
				ActivityUtil.getInstance().exit();
				Log.i("info","add清分"+result);
	        } catch (Exception e) {
	        	Toast.makeText(mfcl.this, "处理失败,请稍后重试", Toast.LENGTH_LONG).show();
	        }
	        
	}
	
	
	/**
	 * Sets the custom title bar: the back button finishes this screen and the userinfo button is
	 * made visible, with no listener attached here.
	 */
	private void head() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.wfcl);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		Button button_back = (Button) findViewById(R.id.back);
		Button button_register = (Button) findViewById(R.id.userinfo);
		button_register.setVisibility(View.VISIBLE);
		button_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mfcl.this.finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.menu);
		title.setVisibility(View.VISIBLE);
		title.setText("违法处理");
		
	}
	
	/**
	 * Builds the "writeIllega" request from the VO and the Intent extras. xym is the MD5 of sjhm
	 * with a fixed suffix appended. The reply must be JSON with an integer "code".
	 */
	void writeIllega(){
		Log.i("info", illegalInfoVO.getXH()+"....."+JSZH+"..."+DABH+"..."+ZJCX+"..."+dsr+"......"+
		illegalInfoVO.getFZJG()+"..."+illegalInfoVO.getFKJE()+
		"...wlx");
		String xym= MD5Util.md5(sjhm + "SALT_PLACEHOLDER");
		Map<String, String> map = new HashMap<String, String>();		
		map.put("actionType", "writeIllega");
		map.put("xh", illegalInfoVO.getXH());
		map.put("jszh",JSZH);
		map.put("dabh", DABH);
		map.put("zjcx", ZJCX);
		map.put("dsr", dsr);
		map.put("hphm", hphm);
		map.put("fzjg", illegalInfoVO.getFZJG());
		map.put("fkje", illegalInfoVO.getFKJE());
		map.put("cljg", illegalInfoVO.getCJJG());
		map.put("sjhm", sjhm);
		map.put("xym", xym);
		map.put("ifAndroid", "1");
		// The base address is passed through ServerSetting.address before use.
		String url = ServerSetting.address("http://www.traffic-service.example:8080/AppletInterface/DriverAndVeh");
		String result = "";		
		MyAsyncTask task = new MyAsyncTask(this, url, "", map);
		 try {
	            result = task.execute("").get();
	            // A non-JSON reply or a missing "code" throws here and lands in the catch. That
	            // path shows the same toast as a non-1000 code and re-enables the button.
	            JSONObject jsonResult = new JSONObject(result);
        		int  errorFlag = jsonResult.getInt("code");
        		Log.i("info", result);
        		// Only code 1000 counts as success; its "data" string becomes the jdsbh handed on
        		// and later sent to ProcessingResults.
        		if(errorFlag==1000){
					String jdsbh= jsonResult.getString("data");
					addRevocationScoreApp(jdsbh);
				}else{
					Toast.makeText(mfcl.this, "处理失败,请稍后重试", Toast.LENGTH_LONG).show(); 
					btn_wfcl.setEnabled(true);
					}	                     
	        } catch (Exception e) {
	            Toast.makeText(mfcl.this, "处理失败,请稍后重试", Toast.LENGTH_LONG).show();
	            btn_wfcl.setEnabled(true);
	        }
		
	}
	
	/**
	 * Binds the views and fills them from illegalInfoVO. The button is hidden when the point value
	 * exceeds 3 or when compare_date does not place date before the violation time.
	 */
	private void findview() {
		CPHM = (TextView) findViewById(R.id.CPHM);
		WFSJ = (TextView) findViewById(R.id.WFSJ);
		WFDD = (TextView) findViewById(R.id.WFDD);
		WFXW = (TextView) findViewById(R.id.WFXW);
		YJFJ = (TextView) findViewById(R.id.YJFJ);
		WFJFS = (TextView) findViewById(R.id.WFJFS);
		CLZT = (TextView) findViewById(R.id.CLZT);
		btn_wfcl =(Button) findViewById(R.id.btn_wfcl);
		tv_bncl=(TextView)findViewById(R.id.tv_bncl);
		CPHM.setText(illegalInfoVO.getHPHM());
		WFSJ.setText(illegalInfoVO.getWFSJ());
		WFDD.setText(illegalInfoVO.getWFDZ());
		WFXW.setText(illegalInfoVO.getWFXW());
		YJFJ.setText(illegalInfoVO.getFKJE());
		WFSJ.setText(illegalInfoVO.getWFSJ());
		WFJFS.setText(illegalInfoVO.getWFJFS());
		CLZT.setText(CJBJ(illegalInfoVO.getCLBJ()));
		Log.i("info", illegalInfoVO.getWFJFS()+"..."+
				illegalInfoVO.getWFJFS().trim().substring(0,
				illegalInfoVO.getWFJFS().trim().length()-1).trim());
		// The point text is trimmed, its last character dropped and the rest trimmed and parsed.
		// For example, " 6x " becomes "6", and 6 > 3 hides the button. A remainder that is not an
		// integer throws NumberFormatException out of onCreate.
		if (Integer.parseInt(
				illegalInfoVO.getWFJFS().trim().substring(0,
				illegalInfoVO.getWFJFS().trim().length()-1).trim())>3){
			btn_wfcl.setVisibility(View.GONE);
			tv_bncl.setVisibility(View.VISIBLE);
		}
		Log.i("info", date+"...."+illegalInfoVO.getWFSJ()+"..."+compare_date(date,illegalInfoVO.getWFSJ()));
		// This check runs after the points check and also sets tv_bncl's text; in the points case
		// alone, tv_bncl keeps the layout's text.
		if(!compare_date(date,illegalInfoVO.getWFSJ())){
			btn_wfcl.setVisibility(View.GONE);
			tv_bncl.setVisibility(View.VISIBLE);
			tv_bncl.setText("该违法不能进行免分处理");
		}
	}
	/**
	 * Returns true only when DATE1 is strictly earlier than DATE2, both parsed as "yyyy-MM-dd
	 * HH:mm". Equal times, a later DATE1, or either string failing to parse all give false.
	 */
	public static boolean compare_date(String DATE1, String DATE2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = sdf.parse(DATE1);
            Date dt2 = sdf.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return false;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }
	/**
	 * Maps "1" to the processed label and "0" or any other value to the unprocessed label. A null
	 * CLBJ throws NullPointerException, because switch on a String dereferences it.
	 */
	String CJBJ(String CLBJ){
	String CLBJstr = "";
	switch (CLBJ) {
	case "0":
		CLBJstr = "未处理";
		break;

	case "1":
		CLBJstr = "已处理";
		break;
	default:
		CLBJstr = "未处理";
		break;
	}
	return CLBJstr;
	}

}
