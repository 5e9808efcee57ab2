/*
 * Shows a police officer today's student check-ins as a list that can be tapped. onCreate reads
 * the locally stored user. Only for user type "jj01" does it look up the police record by phone
 * number. A background thread then calls loadData, which waits on MyAsyncTask, fills checkList
 * from the JSON reply and returns it. After that, message 1 makes the handler build the list on
 * the main thread through initView. Tapping a row passes that record's fields to
 * StudentCheckInfor. checkList is shared by the worker thread and the main thread.
 */
package com.norvolix.lzTrafficPolice.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoliceCheckQuery extends Activity {
	
	/**
	 * Both title-bar buttons share titleListener.
	 */
	Button button_back,userinfo;
	
	/**
	 * Set only when the stored user type is "jj01"; otherwise it stays null, and the loader thread
	 * returns without requesting anything.
	 */
	PoliceInformationVO police;
	
	UserVO user = null;
	
	/**
	 * Filled by loadData on the worker thread and read on the main thread by initView and the row
	 * click listener; row positions index straight into it.
	 */
	List<StudentCheckVO> checkList = new ArrayList<StudentCheckVO>();
	
	/**
	 * Runs on the main thread. Message 1 means checkList is loaded and the list can be built;
	 * message 2 means the server returned nothing usable.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
			switch(msg.what){
			
				case 1:
					
					initView();
					break;
					
				case 2:
					
					Toast.makeText(getApplicationContext(), "网络异常",3000).show();
					break;
			}
			
			
		}};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView and setFeatureInt after it, or
		// the custom title bar is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.police_check_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		button_back=(Button) PoliceCheckQuery.this.findViewById(R.id.back);
		
		userinfo=(Button) PoliceCheckQuery.this.findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		
		TextView menu=(TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("今日学员签到信息 ");
		
		
		// The locally stored user supplies the user type and phone number checked below.
		user=new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		
		System.out.println("登陆名"+user.getXM()+";"+user.getUserType()+";"+user.getSJHM());
		
		// The null check on the type comes first, so equals is never called on null.
		if(user.getUserType()!=null&&user.getUserType().equals("jj01")){
			
			police = new PoliceInformationDAO(getApplicationContext()).getPoliceInformationByTel(user.getSJHM());
			
			System.out.println("police.getPolice_userid():"+police.getPolice_userid());
			
		}
		
		// Loading runs off the main thread because loadData blocks on MyAsyncTask's result through
		// get().
		new Thread(new Runnable(){

			@Override
			public void run() {
				
				// With no police record, no request is made and no message is posted, so the list
				// is never built.
				if(police==null){
					return;
				}
				
				checkList.clear();
				
				// loadData returns this same checkList object after refilling it, so the field
				// keeps pointing at the shared list.
				checkList= loadData(police.getPolice_userid());
				
				
				// Message 1 is posted even when loadData has found an empty reply, so initView
				// then runs on whatever checkList still holds.
				Message msgMessage = handler.obtainMessage();
				
				msgMessage.what=1;
				
				handler.sendMessage(msgMessage);

				
			}}).start();
		
		
			
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		
		
	}

	
/**
 * Builds one row map per check-in, keyed by the names the adapter binds to the row layout's text
 * views.
 */
protected void initView(){
		
		
		
		ListView checkListView=(ListView)findViewById(R.id.checkList);
		
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		
		list.clear();
		
		for(int i=0;i<checkList.size();i++){
			
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			map.put("checkDate",checkList.get(i).getCheckDate());
			
			map.put("studentName",checkList.get(i).getStudentName());
			
			String checkType="";
			
			// Type "0" is labelled start and "1" end; any other value leaves the label empty.
			switch(checkList.get(i).getCheckType()){
			
			case "0":
				checkType="开始";
			    break;
			    
			case "1":
				checkType="结束";
				break;
				
			}
			map.put("type", checkType);
			
			list.add(map);
		}
		
		// The from-keys and to-view IDs pair by position: checkDate to check_date, studentName to
		// studentName, type to check_type.
		SimpleAdapter mSimpleAdapter = new SimpleAdapter(this, list, //数据来源 ;
               R.layout.police_check_item,  //ListItem的XML布局实现 ;
               new String[] {"checkDate","studentName", "type"},   
                
              new int[] {R.id.check_date,R.id.studentName,R.id.check_type}   
       );

		checkListView.setAdapter(mSimpleAdapter);//添加并且显示 ;
		
		
		checkListView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View layout, int position,
					long id) {
				
				 
				
				 Intent intent=new Intent();
					
					intent.setClass(PoliceCheckQuery.this, StudentCheckInfor.class);
					
					// The row position indexes checkList directly, which matches the order in
					// which initView built the rows.
					intent.putExtra("place",checkList.get(position).getCheckAddress());
					intent.putExtra("checkDate",checkList.get(position).getCheckDate());
					intent.putExtra("GPS",checkList.get(position).getCheckGPS());
					intent.putExtra("police_userid",checkList.get(position).getCheckPoliceID());
					
					// Here any type other than "0" is sent as end, while the list label stays
					// blank for unknown types.
					intent.putExtra("checkType",checkList.get(position).getCheckType().equals("0")?"开始":"结束");
					
					intent.putExtra("SFZMHM",checkList.get(position).getStudentIDCard());
					
					startActivity(intent);
				
			}});
		
	}

	
	/**
	 * Sends the officer ID as policeUserID to the police check-in query address, waits for the
	 * reply and rebuilds checkList from it; every path returns the same list object.
	 */
	protected List<StudentCheckVO> loadData(String policeUserId) {
		
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("policeUserID",policeUserId);

		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(),MyConstant.policeCheckQuery,"",params);

		String result = null;
		try {
			
			// get() blocks the calling thread until MyAsyncTask finishes, which is why loadData is
			// called from the worker thread.
			result = myAsyncTask.execute("").get();

			
			// A null, empty or bracketless response posts message 2 and leaves the list as it was.
			if (result == null ||result.equals("")||result.lastIndexOf("]")<1) {

				
				Message msg = handler.obtainMessage();
				
				msg.what=2;
				
				handler.sendMessage(msg);
				
			}else{
				
				System.out.println("result:"+result);
				
				
				// The reply is treated as a one-element JSON array. Its first character and
				// everything from the last "]" on are cut off. For example,
				// [{"DrivingTestStudent":[...]}] becomes {"DrivingTestStudent":[...]}.
				String jsonString = result.substring(1, result.lastIndexOf("]"));

				
				JSONObject json = new JSONObject(jsonString);
				
				
				JSONArray jsonArray = json.getJSONArray("DrivingTestStudent");
				
				// Cleared only after the object and its array have parsed, so an earlier parse
				// failure keeps the previous contents.
				checkList.clear();
				
				for (int i = 0; i < jsonArray.length(); i++) {
					
					JSONObject info = new JSONObject(jsonArray.get(i).toString());
				
					StudentCheckVO checkVO=new StudentCheckVO(); 
					
					 // Each getString throws JSONException if its key is missing, which ends the
					 // loop and keeps the rows already added.
					 checkVO.setCheckAddress(info.getString("place"));
					 checkVO.setCheckDate(info.getString("checkDate"));
					 checkVO.setCheckGPS(info.getString("GPS"));
					 checkVO.setCheckPoliceID(info.getString("police_userid"));
					 checkVO.setCheckType(info.getString("checkType"));
					 checkVO.setStudentIDCard(info.getString("SFZMHM"));
					 checkVO.setStudentName(info.getString("studentName"));
					 
					 
					 checkList.add(checkVO);
			
				}
				
			}
			
		} catch (InterruptedException e) {
			// Caught exceptions are only logged and no message 2 is posted, so the worker thread
			// still posts message 1.
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return checkList;
		
	}

	
	/**
	 * Back returns to the previous screen; a click on userinfo is matched but does nothing.
	 */
	OnClickListener titleListener = new OnClickListener() {

		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.back:

				PoliceCheckQuery.this.onBackPressed();
				break;	
			case R.id.userinfo:
				break;
			}
		}
	};
	
}
