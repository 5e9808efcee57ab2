/*
 * Shows the signed-in user's accident records and lets a row be deleted on the server by swiping.
 * onCreate shows a loading layout and fetches the list on a worker thread with loadAppointment. It
 * then posts message 1, and the handler's initView swaps in the list layout and binds it. A swipe
 * calls onDelete, which stores the row position and opens an ActionSheet; choosing item 0 in
 * onClick sends a delete request and, on success, removes that row on the main thread. Tapping a
 * row opens AccidentInfor with the record's ID.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.AccidentInfor;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.slide.ActionSheet;
import com.norvolix.lzTrafficPolice.util.slide.DelSlideListView;
import com.norvolix.lzTrafficPolice.util.slide.ListViewonSingleTapUpListenner;
import com.norvolix.lzTrafficPolice.util.slide.MyAccidentSlideAdapter;
import com.norvolix.lzTrafficPolice.util.slide.OnDeleteListioner;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAccidentActivity extends Activity implements OnDeleteListioner,
		ListViewonSingleTapUpListenner, ActionSheet.OnActionSheetSelected,
		DialogInterface.OnCancelListener {

	private DelSlideListView listView;
	private TextView menu;
	UserVO user = null;
	Button button_back;
	Button setting;

	// 顶部按钮监听器
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 通过id区分不同按钮
			switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Written by the worker thread before message 1 is sent, then read on the main thread in
	 * initView; the adapter receives this same list reference, so later removals need only
	 * notifyDataSetChanged.
	 */
	List<AccidentRecord> accidentRecordList = new ArrayList<AccidentRecord>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(getWindow().FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_loading);
		ActivityUtil.getInstance().addActivity(this);// 把自己加入listener，最后整体注销。

		getWindow().setFeatureInt(getWindow().FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		setting = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		setting.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("我的快处快赔");

		// 获取当前登陆用户的登录名
		((ApplicationUtil) getApplicationContext()).getUsername();

		// The stored user's SJHM is the key the server uses to return this user's records.
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();

			// loadAppointment blocks on get(), so it runs here off the main thread; the UI is
			// built only when the handler receives message 1.
			new Thread(new Runnable() {
				public void run() {
					accidentRecordList = loadAppointment(user.getSJHM());
					Message msg = handler.obtainMessage();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}).start();
	}
	
	/**
	 * Must run after accidentRecordList is assigned; it replaces the loading layout with the list
	 * and wires the delete and tap listeners.
	 */
	protected void initView(){
		setContentView(R.layout.my_accident_list);
		listView = (DelSlideListView) findViewById(R.id.offence_data_listview);
		adapter = new MyAccidentSlideAdapter(getApplicationContext(), accidentRecordList);
		listView.setAdapter(adapter);
		listView.setDeleteListioner(this);

		listView.setSingleTapUpListenner(this);
		listView.setScroll(true);
		adapter.setOnDeleteListioner(this);
		//跳转到详情界面
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				Intent intent = new Intent();
				intent.setClass(MyAccidentActivity.this, AccidentInfor.class);
				// The numeric ID is passed as a string extra, e.g. 42 becomes "42".
				intent.putExtra("accident_ID",accidentRecordList.get(position).getAccident_ID()+"");
				startActivity(intent);
			}
		});
	}
	/**
	 * 动态加载快处快赔记录
	 */

		protected List<AccidentRecord> loadAppointment(String SJHM) {
		List<AccidentRecord> accidentRecordList1 = new ArrayList<AccidentRecord>();
         Map<String, String> map = new HashMap<String, String>();
		map.put("SJHM", SJHM);
             
			MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
					MyConstant.getAllAccidentRecord, "", map);
			try {
				String result = task.execute(new String[] { "" }).get();
				// lastIndexOf("]") >= 1 needs a ']' after the first character; a reply of "[]"
				// passes but leaves an empty string to parse, which throws JSONException and
				// returns an empty list.
				if (result != null && !result.equals("") && result.lastIndexOf("]") >= 1) {
					System.out.println("result:" + result);
					     // The reply is expected as an outer array around one object. Dropping the
					     // first character and everything from the last ']' turns
					     // [{"AccidentRecord":[...]}] into {"AccidentRecord":[...]}.
					     int end=result.lastIndexOf("]");
					     String jsonStrSub=result.substring(1, end);
					     JSONObject json=new JSONObject(jsonStrSub);
					     JSONArray jsonArray = json.getJSONArray("AccidentRecord");
					     AccidentRecord accidentRecord=null;
					     accidentRecordList1.clear();
					     // A missing or wrongly typed key stops the loop at that element, and the
					     // records added before it are still returned.
					     for (int i = 0; i < jsonArray.length(); i++) {
					            JSONObject jsonObject = new JSONObject(jsonArray
					                    .get(i).toString());
					     accidentRecord=new AccidentRecord();
					     accidentRecord.setAccident_ID(jsonObject.getInt("accident_ID"));
					     accidentRecord.setAccident_address(jsonObject.getString("accident_address"));
					     accidentRecord.setAccident_date(jsonObject.getString("accident_date"));
					     accidentRecord.setAccident_plate_number(jsonObject.getString("accident_plate_number"));
					     accidentRecord.setAccident_province(jsonObject .getString("accident_province"));
					     accidentRecord.setAccident_result(jsonObject.getString("accident_result"));
					     accidentRecord.setIfDispute(jsonObject.getString("ifDispute"));
					     accidentRecord.setIfEvacuation(jsonObject.getString("ifEvacuation"));
					     accidentRecord.setAccident_relation(jsonObject.getString("accident_relation"));
					     System.out.println("结果："+jsonObject.getString("ifEvacuation"));
					     accidentRecordList1.add(accidentRecord);

					    }
					
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Empty when the reply is null, empty or not a list, or when the first fetch or parse step fails.
			return accidentRecordList1;
		}
		
		/**
		 * Only message 1 is acted on; it is sent once, when loading finishes.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (msg.what == 1) {
					initView();
				}
			}
		};

		

		@Override
		protected void onResume() {
			super.onResume();
		}
		
		@Override
		public void onSingleTapUp() {
		}

		/**
		 * ActionSheet callback: index 0 is delete, and every other choice is ignored.
		 */
		@Override
		public void onClick(int which) {
			switch (which) {
			case 0:
				System.out.println("删除序列号" + delID);
				// 删除按钮
				Map<String, String> params = new HashMap<String, String>();
				params.put("accident_ID", accidentRecordList.get(delID).getAccident_ID() + "");
				params.put("accident_relation", accidentRecordList.get(delID).getAccident_relation());
				params.put("accident_date", accidentRecordList.get(delID).getAccident_date());
				// Captured so a later swipe that changes delID cannot change which row is removed.
				final int delIndex = delID;
				final MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.AccidentDeleteURl, "", params);

				// get() waits for the reply on a background thread; the row is removed on the main
				// thread, at the position the sheet was shown for.
				new Thread() {
					public void run() {
				try {
					String result = task.execute(new String[] { "" }).get();// 结果
					// Only "success" changes the list; "failedDB" and "failed" are only logged,
					// and a null or empty reply is ignored.
					if (result != null && !"".equals(result)) {
						System.out.println("result:" + result);
						if (result.equals("failedDB")) {
							System.out.println("DB数据处理失败");
						} else if (result.equals("success")) {
							// 成功
							System.out.println("标记成功");
							runOnUiThread(new Runnable() {
								public void run() {
							// delIndex is an int, so this removes by position, not by object.
							accidentRecordList.remove(delIndex);
							listView.deleteItem();
							adapter.notifyDataSetChanged();
								}
							});
						} else if (result.equals("failed")) {
							System.out.println("参数为空");
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
					}
				}.start();
				break;
			default:
				break;
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {
		}

		/**
		 * Position of the row last swiped, set by onDelete; it is 0 until the first swipe.
		 */
		int delID = 0;
		
		@Override
		public void onDelete(int id) {
			delID = id;
			ActionSheet.showSheet(MyAccidentActivity.this, this, this);
		}

		@Override
		public void onBack() {
		}

		@Override
		public boolean isCandelete(int id) {
			return true;
		}

		/**
		 * Null until initView creates it, so list updates depend on loading having finished.
		 */
		MyAccidentSlideAdapter adapter = null;

}
