/*
 * Shows the signed-in user's electric-bicycle appointment history. The user comes from local
 * storage; a background thread fetches the appointments over the network with loadAppointment and
 * stores them in myAppointList1, then posts message 1 to the UI-thread handler. The handler calls
 * initView, which swaps the loading layout for the list, maps each record's state codes to a
 * display label, and opens ECBAppointmentManager for a tapped row. onCreate and onResume each
 * start a reload, so on first start two fetches run and each one rebuilds the view.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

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
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ECBAppointmentUserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ECBBusinessAppointmentHistory  extends Activity {
	/**
	 * Loaded from local storage in onCreate; its SFZMHM is sent as the query key on every reload.
	 */
	UserVO user = null;
	/**
	 * Replaced whole by each background load and then read by initView on the UI thread.
	 */
	List<ECBAppointmentUserVO> myAppointList1 = new ArrayList<ECBAppointmentUserVO>();
	
	/**
	 * Runs on the thread that created the activity, so initView touches views from the UI thread
	 * even though the data was fetched elsewhere.
	 */
	Handler handler= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1)
			{
				initView();
			}	
		}
	};	
	
	View.OnClickListener titleListener;
	Button button_back,setting;
	private TextView menu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the custom title feature can't be requested.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);		
		// A placeholder layout stays on screen until initView replaces it once the data arrives.
		this.setContentView(R.layout.activity_loading);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);	
		
		button_back=(Button) findViewById(R.id.back); //返回
	    setting=(Button) findViewById(R.id.userinfo); //设置信息
		titleListener=new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				// Both title buttons share this listener, but only the back button reacts; the
				// settings button does nothing here.
				if(arg0.getId()==R.id.back)
				{	
					onBackPressed();
				} 
			}
		};
		
		button_back.setOnClickListener(titleListener);
		setting.setOnClickListener(titleListener);
		menu=(TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("电动自行车预约记录");
		
		((ApplicationUtil)getApplicationContext()).getUsername();
		UserInfoDAO userdao = new UserInfoDAO(getApplicationContext());
 		user= userdao.SearchUserInfoToLocal();
			
		// The network call blocks, so it runs off the UI thread and hands back through the
		// handler.
		new Thread(new Runnable() {
			@Override
			public void run() {

				myAppointList1 = loadAppointment(user.getSFZMHM());					
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}).start();
	}	
	
	protected void initView() 
	{	
		// Setting the layout again on each reload rebuilds the list from scratch.
		this.setContentView(R.layout.my_ele_history);		
	
		ListView lv =(ListView) findViewById(R.id.appointmentList);
		List<Map<String,String>> appointmentList = new ArrayList<Map<String,String>>();
		appointmentList.clear();
		for(int i=0;i<myAppointList1.size();i++)
		{
			Map<String,String> temp = new HashMap<String,String>();
			temp.put("appointmentID", myAppointList1.get(i).getAppointmentID()); //业务主键
			temp.put("planID", myAppointList1.get(i).getPlanID()); //日期计划主键
											
			String appointmentState = "";
							
			// State "2" reads as booked, and ifArrive "1" or "2" refines it to completed or
			// no-show; "3" and "4" get their own labels, and any other code leaves the label
			// empty.
			switch(myAppointList1.get(i).getAppointmentState())
			{
				case "2":
					appointmentState = "预约成功";
					if(myAppointList1.get(i).getIfArrive().equals("1"))
					{
						appointmentState = "已完成";
					}else if(myAppointList1.get(i).getIfArrive().equals("2"))
					{
						appointmentState =  "预约成功，没到场";					
					}	
					break;
				case "3":
					appointmentState = "预约失败";
					break;
				case "4":
					appointmentState = "已取消";
					break;		
			}				
							
			temp.put("appointmentState",appointmentState); //预约状态
			temp.put("planDate", myAppointList1.get(i).getPlanDate());
			appointmentList.add(temp);	
		}	
		// Each row shows only planDate and the state label; appointmentID and planID ride along in
		// the map for the click handler.
		SimpleAdapter sp = new SimpleAdapter(this,appointmentList,R.layout.items_cgs_appointment,new String[]{"planDate","appointmentState"},new int[]{R.id.index,R.id.appointmentState});
		lv.setAdapter(sp);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				// The adapter returns the same map built above, so the cast recovers appointmentID
				// for the tapped row.
				@SuppressWarnings("unchecked")
				HashMap<String,String> app = (HashMap<String,String>)((ListView)parent).getItemAtPosition(position);
				
				Intent a = new Intent(ECBBusinessAppointmentHistory.this,ECBAppointmentManager.class);
				a.putExtra("appointmentID", app.get("appointmentID"));
				startActivity(a);
				
			}
		});
		
		// With no records, the list stays empty and the no-result text is shown instead.
		if(myAppointList1 == null || myAppointList1.size()<1)
		{
			TextView tv = (TextView) findViewById(R.id.noresult);
			tv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Blocks until the request finishes, so it must not run on the UI thread. On any failure it
	 * returns whatever was parsed so far, which may be an empty list.
	 */
	protected List<ECBAppointmentUserVO> loadAppointment(String userID) 
	{
		List<ECBAppointmentUserVO> list = new ArrayList<ECBAppointmentUserVO>();
		
		String data = "";
		Map<String,String> params = new HashMap<String,String>();
		params.put("YHDH", userID);
		MyAsyncTask task=new MyAsyncTask(getApplicationContext(),MyConstant.getMyEleAppointmentUrl,data,params);
		try
		{
			// get() waits for the async task to finish, which is why the caller runs on a worker
			// thread.
			String result=task.execute(new String[]{data}).get();	
			if(result!=null&&!result.equals("")&&result.lastIndexOf("]")>0)
			{
				System.out.println("result:"+result);
				
				// Drops the first character and everything from the last ']' on, so a body like
				// [{"EleBicycleAppointmentUser":[...]}] becomes the single object
				// {"EleBicycleAppointmentUser":[...]}.
				String tempstring = result.substring(1,result.lastIndexOf("]"));
				JSONObject jb = new JSONObject(tempstring);
				JSONArray	jsonarray= jb.getJSONArray("EleBicycleAppointmentUser");

				list.clear();
         		for (int i=0;i<jsonarray.length();i++)
         		{				  
         		  JSONObject	 MapJsonVal=new JSONObject(jsonarray.get(i).toString());
         		  
         		  ECBAppointmentUserVO vo = new  ECBAppointmentUserVO();
         		 
         		  vo.setAppointmentID(MapJsonVal.getString("appointmentID"));
         		  vo.setUserID(MapJsonVal.getString("userID"));
         		  vo.setPlanID(MapJsonVal.getString("planID"));
         		  vo.setCommitDate(MapJsonVal.getString("commitDate"));
         		  vo.setAcceptanceTime(MapJsonVal.getString("acceptanceTime"));
         		  vo.setAppointmentState(MapJsonVal.getString("appointmentState"));
         		  vo.setPlanDate(MapJsonVal.getString("planDate"));
         		  vo.setIfCancel(MapJsonVal.getString("ifCancel"));
         		  vo.setIfArrive(MapJsonVal.getString("ifArrive"));
         		  list.add(vo);
         		}
			}
		}catch (InterruptedException e)
		{
			// Errors are only printed, so the caller still gets a list and shows the empty-result
			// view.
			e.printStackTrace();
		}catch (ExecutionException e)
		{
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return list;
	}

	@Override
	protected void onResume() {
		// Refreshes the list whenever the screen returns, so changes made in ECBAppointmentManager
		// show up after going back.
		new Thread(new Runnable() {
			@Override
			public void run() {
				myAppointList1 =  loadAppointment(user.getSFZMHM());
				
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}).start();
		
		super.onResume();
	}

	
}
