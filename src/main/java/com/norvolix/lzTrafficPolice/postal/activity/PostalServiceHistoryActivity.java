/*
 * Shows the signed-in user's postal agency orders. It starts on a loading layout, fetches the
 * orders by the stored user's phone number on a worker thread, and posts message 1. handler then
 * calls initView, which swaps in the history layout and turns each order's state code into a
 * label. Tapping a row opens PostalOrderManager with that row's order number and state label.
 * onResume repeats the fetch, so a fresh start runs two fetches and builds the view twice.
 */
package com.norvolix.lzTrafficPolice.postal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.postal.vo.ChinaPostAgency;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代办服务
 * 
 *
 */

public class PostalServiceHistoryActivity extends Activity{

	Button setting;
	
	Button button_back;
	private TextView menu;

	UserVO user=null;
	
	/**
	 * Replaced as a whole by the worker thread and read by initView on the UI thread after message
	 * 1.
	 */
	List<ChinaPostAgency> myPostalList=new ArrayList<ChinaPostAgency>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // 设置应用窗体
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// Shown only until initView replaces it with the history layout.
		setContentView(R.layout.activity_loading);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		//返回标题
		button_back=(Button) findViewById(R.id.back);
		setting = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		// Both buttons share titleListener, but the listener acts only on the back id.
		setting.setOnClickListener(titleListener);
		
		menu = (TextView) findViewById(R.id.menu);
	   	menu.setVisibility(View.VISIBLE);
	   	menu.setText("邮政业务记录");
	   	
	   	ApplicationUtil appUtil = (ApplicationUtil) getApplicationContext();
		appUtil.getUsername();
		UserInfoDAO dao = new UserInfoDAO(getApplicationContext());
		user = dao.SearchUserInfoToLocal();
		
    	//启动新线程调用网络获取服务器信息
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				// getDataFromService blocks until the server answers, so it must not run on the
				// main thread.
				myPostalList=getDataFromService(user.getSJHM());
				
				Message msg=handler.obtainMessage();
				msg.what=1;//启动初始化页面
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	/**
	 *  工作处理消息数据
	 */
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			switch(msg.what){
				case 1:
					initView();//初始化数据
					break;
				default:
					break;
			}
		}

	};
	protected void initView() {
		// Sets the content view again on every call, so the list and noresult views are looked up
		// afresh each time.
		setContentView(R.layout.my_postal_history);
		//获取显示列表视图
		ListView listViews=(ListView) findViewById(R.id.appointmentList);
		//SimpleAdapter的Map泛型
		List<Map<String,String>> listData=new ArrayList<Map<String,String>>();
		//清空listData列表
		listData.clear();
		//适配数据
		for(int i=0;i<myPostalList.size();i++){
			HashMap<String, String> map=new HashMap<String, String>();
			map.put("orderID", myPostalList.get(i).getOrderNO());
			//记录可以显示的状态值
			String state="";
			// Switches on the string code. Codes 1 to 8 and 11 to 14 have labels, and any other
			// code leaves state empty. A null state would throw NullPointerException, because a
			// string switch calls hashCode.
			switch(myPostalList.get(i).getState()){
				case "1":
					state="客户下单";
					break;
				case "2":
					state="已接单将尽快联系客户";
					break;
				case "3":
					state="即将上门处理";
					break;
				case "4":
					state="已收集客户资料";
					break;
				case "5":
					state="客户已确认，成功受理业务";
					break;
				case "6":
					state="已办理完成";
					break;
				case "7":
					state="已办理完成并寄回";
					break;
				case "8":
					state="客户确认完成订单";
					break;
				case "11":
					state="客户自己取消订单";
					break;
				case "12":
					state="客户联系不上取消订单";
					break;
				case "13":
					state="联系客户后协商取消";
					break;
				case "14":
					state="资料不齐全办理失败";
					break;
			}
			map.put("state",state);
			map.put("commitDate", myPostalList.get(i).getApplyDate());
			map.put("name", myPostalList.get(i).getBusinessName());
			listData.add(map);
		}
		
	    // commitDate goes to R.id.index, name to businessName and state to appointmentState.
	    // orderID stays in the map only for the click handler.
	    SimpleAdapter adapter = new SimpleAdapter(this, listData, R.layout.items_postal_order, 
	    		new String[] { "commitDate","name","state"},
	    		new int[] { R.id.index, R.id.businessName, R.id.appointmentState});
	    listViews.setAdapter(adapter);

	    listViews.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListView listView=(ListView) parent;
				HashMap<String, String> map=(HashMap<String, String>) listView.getItemAtPosition(position);
				Intent intent=new Intent(PostalServiceHistoryActivity.this,PostalOrderManager.class);
				intent.putExtra("orderID", map.get("orderID"));
				// Passes the display label, not the raw state code.
				intent.putExtra("state", map.get("state"));
				startActivity(intent);
			}
			
		});
		    
		//没有结果时显示没有预约信息
		if(myPostalList==null||myPostalList.size()<1){
			TextView noresult=(TextView) findViewById(R.id.noresult);
			noresult.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取指定服务申请记录数组
	 * 
	 * */
	protected List<ChinaPostAgency> getDataFromService(String tel) {
		// Never returns null. Any failure returns whatever was collected before it.
		List<ChinaPostAgency> myPostalOrderList=new ArrayList<ChinaPostAgency>();
		//传参对象
		Map<String, String> map=new HashMap<String,String>();;
		map.put("tel", tel);
		// 启动异步任务
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),MyConstant.getMyPostalServiceByTel, "", map);
		try {
			String result = task.execute("").get();
			if(result!=null&&!result.equals("")){
				//字符串截取
				int last=result.lastIndexOf("]");
				if(last<1){
					return myPostalOrderList;
				}
				String resStr = result.substring(1, last);// 截取字符串最外层
				JSONObject json = new JSONObject(resStr);
				JSONArray JS_chinaPost = json.getJSONArray("ChinaPostAgency");
				JSONObject JS_chp;
				ChinaPostAgency chinaPost;
				for (int i = 0; i < JS_chinaPost.length(); i++) {
					chinaPost = new ChinaPostAgency();
					JS_chp = new JSONObject(JS_chinaPost.get(i).toString());
					// getString throws on a missing key. The catch below then returns the orders
					// parsed before the bad element.
					chinaPost.setOrderNO(JS_chp.getString("orderNo"));
					chinaPost.setName(JS_chp.getString("name"));
					chinaPost.setTel(JS_chp.getString("tel"));
					chinaPost.setSFZHM(JS_chp.getString("SFZHM"));
					chinaPost.setAddress(JS_chp.getString("address"));
					chinaPost.setIfOneself(JS_chp.getString("ifOneself"));
					chinaPost.setBusinessType(JS_chp.getString("businessType"));
					chinaPost.setBusinessName(JS_chp.getString("businessName"));
					chinaPost.setNeedData(JS_chp.getString("needData"));
					chinaPost.setApplyDate(JS_chp.getString("applyDate"));
					chinaPost.setIfHandle(JS_chp.getString("ifHandle"));
					chinaPost.setState(JS_chp.getString("state"));
					chinaPost.setSendExpressNum(JS_chp.getString("sendExpressNum"));
					chinaPost.setBackExpressNum(JS_chp.getString("backExpressNum"));
					chinaPost.setIfCompleteData(JS_chp.getString("ifCompleteData"));
					chinaPost.setRecipientName(JS_chp.getString("recipientName"));
					chinaPost.setRecipientTel(JS_chp.getString("recipientTel"));
					chinaPost.setRecipientDate(JS_chp.getString("recipientDate"));
					chinaPost.setConfirm(JS_chp.getString("confirm"));
					chinaPost.setRemark(JS_chp.getString("remark"));
					chinaPost.setPicOne(JS_chp.getString("picOne"));
					chinaPost.setPicTwo(JS_chp.getString("picTwo"));
					myPostalOrderList.add(chinaPost);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return myPostalOrderList;
	}
	
	/**
	 * 顶部菜单点击处理监听
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				// Only the back id is handled. Any other view id, including userinfo, does
				// nothing.
				onBackPressed();
			}
		}
	};


	@Override
	protected void onResume() {
		super.onResume();
		//启动新线程调用网络获取服务器信息
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Runs after onCreate and again whenever the screen returns to the front, so
				// closing an order screen refreshes the list.
				myPostalList=getDataFromService(user.getSJHM());
				
				Message msg=handler.obtainMessage();
				msg.what=1;//启动初始化页面
				handler.sendMessage(msg);
			}
		}).start();
	
	}
	
}
