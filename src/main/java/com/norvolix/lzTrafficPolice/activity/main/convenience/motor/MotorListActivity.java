package com.norvolix.lzTrafficPolice.activity.main.convenience.motor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.convenience.MotorCompanyShowActivity;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.MotorcycleCompanyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 电动车目录 (police): the e-bike brands as a list; a tap opens the brand's models.
 */
public class MotorListActivity extends Activity {

	Button button_back;
	TextView menu, tv_motor_none;
	ListView lv_motor;
	List<MotorcycleCompanyVO> motorList = new ArrayList<MotorcycleCompanyVO>();

	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			motorList = (List<MotorcycleCompanyVO>) msg.obj;
			if (motorList.size() > 0) {
				List<String> names = new ArrayList<String>();
				for (MotorcycleCompanyVO vo : motorList) {
					names.add(vo.getCompanyName());
				}
				lv_motor.setAdapter(new ArrayAdapter<String>(MotorListActivity.this,
						android.R.layout.simple_list_item_1, names));
				tv_motor_none.setVisibility(View.GONE);
			} else {
				tv_motor_none.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.motor_list);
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
		menu.setText("电动自行车目录");
		tv_motor_none = (TextView) findViewById(R.id.tv_motor_none);
		lv_motor = (ListView) findViewById(R.id.lv_motor);
		lv_motor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MotorListActivity.this, MotorCompanyShowActivity.class);
				intent.putExtra("companyID", motorList.get(position).getCompanyID());
				startActivity(intent);
			}
		});

		new Thread() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.obj = getMotorCompanyList();
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * All brands; blocks on the task, so it runs on a worker thread. A failed request gives an
	 * empty list.
	 */
	private List<MotorcycleCompanyVO> getMotorCompanyList() {
		List<MotorcycleCompanyVO> list = new ArrayList<MotorcycleCompanyVO>();
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.motorCompanyUrl, "",
				new HashMap<String, String>());
		try {
			String result = myAsyncTask.execute("").get();
			if (result != null && result.contains("]")) {
				JSONObject jsonObject = new JSONObject(result.substring(1, result.lastIndexOf("]")));
				JSONArray jsonArray = jsonObject.getJSONArray("ElectricBicycleBrand");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					MotorcycleCompanyVO vo = new MotorcycleCompanyVO();
					vo.setCompanyID(object.getString("eBicycleBrandID"));
					vo.setCompanyName(object.getString("eBicycleBrandName"));
					vo.setCompanyLogoPicture(MyConstant.ip + "/JingMinTongIntranet"
							+ object.getString("eBicycleBrandImgSrc"));
					vo.seteBicycleBrandRankID(object.getString("eBicycleBrandRankID"));
					list.add(vo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
