/*
 * Collects the applicant's details for a vehicle-office appointment, saves them locally and then
 * opens the place list. onCreate reads businessType and businessName from the launching intent.
 * "1" selects the vehicle layout and initViewForVehicleUser; any other value, including null,
 * selects the licence layout and initViewForLicenceUser. Both init methods prefill fields from the
 * UserVO loaded in onCreate, so they must run after it is set. A valid submit builds a record
 * keyed by the user's YHDH, stores it through AppointmentUserDAO and starts
 * CGSAppointmentPlaceListActivity with the type, the name and that key. The three yes/no string
 * fields are written by toggle listeners and read at submit time.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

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
 * 车管所预约——预约人材料界面
 */
public class AppointmentUserMaterials extends Activity{
	/**
	 * Loaded from local storage in onCreate. Both init methods read it with no null check, so a
	 * missing local record fails at the first setText.
	 */
	UserVO  user = null;
	 /**
	  * "1" picks the vehicle flow and anything else the licence flow; it is forwarded unchanged to
	  * the next screen along with businessName.
	  */
	 String businessType;
	 String businessName;
	 boolean agent = false;
	 String userName;
	//按钮声明
	 private Button button_back;    //返回上一个activity
	 private Button userinfo;   //用于显示header
	 private TextView menu;    //header的内容
	 /**
	  * Yes/no flags are kept as the literal strings "是"/"否" and copied as-is into the saved
	  * record. If no toggle is touched, the record shows the applicant handling it in person with
	  * neither out-of-area flag set.
	  */
	 String otherPlaceID_self="否",selfhandling="是",otherPlaceID_vehicles="否";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title must be requested before setContentView or Android throws. setFeatureInt
		// below then installs the titlebar layout, and only after the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		Intent intent = getIntent();
		this.businessType = intent.getStringExtra("businessType");
		this.businessName = intent.getStringExtra("businessName");
		System.out.println("AppointmentUserMaterials+businessType："+businessType);
		// Both layouts must provide name, IDType, IDNumber, tel and btn_add, because the init
		// methods use those views without null checks.
		if(businessType != null && businessType.equals("1")) {
			setContentView(R.layout.appointment_user_vehicle);
		}else {
			setContentView(R.layout.appointment_user_licence);
		}
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		// 获取titlebar的界面控件按钮的button_back
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button)findViewById(R.id.userinfo);
		// 为button_back设置点击响应器
		button_back.setOnClickListener(titleListener);
		// userinfo shares titleListener, but the listener reacts only to the back id, so tapping
		// userinfo does nothing.
		userinfo.setOnClickListener(titleListener);
		//设置header上的文字
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("申请人信息");
		menu.setVisibility(View.VISIBLE);
		userName = ((ApplicationUtil) getApplicationContext()).getUsername();
		//获取用户信息
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		if(businessType != null && businessType.equals("1")) {
			initViewForVehicleUser();
		}else {
			initViewForLicenceUser();
		}
	}

	/**
	 * Prefills the licence form and validates on submit in field order. The first empty field
	 * shows its toast and stops the submit, so only one message appears per tap.
	 */
	private void initViewForLicenceUser() {
		final EditText name = (EditText) findViewById(R.id.name);
		final TextView IDType = (TextView) findViewById(R.id.IDType);
		final EditText IDNumber = (EditText) findViewById(R.id.IDNumber);
		final EditText tel = (EditText) findViewById(R.id.tel);
		Button button = (Button) findViewById(R.id.btn_add);
		//给用户信息填上默认值
		name.setText(user.getXM());
		// In this flow the ID type is fixed text and has no picker attached.
		IDType.setText("居民身份证");
		IDNumber.setText(user.getSFZMHM());
		tel.setText(user.getSJHM());
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//填写申请人用户信息
				if(name.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "填写用户姓名",3000).show();
				}else if(IDType.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "选择用户证件类型",3000).show();
				}else if(IDNumber.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "填写用户证件号码",3000).show();
				}else if(tel.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "填写用户电话",3000).show();
				}else {
					AppointmentUserDAO appointmentUserDAO = new AppointmentUserDAO(getApplicationContext());
					AppointmentUserOfLicence appointmentUserOfLicence = new AppointmentUserOfLicence();
					//与userVO的YHDH关联
					appointmentUserOfLicence.setAppUserID(user.getYHDH());
					appointmentUserOfLicence.setName(name.getText().toString().trim());
					appointmentUserOfLicence.setIDType(IDType.getText().toString().trim());
					appointmentUserOfLicence.setIDNumber(IDNumber.getText().toString().trim());
					appointmentUserOfLicence.setTel(tel.getText().toString().trim());
					appointmentUserDAO.addAppointmentUserOfLicence(appointmentUserOfLicence);
					Intent intent = new Intent();
					intent.setClass(AppointmentUserMaterials.this, CGSAppointmentPlaceListActivity.class);
					intent.putExtra("businessType", businessType);
					intent.putExtra("businessName", businessName);
					// The next screen uses this same key to read back the record saved just above.
					intent.putExtra("aptUserSaveID", appointmentUserOfLicence.getAppUserID()); //用于下一个页面查询该用户信息
					// This activity is not finished, so back returns to the form with the entered
					// values still in place.
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Wires up two pickers, three toggles and the submit button for vehicle business. mTogBtn2
	 * decides whether the owner section (if_agent_ll) is shown and whether its fields are saved.
	 */
	private void initViewForVehicleUser() {
		final EditText name = (EditText) findViewById(R.id.name);
		final TextView IDType = (TextView) findViewById(R.id.IDType);
		final EditText IDNumber = (EditText) findViewById(R.id.IDNumber);
		final ToggleButton mTogBtn1 = (ToggleButton) findViewById(R.id.mTogBtn1);
		final EditText tel = (EditText) findViewById(R.id.tel);
		final EditText CJHHLW = (EditText) findViewById(R.id.CJHHLW);
		final EditText vehicle_Number = (EditText)findViewById(R.id.vehicle_Number);
		final ToggleButton mTogBtn2 = (ToggleButton) findViewById(R.id.mTogBtn2);
		final TextView vehicleType = (TextView)findViewById(R.id.vehicleType);
		
		// 设置接管人外地区分
		final LinearLayout if_agent_ll=(LinearLayout)findViewById(R.id.if_agent_ll);
		final EditText syr_name = (EditText) findViewById(R.id.syr_name);
		final TextView syr_IDType = (TextView)findViewById(R.id.syr_IDType);
		final EditText syr_ID_number = (EditText) findViewById(R.id.syr_ID_number);
		final ToggleButton mTogBtn3 = (ToggleButton) findViewById(R.id.mTogBtn3);
		final Button button = (Button) findViewById(R.id.btn_add);
		//给用户信息填上默认值
		name.setText(user.getXM());
		IDType.setText("居民身份证");
		IDNumber.setText(user.getSFZMHM());
		tel.setText(user.getSJHM());
		vehicleType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(AppointmentUserMaterials.this);
	            builder.setTitle("请选择车辆类型");
	            // The dialog cannot be cancelled and has no buttons, so it closes only when an
	            // item is picked.
	            builder.setCancelable(false);
	            final String[] itemstr={"大型汽车","小型汽车","使馆汽车","领馆汽车","境外汽车","外籍汽车",
	            		"普通摩托车","轻便摩托车","使馆摩托车","领馆摩托车","境外摩托车","外籍摩托车","低速车","拖拉机","挂车","教练汽车","教练摩托车",
	            		"试验汽车","试验摩托车","临时入境汽车","临时入境摩托车","临时行驶车","警用汽车","警用摩托","原农机号牌","香港入境汽车","澳门入境汽车"};
	            builder.setSingleChoiceItems(itemstr, 0, new DialogInterface.OnClickListener() {
	             
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                	// which is the tapped index into itemstr. The chosen text is what submit
	                	// saves as the vehicle type.
	                	vehicleType.setText(itemstr[which]);
		                dialog.dismiss();
	                }
	            });
	            builder.create();
		        builder.show();
			}
		});
		syr_IDType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(AppointmentUserMaterials.this);
	            builder.setTitle("请选择证件类型");
	            builder.setCancelable(false);
	            // Owner ID types. They are used only when the applicant is not handling it in
	            // person.
	            final String[] itemstr={"居民身份证","组织机构代码证","营业执照"};
	            builder.setSingleChoiceItems(itemstr, 0, new DialogInterface.OnClickListener() {
	             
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
		// Applicant's out-of-area ID flag: checked sets 是, unchecked sets 否.
		mTogBtn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if(isChecked){
					otherPlaceID_self="是";
				}else{
					otherPlaceID_self="否";
				}			
			}
		});
		mTogBtn2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// Checked means handling in person, so the owner section is hidden. Unchecked
				// shows it, and submit then copies the owner fields. The listener fires only on a
				// change, so the section's starting visibility comes from the layout.
				if(isChecked){
					selfhandling="是";
					if_agent_ll.setVisibility(View.GONE);
				}else{
					selfhandling="否";
					if_agent_ll.setVisibility(View.VISIBLE);
				}			
			}
		});
		// Owner's out-of-area flag. It is saved only when selfhandling is 否.
		mTogBtn3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if(isChecked){
					otherPlaceID_vehicles="是";
				}else{
					otherPlaceID_vehicles="否";
				}			
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//填写申请人用户信息
				if(name.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "填写用户姓名",3000).show();
				}else if(IDType.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "选择用户证件类型",3000).show();
				}else if(IDNumber.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "填写用户证件号码",3000).show();
				}else if(tel.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "填写用户电话",3000).show();
				}else if(CJHHLW.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "填写车架号",3000).show();
				}else if(CJHHLW.getText().toString().length() != 6) {
					Toast.makeText(getApplicationContext(), "车架号后六位",3000).show();
				}else if(vehicleType.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "选择车辆类型",3000).show();
				}else {
					AppointmentUserDAO appointmentUserDAO = new AppointmentUserDAO(getApplicationContext());
					AppointmentUserOfVehicle appointmentUserOfVehicle = new AppointmentUserOfVehicle();
					//与userVO的YHDH关联
					appointmentUserOfVehicle.setAppUserID(user.getYHDH());
					//申请人信息表
					appointmentUserOfVehicle.setName(name.getText().toString().trim());
					appointmentUserOfVehicle.setIDType(IDType.getText().toString().trim());
					appointmentUserOfVehicle.setIDNumber(IDNumber.getText().toString().trim());
					appointmentUserOfVehicle.setTel(tel.getText().toString().trim());
					appointmentUserOfVehicle.setFrameLast6Number(CJHHLW.getText().toString().trim());
					appointmentUserOfVehicle.setVehicle_Number(vehicle_Number.getText().toString().trim());
					appointmentUserOfVehicle.setVehicle_Type(vehicleType.getText().toString().trim());
					appointmentUserOfVehicle.setOtherPlaceID_self(otherPlaceID_self);
					appointmentUserOfVehicle.setSelfhandling(selfhandling);
					//接管人信息表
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
					intent.setClass(AppointmentUserMaterials.this, CGSAppointmentPlaceListActivity.class);
					intent.putExtra("businessType", businessType);
					intent.putExtra("businessName", businessName);
					intent.putExtra("aptUserSaveID", appointmentUserOfVehicle.getAppUserID()); //用于下一个页面查询该用户信息
					startActivity(intent);
				}
			}
		});
	}
	//返回按钮的响应事件处理
	 View.OnClickListener titleListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only the back id triggers onBackPressed; any other view registered here is
				// ignored.
				int option_select = view.getId();
				if (option_select == R.id.back) {
					onBackPressed();
				}
			}
	 };
}
