package com.norvolix.lzTrafficPolice.activity.main.convenience.officeLocation;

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

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某一类办事地点的列表（extra placeID为类型id，placeName为类型名称），点击进入办事地点详情
 */
public class WorkPlaceListActivity extends Activity {

	Button button_back;
	TextView menu;
	String typeID;// 办事地点类型id
	String typeName;// 办事地点类型名称
	final List<WorkPlaceVO> workPlaceList = new ArrayList<WorkPlaceVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.workplace_list_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		typeID = getIntent().getStringExtra("placeID");
		typeName = getIntent().getStringExtra("placeName");
		menu = (TextView) findViewById(R.id.menu);
		menu.setText(typeName);
		menu.setVisibility(View.VISIBLE);

		new Thread(new Runnable() {
			@Override
			public void run() {
				getWorkPlaceList();
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * 按类型获取办事地点列表
	 */
	private void getWorkPlaceList() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("workPlaceTypeID", typeID);
		MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.getWorkPlaceListByType, "", parameters);
		try {
			String result = asyncTask.execute("").get();
			if (result != null && result.contains("]")) {
				JSONObject jsonObject = new JSONObject(result.substring(1, result.lastIndexOf("]")));
				JSONArray jsonArray = jsonObject.getJSONArray("WorkPlace");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					WorkPlaceVO workPlace = new WorkPlaceVO();
					workPlace.setWorkPlaceID(item.getString("workPlaceID"));
					workPlace.setWorkPlaceName(item.getString("workPlaceName"));
					workPlace.setTel(item.getString("tel"));
					workPlace.setGPS(item.getString("GPS"));
					workPlace.setIntroduction(item.getString("introduction"));
					workPlace.setWorkService(item.getString("workService"));
					workPlace.setWorkTime(item.getString("workTime"));
					workPlace.setAddress(item.getString("address"));
					workPlace.setWorkPlaceTypeID(item.getString("workPlaceTypeID"));
					workPlaceList.add(workPlace);
				}
			}
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showList() {
		if (workPlaceList.size() == 0) {
			findViewById(R.id.workplace_noresult).setVisibility(View.VISIBLE);
			return;
		}
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (WorkPlaceVO place : workPlaceList) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("workPlaceName", place.getWorkPlaceName());
			data.add(map);
		}
		ListView listView = (ListView) findViewById(R.id.listViewPlace);
		listView.setAdapter(new SimpleAdapter(this, data, R.layout.workplace,
				new String[] { "workPlaceName" }, new int[] { R.id.palcename }));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WorkPlaceVO place = workPlaceList.get(position);
				Intent intent = new Intent(WorkPlaceListActivity.this, WorkPlaceShowActivity.class);
				intent.putExtra("placeID", place.getWorkPlaceID());
				intent.putExtra("placeName", place.getWorkPlaceName());
				intent.putExtra("placeTypeID", place.getWorkPlaceTypeID());
				intent.putExtra("introduction", place.getIntroduction());
				intent.putExtra("TEL", place.getTel());
				intent.putExtra("address", place.getAddress());
				intent.putExtra("workService", place.getWorkService());
				intent.putExtra("workTime", place.getWorkTime());
				intent.putExtra("GPS", place.getGPS());
				intent.putExtra("menu", typeName);
				startActivity(intent);
			}
		});
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				showList();
			}
		}
	};
}
