/*
 * Shows a confirmation form for an electric-bicycle appointment and submits it. onCreate fills the
 * form from intent extras and from the appointment user stored locally under aptUserSaveID. The
 * submit button shows a progress dialog and runs submit on a new thread. submit posts the user's
 * details with the plan ID, maps the server's reply string to a message code, and hands that code
 * to the handler. On the main thread the handler closes the dialog, shows a toast, and may finish
 * the screen or continue to MyElectrocar.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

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
import com.norvolix.lzTrafficPolice.vo.appointment.AppointmentUserOfVehicle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ECBAppointmentRegisterActivity extends Activity {
	String userName;
	Button button_back; 
	TextView menu,userinfo;
	UserVO user = null;
	private ProgressDialog mDialog;
	/**
	 * Null when no stored user matches aptUserSaveID. In that case submit stops at once with code
	 * 4.
	 */
	AppointmentUserOfVehicle aptuser;//当前预约用户（车主）信息
	View.OnClickListener titleListener = new View.OnClickListener(){
		public void onClick(View v) {
			if(v.getId() == R.id.back){
				ECBAppointmentRegisterActivity.this.finish();
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.appointment_ele_register);

		ActivityUtil.getInstance().addActivity(this);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);


		button_back = (Button)findViewById(R.id.back);
		userinfo = (TextView)findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		menu = (TextView)findViewById(R.id.menu);
		menu.setText("电动自行车业务预约");
		menu.setVisibility(View.VISIBLE);

		mDialog = new ProgressDialog(this);
		userName =  ((ApplicationUtil)getApplicationContext()).getUsername();
		// Its SFZMHM value is sent as YHDH on submit.
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();

		Intent i = getIntent();
		final String planID = i.getStringExtra("planID");
		String place = i.getStringExtra("place");
		String planDate = i.getStringExtra("planDate");
		String checkStartTime = i.getStringExtra("checkStartTime");
		String aptUserSaveID = i.getStringExtra("aptUserSaveID");
		String businessName = i.getStringExtra("businessName");

		TextView TV_businessName = (TextView)findViewById(R.id.businessName);
		TextView TV_checkDate = (TextView)findViewById(R.id.checkDate);
		TextView TV_checkPlace = (TextView)findViewById(R.id.checkPlace);
		final TextView TV_name = (TextView)findViewById(R.id.name);         //预约人姓名
		TextView TV_IDnumber = (TextView)findViewById(R.id.IDnumber);       //预约人身份证号
		TextView TV_vehicles_name = (TextView)findViewById(R.id.vehicles_name);           //车主姓名
		TextView TV_vehicles_IDNumber = (TextView)findViewById(R.id.vehicles_IDNumber);   //车主身份证号
		TextView TV_CJHHLW = (TextView)findViewById(R.id.CJHHLW);
		Button btn_1 = (Button)findViewById(R.id.btn_1);

		TV_businessName.setText(businessName);
		TV_checkDate.setText(planDate+"  "+checkStartTime);
		TV_checkPlace.setText(place);

		//获取当前预约人的信息并回显
		AppointmentUserDAO appuserDAO = new AppointmentUserDAO(getApplicationContext());
		aptuser = appuserDAO.getAppointmentUserOfVehicleByAppUserID(aptUserSaveID);
		if(aptuser != null){
			TV_name.setText(aptuser.getName());
			TV_IDnumber.setText(aptuser.getIDNumber());
			TV_CJHHLW.setText(aptuser.getFrameLast6Number());
			// An empty owner name means the applicant owns the vehicle, so the applicant's name
			// and ID number are shown in the owner fields.
			if(aptuser.getVehicles_name().equals("")){
				TV_vehicles_name.setText(aptuser.getName());
				TV_vehicles_IDNumber.setText(aptuser.getIDNumber());
			}else{
				TV_vehicles_name.setText(aptuser.getVehicles_name());
				TV_vehicles_IDNumber.setText(aptuser.getVehicles_IDNumber());
			}

		}

		btn_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog stays open until the handler cancels it, and every handled code
				// cancels it.
				mDialog.setTitle("提交");mDialog.setMessage("正在提交数据，请稍后..."); mDialog.show();
				new Thread(new Runnable() {
					@Override
					public void run() {		 
						submit(planID,user.getSFZMHM(),TV_name.getText().toString());
					}
				}).start();
			}
		});
	}

	protected void submit(String planID, String yhdh,String username) {
		// Without a stored user no request is made, and the user sees the empty-parameter message.
		if(aptuser == null){
			handler.sendEmptyMessage(4);	//传入参数为空
			return;
		}

		Map<String,String> params = new HashMap<String,String>();
		params.put("planID", planID);
		params.put("YHDH", yhdh);
		params.put("userName", aptuser.getName());
		params.put("userTel",aptuser.getTel());
		params.put("cjhh6w",aptuser.getFrameLast6Number());
		// A selfhandling value of "是" means the applicant is not an agent, so ifAgent is "0"; any
		// other value sends "1".
		if(aptuser.getSelfhandling().equals("是")){
			params.put("ifAgent", "0");
		}else{
			params.put("ifAgent", "1");
		}
		params.put("syrName", aptuser.getVehicles_name());
		params.put("syrZJLX", aptuser.getVehicles_IDType());
		params.put("syrZJHM", aptuser.getVehicles_IDNumber());
		// For both nonlocal flags, "是" maps to "1" and anything else maps to "0", the reverse of
		// the ifAgent mapping.
		params.put("userifNonlocal", aptuser.getOtherPlaceID_self().equals("是")?"1":"0");
		params.put("syrifNonlocal", aptuser.getOtherPlaceID_vehicles().equals("是")?"1":"0");

		MyAsyncTask asy = new MyAsyncTask(getApplicationContext(), MyConstant.EleAppointmentRegisterUrl, "",params);
		try {
			// Blocks this background thread until the request finishes.
			String resultstr = asy.execute(new String[] { "" }).get(); 
			Message msg = handler.obtainMessage();
			// A null reply, "failed2" and any unrecognized reply all map to code 2, the timeout
			// message.
			if(resultstr == null){
				msg.what = 2;
				handler.sendMessage(msg);	//系统请求处理超时
			}else if(resultstr.equals("success")){
				msg.what = 100;
				handler.sendMessage(msg);//提交成功	
			}else if(resultstr.equals("failed1")){
				msg.what = 1;
				handler.sendMessage(msg);	//添加信息错误		
			}else if(resultstr.equals("failed2")){
				msg.what = 2;
				handler.sendMessage(msg);	//系统请求处理超时		
			}else if(resultstr.equals("failed3")){
				msg.what = 3;
				handler.sendMessage(msg);	//名额达到上限			
			}else if(resultstr.equals("failed4")){
				msg.what = 4;
				handler.sendMessage(msg);	//传入参数为空		
			}else if(resultstr.equals("failed5")){
				msg.what = 5;
				handler.sendMessage(msg);	//用户已经存在未完成预约		
			}else if(resultstr.equals("failed6")){
				msg.what = 6;
				handler.sendMessage(msg);	//用户次数达到上限		
			}else{
				msg.what = 2;
				handler.sendMessage(msg);	//系统请求处理超时		
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		} catch (ExecutionException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		}
	}

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// Codes 2 and 3 finish this screen. Codes 1, 4, 5 and 6 keep it open so the user can
			// try again.
			switch (msg.what) {
			case 1:
				mDialog.cancel();
				Toast.makeText(ECBAppointmentRegisterActivity.this, "添加信息错误", 3000).show();
				break;
			case 2:
				mDialog.cancel();
				Toast.makeText(ECBAppointmentRegisterActivity.this, "系统请求处理超时", 3000).show();
				finish();
				break;
			case 3:
				mDialog.cancel();
				Toast.makeText(ECBAppointmentRegisterActivity.this, "名额已满", 3000).show();
				finish();
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(ECBAppointmentRegisterActivity.this, "传入参数为空，操作失败", 3000).show();
				break;
			case 5:
				mDialog.cancel();
				System.out.println("failed5");
				Toast.makeText(ECBAppointmentRegisterActivity.this, "用户已存在未完成预约", 3000).show();
				break;
			case 6:
				mDialog.cancel();
				System.out.println("failed6");
				Toast.makeText(ECBAppointmentRegisterActivity.this, "一种预约一天只能预约2次。您已超过次数上限", 3000).show();
				break;
			case 100:
				mDialog.cancel();
				Toast.makeText(ECBAppointmentRegisterActivity.this, "预约成功", 3000).show();
				// After a successful booking, MyElectrocar is started before ActivityUtil's exit
				// is called.
				Intent i = new Intent(getApplicationContext(), MyElectrocar.class);
				startActivity(i);
				ActivityUtil.getInstance().exit();
				break;
			}
		}
    };
}
