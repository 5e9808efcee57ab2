/*
 * Shows the signed-in user's uploaded offence records. onCreate first shows a loading layout,
 * reads the local user and starts a worker thread that fetches that user's records from the server
 * by phone number. The worker stores the parsed list in offenceRecordList and then posts message
 * code 1 to handler. The handler runs initView on the main thread, which swaps in the list layout
 * and binds the records to it. The list layout also has an entry that opens OffenceUploadActivity.
 */
package com.norvolix.lzTrafficPolice.offence;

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
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.offence.vo.OffenceRecord;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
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

public class MyOffenceActivity extends Activity {
	
	Button button_back,setting;
	private TextView menu;
	UserVO user = null;
	/**
	 * Replaced as a whole by the worker thread and read by initView on the main thread; the
	 * handler message is what orders the write before the read.
	 */
	List<OffenceRecord> offenceRecordList = new ArrayList<OffenceRecord>();
	/**
	 * Built in a field initializer, so it is created during construction on the main thread and
	 * bound to that thread's looper. handleMessage therefore runs on the UI thread, where initView
	 * may touch views. It acts only on what == 1.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==1){
				initView();
			}
		}
	};
	
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.back) {
				MyOffenceActivity.this.onBackPressed();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView, and setFeatureInt only
		// after it; reordering these three calls breaks the custom title bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 定义标题类型为自定义
		// The loading layout stays on screen only until initView replaces the whole content view.
		setContentView(R.layout.activity_loading);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back=(Button)findViewById(R.id.back);
		setting= (Button)findViewById(R.id.userinfo);
		// Both title buttons share titleListener, but it only acts when the clicked view's id is
		// R.id.back.
		button_back.setOnClickListener(titleListener);
		setting.setOnClickListener(titleListener);
		menu = (TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("\u8fdd\u6cd5\u4e0a\u4f20");
		((ApplicationUtil)getApplicationContext()).getUsername();
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread because loadOffenceRecord waits for a network result.
				// The list is assigned before sendMessage, so initView sees the new list and not
				// the empty initial one.
				offenceRecordList = loadOffenceRecord(user.getSJHM());
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg); 
			}
		}).start();;
	}
		
	protected void initView(){
		// Replaces the loading layout, so every findViewById below must refer to views in
		// my_truck_application.
		setContentView(R.layout.my_truck_application);
		ListView appointmentList = (ListView) findViewById(R.id.appointmentList);
		RelativeLayout go_appointment = (RelativeLayout) findViewById(R.id.go_appointment);
		go_appointment.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),OffenceUploadActivity.class);
				startActivity(intent);
			}
		});				
		List<Map<String, Object>> li = new ArrayList<Map<String, Object>>();
		li.clear();
		for(int i=0;i<offenceRecordList.size();i++){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("offence_ID", offenceRecordList.get(i).getOffence_ID());
			map.put("offence_date",offenceRecordList.get(i).getOffence_date());
			map.put("plate_number", offenceRecordList.get(i).getPlate_number());
			li.add(map);	
		}
		// The key array and the id array are matched by position: offence_ID fills
		// R.id.offence_ID, offence_date fills R.id.offence_date, and plate_number fills
		// R.id.plate_number.
		SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),
				li, R.layout.offence_listview, new String[]{"offence_ID","offence_date","plate_number"},
				new int[] { R.id.offence_ID, R.id.offence_date, R.id.plate_number });
		appointmentList.setAdapter(adapter);
		appointmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
		//没有记录时显示noresult
		if(offenceRecordList == null || offenceRecordList.size() < 1){
			TextView noresult = (TextView) findViewById(R.id.noresult);
			noresult.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 获取该用户的所有违法信息
	 * @param SJHM 手机号码
	 * @return 违法记录列表
	 */
	protected List<OffenceRecord> loadOffenceRecord(String SJHM){
		List<OffenceRecord> offenceRecordList = new ArrayList<OffenceRecord>();
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("actionType", "findAllOffenceRecordBySJHM");
		parms.put("SJHM",SJHM );
		MyAsyncTask myAsynctask = new MyAsyncTask(getApplicationContext(),
				MyConstant.getOffenceInfo, "", parms);
		try {
			// Blocks the calling worker thread until the request finishes and gives back the raw
			// response string.
			String result = myAsynctask.execute("").get();
			// Parses only a non-empty response that contains a ']' after its first character. Any
			// other response yields an empty list.
			if(result!=null&&!result.equals("")&&result.lastIndexOf("]")>0){
				System.out.println("result:"+result);
				// Strips the outer wrapper characters. For example, [{"OffenceRecord":[...]}]
				// becomes {"OffenceRecord":[...]}. The cut is at the last ']', so the inner
				// array's own bracket is kept.
				result = result.substring(1, result.lastIndexOf("]"));									
				JSONObject json = new JSONObject(result);	
				JSONArray array = json.getJSONArray("OffenceRecord");
				offenceRecordList.clear();
				for(int i=0;i<array.length();i++){
					// Every listed key is read with getString or getInt, so a single missing key
					// throws JSONException and stops parsing at that element.
					JSONObject obj = new JSONObject(array.get(i).toString());
					OffenceRecord offenceRecord = new OffenceRecord();
					offenceRecord.setOffence_address(obj.getString("offence_address"));
					offenceRecord.setOffence_date(obj.getString("offence_date"));
					offenceRecord.setOffence_Description(obj.getString("offence_Description"));
					offenceRecord.setOffence_GPS(obj.getString("offence_GPS"));
					offenceRecord.setOffence_ID(obj.getInt("offence_ID"));
					offenceRecord.setOffence_Type(obj.getString("offence_Type"));
					offenceRecord.setOtherMessage(obj.getString("otherMessage"));
					offenceRecord.setPhoto_relation(obj.getString("photo_relation"));
					offenceRecord.setPlate_number(obj.getString("plate_number"));
					offenceRecord.setPlate_number_location(obj.getString("plate_number_location"));
					offenceRecord.setUser_ID(obj.getString("user_ID"));
					offenceRecord.setVehicle_type(obj.getString("vehicle_type"));
					offenceRecordList.add(offenceRecord);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return offenceRecordList;	
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
