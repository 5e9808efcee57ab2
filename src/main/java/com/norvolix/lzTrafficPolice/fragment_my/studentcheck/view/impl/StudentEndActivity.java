package com.norvolix.lzTrafficPolice.fragment_my.studentcheck.view.impl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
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

/**
 * 我的驾考: the logged-in student's driving-test check-ins (start and end of each session, as
 * recorded by the police), queried by the user's ID number.
 */
public class StudentEndActivity extends Activity {

	Button button_back;
	TextView menu, tv_student_none;
	ListView lv_student_end;
	UserVO user;

	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
				return;
			}
			List<Map<String, String>> rows = (List<Map<String, String>>) msg.obj;
			tv_student_none.setVisibility(rows.size() > 0 ? View.GONE : View.VISIBLE);
			lv_student_end.setAdapter(new SimpleAdapter(StudentEndActivity.this, rows, R.layout.student_check_item,
					new String[] { "checkDate", "place" }, new int[] { R.id.check_date, R.id.check_type }));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.student_end);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("我的驾考");
		tv_student_none = (TextView) findViewById(R.id.tv_student_none);
		lv_student_end = (ListView) findViewById(R.id.lv_student_end);
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();

		new Thread() {
			@Override
			public void run() {
				loadData(user.getSFZMHM());
			}
		}.start();
	}

	/**
	 * Blocks on the task, so it runs on a worker thread; the handler shows the rows.
	 */
	private void loadData(String SFZMHM) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("SFZMHM", SFZMHM);
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.studentCheckQuery, "", params);
		Message msg = handler.obtainMessage();
		try {
			String result = myAsyncTask.execute("").get();
			if (result == null || !result.contains("]")) {
				msg.what = 2;
			} else {
				JSONObject json = new JSONObject(result.substring(1, result.lastIndexOf("]")));
				JSONArray jsonArray = json.getJSONArray("DrivingTestStudent");
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject info = jsonArray.getJSONObject(i);
					Map<String, String> row = new HashMap<String, String>();
					row.put("checkDate", info.getString("checkDate") + "  "
							+ ("0".equals(info.getString("checkType")) ? "开始" : "结束"));
					row.put("place", info.getString("place"));
					rows.add(row);
				}
				msg.what = 1;
				msg.obj = rows;
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 2;
		}
		handler.sendMessage(msg);
	}
}
