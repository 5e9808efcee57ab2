/*
 * Lists the education business types fetched from the server and opens EduNotification for the one
 * the user taps. onCreate starts a worker thread that fetches and parses the types, stores them
 * through HandleBusinessDAO, and then posts init to the UI thread to build the list. The
 * businessList field is written on that worker thread and read only after the runOnUiThread post,
 * by init and by the item click. A failed fetch reaches the user as a toast through handler, and
 * an empty list shows the noresult view instead.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.education;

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
import com.norvolix.lzTrafficPolice.dao.HandleBusinessDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.HandleBusinessVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EduAppTypeActivity extends Activity {
	private ListView LV_type_list;
	Button button_back ;
	TextView menu;
	/**
	 * Replaced wholesale by the fetched list, which is never null once the worker thread has run.
	 */
	List<HandleBusinessVO> businessList = new ArrayList<HandleBusinessVO>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_edu_type_list);
	
		ActivityUtil.getInstance().addActivity(EduAppTypeActivity.this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("审验教育业务类型");
	
		// The network wait happens here rather than on the UI thread, because
		// getAllEDUBusinessType blocks on the task's result.
		new Thread() { public void run() {
		businessList = getAllEDUBusinessType();
		// getAllEDUBusinessType always returns a list, so an empty one from a failed fetch is also
		// passed to the DAO.
		if(businessList!=null){
			//保存业务类型至本地
			HandleBusinessDAO dao = new HandleBusinessDAO(getApplicationContext());
			dao.addHanleBusinessList(businessList);
		}
		runOnUiThread(new Runnable() { public void run() {
		init();
		} });
		} }.start();
	}
	
	/**
	 * 初始化数据
	 */
	private void init() {
		LV_type_list = (ListView)findViewById(R.id.type_list);
		List<HashMap<String,String>> results = new ArrayList<HashMap<String,String>>();
		
		//指定显示数据
		if(businessList!=null && !businessList.isEmpty()){
			
			for(int i=0; i < businessList.size(); i++){
				HashMap<String,String> item = new HashMap<String,String>();
				HandleBusinessVO handleBusinessVO = businessList.get(i);
				// The index is 1-based for display, so position 0 shows "1".
				item.put("index", (i+1)+"");
				item.put("name", handleBusinessVO.getHandleBusinessName());
				results.add(item);
			}
			
			SimpleAdapter listAdapter = new SimpleAdapter(
					EduAppTypeActivity.this, 
					results,
					R.layout.item_business_type, 
					new String[]{"index","name"},
					new int[]{R.id.index,R.id.typename} 
					);
			
			LV_type_list.setAdapter(listAdapter);
			LV_type_list.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
					Intent intent = new Intent(getApplicationContext(), EduNotification.class);		
					intent.putExtra("intentType", "跳转");
					// position indexes the same list the rows were built from, in the same order,
					// so row and business always match.
					intent.putExtra("businessName", businessList.get(position).getHandleBusinessName());
					startActivity(intent);
				}});
		}else{
			// Shown when the fetch failed or returned no types; in that case the list view gets no
			// adapter or click listener.
			TextView tv_noresult = (TextView)findViewById(R.id.noresult);
			tv_noresult.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 获取业务类型
	 */
	protected List<HandleBusinessVO> getAllEDUBusinessType() {
		List<HandleBusinessVO> businessList = new ArrayList<HandleBusinessVO>();
		Map<String, String> params = new HashMap<String, String>();
		MyAsyncTask task = new MyAsyncTask(EduAppTypeActivity.this, "",
				MyConstant.EduType, params);

		String result;
		// The message is sent only for a null or empty response or one without a closing bracket.
		// JSON errors are just logged and return whatever items were parsed before the error.
		Message msg = handler.obtainMessage();
		try {
			// Blocks this worker thread until the task returns. Interruption and task failure are
			// only logged and yield an empty list.
			result = task.execute("").get();
			System.out.println("车检办事类型"+result);
			// Rejecting lastIndexOf("]") <= 0 also covers a reply whose only ']' is its first
			// character, so the substring end never falls before its start. The cut uses the last
			// ']', leaving inner array brackets intact: [{"HandleBusiness":[...]}] yields
			// {"HandleBusiness":[...]}.
			if (result == null || result.equals("") || result.lastIndexOf("]") <= 0) {
				msg.what = 10;
				handler.sendMessage(msg);
			}else {
				// 去掉外层的方括号
				String resultString = result.substring(1,
						result.lastIndexOf("]"));
				// 转JSON
				JSONObject json = new JSONObject(resultString);
				// 获取JSONArray
				JSONArray array = json.getJSONArray("HandleBusiness");
				for (int i = 0; i < array.length(); i++) {
					HandleBusinessVO handleBusinessVO = new HandleBusinessVO();
					JSONObject jo = new JSONObject(array.get(i).toString());
					handleBusinessVO.setHandleBusinessID(jo.getString("handleBusinessID"));
					handleBusinessVO.setHandleBusinessName(jo.getString("handleBusinessName"));
					handleBusinessVO.setHandleBusinessType(jo.getString("handleBusinessType"));
					handleBusinessVO.setWorkPlaceTypeID(jo.getString("workPlaceTypeID"));
					handleBusinessVO.setNeedContent(jo.getString("needContent"));
					businessList.add(handleBusinessVO);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return businessList;
		
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so it binds to the main
	 * looper. The toast therefore runs there even though the message is sent from the worker
	 * thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 10) {
				Toast.makeText(getApplicationContext(), "获取业务类型失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Only the back button is handled; any other id falls through the switch and does nothing.
	 */
	View.OnClickListener titleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				EduAppTypeActivity.this.finish();
				break;
			}
		}
	};

}
