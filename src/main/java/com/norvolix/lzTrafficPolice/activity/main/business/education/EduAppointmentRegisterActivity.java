/*
 * Confirms and submits an appointment for a chosen plan. onCreate fills the screen from the intent
 * extras and from a locally stored appointment user looked up by aptUserSaveID, and loads the
 * local user record whose SFZMHM is sent as YHDH. The submit button shows a progress dialog and
 * runs submit on a new thread, which turns the server's answer into a message code for the
 * handler. The handler, on the main thread, closes the dialog and shows a matching toast; on
 * success it opens MyEducationActivity and calls ActivityUtil's exit.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.education;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.AppointmentUserDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.AppointmentUserOfLicence;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class EduAppointmentRegisterActivity extends Activity{
	TextView menu;

	Button button_back;

	/**
	 * Stored appointment user for the saved ID; when null, submit stops with code 4 before any
	 * request.
	 */
	AppointmentUserOfLicence appuser;

	private ProgressDialog mDialog;

	String userName;

	TextView userinfo;

	UserVO user=null;
	
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				EduAppointmentRegisterActivity.this.finish();
			}
		}
	};
	/**
	 * Codes 1 to 6 match the server's failed1 to failed6 answers and 20 matches success; each case
	 * cancels the dialog shown by the submit button.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mDialog.cancel();
				Toast.makeText(EduAppointmentRegisterActivity.this,
						"添加信息错误", 3000).show();
				break;
			case 2:
				mDialog.cancel();
				Toast.makeText(EduAppointmentRegisterActivity.this,
						"系统请求处理超时", 3000).show();
				break;
			case 3:
				mDialog.cancel();
				Toast.makeText(EduAppointmentRegisterActivity.this,
						"名额已满", 3000).show();
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(EduAppointmentRegisterActivity.this,
						"传入参数为空，操作失败", 3000).show();
				break;
			case 5:
				mDialog.cancel();
				System.out.println("failed5");
				Toast.makeText(EduAppointmentRegisterActivity.this,
						"用户已存在未完成预约", 3000).show();
				break;
			case 6:
				mDialog.cancel();
				System.out.println("failed6");
				Toast.makeText(EduAppointmentRegisterActivity.this,
						"一种预约一天只能预约2次。您已超过次数上限", 3000).show();
				break;
			case 7:
				mDialog.cancel();
				Toast.makeText(EduAppointmentRegisterActivity.this,
						"预约人姓名为空", 3000).show();
				break;
			case 9:
				mDialog.cancel();
				Toast.makeText(EduAppointmentRegisterActivity.this,
						"所有人证件号码为空", 3000).show();
				break;
			case 10:
				mDialog.cancel();
				Toast.makeText(EduAppointmentRegisterActivity.this,
						"身份证格式有误", 3000).show();
				break;
			case 11:
				mDialog.cancel();
				Toast.makeText(EduAppointmentRegisterActivity.this,
						"电话号码有误", 3000).show();
				break;

			// exit is called after the next screen is started; both activities here register with
			// ActivityUtil in onCreate.
			case 20:
				mDialog.cancel();
				Toast.makeText(EduAppointmentRegisterActivity.this,
						"预约成功", 3000).show();
				Intent intent=new Intent(EduAppointmentRegisterActivity.this.getApplicationContext(),MyEducationActivity.class);
				startActivity(intent);
				ActivityUtil.getInstance().exit();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.edu_appointment_register);
		ActivityUtil.getInstance().addActivity(this);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);


		menu = (TextView) findViewById(R.id.menu);
		menu.setText("审验教育预约");
		menu.setVisibility(View.VISIBLE);

		mDialog = new ProgressDialog(this);
		userName = ((ApplicationUtil) getApplicationContext()).getUsername();
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		
		Intent intent=getIntent();
		final String planID=intent.getStringExtra("planID");
		String place=intent.getStringExtra("place");
		String planDate=intent.getStringExtra("planDate");
		String checkStartTime=intent.getStringExtra("checkStartTime");
		String aptUserSaveID=intent.getStringExtra("aptUserSaveID");
		
		intent.getStringExtra("businessType");
		String businessName=intent.getStringExtra("businessName");

		TextView TV_businessName=(TextView)findViewById(R.id.businessName);
		TextView TV_checkDate=(TextView)findViewById(R.id.checkDate);
		TextView TV_checkPlace=(TextView)findViewById(R.id.checkPlace);
		final TextView TV_name=(TextView)findViewById(R.id.name);
		TextView TV_IDnumber=(TextView)findViewById(R.id.IDnumber);
		TextView TV_ZJCX=(TextView)findViewById(R.id.ZJCX);
		Button registerBtn=(Button)findViewById(R.id.btn_1);
		
		TV_businessName.setText(businessName);
		TV_checkDate.setText(planDate+"  "+checkStartTime);
		TV_checkPlace.setText(place);
		
		// Supplies the name, ID number and vehicle class shown below; when null, those fields keep
		// their layout text.
		appuser=new AppointmentUserDAO(EduAppointmentRegisterActivity.this.getApplicationContext()).getAppointmentUserOfLicenceByAppUserID(aptUserSaveID);
		
		if(appuser != null){
			TV_name.setText(appuser.getName());
			TV_IDnumber.setText(appuser.getIDNumber());
			TV_ZJCX.setText(appuser.getZJCX());
			
		}
		
		registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.setTitle("提交");
				mDialog.setMessage("正在提交数据，请稍后...");
				mDialog.show();

				// submit blocks on its network task, so it runs off the main thread and reports
				// only through handler messages.
				new Thread(new Runnable() {
					@Override
					public void run() {
						//提交预约信息
						submit(planID, user.getSFZMHM(),TV_name.getText().toString());
					}
				}).start();
			}
		});
		
	}

	/**
	 * 提交预约信息
	 * @param planID
	 * @param userSFZMHM
	 * @param userName
	 */

	protected void submit(String planID,String userSFZMHM,String userName) {
		
		// No request is sent without a stored appointment user; code 4 shows the empty-parameter
		// toast.
		if (appuser == null) {
			handler.sendEmptyMessage(4);
			return;
		}
		Map<String, String> params = new HashMap<String, String>();

		params.put("planID", planID);//计划id
		params.put("YHDH", userSFZMHM);				
		
		//姓名 证件类型 证件号码 电话 驾驶证车型
		params.put("userName", userName);				
		// Type and number of the ID come from the stored appointment user, not from the logged-in
		// user.
		params.put("userZJLX", appuser.getIDType());				
		params.put("userZJHM", appuser.getIDNumber());		
		params.put("userTel", appuser.getTel());				
		// userTel and tel carry the same stored number.
		params.put("tel", appuser.getTel());				
		params.put("ZJCX", appuser.getZJCX());				
		
		
		MyAsyncTask task = new MyAsyncTask(
				EduAppointmentRegisterActivity.this.getApplicationContext(), MyConstant.EduAppointmentRegisterUrl,
				"", params);

		try {
			// get() blocks this worker thread; if it is interrupted or fails, no message is sent
			// and the handler never cancels the dialog.
			String result = task.execute("").get();
			System.out.println("提交结果"+result);

			Message msg = handler.obtainMessage();
			// Answers are matched exactly, so "success" maps to 20 and "failedN" to N for N from 1
			// to 6.
			if (result.equals("success")) {
				msg.what=20;
				handler.sendMessage(msg);
			} else if(result.equals("failed1")) {//添加信息错误
				msg.what=1;
				handler.sendMessage(msg);
			} else if(result.equals("failed2")) {//提交数据超时
				msg.what=2;
				handler.sendMessage(msg);
			} else if(result.equals("failed3")) {//名额已满
				msg.what=3;
				handler.sendMessage(msg);
			} else if(result.equals("failed4")) {//传入参数为空
				msg.what=4;
				handler.sendMessage(msg);
			} else if(result.equals("failed5")) {//用户已存在未完成预约
				msg.what=5;
				handler.sendMessage(msg);
			} else if(result.equals("failed6")) {//同一用户一天内最多可预约一种业务两次
				msg.what=6;
				handler.sendMessage(msg);
			} else {
				msg.what=2;
				handler.sendMessage(msg);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}
}
