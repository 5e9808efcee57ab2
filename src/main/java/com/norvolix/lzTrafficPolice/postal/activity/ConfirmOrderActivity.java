/*
 * Shows a postal order passed in through Intent extras, and when the submit button is pressed
 * sends it to the server and reports the outcome. onCreate builds the custom title bar, binds the
 * text views, loads the locally stored user and fills the views from the extras. confirmOrder
 * posts the order fields plus the stored user's phone and ID number through MyAsyncTask and turns
 * the reply text into a message code from 11 to 15. The handler then shows a toast for that code
 * and closes the screen only on success.
 */
package com.norvolix.lzTrafficPolice.postal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ConfirmOrderActivity extends Activity {
	/**
	 * 按键
	 */
	Button button_back ;
	private Button submit;
	private TextView menu;
	/**
	 * 组件
	 */
	private TextView  TV_ID,TV_name,TV_address,TV_business,TV_orderNO,TV_tel;
	/**
	 * 信息
	 */
	String orderNo;
	String name;
	String address;
	String businessName;
	String tel;
	String sfzhm;
	UserVO user=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title must be requested before setContentView, and its layout can only be
		// installed after the content view is set, so these three calls must keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.postal_confirm);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("邮政订单确认");
		menu.setVisibility(View.VISIBLE);
		
		/**初始化**/
		TV_tel= (TextView) findViewById(R.id.tel);
		TV_ID= (TextView) findViewById(R.id.sfzhm);
		TV_name= (TextView) findViewById(R.id.name);
		TV_address= (TextView) findViewById(R.id.address);
		TV_business= (TextView) findViewById(R.id.businessName);
		TV_orderNO= (TextView) findViewById(R.id.orderNO);
		submit= (Button) findViewById(R.id.submit);
		
		ApplicationUtil app=(ApplicationUtil)getApplicationContext();
		app.getUsername();
		UserInfoDAO user_DAO = new UserInfoDAO(this.getApplicationContext());
		// confirmOrder reads the phone and ID number from this user, so submitting needs this
		// lookup to have returned a user.
		user=user_DAO.SearchUserInfoToLocal();
		
		/**接收信息**/
		Intent intent=getIntent();
		orderNo= intent.getStringExtra("orderNo");
		name= intent.getStringExtra("name");
		address= intent.getStringExtra("address");
		businessName=intent.getStringExtra("businessName");
		tel=intent.getStringExtra("tel");
		sfzhm=intent.getStringExtra("SFZHM");
		
		/**显示信息**/
		TV_tel.setText(tel);
		TV_ID.setText(sfzhm);
		TV_name.setText(name);
		TV_address.setText(address);
		TV_business.setText(businessName);
		TV_orderNO.setText(orderNo);
		
		/**确认订单上传服务**/
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				confirmOrder(orderNo, name, address, businessName);
			}
		});
		
		
	}
	public  void confirmOrder(String orderNo,String name,String address,String businessName ){
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderNo", orderNo);
		// The tel and SFZHM sent come from the stored user, not from the extras shown on screen,
		// so the two can differ.
		map.put("tel", user.getSJHM());
		map.put("SFZHM", user.getSFZMHM());
		map.put("name", name);
		map.put("address", address);
		map.put("businessName", businessName);
		map.put("versionSystem", "Android");
		map.put("versionNumber", MyConstant.versionNumber);
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(),MyConstant.confirmOrder,"",map);
		try {
			// get() waits on this thread until the task finishes and returns its result.
			String result = myAsyncTask.execute("").get();
			// A non-empty reply other than the four known strings leaves what at 0, which the
			// handler has no case for, so no toast appears. An exception below sends no message at
			// all.
			Message msg=handler.obtainMessage();
			if(result!=null&&!result.equals("")){
				if(result.equals("success")){
					msg.what=11;
				}else if(result.equals("failed1")){
					msg.what=12;
				}else if(result.equals("failed2")){
					msg.what=13;
				}else if(result.equals("failed3")){
					msg.what=14;
				}
			}else{
				msg.what=15;
			}
			handler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Created without a Looper argument, this handler is bound to the thread that builds the
	 * activity, so the toasts and finish run on the main thread.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			//确认上传成功
			case 11:{
				Toast.makeText(getApplicationContext(), "确认订单成功", 2000)
				.show();
				ConfirmOrderActivity.this.finish();
				break;
			}
			//服务器请求超时
			case 12:{
				Toast.makeText(getApplicationContext(), "服务器请求超时", 2000)
				.show();
				break;
			}
			//获取运单号失败
			case 13:{
				Toast.makeText(getApplicationContext(), "获取运单号失败", 2000)
				.show();
				break;
			}
			//传入数据为空
			case 14:{
				Toast.makeText(getApplicationContext(), "传入数据为空", 2000)
				.show();
				break;
			}
			//网络故障
			case 15:{
				Toast.makeText(getApplicationContext(), "网络异常", 2000)
				.show();
			}
			}
		}
	};
	 /**事件**/
	 View.OnClickListener titleListener = new View.OnClickListener() {
		 
		 @Override
		 public void onClick(View v) {
			 // Only the back button is handled; any other view id does nothing.
			 switch (v.getId()) {
			 case R.id.back :{
				 ConfirmOrderActivity.this.finish();
				 break;
			 }			
			 }
		 }
	 };
}
