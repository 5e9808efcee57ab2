/*
 * Lists the electric bicycle booking business types fetched from the server and opens
 * ECBANotification for the one tapped. onCreate starts a worker thread that calls
 * getAllCGSBusinessType, which waits for a MyAsyncTask request and parses the reply into
 * HandleBusinessVO rows. It posts a failure message to the handler when the reply is empty or
 * unreadable. The rows are stored through HandleBusinessDAO, and init then builds the list on the
 * UI thread. The worker writes the businessList field before init reads it, and init's click
 * handler indexes into that same list.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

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

public class ECBAppTypeActivity extends Activity {
	private ListView LV_type_list;
	Button button_back;//标题栏返回按钮
	TextView menu;// 自定标题栏后的标题栏菜单文字
	/**
	 * Replaced by the worker thread's result and then read by init and the item click handler on
	 * the UI thread.
	 */
	List<HandleBusinessVO> businessList = new ArrayList<HandleBusinessVO>();

	/**
	 * What 10 means the server reply was empty or unreadable. The toast runs on the thread that created this
	 * handler.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 10:
					Toast.makeText(getApplicationContext(), "获取业务类型失败", Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.back:
					ECBAppTypeActivity.this.finish();
					break;
				default:
					break;
			}
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_ele_type_list);
		ActivityUtil.getInstance().addActivity(this);
		/* 自定义标题栏 */
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);//标题栏返回按钮
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("电动自行车预约业务类型");

		// getAllCGSBusinessType blocks on the request, so it runs on its own thread.
		new Thread() { public void run() {
		//加载办事数据
		businessList = getAllCGSBusinessType();
		// getAllCGSBusinessType always returns a new list, never null. A failed load gives an
		// empty list, shown as no result.
		if (businessList != null) {
			//更新办事列表
			HandleBusinessDAO mHanleBusinessDAO = new HandleBusinessDAO(
					getApplicationContext());
			mHanleBusinessDAO.addHanleBusinessList(businessList);
		}

		// init touches views, so it is posted to the UI thread, and only after businessList has
		// been assigned.
		runOnUiThread(new Runnable() { public void run() {
		init();
		} });
		} }.start();
	}
	private void init() {

		LV_type_list = (ListView) findViewById(R.id.type_list);
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = null;

		// An empty list, as after a failed load, takes the else branch and shows the no-result
		// text instead of a list.
		if (businessList != null && !businessList.isEmpty()) {
			for (int i = 0; i < businessList.size(); i++) {
				map = new HashMap<String, String>();
				HandleBusinessVO businessVO = businessList.get(i);
				// Numbers rows from 1 for display: the first business (i = 0) gets "1".
				map.put("index", i + 1 + "");
				map.put("name", businessVO.getHandleBusinessName());
				list.add(map);

			}
			// The keys "index" and "name" fill the views R.id.index and R.id.typename, pairwise in
			// array order.
			SimpleAdapter adapter = new SimpleAdapter(ECBAppTypeActivity.this, list,
					R.layout.item_business_type, new String[] { "index",
					"name" }, new int[] { R.id.index, R.id.typename });

			LV_type_list.setAdapter(adapter);

			LV_type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
										long arg3) {
					// 跳转到类型详细页面
					Intent mIntent = new Intent(getApplicationContext(),
							ECBANotification.class);
					// "跳转" makes ECBANotification's agree button continue to
					// ECBAnnouncementActivity rather than just close.
					mIntent.putExtra("intentType", "跳转");
					// Rows were added in businessList order, so the clicked position arg2 picks
					// the matching business.
					mIntent.putExtra("businessName", businessList.get(arg2).getHandleBusinessName());
					startActivity(mIntent);
				}
			});
		} else {
			TextView noresult = (TextView) findViewById(R.id.noresult);
			noresult.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 获取集合
	 *
	 * @return businessList
	 */
	protected List<HandleBusinessVO> getAllCGSBusinessType() {
		List<HandleBusinessVO> businessList = new ArrayList<HandleBusinessVO>();
		HandleBusinessVO mHandleBusinessVO = null;

		Map<String, String> map = new HashMap<String, String>();

		// 产生连接服务器的线程对象
		MyAsyncTask task = new MyAsyncTask(ECBAppTypeActivity.this,
				"", MyConstant.EleType, map);
		Message msg;
		String result;
		// The message is prepared up front. It is sent when the reply is null, empty or not valid
		// JSON, not on a task exception.
		msg = handler.obtainMessage();
		try {
			result = task.execute("").get();
			System.out.println("电动车办事类型" + result);
			// Same unwrapping as elsewhere: for "[{...}]" the substring from index 1 to the last
			// "]" is the inner object, and a last "]" above index 0 keeps substring's bounds
			// valid.
			if (result != null && !result.equals("") && result.lastIndexOf("]") > 0) {
				String json = result
						.substring(1, result.lastIndexOf("]"));
				JSONObject resultJsonObject;
				try {
					resultJsonObject = new JSONObject(json);
					JSONArray branchArray = resultJsonObject
							.getJSONArray("HandleBusiness");
					for (int i = 0; i < branchArray.length(); i++) {
						mHandleBusinessVO = new HandleBusinessVO();
						JSONObject temp = new JSONObject(branchArray.get(i).toString());
						mHandleBusinessVO.setHandleBusinessID(temp
								.getString("handleBusinessID"));
						mHandleBusinessVO.setHandleBusinessName(temp
								.getString("handleBusinessName"));
						mHandleBusinessVO.setHandleBusinessType(temp
								.getString("handleBusinessType"));
						mHandleBusinessVO.setWorkPlaceTypeID(temp
								.getString("workPlaceTypeID"));
						mHandleBusinessVO.setNeedContent(temp
								.getString("needContent"));
						businessList.add(mHandleBusinessVO);
						HandleBusinessDAO dao = new HandleBusinessDAO(
								this.getApplicationContext());

						dao.addHanleBusinessList(businessList);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply still returns the rows parsed before the error and shows
					// the failure toast.
					msg.what = 10;
					handler.sendMessage(msg);
				}

			} else {
				msg.what = 10;
				handler.sendMessage(msg);
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		}
		// The list is never null; the caller stores it and init shows it or the no-result text.
		return businessList;
	}
}
