package com.norvolix.lzTrafficPolice.activity.drivingSchool;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.DriverSchoolVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 驾校介绍: lists the driving schools; a tap shows the school's page (MyConstant.DrivingSchoolShow
 * + its ID) in place of the list, and back returns to the list.
 */
public class DrivingSchoolListActivity extends Activity {

	Button button_back;
	TextView menu, tv_school_none;
	ListView lv_driving_school;
	WebView wv_driving_school;
	List<DriverSchoolVO> schoolList = new ArrayList<DriverSchoolVO>();

	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			schoolList = (List<DriverSchoolVO>) msg.obj;
			if (schoolList.size() > 0) {
				List<String> names = new ArrayList<String>();
				for (DriverSchoolVO school : schoolList) {
					names.add(school.getDrivingSchoolName());
				}
				lv_driving_school.setAdapter(new ArrayAdapter<String>(DrivingSchoolListActivity.this,
						android.R.layout.simple_list_item_1, names));
				tv_school_none.setVisibility(View.GONE);
			} else {
				tv_school_none.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.driving_school_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("驾校介绍");
		tv_school_none = (TextView) findViewById(R.id.tv_school_none);
		lv_driving_school = (ListView) findViewById(R.id.lv_driving_school);
		wv_driving_school = (WebView) findViewById(R.id.wv_driving_school);
		wv_driving_school.setWebViewClient(new WebViewClient());
		lv_driving_school.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				lv_driving_school.setVisibility(View.GONE);
				wv_driving_school.setVisibility(View.VISIBLE);
				wv_driving_school.loadUrl(MyConstant.DrivingSchoolShow + schoolList.get(position).getDrivingSchoolID());
			}
		});

		new Thread() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.obj = getDriverSchoolList();
				handler.sendMessage(msg);
			}
		}.start();
	}

	@Override
	public void onBackPressed() {
		if (wv_driving_school.getVisibility() == View.VISIBLE) {
			wv_driving_school.setVisibility(View.GONE);
			lv_driving_school.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Blocks on the task, so it runs on a worker thread. A failed request gives an empty list.
	 */
	private List<DriverSchoolVO> getDriverSchoolList() {
		List<DriverSchoolVO> list = new ArrayList<DriverSchoolVO>();
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.drivingSchool, "",
				new HashMap<String, String>());
		try {
			String result = task.execute("").get();
			if (result != null && result.contains("]")) {
				JSONObject obj = new JSONObject(result.substring(1, result.lastIndexOf("]")));
				JSONArray arr = obj.getJSONArray("DrivingSchool");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					DriverSchoolVO info = new DriverSchoolVO();
					info.setDrivingSchoolID(o.optString("drivingSchoolID"));
					info.setDrivingSchoolCode(o.optString("drivingSchoolCode"));
					info.setDrivingSchoolName(o.optString("drivingSchoolName"));
					list.add(info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
