/*
 * Lists all electric bicycle brands in a grid and lets the user search brands by name. On start, a
 * worker thread loads every brand into the shared motorList. Back on the main thread, initDate
 * binds the grid, and only then is the query button wired. Each search loads a new list on a
 * worker thread and, on the main thread, replaces motorList and calls initDate again. Tapping a
 * brand opens MotorCompanyShowActivity with that brand's id.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.MotorcycleCompanyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MotorcyclesDirectoryActivity extends Activity {
	private Button btn_query;
	private EditText edit_motor_type;

	private GridView gridView;
	private TextView result_text;

	// 标题栏
	private TextView menu;
	// 标题栏--返回按钮
	private Button button_back;
	private Button userinfo;

	/**
	 * This is null until the first load finishes. Each search replaces it, and both initDate and
	 * the item-click listener read it.
	 */
	List<MotorcycleCompanyVO> motorList = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置窗口特征值为自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		// As in the other screens, the custom-title request must come before setContentView and
		// setFeatureInt after it.
		setContentView(R.layout.motorcycles_directory);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);

		button_back.setOnClickListener(titleListener);
		// userinfo shares titleListener, but the listener has a case only for back, so taps on
		// userinfo reach the default branch and do nothing.
		userinfo.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("电动自行车目录");
		
		result_text = (TextView) findViewById(R.id.result_text);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setVisibility(View.VISIBLE);
		// The list must be loaded before initDate, which chooses between the grid and the
		// not-found text based on it. It loads on a worker thread; initDate and the query button
		// are set up on the main thread once it has loaded.
		new Thread() {
			public void run() {
		motorList = getMotorCompanyALlList();
		runOnUiThread(new Runnable() {
			public void run() {
		initDate();
		edit_motor_type = (EditText) findViewById(R.id.edit_motor_type);
		btn_query = (Button) findViewById(R.id.btn_query);
		btn_query.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new Thread() {
					public void run() {
				// The field text is read when the tapped search runs. An empty field is still sent
				// as an empty brand name.
				final List<MotorcycleCompanyVO> list = getMotorCompanyByType(edit_motor_type.getText()
						.toString());
				runOnUiThread(new Runnable() {
					public void run() {
				// Clearing the old list also empties the adapter still attached to the grid, until
				// initDate attaches a new one. It is cleared only once the reply is in, so the grid
				// and its taps keep the old list while the query waits on the worker thread.
				motorList.clear();
				motorList = list;
				// initDate builds a fresh adapter and click listener over the new list.
				initDate();
					}
				});
					}
				}.start();
			}
		});
			}
		});
			}
		}.start();
	}
	
	
	OnClickListener titleListener = new OnClickListener() {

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
	};


	/**
	 * 根据电单车品牌类型获取列表
	 * 
	 * @param type
	 */
	protected List<MotorcycleCompanyVO> getMotorCompanyByType(String type) {

		Map<String, String> paramMap = new HashMap<String, String>();
		// The typed text is the only request parameter. The reply is parsed the same way as in
		// getMotorCompanyALlList.
		paramMap.put("eBicycleBrandName", type);
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), "",
				MyConstant.motorCompanyByName, paramMap);
		List<MotorcycleCompanyVO> list = new ArrayList<MotorcycleCompanyVO>();
		String result;
		try {
			// get() waits for the task's result. This method is called only from the search
			// button's worker thread.
			result = myAsyncTask.execute("").get();
			System.out.println("result:" + result);
			if (!(result == null)) {
				if (result.contains("]")) {
					JSONObject jsonObject;
					String result1 = result.substring(1,
							result.lastIndexOf("]"));
					jsonObject = new JSONObject(result1);
					JSONArray jsonArray = jsonObject
							.getJSONArray("ElectricBicycleBrand");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						MotorcycleCompanyVO vo = new MotorcycleCompanyVO();
						vo.setCompanyID(object.getString("eBicycleBrandID"));
						vo.setCompanyName(object.getString("eBicycleBrandName"));

						// The relative logo path gets the server address and a fixed path segment
						// in front of it to form a loadable URL.
						vo.setCompanyLogoPicture(MyConstant.ip + "/JingMinTongIntranet"
								+ object.getString("eBicycleBrandImgSrc"));
						vo.seteBicycleBrandRankID((object
								.getString("eBicycleBrandRankID")));
						list.add(vo);
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The returned list is never null. It is empty on a null reply, a reply without "]", or an
		// exception before the first entry.
		return list;

	}

	/**
	 * 显示品牌列表
	 */

	protected void initDate() {
		// Both views' visibility is set in each branch, so a successful search after a not-found
		// result shows the grid again.
		if (motorList != null && motorList.size() > 0) {
			gridView.setVisibility(View.VISIBLE);
			result_text.setVisibility(View.GONE);
			MyMotorcyclesAdapter adapter = new MyMotorcyclesAdapter(
					getApplicationContext(), R.layout.motor_logo, motorList);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(
							MotorcyclesDirectoryActivity.this,
							MotorCompanyShowActivity.class);
					// This reads the field when the tap happens. It is the same list the current
					// adapter draws, because initDate sets both together.
					String companyId = motorList.get(position).getCompanyID();
					intent.putExtra("companyID", companyId);
					startActivity(intent);
				}
			});
		} else {
			gridView.setVisibility(View.GONE);
			result_text.setVisibility(View.VISIBLE);
			result_text.setText("没有找到该类型品牌的电单车");
		}
	}

	/**
	 * 获取所有电动自行车品牌信息
	 */
	private List<MotorcycleCompanyVO> getMotorCompanyALlList() {

		Map<String, String> paramMap = new HashMap<String, String>();
		// The parameter map is empty, so this request asks for every brand. Parsing and the
		// empty-list rules match getMotorCompanyByType.
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), "",
				MyConstant.motorCompanyUrl, paramMap);
		List<MotorcycleCompanyVO> list = new ArrayList<MotorcycleCompanyVO>();
		String result;
		try {
			result = myAsyncTask.execute("").get();
			System.out.println("result:" + result);
			if (!(result == null)) {
				if (result.contains("]")) {
					JSONObject jsonObject;
					String result1 = result.substring(1,
							result.lastIndexOf("]"));
					jsonObject = new JSONObject(result1);
					JSONArray jsonArray = jsonObject
							.getJSONArray("ElectricBicycleBrand");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						MotorcycleCompanyVO vo = new MotorcycleCompanyVO();
						vo.setCompanyID(object.getString("eBicycleBrandID"));
						vo.setCompanyName(object.getString("eBicycleBrandName"));

						vo.setCompanyLogoPicture(MyConstant.ip + "/JingMinTongIntranet"
								+ object.getString("eBicycleBrandImgSrc"));
						vo.seteBicycleBrandRankID((object
								.getString("eBicycleBrandRankID")));
						list.add(vo);
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}
}
