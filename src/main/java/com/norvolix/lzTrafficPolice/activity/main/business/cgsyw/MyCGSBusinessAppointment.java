/*
 * Shows the locally stored user's pending vehicle-office appointments, but only for an account
 * whose SQZT is "2". In that case a worker thread runs loadAppointment, which fetches all records
 * and keeps those with state "2" and ifArrive "0", stores them in myAppointList1 and posts message
 * 1 so handler runs initView on the main thread. Any other SQZT shows a dialog offering
 * PersonalInforVerify instead. onResume repeats the check and the load. The list screen links to
 * the full record list in CGSBusinessAppointmentHistory, to BusinessGuideActivity for a new
 * booking, and per row to CGSAppointmentManager.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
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

public class MyCGSBusinessAppointment extends Activity{
	
	Button button_back;
	Button setting;
	private TextView menu;
	UserVO user=null;
	/**
	 * Filled only by loadAppointment on worker threads; the handler message is sent after the
	 * assignment, so initView reads the fresh list.
	 */
	List<CGSYWAppointmentUserVO> myAppointList1=new ArrayList<CGSYWAppointmentUserVO>();
	/**
	 * Created with the activity, so initView runs on the main thread; message 1 is the only value
	 * acted on.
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
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		
		button_back = (Button) findViewById(R.id.back);
		setting = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		setting.setOnClickListener(titleListener);
		menu=(TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("我的车管所预约");
		//取登录的手机号码
		ApplicationUtil appUtil=(ApplicationUtil) getApplicationContext();
		appUtil.getUsername();
		//取出用户信息(新)
		UserInfoDAO userDao1=new UserInfoDAO(getApplicationContext());
		user=userDao1.SearchUserInfoToLocal();
		// Only "2" starts the load; null, empty or any other value leads to the dialog, and the
		// loading layout stays behind it.
		if(user.getSQZT()!=null&&!"".equals(user.getSQZT())&&"2".equals(user.getSQZT())){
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
		}else{/*========友情提示，询问是否跳转到实名验证页面========*/
			// Both buttons finish this screen, so the user leaves it either way; the positive one
			// opens verification first.
			final AlertDialog alertDialog = new AlertDialog.Builder(MyCGSBusinessAppointment.this)
					.setTitle("温馨提示")
					.setMessage("您登录的帐号未经过实名认证,现在去实名验证吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(MyCGSBusinessAppointment.this,PersonalInforVerify.class);
							startActivity(intent);
							finish();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).create();
			alertDialog.show();
			// Back closes the dialog and the activity together, since dismissing only the dialog
			// would leave the bare loading layout; returning false leaves the key event
			// unconsumed.
			alertDialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						System.out.println("dismiss  listener----------");
						alertDialog.dismiss();
						finish();
						return false;
					} else {
						return false;
					}
				}
			});
			// 设置允许点击外部 不消失
			alertDialog.setCanceledOnTouchOutside(false);
		}
	}
	
	protected void initView() {
		// Swaps the loading layout for the list layout; every view below exists only in it, so
		// lookups must follow this call.
		setContentView(R.layout.my_cgsappointment);
		ListView listview = (ListView) findViewById(R.id.appointmentList);
		TextView morehistroy=(TextView) findViewById(R.id.morehistroy);
		morehistroy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyCGSBusinessAppointment.this,CGSBusinessAppointmentHistory.class);startActivity(intent);
			}
		});
		Button go_appointment=(Button) findViewById(R.id.go_appointment);
		go_appointment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyCGSBusinessAppointment.this.getApplicationContext(),BusinessGuideActivity.class);
				startActivity(intent);
			}
		});
		List<Map<String, Object>> data1 = new ArrayList<Map<String, Object>>();
		data1.clear();
		String state="";
		for (int i = 0; i < myAppointList1.size(); i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("appointmentID", myAppointList1.get(i).getAppointmentID());
			item.put("planID", myAppointList1.get(i).getPlanID());
			// Reset for each row so an unmatched state code shows an empty status.
			state="";
			//预约状态2--成功；3--失败，4--取消
			switch (myAppointList1.get(i).getAppointmentState()) {
			// loadAppointment keeps only state "2" with ifArrive "0", so every row takes this
			// case, matches neither ifArrive test and shows the plain success text.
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
		// Only planDate and the status are displayed; the ids stay in each map for the click
		// handler.
		listview.setAdapter(new SimpleAdapter(this, data1,
				R.layout.items_cgs_appointment, new String[]{"planDate","appointmentState"},
				new int[]{R.id.index,R.id.appointmentState}));
		listview.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ListView listView = (ListView) parent;
					// The row map built in the loop above; its appointmentID is forwarded to the
					// management screen.
					HashMap<String, String> data = (HashMap<String, String>) listView
							.getItemAtPosition(position);
					Intent intent = new Intent(MyCGSBusinessAppointment.this, CGSAppointmentManager.class);
					intent.putExtra("appointmentID", data.get("appointmentID"));
					intent.putExtra("HPHM", data.get("HPHM"));
					startActivity(intent);
				}
			});
		// The history link and booking button stay usable when the list is empty; only the
		// noresult text is added.
		if(myAppointList1==null||myAppointList1.size()<1){
			TextView noresult=(TextView) findViewById(R.id.noresult);
			noresult.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Blocks the calling thread until the request finishes, so it is called only from worker
	 * threads; it returns a new list, empty when the reply is missing or cannot be parsed.
	 */
	protected List<CGSYWAppointmentUserVO> loadAppointment(String phoneNum) {
		List<CGSYWAppointmentUserVO> appointList = new ArrayList<CGSYWAppointmentUserVO>();
		Map<String, String> param=new HashMap<String, String>();
		param.put("YHDH", phoneNum);//身份证号码
		//创建异步访问AsyncTask
		MyAsyncTask myTask=new MyAsyncTask(getApplicationContext(), MyConstant.getMyCGSYWAppointmentUrl, "", param);
			try {
				//返回String类型的值
				String result=myTask.execute("").get();	
				if(result!=null&&!result.equals("")){
					System.out.println("result:"+result);
					// Drops the first character and everything from the last ']' on, turning
					// "[{...}]" into "{...}"; with no ']' the result is "", the JSONObject
					// constructor throws and an empty list is returned.
					result=result.substring(1, Math.max(1, result.lastIndexOf("]")));
					JSONObject jsonObj=new JSONObject(result);
					JSONArray jsonArr=jsonObj.getJSONArray("CGSYWAppointmentUser");					
					appointList.clear();
					for(int i=0;i<jsonArr.length();i++){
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
						//只保留预约成功且未到场的记录
						if(appoint.getAppointmentState().equals("2")&&appoint.getIfArrive().equals("0")){
							// E.g. records with state/ifArrive "2"/"0", "2"/"1" and "4"/"0" yield
							// only the first, while the history screen shows all three.
							appointList.add(appoint);
						}
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		// Failures are only printed, so a JSONException midway returns the pending records parsed
		// before it.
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
		// user is set in onCreate, which runs before onResume; an unverified user gets no reload
		// here, and for a verified user the first visit starts two loads, each followed by
		// initView.
		if(user.getSQZT()!=null&&!"".equals(user.getSQZT())&&"2".equals(user.getSQZT())){
		new Thread(new Runnable() {
	      @Override
	      public void run() {
	    	  myAppointList1=loadAppointment(user.getSFZMHM());
	    	  Message msg=handler.obtainMessage();
	    	  msg.what=1;
	    	  handler.sendMessage(msg);
	      }
	    }).start();
		}
		super.onResume();
	}
}
