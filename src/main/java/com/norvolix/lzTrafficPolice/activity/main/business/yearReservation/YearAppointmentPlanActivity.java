/*
 * Shows the vehicle-check appointment plans that match the criteria passed in by
 * YearAppointmentPlanQueryActivity. onCreate reads those criteria and starts a worker thread. On
 * that thread getPlanList sends the request, blocks on the reply and fills planList. The thread
 * then posts UI work that turns each plan into a HashMap row in data, binds the rows to the
 * ListView and sends a tapped row on to YearAppointmentPlanShowActivity. planList is written on
 * the worker thread and read on the UI thread, and onResume repeats the request.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.yearReservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.appointment.VehicleCheckAppointmentPlanVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 
 * Description： 预约方案列表 Project： lzTrafficPolice
 */
public class YearAppointmentPlanActivity extends Activity {
	//通过findViewById找到的控件
	private ListView appointment_plan;
	/**
	 * Made visible only in onCreate's no-plans branch; getPlanList may already have replaced its
	 * text with the failure message.
	 */
	private TextView appointment_plan_text;
	
	// 获取查询到的预约方案列表
	List<VehicleCheckAppointmentPlanVO> planList = new ArrayList<VehicleCheckAppointmentPlanVO>();
	// 用于填充ListView
	List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
	
	/**
	 * Both get titleListener, which reacts only to the back button's id.
	 */
	Button button_back, userinfo;
	
	TextView menu;
	
	/**
	 * These five fields are filled from the intent in onCreate; businessName is never sent in the
	 * request and is only forwarded on a row click.
	 */
	String vehicleType;
	String checkDate;
	String checkEndDate;
	String ifNewCar;
	String businessName;
	
	/**
	 * onResume also runs right after onCreate, so the first visit sends the request twice. Each
	 * call only replaces planList. The rows in data and the adapter keep what onCreate built from
	 * planList once its own request ended.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		new Thread() {
			public void run() {
		getPlanList(vehicleType, checkDate, checkEndDate,ifNewCar);
			}
		}.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); //设置titlebar
		setContentView(R.layout.activity_year_plan);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("车检预约安排");
		menu.setVisibility(View.VISIBLE);  //在左上角显示“车检预约安排”文字----界面名
		
		// Must run before the worker thread starts, because the posted UI code and getPlanList's
		// catch blocks use the two views it looks up.
		init();
		
		// 获取查询条件
		Intent intent = getIntent();
		// This is the spinner's display text, not an ID; getPlanList converts it with
		// TypeUtil.getCheckTypeIDByName before sending.
		vehicleType = intent.getStringExtra("vehicleType");
		checkDate = intent.getStringExtra("checkDate");
		checkEndDate = intent.getStringExtra("checkEndDate");
		ifNewCar = intent.getStringExtra("ifNewCar");
		businessName = intent.getStringExtra("businessName");
		
		System.out.println("vehicleType:" + vehicleType);
		System.out.println("ifNewCar:" + ifNewCar);
		
		//查询预约计划列表
		new Thread() {
			public void run() {
		// Runs off the UI thread because getPlanList waits for the reply; the rows are built in a
		// runnable posted afterwards, so they see the planList this call set.
		getPlanList(vehicleType, checkDate, checkEndDate,ifNewCar);
		runOnUiThread(new Runnable() {
			public void run() {
		
		// planList is never null here. It starts empty and stays empty when the request fails or
		// returns nothing, which shows the text view instead, holding a failure message if the
		// request failed.
		if( (planList != null) && (planList.size() > 0) ){  //若有列表
			//使用ListVIew显示查询列表结果
			for(VehicleCheckAppointmentPlanVO vp : planList){
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("place", vp.getPlaceName());
				// The plan holds a type ID, which is turned back into a display name for the row.
				map.put("vehicleType", TypeUtil.getCheckTypeNameByID(vp.getVehicleType()));
				map.put("planDate", vp.getPlanDate());
				// planID and the keys below are not bound to any view; they are stored so the
				// click handler can read them from the row.
				map.put("planID", vp.getPlanID());
				map.put("peopleCountNum", vp.getPeopleCountNum()); //总预约次数
				map.put("peopleSurplusNum", vp.getPeopleSurplusNum());
				// Every row gets the same value, the one from the query rather than from the plan.
				map.put("ifNewCar", ifNewCar);
				map.put("checkStartTime", vp.getCheckStartTime());
				map.put("checkEndTime", vp.getCheckEndTime());
				data.add(map);
			}
			// The key array and the view-id array pair up by position, so the five keys fill the
			// five item views in the same order.
			SimpleAdapter adapter = new SimpleAdapter(
				YearAppointmentPlanActivity.this,
				data,
				R.layout.items_year_plan,
				new String[]{"place","vehicleType", "planDate","peopleCountNum" ,"peopleSurplusNum"},
				new int[]{R.id.placeName,R.id.VehicleType, R.id.planDate, R.id.peopleCountNum,R.id.peopleSurplusNum}
			);
			appointment_plan.setAdapter(adapter);
			
			appointment_plan.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					@SuppressWarnings("unchecked")
					HashMap<String, Object> map = (HashMap<String, Object>)((ListView)parent).getItemAtPosition(position);
					//打开预约方案详情界面
					Intent intent = new Intent(
							YearAppointmentPlanActivity.this,
							YearAppointmentPlanShowActivity.class
					);
					intent.putExtra("planID", (String)(map.get("planID")));
					intent.putExtra("place", (String)(map.get("place")));
					// This passes the query's vehicle type text, not the type name stored in the
					// row.
					intent.putExtra("vehicleType", vehicleType);
					intent.putExtra("planDate", (String)(map.get("planDate")));
					intent.putExtra("peopleCountNum", (String)(map.get("peopleCountNum")));
					intent.putExtra("peopleSurplusNum", (String)(map.get("peopleSurplusNum")));
					intent.putExtra("checkStartTime", (String) (map.get("checkStartTime")));
					intent.putExtra("checkEndTime", (String) (map.get("checkEndTime")));
					intent.putExtra("ifNewCar", ifNewCar);
					intent.putExtra("businessName", businessName);
					startActivity(intent);
				}
			});
		}else{ //否则提示无预约计划
			appointment_plan_text.setVisibility(View.VISIBLE);
		}
			}
		});
			}
		}.start();
	}
	//使用MyAsyncTask查询车检预约安排信息，参数依次为上下文、请求地址、附加参数与请求参数
	private void getPlanList(String vehicleType, String checkDate, String checkEndDate,String ifNewCar){  //向服务器发送请求，返回预约列表数据
		// 查询条件
		Map<String, String> params = new HashMap<String, String>();
		// The server gets the type ID, not the display text. Start and end dates and ifNewCar are
		// sent as the strings the query screen entered.
		params.put("vehicleType", TypeUtil.getCheckTypeIDByName(vehicleType));
		params.put("startPlanDate", checkDate);
		params.put("endPlanDate", checkEndDate);
		params.put("ifNewCar", ifNewCar);
		
		System.out.println("vehicleType2:" + TypeUtil.getCheckTypeIDByName(vehicleType));
		System.out.println("ifNewCar2:" + ifNewCar);
		
		//创建查询请求
		MyAsyncTask task = new MyAsyncTask(this.getApplicationContext(), MyConstant.getYearAppiontmentPlanListByTime, "", params);
		// get() blocks this worker thread until the request finishes, with no timeout. On an exception
		// or an empty reply, or one that is not a list, planList keeps its previous value.
		try {
			//执行异步任务并等待结果
			String resJson = task.execute("").get();
			//判断返回结果不为空
			if(resJson != null && !resJson.equals("") && resJson.lastIndexOf("]") >= 1){
				//利用json解析结果
				planList = new JsonToObjectUtil().getYearAppointmentPlan(resJson);
			}
		
		} catch (InterruptedException e) {
			// Runs on the worker thread, so the view change is posted to the UI thread.
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				public void run() {
			appointment_plan_text.setText("查询预约计划失败，请检查网络后重试");
				}
			});
		} catch (ExecutionException e) {
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				public void run() {
			appointment_plan_text.setText("查询预约计划失败，请检查网络后重试");
				}
			});
		}
		
	}

	private void init() {
		appointment_plan = (ListView) findViewById(R.id.appointment_plan);
		appointment_plan_text = (TextView) findViewById(R.id.appointment_plan_text);
	}
	
	
	/**
	 * Any click whose id is not R.id.back, such as userinfo, does nothing.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.back) {		
				//关闭当前界面
				finish();
			} 
		}		
	};
}
