/*
 * Lists the state records of the postal order whose number arrives in the "orderNo" extra. load
 * starts a worker thread that calls getDataFromService, which blocks on MyAsyncTask.get() and
 * parses the reply into ChinaPostStateRecord objects, then replaces stateList and sends message 1.
 * handler then runs initView on the main thread, which swaps in the list layout, sorts with
 * DateComparator and binds a DateAdapter. onCreate and onResume both call load, so a first launch
 * fetches twice.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.postal.vo.ChinaPostStateRecord;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.adapter.DateAdapter;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostalOrderRecordActivity extends Activity {
	private DateAdapter adapter;
	Button button_back;
	private TextView menu;
	UserVO user=null;
	String orderNO=null;

	/**
	 * Replaced as a whole by each load on the worker thread and read by initView on the main
	 * thread after message 1 arrives.
	 */
	List<ChinaPostStateRecord> stateList=new ArrayList<ChinaPostStateRecord>();
	/**
	 * Created on the main thread, so initView, which changes views, runs there; 1 is the only code
	 * in use.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					initView();
				break;
			
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// activity_loading stays on screen until the first fetch finishes; initView then calls
		// setContentView again with the list layout.
		setContentView(R.layout.activity_loading);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu= (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("邮政业务记录");// 设置名称
		ApplicationUtil aplicationUtil = (ApplicationUtil) getApplicationContext();
		aplicationUtil.getUsername();
		// 读取本地存储的用户信息
		UserInfoDAO dao = new UserInfoDAO(getApplicationContext());
		user = dao.SearchUserInfoToLocal();
		final Intent intent = PostalOrderRecordActivity.this.getIntent();
		// The key matches the extra PostalOrderManager puts. A missing extra gives null, which is
		// then sent as the orderNo value.
		orderNO = intent.getStringExtra("orderNo");	
		 load();
		 
				}	
	
	/**
	 * Runs after every load, each time inflating the layout again with a new adapter, so the list
	 * shows only the latest fetch. The no-result panel is made visible only when the list is
	 * empty.
	 */
	protected void initView() {
		setContentView(R.layout.postal_record_time_list);
		ListView listView = ((ListView) findViewById(R.id.lv_list));
		DateComparator comparator = new DateComparator();
		// Sorts stateList in place before the adapter takes it.
		Collections.sort(stateList, comparator);
		adapter = new DateAdapter(this, stateList);
		listView.setAdapter(adapter);
		if (stateList == null || stateList.size() < 1) {
			((LinearLayout) findViewById(R.id.noresult))
					.setVisibility(View.VISIBLE);
		}
	}
	// 通过网络请求获取数据
	protected List<ChinaPostStateRecord> getDataFromService(String orderNo) {
		// Returns an empty list, never null, on an empty reply, interruption, task failure or
		// malformed JSON, so initView then shows the no-result panel.
		List<ChinaPostStateRecord> stateList = new ArrayList<ChinaPostStateRecord>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderNo", orderNo);
		MyAsyncTask ayncTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.orderHisoryRecord, "", map);
		try {
			String result = ayncTask.execute("").get();
			if (result != null && !result.equals("")) {					

				System.out.println(result);
				// Drops the first character and everything from the last ']' onward, then expects
				// an object holding a "ChinaPostStateRecord" array.
				String sub = result.substring(1, result.lastIndexOf("]"));
				JSONObject jsonObject = new JSONObject(sub);
				JSONArray jsonArray = jsonObject
						.getJSONArray("ChinaPostStateRecord");
				// A missing key in any element throws JSONException; records added before it stay
				// in the returned list.
				for (int i = 0; i < jsonArray.length(); i++) {
					ChinaPostStateRecord stateRecord=new ChinaPostStateRecord();
					JSONObject object = new JSONObject(jsonArray.get(i).toString());
					stateRecord.setOrderNo(object.getString("orderNo"));
					stateRecord.setCpsrecordID(object.getString("cpsRecordID"));
					stateRecord.setRecordContent(object.getString("recordContent"));
					stateRecord.setRecordDate(object.getString("recordDate"));
					stateRecord.setRecordState(object.getString("recordState"));
					stateList.add(stateRecord);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return stateList;
	}
	/**
	 * Fetches again each time the screen returns to the foreground, including straight after
	 * onCreate.
	 */
	protected void onResume() {		
		load();
		super.onResume();
	}

	private void load() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				//在这里做耗时操作
				stateList= getDataFromService(orderNO);
				Message message=handler.obtainMessage();
				message.what=1;//必须，否则收不到
				handler.sendMessage(message);
			}
		}).start();
	}
	View.OnClickListener titleListener = new View.OnClickListener() {			
		@Override
		public void onClick(View v) {	
			switch(v.getId()) {
			// Back in the title bar behaves like the system back key.
			case R.id.back: {onBackPressed();break;}		
		default: break;
		}
		}
	};
}
