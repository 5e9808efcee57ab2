/*
 * Lists every past vehicle-office appointment of the locally stored user. onCreate shows a loading
 * layout and starts a thread that calls loadAppointment, which blocks on MyAsyncTask, parses the
 * JSON reply and returns the records. The thread stores them in myAppointList1 and posts message 1
 * to handler, which runs initView on the main thread to swap in the list layout. onResume starts
 * the same load again, and because it also runs right after onCreate, a first launch starts two
 * loads and initView rebuilds the screen for each. Tapping a row opens CGSAppointmentManager with
 * that row's appointmentID.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.CGSYWAppointmentUserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CGSBusinessAppointmentHistory extends Activity{
	
	Button button_back;
	Button setting;
	private TextView menu;
	UserVO user=null;
	List<CGSYWAppointmentUserVO> myAppointList1=new ArrayList<CGSYWAppointmentUserVO>();
	/**
	 * Created with the activity, so handleMessage runs on the main thread; message 1 is the only
	 * value it acts on and means the list has just been stored.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
		         initView();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_loading);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		
		button_back = (Button) findViewById(R.id.back);
		setting = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		setting.setOnClickListener(titleListener);
		menu=(TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("车管所预约记录");
		//取登录的手机号码
		ApplicationUtil appUtil=(ApplicationUtil) getApplicationContext();
		appUtil.getUsername();
		//取出用户信息(新)
		UserInfoDAO userDao1=new UserInfoDAO(getApplicationContext());
		user=userDao1.SearchUserInfoToLocal();
		new Thread(new Runnable() {
	      @Override
	      public void run() {
	         //访问网络——查询预约信息
	    	  myAppointList1=loadAppointment(user.getSFZMHM());
	    	  Message msg=handler.obtainMessage();
	    	  msg.what=1;
	    	  handler.sendMessage(msg);
	      }
	    }).start();
	}
	
	protected void initView() {
		// Replaces the loading layout; the list and noresult views exist only in this layout, so
		// they must be looked up after this call.
		setContentView(R.layout.my_cgs_history);
		ListView listview = (ListView) findViewById(R.id.appointmentList);
		List<Map<String, Object>> data1 = new ArrayList<Map<String, Object>>();
		data1.clear();
		String state="";
		for (int i = 0; i < myAppointList1.size(); i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("appointmentID", myAppointList1.get(i).getAppointmentID());
			item.put("planID", myAppointList1.get(i).getPlanID());
			// Reset for each row so a record with an unmatched state code shows an empty status
			// instead of the previous row's text.
			state="";
			//预约状态2--成功；3--失败，4--取消
			switch (myAppointList1.get(i).getAppointmentState()) {
			// Within state "2", ifArrive "1" gives the completed text and "2" the no-show text;
			// any other ifArrive, e.g. "0", keeps the plain success text.
			case "2":
				state="预约成功";
				if(myAppointList1.get(i).getIfArrive().equals("1")){
					state="已完成";
					break;
				}
				if(myAppointList1.get(i).getIfArrive().equals("2")){
					state="预约成功，没到场";
					break;
				}
				break;
			case "3":
				state="预约失败";
				break;
			case "4":
				state="已取消";
				break;
			}
			item.put("appointmentState", state);
			item.put("planDate", myAppointList1.get(i).getPlanDate());
			data1.add(item);
		}
		// Only planDate and the status text are displayed; appointmentID and planID stay in each
		// map for the click handler.
		listview.setAdapter(new SimpleAdapter(this, data1,
				R.layout.items_cgs_appointment, new String[]{"planDate","appointmentState"},
				new int[]{R.id.index,R.id.appointmentState}));
		listview.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ListView listView = (ListView) parent;
					HashMap<String, String> data = (HashMap<String, String>) listView
							.getItemAtPosition(position);
					Intent intent = new Intent(CGSBusinessAppointmentHistory.this, CGSAppointmentManager.class);
					intent.putExtra("appointmentID", data.get("appointmentID"));
					startActivity(intent);
				}
			});
		// The adapter is bound even when empty; the noresult text is then made visible as well.
		if(myAppointList1==null||myAppointList1.size()<1){
			TextView noresult=(TextView) findViewById(R.id.noresult);
			noresult.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Blocks the calling thread until the request finishes, which is why both callers run it on a
	 * worker thread.
	 */
	protected List<CGSYWAppointmentUserVO> loadAppointment(String phoneNum) {
		List<CGSYWAppointmentUserVO> appointList = new ArrayList<CGSYWAppointmentUserVO>();
		Map<String, String> param=new HashMap<String, String>();
		param.put("YHDH", phoneNum);
		//创建异步访问AsyncTask
		MyAsyncTask myTask=new MyAsyncTask(getApplicationContext(), MyConstant.getMyCGSYWAppointmentUrl, "", param);
			try {
				//返回String类型的值
				String result=myTask.execute("").get();	
				if(result!=null&&!result.equals("")){
					System.out.println("result:"+result);
					// Drops the first character and everything from the last ']' on, e.g.
					// "[{...}]" becomes "{...}"; with no ']' the result is "", the JSONObject
					// constructor throws and an empty list is returned.
					result=result.substring(1, Math.max(1, result.lastIndexOf("]")));
					JSONObject jsonObj=new JSONObject(result);
					JSONArray jsonArr=jsonObj.getJSONArray("CGSYWAppointmentUser");					
					appointList.clear();
					for(int i=0;i<jsonArr.length();i++){
						// A missing key in any element throws JSONException, so the records parsed
						// before it are still returned.
						JSONObject jsonElement=new JSONObject(jsonArr.get(i).toString());
						CGSYWAppointmentUserVO appoint=new CGSYWAppointmentUserVO();
						appoint.setAppointmentID(jsonElement.getString("appointmentID"));
						appoint.setUserID(jsonElement.getString("userID"));
						appoint.setPlanID(jsonElement.getString("planID"));
						appoint.setCommitDate(jsonElement.getString("commitDate"));
						appoint.setAcceptanceTime(jsonElement.getString("acceptanceTime"));
						appoint.setAppointmentState(jsonElement.getString("appointmentState"));
						appoint.setPlanDate(jsonElement.getString("planDate"));
						appoint.setIfCancel(jsonElement.getString("ifCancel"));
						appoint.setIfArrive(jsonElement.getString("ifArrive"));
						appointList.add(appoint);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		// Failures are only printed, so callers get an empty or partial list rather than an
		// exception.
		return appointList;
	}
	
	// 标题监听器
	OnClickListener titleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The user-info button shares this listener, but its id falls to default and does
			// nothing; only back acts.
			switch (v.getId()) {
			case R.id.back:
				// 返回
				 onBackPressed();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onResume() {
		// Reloads on every return to the screen, e.g. after coming back from
		// CGSAppointmentManager, so the list shows the server's current records.
		new Thread(new Runnable() {
			@Override
			public void run() {
				myAppointList1=loadAppointment(user.getSFZMHM());
				Message msg=handler.obtainMessage();
				msg.what=1;
				handler.sendMessage(msg);
			}
		}).start();
		super.onResume();
	}
}
