/*
 * Shows the location check records of the logged-in police user as a list. onCreate shows a
 * loading layout, reads the local user, and looks up that user's police record by phone number. A
 * worker thread then fetches the records and sends message 1, and the handler answers by calling
 * initView to swap in the list layout. Tapping a row's select text opens LocationSignSelectList
 * for that record's ID, and the add area opens LocationSign.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationSignSelect extends Activity{
	appListViewAdapter adapter;
	ListView appListView;
	Button btn_next ;
	/**
	 * The worker thread replaces this whole list. The handler message is sent only after that
	 * assignment, so initView and the adapter always read the loaded list.
	 */
	List<LocationSignVO> LocationSignList=new ArrayList<LocationSignVO>(); 
	UserVO user=null;
	PoliceInformationVO police;
	/**
	 * The handler is built while the activity is constructed on the main thread, so initView runs
	 * there. Only what == 1 does anything.
	 */
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
					case 1:
						initView();
						break;
					default:
						break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_loading);
		ActivityUtil.getInstance().addActivity(LocationSignSelect.this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		btn_next=(Button)findViewById(R.id.back);
		btn_next.setOnClickListener(titleListener);
		user=new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		// loadAppointment reads police on the worker thread, so it must be set before the thread
		// starts. user must be non-null here, because getSJHM is called on it unchecked.
		police=new PoliceInformationDAO(getApplicationContext()).getPoliceInformationByTel(user.getSJHM());
		// loadAppointment blocks on task.get(), so it runs on this thread rather than on the main
		// thread.
		new Thread(new Runnable() {
			public void run() {
				LocationSignList=loadAppointment(user.getSJHM());
				Message msg=handler.obtainMessage();
				msg.what=1;
				handler.sendMessage(msg);
			};
		}).start();
	}
	/**
	 * 初始化相关数据
	 */
	protected void initView() {
		// Replaces the loading layout that onCreate set.
		setContentView(R.layout.activity_traffic_signselect);
		appListView=(ListView)findViewById(R.id.sign_list);
		RelativeLayout rl_add=(RelativeLayout)findViewById(R.id.location_sign);
		rl_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in=new Intent(getApplicationContext(),LocationSign.class);
				startActivity(in);
			}
		});
		// Holds the ID and date of each record, but the adapter's methods read LocationSignList
		// directly rather than this list.
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		list.clear();
		for(int i= 0;i <LocationSignList.size();i ++){
			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("locationCheck_ID", LocationSignList.get(i).getLocationCheck_ID());
			map.put("locationCheck_date", LocationSignList.get(i).getLocationCheck_date());
			list.add(map);
		}
		adapter = new appListViewAdapter(list);
		appListView.setAdapter(adapter);
		appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View seleteView, int position, long arg3) {
				
			}
		});
		// An empty result, such as a failed request or parse, shows the no-result text above the
		// empty list.
		if(LocationSignList==null||LocationSignList.size()<1){
			TextView tv=(TextView)findViewById(R.id.sign_noresult);
			tv.setVisibility(View.VISIBLE);
		}
		
	}
	View.OnClickListener titleListener = new View.OnClickListener() {
		public void onClick(View v){
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			}
		}
	};
	class appListViewAdapter extends BaseAdapter{
			ViewHolder viewholder;
			List<HashMap<String,Object>> data;
			public appListViewAdapter(List<HashMap<String,Object>>data) {
				this.data=data;
			}
			@Override
			public int getCount() {
				// The count and the items come from the activity's LocationSignList, not from
				// data.
				return LocationSignList.size();
			}

			@Override
			public Object getItem(int position) {
				return LocationSignList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// Inflates a row only when there is no recycled view, and caches its two TextViews
				// in a ViewHolder tag.
				if (convertView == null) { 
		            convertView = View.inflate(getApplicationContext(), R.layout.items_location_sign, null);
		            viewholder = new ViewHolder();
		            viewholder.sign_time =(TextView)convertView.findViewById(R.id.sign_time);
		            viewholder.tv_select=(TextView)convertView.findViewById(R.id.sign_select);
		            convertView.setTag(viewholder);
		        } else {
		              viewholder = (ViewHolder) convertView.getTag();
		        } 
				viewholder.sign_time.setText(LocationSignList.get(position).getLocationCheck_date());
				// The listener is set again on every bind, so a recycled row opens the record at
				// its current position.
				viewholder.tv_select.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent in=new Intent(getApplicationContext(),LocationSignSelectList.class);
						// LocationSignSelectList reads this extra in its onCreate.
						in.putExtra("locationCheck_ID", LocationSignList.get(position).getLocationCheck_ID().toString());
						startActivity(in);
					}
				});
				return convertView;
			}
	}
	class ViewHolder{
		TextView sign_time,tv_select;
	}
	/**
	 * Blocks the calling thread until MyAsyncTask finishes. It posts the action type and the
	 * police user ID, and returns an empty list on any failure.
	 */
	protected List<LocationSignVO> loadAppointment(String phone) {
		List<LocationSignVO> list=new ArrayList<LocationSignVO>();
        Map<String, String>paramData =new HashMap<String, String>();
		paramData.put("actionType","getLocationCheckRecordListByPoliceID");
		paramData.put("police_userid",police.getPolice_userid());
		System.out.println(police.getPolice_userid());
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.uploadSignData, "",paramData);
		try {
			String response = task.execute("").get();
			// lastIndexOf("]") > 0 requires a closing bracket somewhere after the first character.
			if(response!=null&&!response.equals("")&&response.lastIndexOf("]")>0){
				// Drops the first character and everything from the last ']' onward. For example,
				// [{"LocationCheckRecord":[...]}] becomes {"LocationCheckRecord":[...]}, which is
				// one object.
				String json=response.substring(1, response.lastIndexOf("]"));
				System.out.println("xxxxx"+json);
				JSONObject jsonObj1 = new JSONObject(json);
				JSONArray locationChecks = jsonObj1.getJSONArray("LocationCheckRecord");
				list.clear();
				for (int i1 = 0; i1 < locationChecks.length(); i1++) {
					// If a getString below throws for a missing key, the records added so far stay
					// in the list that is returned.
					JSONObject locationObj = new JSONObject(locationChecks.get(i1).toString());
					LocationSignVO check=new LocationSignVO();
					check.setLocationCheck_ID(locationObj.getString("locationCheck_ID"));
					check.setLocationCheck_relation(locationObj.getString("locationCheck_relation"));
					check.setLocationCheck_date(locationObj.getString("locationCheck_date"));
					check.setIfCheck(locationObj.getString("ifCheck"));
					list.add(check);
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
