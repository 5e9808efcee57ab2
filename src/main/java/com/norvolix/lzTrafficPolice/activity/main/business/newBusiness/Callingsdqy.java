/*
 * Lists the rescue requests sent to the current officer and opens one in detail when tapped.
 * onCreate reads the locally stored user, finds the officer by that user's phone number, and asks
 * the policeRescue service for records addressed to that officer's id. It waits on the task's
 * get() for the reply, parses it into the shared list, and only then binds the adapter. The
 * adapter reads that same list directly, so the list has to be filled before setAdapter is called.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.norvolix.lzTrafficPolice.bean.PoliceRescueToOther;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class Callingsdqy extends Activity {
	Button button_back;
	TextView menu;
	ListView lv_callingcqsd;
	private UserVO user;
	// 获取当前警员信息
	PoliceInformationVO policeInformationVO;
	// 求救记录
	List<PoliceRescueToOther> list = new ArrayList<PoliceRescueToOther>();
	/**
	 * Holds each record only while it is being built in the loop; every record that is added to
	 * the list is a new object.
	 */
	PoliceRescueToOther policeRescueToOther;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.callingfcsdqy);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("求援记录");
		lv_callingcqsd = (ListView) findViewById(R.id.lv_callingcqsd);
		// The officer lookup uses the stored user's phone number, so the server query below is
		// keyed by whichever officer owns that number.
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		policeInformationVO = new PoliceInformationDAO(getApplicationContext()).getPoliceInformationByTel(user.getSJHM());
		Log.i("info", policeInformationVO.getPolice_userid() + "....");
		Map<String, String> map = new HashMap<String, String>();
		map.put("actionType", "getPoliceRescueToOtherByPolice_userid");
		map.put("receivePolice_userid", policeInformationVO.getPolice_userid());
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.policeRescue, "", map);
		try {
			// Waits here for the task's result, so the list is complete before the adapter is
			// created below.
			String policeRescueToOtherJson = myAsyncTask.execute("").get();
			Log.i("info", policeRescueToOtherJson + "...");
			if (policeRescueToOtherJson != null) {
				// Drops the first character and cuts at the last "]", so a reply wrapped as
				// [{...}] becomes the inner object that JSONObject can parse.
				String json = policeRescueToOtherJson.substring(1, policeRescueToOtherJson.lastIndexOf("]"));
				JSONObject jsonObject = new JSONObject(json);
				JSONArray jarray = jsonObject.getJSONArray("PoliceRescueToOther");
				for (int i = 0; i < jarray.length(); i++) {
					policeRescueToOther = new PoliceRescueToOther();
					// Each array element is turned back into a string and parsed again, which
					// yields a fresh JSONObject for every record.
					JSONObject object = new JSONObject(jarray.get(i).toString());
					policeRescueToOther.setSJHM(object.getString("SJHM"));
					policeRescueToOther.setIfDelete(object.getString("ifDelete"));
					policeRescueToOther.setPoliceRescueID(object.getString("policeRescueID"));
					policeRescueToOther.setPoliceRescueToOtherID(object.getString("policeRescueToOtherID"));
					policeRescueToOther.setReceivePolice_userid(object.getString("receivePolice_userid"));
					policeRescueToOther.setRescueDate(object.getString("policeRescueVO"));
					policeRescueToOther.setRescueDate(object.getString("rescueDate"));
					list.add(policeRescueToOther);
				}
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "获取求援记录失败", Toast.LENGTH_SHORT).show();
		}
		CallingfcSdAdapter adapter = new CallingfcSdAdapter();
		lv_callingcqsd.setAdapter(adapter);
		lv_callingcqsd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i("info", "aaa");
				Intent intent = new Intent(Callingsdqy.this, SdInfoActivity.class);
				// The record goes into the Intent as an extra, so PoliceRescueToOther must be
				// Serializable or Parcelable for this overload to compile.
				intent.putExtra("policeRescue", list.get(position));
				startActivity(intent);
			}
		});

	}

	// 监听器
	View.OnClickListener titleListener = new View.OnClickListener() {

		// Reacts only to the back button's id and closes this screen.
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};

	class CallingfcSdAdapter extends BaseAdapter {

		/**
		 * A single field that getView reassigns on every call, so it holds only the holder of the
		 * row currently being bound.
		 */
		HolderView holderView;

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
			// Uses the row position as the id, because the records have no numeric key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when the ListView has no recycled view, and its holder is
			// stored as the tag. Recycled rows get their TextViews back from the tag instead of
			// calling findViewById again.
			if (convertView == null) {
				holderView = new HolderView();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_callingfcsd, null);
				holderView.tv_date = (TextView) convertView.findViewById(R.id.tv_sdfcdate);
				holderView.tv_type = (TextView) convertView.findViewById(R.id.tv_sdfctype);

				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			holderView.tv_type.setText("求救序列号:" + list.get(position).getPoliceRescueID());
			holderView.tv_date.setText("求救时间：" + list.get(position).getRescueDate());

			return convertView;
		}

	}

	/**
	 * Caches a row's two TextViews so that recycled rows can be refilled without looking the views
	 * up again.
	 */
	class HolderView {
		TextView tv_type;
		TextView tv_date;

	}
}
