/*
 * Shows the current user's traffic reports as a list, with a loading layout until the first fetch
 * finishes. onCreate reads the locally stored user and fetches that user's reports on a worker
 * thread through loadAppointment. It then posts message 1 so initView swaps in the list layout on
 * the main thread. Each row's select link opens ReportTrafficSelectList with the report ID; its
 * delete link asks for confirmation, sends a delete request on a worker thread, then fetches the
 * whole list again and hands it to the handler. TrafficInfoList is shared by the handler, the
 * adapter and the click listeners, and a reload replaces it rather than editing it.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交通消息展示页面
 */
@SuppressLint("WrongViewCast")
public class ReportTrafficSelect extends Activity {
	
	Button btn_next;
	TextView menu;
	ListView appListView;//消息列表
	appListViewAdapter adapter;
	UserVO user = null;
	/**
	 * Assigned by the first load thread and again by message 2. The adapter reads it directly for
	 * counts and rows, so it must be reassigned before notifyDataSetChanged is called.
	 */
	List<ReportTrafficInfoVO> TrafficInfoList = new ArrayList<ReportTrafficInfoVO>();
	
	/**
	 * Runs on the thread that created the activity. Message 1 swaps in the list layout after the
	 * first load; message 2 swaps in and redraws the list reloaded after a delete; message 3
	 * reports a failed delete.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initView();
				break;
			case 2:
				TrafficInfoList = (List<ReportTrafficInfoVO>) msg.obj;
				adapter.notifyDataSetChanged();
				Toast.makeText(getApplicationContext(), "删除成功", 3000).show();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView and setFeatureInt after it, or
		// Android will not install the custom title bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// The loading layout is shown first; initView replaces it once the reports have arrived.
		setContentView(R.layout.activity_loading);
		ActivityUtil.getInstance().addActivity(this);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		btn_next = (Button) findViewById(R.id.back);
		btn_next.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("信息上报");
		
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		user = userInfoDAO.SearchUserInfoToLocal();
		// The fetch waits for the server's reply, so it runs off the main thread. TrafficInfoList
		// is assigned before message 1 is sent, so initView sees the loaded reports.
		new Thread(new Runnable() {
			@Override
			public void run() {
				TrafficInfoList = loadAppointment(user.getSJHM());
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			}
		}).start();
	}

	protected void initView() {
		setContentView(R.layout.activity_traffic_list);
		
		appListView = (ListView) findViewById(R.id.tp_appointmentTrafficList);
		
		Button queryPermssion = (Button) findViewById(R.id.tp_appointmentXxList);
		queryPermssion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),ReportTrafficInfo.class);
				startActivity(intent);
			}
		});
		
		// Each map holds a report ID and a readable status, but the adapter draws its rows from
		// TrafficInfoList itself.
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		list.clear();
		for(int i=0;i<TrafficInfoList.size();i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("trafficInfo_ID", TrafficInfoList.get(i).getTrafficInfo_ID());
			String ifCheckStr = "";
			// Status "0" becomes 待查看 and "1" becomes 已查看; any other value leaves an empty string.
			switch(TrafficInfoList.get(i).getIfCheck()){
			case "0":ifCheckStr = "待查看";break;
			case "1":ifCheckStr = "已查看";break;
			default:break;
			}
			map.put("ifCheck", ifCheckStr);
			list.add(map);
		}
		adapter = new appListViewAdapter(list);
		appListView.setAdapter(adapter);
		appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
			}
		});
		// With no reports, getCount returns 0, so the list shows nothing and this placeholder text
		// is made visible instead.
		if(TrafficInfoList==null||TrafficInfoList.size()<1){
			((TextView) findViewById(R.id.traffic_noresult)).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Only the title bar's back button uses this listener, and it closes the page.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				ReportTrafficSelect.this.finish();
				break;
			}
		}
	};
	
	/**
	 * Adapter for the report rows. getCount, getItem and getView read the activity's
	 * TrafficInfoList rather than the map list passed in, so reassigning that field and calling
	 * notifyDataSetChanged redraws the rows with the new reports.
	 */
	class appListViewAdapter extends BaseAdapter {
		List<HashMap<String, Object>> data;
		ViewHolder viewholder;

		public appListViewAdapter(List<HashMap<String, Object>> data2) {
			super();
			data = data2;
		}

		public int getCount() {
			return TrafficInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return TrafficInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row IDs are just positions, so they shift whenever the list is reloaded.
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) { 
			// A new row is inflated and its views are cached in a ViewHolder tag. A recycled row
			// reuses the cached views, so only texts and listeners are set below.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(), R.layout.items_trafficinfo, null);
				viewholder = new ViewHolder();
				viewholder.appointmentState = (TextView) convertView.findViewById(R.id.tc_appointmentState);
				viewholder.tv_select = (TextView) convertView.findViewById(R.id.tp_tv_select);
				viewholder.tv_delete = (TextView) convertView.findViewById(R.id.tp_tv_delete);
				viewholder.tv_jt_type = (TextView) convertView.findViewById(R.id.tv_jt_type);
				convertView.setTag(viewholder);
			}else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			
			//获得状态
			switch(TrafficInfoList.get(position).getIfCheck()){
			case "0":
				viewholder.appointmentState.setText("待查看");
				break;
			case "1":
				viewholder.appointmentState.setText("已查看");
				break;
			default:
				break;
			}
			
			Log.i("info", TrafficInfoList.get(position).getTrafficInfo_type()+"...");
			//获得事件类型
			viewholder.tv_jt_type.setText(TrafficInfoList.get(position).getTrafficInfo_type());
			//事件删除按钮
			viewholder.tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both dialog buttons share this listener. which is -1
					// (DialogInterface.BUTTON_POSITIVE) only for 确认, so 取消 just closes the dialog.
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 通过which的值来判断按钮
							if (which == -1) {
								// The report to delete is identified by its relation key and ID,
								// sent together with the user's SJHM.
								Map<String, String> param = new HashMap<String, String>();
								param.put("actionType", "deleteTrafficInfoReport");
								param.put("trafficInfoReport_relation", TrafficInfoList.get(position).getTrafficInfoReport_relation());
								param.put("trafficInfo_ID", TrafficInfoList.get(position).getTrafficInfo_ID());
								param.put("SJHM", user.getSJHM());
								final MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(),MyConstant.uploadTrafficData, "", param);
								// Both the delete request and the reload wait for replies, so they
								// run off the main thread and reach the UI only through the
								// handler.
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											// get() waits on this worker thread for the task's reply.
											String result = myAsyncTask.execute("").get();
											// Only the exact reply "success" starts a reload. The whole
											// list is fetched again rather than the row being removed
											// locally; message 2 swaps it in on the main thread.
											if(result.equals("success")){
												Message message = handler.obtainMessage();
												message.what = 2;
												message.obj = loadAppointment(user.getSJHM());
												handler.sendMessage(message);
												return;
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										// Reached for any reply other than "success" and for any
										// exception, so message 3 shows the failure toast.
										handler.sendEmptyMessage(3);
									}
								}).start();
							}
						}
					};
					AlertDialog.Builder builder = new AlertDialog.Builder(ReportTrafficSelect.this);
					builder.setTitle("提示");
					builder.setMessage("确认删除？");
					builder.setPositiveButton("确认", listener);
					builder.setNegativeButton("取消", listener);
					builder.create().show();
				}
			});
			
			viewholder.tv_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The ID goes under the key TrafficInfo_ID, which ReportTrafficSelectList
					// reads in onCreate to fetch the details.
					Intent intent = new Intent(getApplicationContext(),ReportTrafficSelectList.class);
					intent.putExtra("TrafficInfo_ID", TrafficInfoList.get(position).getTrafficInfo_ID().toString());
					startActivity(intent);
				}
			});
			
			return convertView;
		}
	}

	/**
	 * Caches a row's looked-up views so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView index;
		TextView tv_jt_type;
		TextView appointmentState;
		TextView tv_select;
		TextView tv_delete;
	}

	/**
	 * Fetches every report for one SJHM. It returns an empty list for an empty reply, or one
	 * without a closing "]".
	 */
	protected List<ReportTrafficInfoVO> loadAppointment(String SJHM) {
		List<ReportTrafficInfoVO> infos = new ArrayList<ReportTrafficInfoVO>();
		Map<String, String> param = new HashMap<String, String>();
		param.put("actionType", "findAllTrafficInfoReportBySJHM");
		param.put("SJHM", SJHM);
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(),MyConstant.uploadTrafficData, "", param);
		// Both callers run this on a worker thread, since get() waits for the reply.
		try {
			String result = myAsyncTask.execute("").get();
			// The first character and everything from the last "]" onward are cut off. For
			// example, [{"TrafficInfoReport":[...]}] becomes {"TrafficInfoReport":[...]}, which is
			// then parsed.
			if(result!=null&&!result.equals("")&&result.lastIndexOf("]")>=1){
				result = result.substring(1,result.lastIndexOf("]"));
				System.out.println(result);
				JSONObject object = new JSONObject(result);
				JSONArray infoList = object.getJSONArray("TrafficInfoReport"); 
				infos.clear();
				for(int i=0;i<infoList.length();i++){
					// Each entry needs all four keys; a missing one throws JSONException, which
					// ends the loop.
					JSONObject obj = new JSONObject(infoList.get(i).toString());
					ReportTrafficInfoVO info = new ReportTrafficInfoVO();
					info.setTrafficInfo_ID(obj.getString("trafficInfo_ID"));
					info.setTrafficInfo_type(obj.getString("trafficInfo_type"));
					info.setTrafficInfoReport_relation(obj.getString("trafficInfoReport_relation"));
					info.setIfCheck(obj.getString("ifCheck"));
					infos.add(info);
				}
		   }
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// After an exception, this returns the reports parsed before it was thrown, possibly none.
		return infos;
	}

	
}
