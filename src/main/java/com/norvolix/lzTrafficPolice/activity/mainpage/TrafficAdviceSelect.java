/*
 * Shows the signed-in user's traffic-facility suggestions as a list and lets the user open or
 * delete each one. onCreate shows a loading layout, reads the user from local storage and fetches
 * the list on a worker thread through loadAppointment. The handler then swaps in the list layout
 * through initView on the main thread. appListViewAdapter reads the shared adviceList field
 * directly, so replacing that field and calling notifyDataSetChanged redraws the rows. A delete is
 * confirmed in a dialog, sent on another thread, and followed by a reload, with the outcome
 * reported through handler message 2 or 3.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.convenience.ssbz.ssbz_sc;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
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

public class TrafficAdviceSelect extends Activity {

	ListView appListView;
	TextView menu;
	Button btn_next;
	UserVO user = null;
	/**
	 * Written by the loading thread, then read on the main thread by initView and the adapter;
	 * message 2 replaces it with a freshly loaded list.
	 */
	List<TrafficAdviceVO> adviceList = new ArrayList<TrafficAdviceVO>();
	/**
	 * Stays null until message 1 runs initView; message 2 calls notifyDataSetChanged on it, so the
	 * list must have been built before any delete.
	 */
	appListViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title has to be requested before setContentView; setFeatureInt below then
		// installs the titlebar layout whose back button and menu text are looked up next.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// This loading layout stays up until handler message 1 replaces it with the list layout in
		// initView.
		setContentView(R.layout.activity_loading);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		btn_next = (Button) findViewById(R.id.back);
		btn_next.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("交通设施建议");

		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		// loadAppointment blocks in get(), so the fetch runs here off the main thread; the result
		// reaches the views only through message 1.
		new Thread(new Runnable() {
			public void run() {
				adviceList = loadAppointment(user.getYHDH());
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * Created as a field, so it runs on the main thread's looper, where both cases must touch
	 * views. Message 1 builds the list screen; message 2 refreshes it after a delete; message 3
	 * reports a failed delete.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initView();
				break;
			case 2:
				adviceList.clear();
				adviceList = (List<TrafficAdviceVO>) msg.obj;
				adapter.notifyDataSetChanged();
				Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	/**
	 * Builds the list screen once adviceList holds the loaded rows. It swaps the content view
	 * first, so every list view lookup has to come after that setContentView call.
	 */
	protected void initView() {
		setContentView(R.layout.activity_advice_select);

		appListView = (ListView) findViewById(R.id.advice_appointmentList);

		Button btn = (Button) findViewById(R.id.advice_appointment);
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						ssbz_sc.class);
				startActivity(intent);
			}
		});

		List<HashMap<String, Object>> listdata = new ArrayList<HashMap<String, Object>>();
		listdata.clear();

		for (int i = 0; i < adviceList.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("trafFacSuggestionID;", adviceList.get(i)
					.getTrafFacSuggestionID());
			String state = "";
			// Turns the handle flag into a label: "0" gives 未处理 (not handled) and "1" gives 已处理
			// (handled); any other value leaves the label empty.
			switch (adviceList.get(i).getIfHandle()) {
			case "0":
				state = "未处理";
				break;
			case "1":
				state = "已处理";
				break;
			}
			map.put("ifHandle", state);
			map.put("upload_date", adviceList.get(i).getUpload_date());
			listdata.add(map);

		}
		// The adapter is handed listdata, but it counts and binds its rows from adviceList.
		adapter = new appListViewAdapter(listdata);
		appListView.setAdapter(adapter);
		appListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
					}
				});
		// With no rows, the no-result text is made visible over the empty list; otherwise it stays
		// hidden.
		if (adviceList == null || adviceList.size() < 1) {
			TextView noresult = (TextView) findViewById(R.id.advice_noresult);
			noresult.setVisibility(View.VISIBLE);
		}
	}

	View.OnClickListener titleListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Fetches the suggestions for user code yhdh and must run off the main thread, because
	 * execute().get() waits for the request. An interruption, task failure or JSON error is caught
	 * and only printed. The method then returns whatever was parsed up to that point, which may be
	 * an empty list, so callers never receive null.
	 */
	protected List<TrafficAdviceVO> loadAppointment(String yhdh) {
		List<TrafficAdviceVO> adviceList = new ArrayList<TrafficAdviceVO>();
		Map<String, String> values = new HashMap<String, String>(); // 参数

		values.put("actionType", "findAllTrafficFacilitiesSuggestionByYHDH");// 要执行的动作
		values.put("YHDH", yhdh);
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.uploadAdviceData, "", values);
		String result = null;
		try {
			result = task.execute("").get();
			if (result != null && !result.equals("")) {
				// Drops the first character and everything from the last "]" onward, so
				// "[{"TrafficFacilitiesSuggestion":[...]}]" becomes
				// "{"TrafficFacilitiesSuggestion":[...]}" and parses as a single object.
				result = result.substring(1, result.lastIndexOf("]"));
				JSONObject jObject = new JSONObject(result);
				JSONArray advicesQA = jObject
						.getJSONArray("TrafficFacilitiesSuggestion");

				adviceList.clear();
				for (int i = 0; i < advicesQA.length(); i++) {
					JSONObject jo = null;

					// Each element is parsed again from its string form. Every key read below must
					// be present, or getString throws and parsing stops at that element.
					jo = new JSONObject(advicesQA.get(i).toString());
					TrafficAdviceVO advice = new TrafficAdviceVO();
					advice.setTrafFacSuggestionID(jo
							.getString("trafFacSuggestionID"));
					advice.setUpload_date(jo.getString("upload_date"));
					advice.setIfHandle(jo.getString("ifHandle"));
					advice.setTrafFacSuggestion_relation(jo
							.getString("trafFacSuggestion_relation"));
					advice.setYHDH(jo.getString("YHDH"));
					adviceList.add(advice);
				}

			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return adviceList;
	}

	/**
	 * Row positions index straight into adviceList, so each row reflects that list as it is at
	 * bind time.
	 */
	class appListViewAdapter extends BaseAdapter {

		ViewHolder viewholder;
		List<HashMap<String, Object>> data;

		public appListViewAdapter(List<HashMap<String, Object>> data) {
			this.data = data;
		}

		public int getCount() {
			return adviceList.size();
		}

		public Object getItem(int position) {
			return adviceList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses recycled rows through the ViewHolder stored in the row's tag. It rebinds the
		 * labels and both click listeners every time, because a recycled row may previously have
		 * shown another position.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {

				convertView = View.inflate(getApplicationContext(),
						R.layout.items_advice_selectlist, null);
				viewholder = new ViewHolder();

				viewholder.index = (TextView) convertView
						.findViewById(R.id.advice_index);

				viewholder.appointmentState = (TextView) convertView
						.findViewById(R.id.advices_appointmentState);
				viewholder.tv_select = (TextView) convertView
						.findViewById(R.id.advice_select);
				viewholder.tv_delete = (TextView) convertView
						.findViewById(R.id.advice_delete);

				convertView.setTag(viewholder);

			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			// Only "0" and "1" set the state text; any other value leaves whatever a recycled row
			// showed before.
			switch (adviceList.get(position).getIfHandle()) {
			case "0":
				viewholder.appointmentState.setText("未处理");
				break;
			case "1":
				viewholder.appointmentState.setText("已处理");
				break;
			}
			// The index column shows the row's upload date.
			viewholder.index.setText(adviceList.get(position).getUpload_date()
					.toString());
			viewholder.tv_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					android.content.DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// -1 is DialogInterface.BUTTON_POSITIVE, so only the confirm button
							// sends the delete; both buttons share this listener, and cancel just
							// closes the dialog.
							if (which == -1) {
								Map<String, String> values = new HashMap<String, String>(); // 参数
								values.put("actionType",
										"deleteTrafficFacilitiesSuggestion");// 要执行的动作
								// The request carries the row's ID, relation key and user code,
								// read from adviceList at the moment the user confirms.
								values.put(
										"trafFacSuggestionID",
										adviceList.get(position)
												.getTrafFacSuggestionID());
								values.put("trafFacSuggestion_relation",
										adviceList.get(position)
												.getTrafFacSuggestion_relation());
								values.put("YHDH",
										adviceList.get(position).getYHDH());
								// The task is built here on the main thread, then started and
								// awaited on the worker thread below.
								final MyAsyncTask task = new MyAsyncTask(
										getApplicationContext(),
										MyConstant.uploadAdviceData, "", values);
								new Thread(new Runnable() {
									public void run() {
										String result = null;
										try {
											// Runs off the main thread because get() blocks until
											// the delete request finishes. Any other reply or
											// exception, including one from a null reply, leaves
											// the list as it was and reports the failure.
											result = task.execute("").get();
											System.out.println(result);
											if (result.equals("success")) {
												// Only the exact reply "success" triggers a reload.
												// Message 2 then swaps in the new list and
												// refreshes the adapter on the main thread.
												List<TrafficAdviceVO> list = loadAppointment(user
														.getYHDH());
												Message msg = handler
														.obtainMessage();
												msg.what = 2;
												msg.obj = list;
												handler.sendMessage(msg);
												return;
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										// Reached only after a reply other than "success" or after
										// an exception, because the success branch returns first.
										handler.sendEmptyMessage(3);
									}
								}).start();
							}
						}
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(
							TrafficAdviceSelect.this);

					builder.setTitle("提示");
					builder.setMessage("确认删除？");
					builder.setPositiveButton("确认", listener);
					builder.setNegativeButton("取消", listener);
					builder.create().show();

				}
			});

			// Opens the detail screen, passing the row's ID as the trafFacSuggestionID extra that
			// TrafficAdviceSelectList reads.
			viewholder.tv_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getApplicationContext(),
							TrafficAdviceSelectList.class);
					intent.putExtra("trafFacSuggestionID", adviceList
							.get(position).getTrafFacSuggestionID());
					startActivity(intent);
				}
			});

			return convertView;
		}

	}

	/**
	 * Keeps one row's four views in the row's tag, so rebinding a recycled row skips findViewById.
	 */
	class ViewHolder {

		TextView index;
		TextView appointmentState;
		TextView tv_select;
		TextView tv_delete;

	}

}
