/*
 * Lists drink-driving records fetched from the server, and the spinner picks the mode. Position 0
 * empties the list and hides the query bar ll_cx. Position 1 shows the bar so a typed value can be
 * searched with the button. Position 2 searches at once by the police number of the officer found
 * from the local user's phone number. getlist runs the request on a worker thread and swaps the
 * parsed rows into list on the main thread. DrunkDrivingAdapter draws list, and each row's
 * tv_select opens DrunkDrivingDetails with that record.
 */
package com.norvolix.lzTrafficPolice.drunkdriving;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.bean.DrinkDrivingVO;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDrunkDriving extends Activity {
	Button button_back;
	Button userinfo;
	TextView menu;

	UserVO user;
	/**
	 * Looked up once in onCreate and read by getlist for position-2 queries.
	 */
	PoliceInformationVO police;// 警员信息

	ListView lv_sdd;
	Spinner sp_jj;
	EditText ed_jj_sfzhm;
	TextView ed_jj_btn;// 查询按钮
	LinearLayout ll_cx;
	DrunkDrivingAdapter adapter;
	/**
	 * Backing store for the adapter; all of its changes happen on the main thread, either in click
	 * handlers or inside runOnUiThread.
	 */
	List<DrinkDrivingVO> list = new ArrayList<DrinkDrivingVO>();// 酒驾列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.selectdrunkdriving);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.back:
					SelectDrunkDriving.this.finish();
					break;

				default:
					break;
				}

			}
		});
		userinfo = (Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("酒驾");
		UserInfoDAO infoDAO = new UserInfoDAO(getApplicationContext());
		// The officer lookup below needs this user's SJHM, so these two reads must stay in this
		// order.
		user = infoDAO.SearchUserInfoToLocal();
		PoliceInformationDAO policeDAO = new PoliceInformationDAO(getApplicationContext());
		police = policeDAO.getPoliceInformationByTel(user.getSJHM());
		lv_sdd = (ListView) findViewById(R.id.lv_sdd);
		sp_jj = (Spinner) findViewById(R.id.sp_jj);
		ed_jj_sfzhm = (EditText) findViewById(R.id.ed_jj_sfzhm);
		ed_jj_btn = (TextView) findViewById(R.id.ed_jj_btn);
		ll_cx = (LinearLayout) findViewById(R.id.ll_cx);
		ed_jj_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing and notifying right away removes old rows while the request runs; the
				// real results arrive later through runOnUiThread in getlist.
				list.clear();
				getlist(MyConstant.jj_select, 1);
				adapter.notifyDataSetChanged();
			}
		});

		// The cases use adapter, which is assigned at the end of onCreate, so it is set before the
		// user can pick an item.
		sp_jj.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					list.clear();
					ll_cx.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
					break;
				case 1:
					list.clear();
					ll_cx.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
					break;
				// Needs no typed input, so the query bar is hidden and the fetch starts at once.
				case 2:
					list.clear();
					ll_cx.setVisibility(View.GONE);
					getlist(MyConstant.jj_selectByPoliceNum, 2);
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		adapter = new DrunkDrivingAdapter();
		lv_sdd.setAdapter(adapter);
	}

	/**
	 * Type 1 queries by the text in ed_jj_sfzhm, and any other value queries by police number.
	 * The caller clears the list and notifies the adapter; the results then fill list on the main
	 * thread once the reply arrives, and the adapter is notified again.
	 */
	void getlist(String action, int type) {
		// Only one key is sent: SFZMHM for type 1, policeNum for any other type.
		Map<String, String> map = new HashMap<String, String>();
		if (type == 1) {
			map.put("SFZMHM", ed_jj_sfzhm.getText().toString());
		} else {
			map.put("policeNum", police.getPoliceNumber());
			Log.i("info", police.getPoliceNumber() + "..." + user.getYHDH() + "..." + user.getSJHM());

		}
		final MyAsyncTask task = new MyAsyncTask(getApplicationContext(), action,
				"", map);
		// The blocking get() runs on this thread, so the main thread stays responsive while the
		// request is pending.
		new Thread() {
			public void run() {
		// Rows are gathered into a local list first so the shared list is never touched off the
		// main thread.
		final List<DrinkDrivingVO> found = new ArrayList<DrinkDrivingVO>();
		try {
			String result;
			// get() waits for the task on this worker thread; the rows found are put in list on
			// the main thread, where the adapter reads it.
			result = task.execute("").get();

			Log.i("info", result);
			Gson gson = new Gson();
			Type type1 = new TypeToken<ArrayList<JsonObject>>() {
			}.getType();
			// An empty or unparsable response ends in the catch, which empties the list and tells
			// the user the query failed.
			ArrayList<JsonObject> jsonObjs = gson.fromJson(result, type1);
			for (JsonObject jsonObj : jsonObjs) {
				// Each element is turned back into a JSON string and parsed again as a
				// DrinkDrivingVO, so the field names have to match that class.
				DrinkDrivingVO vo = gson.fromJson(jsonObj.toString(), DrinkDrivingVO.class);
				found.add(vo);
			}
			runOnUiThread(new Runnable() {
				public void run() {
			// Cleared again here so only this reply's rows remain, even if the list changed while
			// the request was running.
			list.clear();
			list.addAll(found);
			adapter.notifyDataSetChanged();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				public void run() {
			list.clear();
			adapter.notifyDataSetChanged();
			Toast.makeText(SelectDrunkDriving.this, "查询失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
			}
		}.start();
	}

	/**
	 * Keeps a row's text views in the row's tag, so recycled rows skip findViewById.
	 */
	class Viewholder {
		TextView tv_time, tv_state, tv_select;
	}

	class DrunkDrivingAdapter extends BaseAdapter {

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
		public View getView(final int position, View convertView, ViewGroup parent) {
			Viewholder holder;
			// A new row is inflated only when no recycled view is given; with a null parent the
			// item layout's root layout params are dropped.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.drunkdriving_item, null);
				holder = new Viewholder();
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
				holder.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
				convertView.setTag(holder);
			} else {
				holder = (Viewholder) convertView.getTag();
			}
			
			holder.tv_time.setText(list.get(position).getTestTime());
			holder.tv_state.setText(list.get(position).getHPHM());
			// A new listener is attached on every bind so that it captures the current position; a
			// recycled row then opens its present record, not an old one.
			holder.tv_select.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(), DrunkDrivingDetails.class);
					// Sent with the key DrunkDrivingDetails reads through getSerializableExtra.
					i.putExtra("DrinkDrivingVO", list.get(position));
					startActivity(i);
				}
			});
			
			return convertView;
		}
	}
}
