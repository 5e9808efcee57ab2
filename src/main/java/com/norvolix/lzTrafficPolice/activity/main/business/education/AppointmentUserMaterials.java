/*
 * Collects applicant details for an appointment and saves them locally. onCreate loads the stored
 * user from UserInfoDAO and sets up the licence form, prefilled from that user. After the checks
 * pass, the add button saves the record through AppointmentUserDAO and opens
 * EduAppointmentPlaceListActivity with businessName and aptUserSaveID. A vehicle form with owner
 * fields and three toggles is built the same way in initViewForVehicleUser.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.AppointmentUserDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.AppointmentUserOfLicence;
import com.norvolix.lzTrafficPolice.vo.appointment.AppointmentUserOfVehicle;

/**
 * 预约申请资料录入界面
 */
public class AppointmentUserMaterials extends Activity{

	String businessName;//类型
	String userName;//当前登录用户名
	private Button button_back;//页面回退
	private Button userinfo;//个人信息
	private TextView menu;//页面类型，标题栏使用

	UserVO user = null;
	
	boolean agent = false;//是否代理开启标识
	/**
	 * These hold the literal strings "是" or "否", set by the toggles and copied into the saved
	 * record as they are.
	 */
	String otherPlaceID_self = "否";//是否在除本辖区之外的辖区参加考试
	String selfhandling = "是";//是否自己申请
	String otherPlaceID_vehicles = "否";//是否在除本辖区之外的辖区参加考试（代理人）

	/**
	 * Only the back id is handled; userinfo also uses this listener, but its clicks match no case
	 * and do nothing.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
				//页面回退
				case R.id.back:
					onBackPressed();
					break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The custom title must be requested before setContentView; setFeatureInt can only follow
		// it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);	//设置标题栏控件
		businessName = getIntent().getStringExtra("businessName");
		setContentView(R.layout.appointment_user_licence_edu);
		ActivityUtil.getInstance().addActivity(this);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("申请人信息");
		menu.setVisibility(View.VISIBLE);


		userName = ((ApplicationUtil) getApplicationContext()).getUsername();
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		// The init methods read user without a null check, so a locally stored user must exist
		// before this screen opens.
		user = userInfoDAO.SearchUserInfoToLocal();

		//驾驶人
		initViewForLicenceUser();
	}

	/**
	 * 车辆业务申请人信息录入
	 */
	private void initViewForVehicleUser() {
		final EditText name = (EditText)findViewById(R.id.name);
		final TextView IDType = (TextView)findViewById(R.id.IDType);
		final EditText IDNumber = (EditText)findViewById(R.id.IDNumber);
		final ToggleButton mTogBtn1 = (ToggleButton)findViewById(R.id.mTogBtn1);
		final EditText tel = (EditText)findViewById(R.id.tel);
		final EditText CJHHLW = (EditText)findViewById(R.id.CJHHLW);
		final EditText vehicle_Number = (EditText)findViewById(R.id.vehicle_Number);// 号牌号码
		final ToggleButton mTogBtn2 = (ToggleButton)findViewById(R.id.mTogBtn2);
		final LinearLayout if_agent_ll = (LinearLayout)findViewById(R.id.if_agent_ll);//所有人信息

		final EditText syr_name = (EditText)findViewById(R.id.syr_name);
		final TextView syr_IDType = (TextView)findViewById(R.id.syr_IDType);
		final EditText syr_ID_number = (EditText)findViewById(R.id.syr_ID_number);
		final ToggleButton mTogBtn3 = (ToggleButton)findViewById(R.id.mTogBtn3);

		Button addBtn = (Button)findViewById(R.id.btn_add);

		//初始化信息
		name.setText(user.getXM());
		IDType.setText("居民身份证");
		IDNumber.setText(user.getSFZMHM());
		tel.setText(user.getSJHM());

		//切换证件类型
		syr_IDType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(AppointmentUserMaterials.this);
				builder.setTitle("请选择证件类型");
				builder.setCancelable(false);
				// Selecting an item writes that label into syr_IDType and closes the dialog. The
				// dialog cannot be cancelled, so once opened a type must be picked. Index 0 is
				// only the preselected radio item; the label stays as it was until a choice is
				// made.
				final String[] itemstr = {
						"居民身份证",
						"组织机构代码证",
						"营业执照"
				};
				builder.setSingleChoiceItems(itemstr, 0,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						syr_IDType.setText(itemstr[which]);
						dialog.dismiss();
					}
				});
				builder.create();
				builder.show();
			}
		});
		//是否在除本辖区之外的辖区参加考试
		mTogBtn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					otherPlaceID_self = "是";
				} else{
					otherPlaceID_self = "否";
				}
			}
		});

		//是否自己申请
		mTogBtn2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked means the applicant acts alone, so the owner section is hidden.
				// Unchecked shows it, and the owner fields are saved on submit.
				if (isChecked){
					selfhandling = "是";
					if_agent_ll.setVisibility(View.GONE);
				} else{
					selfhandling = "否";
					if_agent_ll.setVisibility(View.VISIBLE);
				}
			}
		});

		//代理人是否在除本辖区之外的辖区参加考试
		mTogBtn3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					otherPlaceID_vehicles = "是";
				} else{
					otherPlaceID_vehicles = "否";
				}
			}
		});

		//添加数据库操作
		addBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fields are checked in order and only the first empty one gets a toast. Checks
				// run on the untrimmed text but the values are saved trimmed, so a field of only
				// spaces passes and is stored empty. vehicle_Number and the owner fields are not
				// checked.
				if(name.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(),"填写用户姓名",3000).show();
				}else if(IDType.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(),"选择用户证件类型",3000).show();
				}else if(IDNumber.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(),"填写用户证件号码",3000).show();
				}else if(tel.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(),"填写用户电话",3000).show();
				}else if(CJHHLW.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(),"填写车架号",3000).show();
				} else{
					AppointmentUserDAO appointmentUserDAO = new AppointmentUserDAO(getApplicationContext());
					AppointmentUserOfVehicle appointmentUserOfVehicle = new AppointmentUserOfVehicle();
					appointmentUserOfVehicle.setAppUserID(user.getYHDH());
					appointmentUserOfVehicle.setName(name.getText().toString().trim());
					appointmentUserOfVehicle.setIDType(IDType.getText().toString().trim());
					appointmentUserOfVehicle.setIDNumber(IDNumber.getText().toString().trim());
					appointmentUserOfVehicle.setTel(tel.getText().toString().trim());
					appointmentUserOfVehicle.setFrameLast6Number(CJHHLW.getText().toString().trim());
					//号牌号码
					appointmentUserOfVehicle.setVehicle_Number(vehicle_Number.getText().toString().trim());

					appointmentUserOfVehicle.setOtherPlaceID_self(otherPlaceID_self);
					appointmentUserOfVehicle.setSelfhandling(selfhandling);

					// When self-handling, the owner fields are stored as empty strings. Anything
					// typed there before switching the toggle back is therefore not saved.
					if(selfhandling.equals("否")){
						appointmentUserOfVehicle.setVehicles_name(syr_name.getText().toString().trim());
						appointmentUserOfVehicle.setVehicles_IDType(syr_IDType.getText().toString().trim());
						appointmentUserOfVehicle.setVehicles_IDNumber(syr_ID_number.getText().toString().trim());
						appointmentUserOfVehicle.setOtherPlaceID_vehicles(otherPlaceID_vehicles);
					}else{
						appointmentUserOfVehicle.setVehicles_name("");
						appointmentUserOfVehicle.setVehicles_IDType("");
						appointmentUserOfVehicle.setVehicles_IDNumber("");
						appointmentUserOfVehicle.setOtherPlaceID_vehicles("");
					}

					appointmentUserDAO.addAppointmentUserOfVehicle(appointmentUserOfVehicle);

					Intent intent = new Intent();
					intent.setClass(AppointmentUserMaterials.this, EduAppointmentPlaceListActivity.class);
					intent.putExtra("businessName",businessName);
					// Passes the AppUserID set from user.getYHDH() above, so every record this
					// user saves carries the same value.
					intent.putExtra("aptUserSaveID",appointmentUserOfVehicle.getAppUserID());
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 驾驶人业务申请人信息录入
	 */
	private void initViewForLicenceUser() {
		// Same flow as the vehicle form but with ZJCX as the final required field and no toggles.
		// IDType is prefilled, so its check fails only if that text is cleared.
		final EditText name = (EditText)findViewById(R.id.name);
		final TextView IDType = (TextView)findViewById(R.id.IDType);
		final EditText IDNumber = (EditText)findViewById(R.id.IDNumber);
		final EditText tel = (EditText)findViewById(R.id.tel);
		Button addBtn = (Button)findViewById(R.id.btn_add);
		final EditText ZJCX = (EditText)findViewById(R.id.ZJCX);

		//初始化信息
		name.setText(user.getXM());
		IDType.setText("居民身份证");
		IDNumber.setText(user.getSFZMHM());
		tel.setText(user.getSJHM());

		addBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(name.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(),"填写用户姓名",3000).show();
				}else if(IDType.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(),"选择用户证件类型",3000).show();
				}else if(IDNumber.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(),"填写用户证件号码",3000).show();
				}else if(tel.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(),"填写用户电话",3000).show();
				}else if(ZJCX.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(),"填写准驾车型",3000).show();
				}else {
					AppointmentUserDAO appointmentUserDAO = new AppointmentUserDAO(getApplicationContext());
					AppointmentUserOfLicence appointmentUserOfLicence = new AppointmentUserOfLicence();

					appointmentUserOfLicence.setAppUserID(user.getYHDH());
					appointmentUserOfLicence.setName(name.getText().toString().trim());
					appointmentUserOfLicence.setIDType(IDType.getText().toString().trim());
					appointmentUserOfLicence.setIDNumber(IDNumber.getText().toString().trim());
					appointmentUserOfLicence.setTel(tel.getText().toString().trim());
					appointmentUserOfLicence.setZJCX(ZJCX.getText().toString().trim());

					appointmentUserDAO.addAppointmentUserOfLicence(appointmentUserOfLicence);

					Intent intent = new Intent();
					intent.setClass(AppointmentUserMaterials.this, EduAppointmentPlaceListActivity.class);
					intent.putExtra("businessName",businessName);
					intent.putExtra("aptUserSaveID",appointmentUserOfLicence.getAppUserID());
					startActivity(intent);
				}
			}
		});
	}
}
