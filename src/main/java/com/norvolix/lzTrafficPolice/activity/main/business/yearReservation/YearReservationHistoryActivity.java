/*
 * Shows the signed-in user's vehicle-check appointments as a list. A worker thread fetches the
 * user's vehicles and appointments from the server into the fields vehicleList and myAppointList,
 * then posts message 1 to handler. On the main thread the handler calls initView, which swaps the
 * loading layout for the list and turns each appointment into a row. The row's vehicle type is
 * looked up by plate number. Tapping a row opens YearAppointmentManager. onResume starts the same
 * load again, so the first display runs two loads and each one ends in initView.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.yearReservation;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;
import com.norvolix.lzTrafficPolice.vo.appointment.VehicleCheckAppointmentUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YearReservationHistoryActivity extends Activity {

	private TextView menu;//标题
	Button button_back,userinfo;
	UserVO user = null;
	private ProgressDialog mDialog;
	/**
	 * Written by the worker threads and read by initView on the main thread once message 1
	 * arrives; loadInformation replaces this list only when the server returns a non-empty result.
	 */
	List<VehicleInforVO> vehicleList=new ArrayList<VehicleInforVO>();
	/**
	 * Replaced as a whole by the list that loadAppointment returns, never changed in place.
	 */
	List<VehicleCheckAppointmentUser> myAppointList=new ArrayList<VehicleCheckAppointmentUser>();
	/**
	 * Only the back button has a case; userinfo is also registered here, but its clicks match no
	 * case and do nothing.
	 */
	View.OnClickListener titleListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int buttonID=v.getId();
			switch (buttonID) {
			case R.id.back:
				onBackPressed();
				break;
			}
		}
	};
	/*
	 * 1 表示 已经查询了服务器，并把结果加载完毕
	 */
	Handler handler=new Handler(){
		// what == 1 means a load has finished and the fields hold its results; any other value is
		// ignored.
		public void handleMessage(android.os.Message msg) {
			if(msg.what==1){//异步任务执行完毕，正常访问结束
				initView();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title feature must be requested before setContentView, and setFeatureInt only
		// works after it, so these three calls must stay in this order.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		// A placeholder layout stays on screen until initView replaces it.
		setContentView(R.layout.activity_loading);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back=(Button)findViewById(R.id.back);
		userinfo=(Button)findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu=(TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("车检预约");
		
				
		((ApplicationUtil)getApplicationContext()).getUsername();
		UserInfoDAO userdao=new UserInfoDAO(getApplicationContext());
		// Both worker threads call user.getSFZMHM() directly, so they depend on this lookup
		// returning a stored user.
		user= userdao.SearchUserInfoToLocal();
		
		Thread r=new Thread(new Runnable() {
			
			@Override
			public void run() {
				loadInformation(user.getSFZMHM());
					myAppointList=loadAppointment(user.getSFZMHM());
	            
				//界面操作交给主线程，发送消息通知刷新
				Message msg=handler.obtainMessage();
				msg.what=1;
				handler.sendMessage(msg);
	        }
	    });
	             // 让该线程启动
	    r.start();    		
	}
	protected void initView() {
		
		
		// Calling setContentView again rebuilds the whole list screen each time a load completes.
		setContentView(R.layout.year_reservatiory_history);
		ListView list=(ListView) findViewById(R.id.yearList);
		List<Map<String,String>> myMapList=new ArrayList<Map<String,String>>();
		
		for(int i=0;i<myAppointList.size();i++){
			Map<String,String> myMap=new HashMap();
			
			
			
			// appointmentID is not bound to any view; the row map carries it so the click handler
			// can pass it on.
			myMap.put("appointmentID", myAppointList.get(i).getAppointmentID());//传递到下一个页面，以此查询
			myMap.put("planID", myAppointList.get(i).getPlanID());
			String appointmentState="";
			String vlaue=myAppointList.get(i).getAppointmentState();
			// Example: state "2" with ifArrive "1" becomes 已完成, and with ifArrive "2" it becomes
			// 预约成功，没到场. Any other ifArrive keeps 预约成功, and an unknown state leaves the label
			// empty.
			switch (vlaue) {
			case "1"://提交中
				appointmentState="提交中";
				break;
			case "2"://预约成功
				appointmentState="预约成功";
				if(myAppointList.get(i).getIfArrive().equals("1")){
					appointmentState="已完成";
				}else if(myAppointList.get(i).getIfArrive().equals("2")){
					appointmentState="预约成功，没到场";
				}
				break;
			case "3"://预约失败
				appointmentState="预约失败";
				break;
			case "4"://已取消
				appointmentState="已取消";
				break;
			default:
				break;
			}
			myMap.put("appointmentState", appointmentState);
			String HPHM=myAppointList.get(i).getHPHM();
			myMap.put("HPHM", HPHM);
			String carType="";
			// Linear scan by plate: the last matching vehicle wins, and with no match carType
			// stays "" when it is passed to TypeUtil.
			for(int j=0;j<vehicleList.size();j++){
				if(vehicleList.get(j).getHPHM().equals(myAppointList.get(i).getHPHM())){
					carType=vehicleList.get(j).getHPZL();
				}
			}
			myMap.put("vehicleType", TypeUtil.getCarTypeNameByID(carType));
			myMap.put("planDate", myAppointList.get(i).getPlanDate());//预约的日期
			
			myMapList.add(myMap);
		}
		
		// Keys and view IDs pair by position, so planDate fills the view with ID vehicleType; the
		// vehicleType key is not shown.
		SimpleAdapter adapter=new SimpleAdapter(this, myMapList, R.layout.items_year_appointment,
				new String[]{"planDate","HPHM","appointmentState"},
				new int[]{R.id.vehicleType,R.id.HPHM,R.id.appointmentState});
		list.setAdapter(adapter);
		//点击预约，查看详情
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListView listView = (ListView) parent;              
                // The adapter returns the row maps built above, which are HashMaps, so this cast
                // holds.
                HashMap<String, String> map = (HashMap<String, String>) listView.getItemAtPosition(position); 
                Intent intent=new Intent(YearReservationHistoryActivity.this,YearAppointmentManager.class);
            	intent.putExtra("appointmentID", map.get("appointmentID"));
            	intent.putExtra("HPHM", map.get("HPHM"));
            	startActivity(intent);
			}
		});
		//没有预约记录
		if(myAppointList==null||myAppointList.size()<1){
			((TextView)findViewById(R.id.noresult)).setVisibility(View.VISIBLE);
		}
	}
	//查询我的预约
	protected List<VehicleCheckAppointmentUser>  loadAppointment(String SFZMHM) {
		// This local list shadows the field; the caller assigns the returned list, which may be
		// empty but is never null.
		List<VehicleCheckAppointmentUser>  myAppointList=new ArrayList<VehicleCheckAppointmentUser>();
		myAppointList.clear();
		Map<String,String> params=new HashMap<String,String>();
  		params.put("YHDH", SFZMHM);
  		MyAsyncTask task=new MyAsyncTask(getApplicationContext(),MyConstant.getMyYearReservationUrl,"",params);
        JSONObject jsonBodyObj=null;
        try {
			// get() blocks the calling thread until the task returns, which is why this method
			// runs on a worker thread.
			final String result=task.execute("").get();
			if(result==null||result.equals("")){
				return myAppointList;
			}
			System.out.println("车检预约："+result);
			// The body is expected to be wrapped in an outer pair of brackets. For "[{...}]", end
			// is the last index and substring(1, end) yields "{...}". When end < 1 there is no
			// closing bracket after the first character, so the method returns the empty list.
			int end=result.lastIndexOf("]");
			if(end<1){
				return myAppointList;
			}
			String jsonStr=result.substring(1, end);
			 jsonBodyObj=new JSONObject(jsonStr);
			 
			 // A missing key throws JSONException, which is caught below, so the method returns
			 // whatever was added before the failure.
			 JSONArray infoArray=jsonBodyObj.getJSONArray("VehicleCheckAppointmentUser");
			 for(int i=0;i<infoArray.length();i++){
				 JSONObject temObject=new JSONObject(infoArray.get(i).toString());
				 VehicleCheckAppointmentUser appointUser=new  VehicleCheckAppointmentUser();
				 // getString throws on any missing field; appointments already added stay in the
				 // returned list.
				 appointUser.setAppointmentID(temObject.getString("appointmentID"));
				 appointUser.setUserID( temObject.getString("userID"));
				 appointUser.setPlanID(  temObject.getString("planID"));
				 appointUser.setCommitDate( temObject.getString("commitDate")); 
				 appointUser.setAcceptanceTime(  temObject.getString("acceptanceTime")); 
				 appointUser.setAppointmentState(  temObject.getString("appointmentState")); 
				 appointUser.setIfCancel( temObject.getString("ifCancel")); 
				 appointUser.setIfArrive( temObject.getString("ifArrive"));
				 appointUser.setHPHM( temObject.getString("HPHM"));
				 appointUser.setPlanDate( temObject.getString("planDate"));
				 myAppointList.add(appointUser);
			 }
			 
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myAppointList;
	}
	
	/**
	 * Unlike loadAppointment, this writes the shared vehicleList field itself. On an empty result
	 * or an exception, the previous list is kept.
	 */
	protected void loadInformation(String sFZMHM) {
		Map<String,String> params=new HashMap<String, String>();
        params.put("YHDH", sFZMHM);
        params.put("functionName", "JDCCX");//查询服务
        MyAsyncTask task=new MyAsyncTask(getApplicationContext(),MyConstant.VehicleListByYHDHUrl,"",params);
        try {
        	final String result=task.execute("").get();
        	System.out.println("机动车结果："+result);
        	if(result!=null&&!"".equals(result)){
        		vehicleList=new JsonToObjectUtil().getVehicleInforByJsonString(result);
        		
        	}else {
        		System.out.println("查询结果为空");
        	}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onResume() {
		Thread r=new Thread(new Runnable() {
			
			@Override
			public void run() {
				loadInformation(user.getSFZMHM());
				if(vehicleList.size()>0){
					myAppointList=loadAppointment(user.getSFZMHM());
				}
				//界面操作交给主线程，发送消息通知刷新
				Message msg=handler.obtainMessage();
				msg.what=1;
				handler.sendMessage(msg);
	        }
	    });
	             // 让该线程启动
	    r.start();    
		super.onResume();
	}
}
