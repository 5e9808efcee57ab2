/*
 * Loads the stored user's pass-card appointments from the server and lists them, with each row
 * opening a detail screen for that appointment. onCreate reads the local user and builds a request
 * map from an action name and the user's YHDH. A worker thread blocks on the request, parses the
 * reply into the shared `list` field, and then attaches the adapter on the UI thread. The adapter
 * reads that same list, so rows appear only after parsing has ended, whether it succeeded or not.
 */
package com.norvolix.lzTrafficPolice.activity.pass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.bean.ApplyPassCardAppointmentUser;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAppointmentActivity extends Activity {

	Button button_back;
	TextView menu;
	Button userinfo;
	ListView listview;

	UserVO user;

	/**
	 * Written only by the worker thread in onCreate and read by the adapter. The adapter is
	 * created in the runOnUiThread call that follows the parse loop, so it never sees a list still
	 * being filled.
	 */
	List<ApplyPassCardAppointmentUser> list = new ArrayList<ApplyPassCardAppointmentUser>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt must
		// come after it, for the title bar layout to take effect.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.myappointment);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.back:
					finish();
					break;

				default:
					break;
				}
			}
		});
		userinfo = (Button) this.findViewById(R.id.userinfo);
		menu = (TextView) this.findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("秩序业务预约结果");
		user = (new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal());
		listview = (ListView) findViewById(R.id.lv_pass);
		Map<String, String> map = new HashMap<String, String>();
		map.put("actionType", "findApplyPassCardAppointmentUserByYHDH");
		map.put("YHDH", user.getYHDH());
		final MyAsyncTask myAsycTask = new MyAsyncTask(getApplicationContext(), MyConstant.PassCardAppointmentUser, "", map);
		new Thread() {
			public void run() {
		try {
			// get() waits for the task on this worker thread, so onCreate does not wait; the list
			// is filled before the adapter is attached on the main thread.
			String jsonStr = myAsycTask.execute("").get();
			if (jsonStr != null && !"".equals(jsonStr)) {
				// The outer brackets are stripped to leave one JSON object. For example,
				// "[{"ApplyPassCardAppointmentUser":[...]}]" becomes
				// "{"ApplyPassCardAppointmentUser":[...]}", because lastIndexOf finds the final
				// ']' and not the inner array's.
				jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));
				Log.e("info", jsonStr + "...");
				JSONObject jsonObject = new JSONObject(jsonStr);
				JSONArray jsonArray = new JSONArray(jsonObject.getString("ApplyPassCardAppointmentUser"));
				for (int i = 0; i < jsonArray.length(); i++) {
					ApplyPassCardAppointmentUser obj = new ApplyPassCardAppointmentUser();
					JSONObject json = new JSONObject(jsonArray.get(i).toString());
					// getString throws if a key is missing, which jumps to the empty catch. Rows
					// already added stay in the list, and the rest are dropped.
					obj.setAppointmentID(json.getString("appointmentID"));
					obj.setPlanID(json.getString("planID"));
					obj.setApplyPassCardID(json.getString("applyPassCardID"));
					obj.setUserID(json.getString("userID"));
					obj.setUserTel(json.getString("userTel"));
					obj.setUserName(json.getString("userName"));
					obj.setCommitDate(json.getString("commitDate"));
					obj.setAcceptanceTime(json.getString("acceptanceTime"));
					obj.setAppointmentState(json.getString("appointmentState"));
					obj.setIfCancel(json.getString("ifCancel"));
					obj.setIfArrive(json.getString("ifArrive"));
					obj.setIfDelete(json.getString("ifDelete"));
					list.add(obj);
				}
			}
		} catch (Exception e) {
		}
		// Reached after success, an empty reply or an exception alike, so the list view gets an
		// adapter even when it has zero rows.
		runOnUiThread(new Runnable() {
			public void run() {
		AppointmentAdapter adapter = new AppointmentAdapter();
		listview.setAdapter(adapter);
			}
		});
			}
		}.start();
	}

	class AppointmentAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int i) {
			return list.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The position doubles as the row id, since the beans carry no numeric key here.
			return i;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so nothing from a
			// recycled row carries over.
			View view = View.inflate(getApplicationContext(), R.layout.myappointmentitem, null);
			TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
			TextView tv_staus = (TextView) view.findViewById(R.id.tv_staus);
			TextView tv_caozuo = (TextView) view.findViewById(R.id.tv_caozuo);
			tv_date.setText(list.get(position).getCommitDate());
			String appointmentState = list.get(position).getAppointmentState();
			// Only state codes "1" to "4" get a label. Any other value leaves the status text as
			// the layout sets it.
			switch (appointmentState) {
			case "1":
				tv_staus.setText("提交中");
				break;
			case "2":
				tv_staus.setText("预约成功");
				break;
			case "3":
				tv_staus.setText("预约失败");
				break;
			case "4":
				tv_staus.setText("已取消");
				break;
			default:
				break;
			}
			tv_caozuo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MyAppointmentActivity.this, PassCarAppointmentData.class);
					// The bean travels under the key "appointment", which PassCarAppointmentData
					// reads back with getSerializableExtra.
					intent.putExtra("appointment", list.get(position));
					startActivity(intent);

				}
			});
			return view;
		}
	}

}
