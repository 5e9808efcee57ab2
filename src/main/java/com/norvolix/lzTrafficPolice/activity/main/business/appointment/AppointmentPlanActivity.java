/*
 * Lists exam appointment plans for the exam type, licence type and date range passed in by the
 * query screen, and opens a detail screen for the tapped plan. onCreate sets up the title bar and
 * views, then starts a background thread that calls getPlanList. getPlanList waits on a
 * MyAsyncTask request and parses the reply into examPlanList. Back on the UI thread each plan
 * becomes a map in data. A SimpleAdapter binds those maps to the list rows, and the same map
 * supplies the extras for AppointmentPlanShowActivity, while a failed or empty query shows the
 * empty-state text instead.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.appointment.ExamAppointmentPlan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class AppointmentPlanActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and the titlebar
		// layout set after it; Android throws if the feature is requested once content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 自定义title
		setContentView(R.layout.activity_appointment_plan);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
	    button_back.setOnClickListener(titleListener);
	    userinfo.setOnClickListener(titleListener);
	    menu = (TextView) findViewById(R.id.menu);
	    menu.setText("考试预约安排");
	    menu.setVisibility(View.VISIBLE);
	    // init must run before the thread below, because the UI callback uses the list and
	    // empty-state views that init looks up.
	    init();
	    Intent intent = getIntent();
	    final String examType = intent.getStringExtra("examType");
	    final String licenceType = intent.getStringExtra("licenceType");
	    final String examDate = intent.getStringExtra("examDate");
	    final String examEndDate = intent.getStringExtra("examEndDate");
	    userName= intent.getStringExtra("userName");
	    // getPlanList waits on the request, so it runs on its own thread to keep the UI thread
	    // free; the views are then touched only inside runOnUiThread.
	    new Thread() { public void run() {
	    getPlanList(examType,licenceType,examDate,examEndDate);
	    runOnUiThread(new Runnable() { public void run() {
	    // examPlanList starts as an empty list and is replaced only on a non-empty reply, so a
	    // failed or empty query reaches the else branch and shows the empty-state text.
	    if(examPlanList != null&&examPlanList.size()>0){
	    	 for (ExamAppointmentPlan examAppointmentPlan : examPlanList) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("place", examAppointmentPlan.getPlaceName());
					map.put("examType", TypeUtil.getExamTypeStrByCode(examAppointmentPlan.getExamType()));
					// A licence type of "0" is shown as the text for all licence types; any other
					// value is shown as it stands.
					map.put("licenseType", examAppointmentPlan.getLicenseType().equals("0") ? "所有驾照类型":examAppointmentPlan.getLicenseType());
					map.put("planDate", examAppointmentPlan.getPlanDate());
					// planID and the fields after it are not bound to row views; they stay in the
					// map so the click handler can forward them.
					map.put("planID", examAppointmentPlan.getPlanID());
					map.put("peopleCountNum",examAppointmentPlan.getPeopleCountNum());
					map.put("peopleSurplusNum",examAppointmentPlan.getPeopleSurplusNum());
					map.put("examNumber", examAppointmentPlan.getExamNumber());
					map.put("examStartTime", examAppointmentPlan.getExamStartTime());
					map.put("examEndTime", examAppointmentPlan.getExamEndTime());
					data.add(map);
	    	 }
	    	 // The key and id arrays pair up by position: place goes to placeName, examType to
	    	 // examType, and so on through peopleSurplusNum to peopleSurplusNum.
	    	 SimpleAdapter adapter = new SimpleAdapter(AppointmentPlanActivity.this, data, R.layout.items_plan, 
					new String[]{"place","examType","licenseType","planDate","peopleCountNum","peopleSurplusNum"}, 
					new int[]{R.id.placeName,R.id.examType,R.id.licenceType,R.id.planDate,R.id.peopleCountNum,R.id.peopleSurplusNum});
			appointment_plan.setAdapter(adapter);
			appointment_plan.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					//获取点击Item,转换成HashMap
					HashMap<String, String> m = (HashMap<String,String>)((ListView)parent).getItemAtPosition(position);
					//通过startActivity来传递获取的值，并启动另一个Activity:
					Intent intent = new Intent(AppointmentPlanActivity.this,AppointmentPlanShowActivity.class);
					// The keys read here must match those written in the loop above, because a key
					// missing from the map yields a null extra.
					intent.putExtra("planID",m.get("planID"));
					intent.putExtra("place", m.get("place"));
					intent.putExtra("examType", m.get("examType"));
					intent.putExtra("licenseType", m.get("licenseType"));
					intent.putExtra("planDate", m.get("planDate"));
					intent.putExtra("peopleCountNum", m.get("peopleCountNum"));
					intent.putExtra("peopleSurplusNum", m.get("peopleSurplusNum"));
					intent.putExtra("examNumber",m.get("examNumber"));
					intent.putExtra("examStartTime",m.get("examStartTime"));
					intent.putExtra("examEndTime",m.get("examEndTime"));
					intent.putExtra("userName",userName);
					startActivity(intent);
				}
			});
	    }else{
	    	appointment_plan_text.setVisibility(View.VISIBLE);
	    }
	    } });
	    } }.start();
	}

	// 标题栏
	Button button_back;
	TextView menu;
	Button userinfo;
	String userName;
	// 考试安排计划
	List<ExamAppointmentPlan> examPlanList=new ArrayList<ExamAppointmentPlan>();
	List<HashMap<String,Object>> data = new ArrayList<HashMap<String,Object>>();
	private ListView appointment_plan;
	private TextView appointment_plan_text;
	// 标题栏的监听器
	OnClickListener titleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the back button is handled; the userinfo button shares this listener, but its
			// clicks do nothing.
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};
	
	/**
	 * 获取计划
	 * 
	 * @param examType
	 * @param licenseType
	 * @param startPlanDate
	 * @param endPlanDate
	 */
	private void getPlanList(String examType, String licenseType,
			String startPlanDate, String endPlanDate) {
		Map<String, String> map = new HashMap<String, String>();
		// The exam type arrives as display text from the query screen and is turned back into its
		// code for the request.
		map.put("examType", TypeUtil.getExamTypeCodeByStr(examType)); // 考试项目类型
		map.put("licenseType", licenseType); // 驾照类型
		map.put("startPlanDate", startPlanDate); // 计划开始日期
		map.put("endPlanDate", endPlanDate); // 计划结束日期

		MyAsyncTask mMyAsyncTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.getExamAppiontmentPlanListByTime, "",
				map);
		String result;
		try {
			// execute(...).get() blocks until the request returns its reply string; on
			// interruption or failure the catches below print the trace, and examPlanList keeps
			// its earlier value.
			result = mMyAsyncTask.execute("").get();
			System.out.println("listView:" + result);
			if (result != null && !result.equals("")) {
				examPlanList = new JsonToObjectUtil().getExamAppointmentPlan(result);
				
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}
	
	private void init() {
		appointment_plan = (ListView) findViewById(R.id.appointment_plan);
		appointment_plan_text = (TextView) findViewById(R.id.appointment_plan_text);
	}
}
