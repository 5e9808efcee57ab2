/*
 * Shows the signed-in user's electronic driving licence: onCreate loads the locally stored user,
 * then a worker thread makes two chained server requests and reports the outcome to the UI-thread
 * handler as a message code. The first request looks up the licence binding by SFZMHM. If that
 * binding list is empty, the user is sent to MyIdcradActivity. Otherwise the last 4 characters of
 * its DABH key a second request for YXQZ and SYYXQZ. The results land in the licence and
 * driverInfoMessageVO fields, which only the handler reads, and only after the worker has posted
 * code 1.
 */
package com.norvolix.lzTrafficPolice.fragment_my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;
import com.norvolix.lzTrafficPolice.vo.LicenceMessageVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyJSZ  extends Activity{
	/**
	 * Written only by the worker thread, one new object per binding entry, so the last array entry
	 * wins; the handler reads it only after receiving code 1.
	 */
	LicenceMessageVO licence = null;
	/**
	 * Filled from the second response, again keeping the last entry's values.
	 */
	DriverInfoMessageVO driverInfoMessageVO=new DriverInfoMessageVO();
	/**
	 * Created during activity construction, so it runs on the UI thread: 1 fills the views, 2
	 * shows a failure toast, 3 redirects to the ID-card screen.
	 */
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
					switch (msg.what) {
					case 1:
						TV_IDcard.setText(licence.getSFZMHM());
						TV_YXQZ.setText(driverInfoMessageVO.getYXQZ());
						QRCodeCreateUtil qrUtil=new QRCodeCreateUtil();
						try {
							// The QR payload is the locally stored user's SFZMHM, DES-encrypted
							// with DESKey's key, not the number from the server response; an
							// encryption or QR failure is only printed, leaving the image empty.
							qrUtil.createQRImage(DesUtil.encrypt(user.getSFZMHM(), DESKey.getKey()), EWM);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 2:
						Toast.makeText(getApplicationContext(), "查询驾驶证信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
						break;
					case 3:
						Toast.makeText(getApplicationContext(), "没有查询到你绑定的驾驶证", 3000).show();
						// No binding exists, so open MyIdcradActivity and close this screen so
						// that Back does not return to an empty licence.
						Intent intent = new Intent(MyJSZ.this,MyIdcradActivity.class);
						startActivity(intent);
						MyJSZ.this.finish();
						break;
					}
			}
	};
	
	private TextView TV_IDcard;//身份证号码
	private TextView TV_YXQZ;//有效期至
	private ImageView EWM;
	Button button_back ;
	TextView menu;
	Button userinfo;
	UserVO user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_myelejsz);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					MyJSZ.this.finish();
				} 
			}
		});
		userinfo=(Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("电子驾驶证");
		
		UserInfoDAO userService = new UserInfoDAO(getApplicationContext());
		// Must be loaded before the thread starts, because the first request reads
		// user.getSFZMHM().
		this.user = userService.SearchUserInfoToLocal();
		// Views are looked up before the worker starts, so they are set by the time any code-1
		// message arrives.
		findview();
		
		//查询驾驶证的相关信息
		new Thread(){
			
			@SuppressWarnings("static-access")
			@Override
			public void run() {
				Map<String,String> map = new HashMap<String,String>();//存储上传参数
				String info = null;
				map.put("actionType","getDriverRegisterMessageBySFZMHM");
				map.put("SFZMHM", user.getSFZMHM());
				MyAsyncTask myAsyncTask = new MyAsyncTask(MyJSZ.this, MyConstant.getLicenceByIDCardUrl, "", map);
				try {
					// Waits on this worker thread for the first request's result.
					String result = myAsyncTask.execute("").get();
					// Drops the first character and everything from the last ']' on, e.g.
					// "[{...}]" becomes "{...}", so a single wrapped object can be parsed.
					info=result.substring(1,result.lastIndexOf("]"));
					JSONObject jsonObject=new JSONObject(info);
					JSONArray jsonArray=jsonObject.getJSONArray("SQ_HLWZCYHBDJSZXX");
					Log.e("info", jsonArray.toString()+"...");
					// An empty binding array serialises as "[]", which means no licence is bound
					// to this SFZMHM.
					if(jsonArray.toString().equals("[]")){
						Message msg = Message.obtain();
						msg.what = 3;
						handler.sendMessage(msg);
					}else{
					for (int i= 0; i < jsonArray.length(); i++) {
							JSONObject  jsonObj = new JSONObject(jsonArray.get(i).toString());
							licence = new LicenceMessageVO();
							licence.setSFZMHM(jsonObj.getString("SFZMHM"));
							licence.setYHDH(jsonObj.getString("YHDH"));
							licence.setYHLX(jsonObj.getString("YHLX"));
							licence.setSXH(jsonObj.getString("SXH"));
							licence.setSFZMMC(jsonObj.getString("SFZMMC"));
							licence.setDABH(jsonObj.getString("DABH"));	
							licence.setXH(jsonObj.getString("XH"));	
							licence.setXM(jsonObj.getString("XM"));	
							licence.setFZJG(jsonObj.getString("FZJG"));	
							licence.setCCBDSJ(jsonObj.getString("CCBDSJ"));	
							licence.setGXSJ(jsonObj.getString("GXSJ"));
							licence.setBZ(jsonObj.getString("BZ"));
							licence.setJLZT(jsonObj.getString("JLZT"));
							licence.setJSZ1LJ(jsonObj.getString("JSZ1LJ"));
							licence.setJSZ2LJ(jsonObj.getString("JSZ2LJ"));
							licence.setBDSH(jsonObj.getString("BDSH"));	
					}
				//单个请求获取请求最新驾驶证信息
					map.clear();
					map.put("SFZMHM", licence.getSFZMHM());
					// Spaces are removed before slicing, e.g. DABH "1234 5678" becomes "12345678",
					// so DABH4W is "5678"; a value of 4 or fewer characters is sent whole.
					licence.setDABH(licence.getDABH().replace(" ", ""));
					String DABH4W=licence.getDABH().length()>4?licence.getDABH().substring(licence.getDABH().length()-4, licence.getDABH().length()):licence.getDABH();
					map.put("DABH4W", DABH4W);
					MyAsyncTask myAsyncTask2 = new MyAsyncTask(MyJSZ.this, MyConstant.driverMessageUrl, "", map);
					String result2 = myAsyncTask2.execute("").get();
					// On a null or empty second result no message is sent, so the views keep their
					// layout contents.
					if(result2 != null && !result2.equals("")){
						result2=result2.substring(1, result2.lastIndexOf(']'));
						JSONObject jsonObject2=new JSONObject(result2.toString());
						jsonArray=jsonObject2.getJSONArray("JSRJXXX");
						for (int j = 0; j < jsonArray.length(); j++) {
							JSONObject  jsonObj = new JSONObject(jsonArray.get(j).toString());
							driverInfoMessageVO.setYXQZ(jsonObj.getString("YXQZ"));
							driverInfoMessageVO.setSYYXQZ(jsonObj.getString("SYYXQZ"));
						}
						Message msg = Message.obtain();
						msg.what = 1;
						handler.sendMessage(msg);
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure in either request or in JSON parsing ends here as code 2.
					Message msg = Message.obtain();
					msg.what = 2;
					handler.sendMessage(msg);
				}
			}
		}.start();;
	}
	/**
	 * 控件事件初始化
	 */
	private void findview(){
		
		// Binds the three views that handler code 1 writes to.
		TV_IDcard=(TextView) findViewById(R.id.sfzmhm);//身份证号码
		TV_YXQZ=(TextView) findViewById(R.id.yxqz);
		EWM=(ImageView) findViewById(R.id.EWM);
	}

}
