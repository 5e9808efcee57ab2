package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.bean.PoliceRescue;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 应急求援: the backup requests this officer has sent (row -> FcInfoActivity), with the title
 * button to send a new one (EmergencyCallingActivity) and a link to the requests received
 * (Callingsdqy).
 */
public class CallingInfo extends Activity {
	Button button_back, userinfo, btn_calling_received;
	TextView menu, tv_calling_none;
	ListView lv_callinginfo;
	private UserVO user;
	PoliceInformationVO policeInformationVO;
	List<PoliceRescue> list = new ArrayList<PoliceRescue>();

	Handler handler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			list = (List<PoliceRescue>) msg.obj;
			if (list.size() > 0) {
				tv_calling_none.setVisibility(View.GONE);
			} else {
				tv_calling_none.setVisibility(View.VISIBLE);
			}
			lv_callinginfo.setAdapter(new CallingAdapter());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.callinginfo);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(clickListener);
		userinfo = (Button) findViewById(R.id.userinfo);
		userinfo.setVisibility(View.VISIBLE);
		userinfo.setText("求援");
		userinfo.setOnClickListener(clickListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("应急求援");
		btn_calling_received = (Button) findViewById(R.id.btn_calling_received);
		btn_calling_received.setOnClickListener(clickListener);
		tv_calling_none = (TextView) findViewById(R.id.tv_calling_none);
		lv_callinginfo = (ListView) findViewById(R.id.lv_callinginfo);
		lv_callinginfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CallingInfo.this, FcInfoActivity.class);
				intent.putExtra("policeRescue", list.get(position));
				startActivity(intent);
			}
		});
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		policeInformationVO = new PoliceInformationDAO(getApplicationContext()).getPoliceInformationByTel(user.getSJHM());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on each return, so a request sent from EmergencyCallingActivity shows up.
		new Thread() {
			@Override
			public void run() {
				List<PoliceRescue> loaded = new ArrayList<PoliceRescue>();
				Map<String, String> map = new HashMap<String, String>();
				map.put("actionType", "getPoliceRescueBySendPolice_userid");
				map.put("sendPolice_userid", policeInformationVO.getPolice_userid());
				MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.policeRescue, "", map);
				try {
					String json = myAsyncTask.execute("").get();
					if (json != null && json.contains("]")) {
						JSONObject jsonObject = new JSONObject(json.substring(1, json.lastIndexOf("]")));
						loaded = new Gson().fromJson(jsonObject.getJSONArray("PoliceRescue").toString(),
								new TypeToken<List<PoliceRescue>>() {
								}.getType());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage();
				msg.obj = loaded;
				handler.sendMessage(msg);
			}
		}.start();
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.userinfo:
				startActivity(new Intent(CallingInfo.this, EmergencyCallingActivity.class));
				break;
			case R.id.btn_calling_received:
				startActivity(new Intent(CallingInfo.this, Callingsdqy.class));
				break;
			default:
				break;
			}
		}
	};

	class CallingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holderView;
			if (convertView == null) {
				holderView = new HolderView();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_callingfcsd, null);
				holderView.tv_date = (TextView) convertView.findViewById(R.id.tv_sdfcdate);
				holderView.tv_type = (TextView) convertView.findViewById(R.id.tv_sdfctype);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			PoliceRescue rescue = list.get(position);
			holderView.tv_type.setText("求援类型:" + rescue.getType());
			holderView.tv_date.setText("求援时间：" + rescue.getRescueDate());
			return convertView;
		}
	}

	class HolderView {
		TextView tv_type;
		TextView tv_date;
	}
}
