/*
 * Lists the signed-in student's own check-ins. onCreate reads the locally stored user and starts a
 * thread that calls loadData with the user's SFZMHM. loadData blocks on MyAsyncTask, parses the
 * reply into checkList and returns it; message 1 then makes the handler build the list on the main
 * thread. A request or parse exception empties checkList and posts message 2 through
 * reportLoadFailure. Tapping a row opens StudentCheckInfor with that record's fields.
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
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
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

public class StudentCheckQuery extends Activity {
	
	Button button_back;
	
	/**
	 * Receives titleListener, which ignores its clicks.
	 */
	TextView userinfo;
	
	UserVO user = null;
	
	/**
	 * Shared by the worker thread, which fills it, and the main thread, which reads it in initView
	 * and on row clicks.
	 */
	List<StudentCheckVO> checkList = new ArrayList<StudentCheckVO>();
	
	/**
	 * Runs on the main thread. Message 1 builds the list; message 2 reports that the server
	 * returned nothing or the request failed.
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
		// requestWindowFeature has to come before setContentView and setFeatureInt after it, for
		// the custom title bar to take effect.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.student_check_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		button_back=(Button) StudentCheckQuery.this.findViewById(R.id.back);
		
		userinfo=(TextView) StudentCheckQuery.this.findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		
		TextView menu=(TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("学员签到信息 ");
		
		ApplicationUtil au = (ApplicationUtil) getApplicationContext();
		String username = au.getUsername();
		
		// The stored user's SFZMHM is the key sent to the server.
		user=new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		
		
		// Runs off the main thread because loadData waits on get().
		new Thread(new Runnable(){

			@Override
			public void run() {
				
				checkList.clear();
				
				// loadData returns this same list object, so the field stays on the shared list.
				checkList= loadData(user.getSFZMHM());
				
				
				// Message 1 follows even after a failure, so initView then shows an empty list
				// along with the message-2 toast.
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
 * Each row shows only the date and the type label.
 */
protected void initView(){
		
		
		
		ListView checkListView=(ListView)findViewById(R.id.checkList);
		
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		
		list.clear();
		
		for(int i=0;i<checkList.size();i++){
			
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			map.put("checkDate",checkList.get(i).getCheckDate());
			
			String checkType="";
			
			// "0" maps to start, "1" to end, and any other value to an empty label.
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
		
		// Keys and view IDs pair by position: checkDate to check_date and type to check_type.
		SimpleAdapter mSimpleAdapter = new SimpleAdapter(this, list, //数据来源 ;
               R.layout.student_check_item,  //ListItem的XML布局实现 ;
               new String[] {"checkDate", "type"},   
                
              new int[] {R.id.check_date,R.id.check_type}   
       );

		checkListView.setAdapter(mSimpleAdapter);//添加并且显示 ;
		
		
		checkListView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View layout, int position,
					long id) {
				
				 
				
				 Intent intent=new Intent();
					
					intent.setClass(StudentCheckQuery.this, StudentCheckInfor.class);
					
					// The position indexes checkList in row order; loadData here never sets a
					// student name on the record.
					intent.putExtra("place",checkList.get(position).getCheckAddress());
					intent.putExtra("checkDate",checkList.get(position).getCheckDate());
					intent.putExtra("GPS",checkList.get(position).getCheckGPS());
					intent.putExtra("police_userid",checkList.get(position).getCheckPoliceID());
					
					// Any type other than "0" is sent as end.
					intent.putExtra("checkType",checkList.get(position).getCheckType().equals("0")?"开始":"结束");
					
					intent.putExtra("SFZMHM",checkList.get(position).getStudentIDCard());
					
					startActivity(intent);
				
			}});
		
	}

	
	/**
	 * Sends identityCard as SFZMHM to the student query address and rebuilds checkList from the
	 * reply.
	 */
	protected List<StudentCheckVO> loadData(String identityCard) {
		
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("SFZMHM",identityCard);

		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(),MyConstant.studentCheckQuery,"",params);

		String result = null;
		try {
			
			result = myAsyncTask.execute("").get();

			
			// Only a null or empty reply posts message 2 directly; other malformed replies are
			// caught below.
			if (result == null ||result.equals("")) {

				
				Message msg = handler.obtainMessage();
				
				msg.what=2;
				
				handler.sendMessage(msg);
				
			}else{
				
				System.out.println("result:"+result);
				
				
				// No bracket gives -1, and a bracket at index 0 leaves nothing to cut, so both
				// become a JSONException and take the shared failure path. For example, "[{...}]"
				// has length 7 and end 6, which yields "{...}".
				int end = result.lastIndexOf("]");
				if (end < 1) {
					throw new JSONException("Response has no closing bracket");
				}
				String jsonString = result.substring(1, end);

				
				JSONObject json = new JSONObject(jsonString);
				
				
				JSONArray jsonArray = json.getJSONArray("DrivingTestStudent");
				
				// Cleared again here so rows from an earlier load are not kept.
				checkList.clear();
				
				for (int i = 0; i < jsonArray.length(); i++) {
					
					JSONObject info = new JSONObject(jsonArray.get(i).toString());
				
					StudentCheckVO checkVO=new StudentCheckVO(); 
					
					 // A missing key throws JSONException, and reportLoadFailure then drops the
					 // rows already added.
					 checkVO.setCheckAddress(info.getString("place"));
					 checkVO.setCheckDate(info.getString("checkDate"));
					 checkVO.setCheckGPS(info.getString("GPS"));
					 checkVO.setCheckPoliceID(info.getString("police_userid"));
					 checkVO.setCheckType(info.getString("checkType"));
					 checkVO.setStudentIDCard(info.getString("SFZMHM"));
					 
					 checkList.add(checkVO);
			
				}
				
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
			reportLoadFailure();
		} catch (ExecutionException e) {
			e.printStackTrace();
			reportLoadFailure();
		} catch (JSONException e) {
			e.printStackTrace();
			reportLoadFailure();
		}

		// After a caught exception the list is empty and message 2 has been posted.
		return checkList;
		
	}

	/**
	 * Empties checkList so a failed load never shows part of a list, and posts message 2 so the
	 * toast is shown.
	 */
	private void reportLoadFailure() {
		checkList.clear();
		handler.sendEmptyMessage(2);
	}

	
	/**
	 * Back returns to the previous screen; a click on userinfo is matched and ignored.
	 */
	OnClickListener titleListener = new OnClickListener() {

		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.back:

				StudentCheckQuery.this.onBackPressed();
				break;	
			case R.id.userinfo:
				break;
			}
		}
	};
	
}
