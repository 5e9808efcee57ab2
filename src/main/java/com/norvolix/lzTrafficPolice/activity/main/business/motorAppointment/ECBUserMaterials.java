/*
 * Collects the applicant's details for an electric-bicycle appointment and stores them before
 * moving on to choosing a place. The form is prefilled from the locally stored user. Three toggles
 * record yes/no answers as the strings 是 and 否 in fields, and the self-handling toggle also shows
 * or hides the vehicle-owner section. On submit, the fields are checked one at a time; the first
 * failure shows a toast and stops. Otherwise an AppointmentUserOfVehicle is saved through
 * AppointmentUserDAO and ECBAppointmentPlaceListActivity starts with businessName and the saved
 * user ID.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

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
import com.norvolix.lzTrafficPolice.vo.appointment.AppointmentUserOfVehicle;

public class ECBUserMaterials extends Activity {

	private Button button_back;
	private TextView menu;
	private Button userinfo;
	/**
	 * Read from the application object, but the form itself is filled from user.
	 */
	String userName;
	UserVO user = null;
	/**
	 * Passed in by the caller and handed unchanged to the place list screen.
	 */
	String businessName;

	boolean agent = false;
	
	/**
	 * The three answer fields hold their defaults until the matching toggle changes, so an
	 * untouched toggle still submits its default.
	 */
	String otherPlaceID_self = "否";  //目的地号牌
	String selfhandling = "是";  	//是否本人办理
	String otherPlaceID_vehicles = "否"; //转入地号牌
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView; setFeatureInt after it then installs the custom title
		// layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		businessName = getIntent().getStringExtra("businessName");
		setContentView(R.layout.ele_user);

		// ActivityUtil用 定义栈
		ActivityUtil.getInstance().addActivity(this);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setText("申请人信息");
		menu.setVisibility(TextView.VISIBLE);

		userName = ((ApplicationUtil) getApplicationContext()).getUsername();
		UserInfoDAO userdao = new UserInfoDAO(getApplicationContext());
		user = userdao.SearchUserInfoToLocal();
		
		// Needs user loaded first, since the form is prefilled from it.
		initViewForVehicleUser();
	}

	/**
	 * Wired to both title buttons, but only the back id does anything.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			if (arg0.getId() == R.id.back) {
				onBackPressed();
			}

		}
	};
	
	
	private void initViewForVehicleUser() 
	{
		final EditText name = (EditText) findViewById(R.id.name); 
			
		final TextView IDType = (TextView) findViewById(R.id.IDType);
		final EditText IDNumber = (EditText) findViewById(R.id.IDNumber);
		final ToggleButton  mTogBtn1 = (ToggleButton) findViewById(R.id.mTogBtn1);//目的地号牌
		
		final EditText tel = (EditText) findViewById(R.id.tel);
		final EditText CJHHLW = (EditText) findViewById(R.id.CJHHLW);		 
		final ToggleButton  mTogBtn2 = (ToggleButton) findViewById(R.id.mTogBtn2);//本人办理
		
		final LinearLayout if_agent_ll = (LinearLayout) findViewById(R.id.if_agent_ll);
		
		final EditText syr_name = (EditText) findViewById(R.id.syr_name);
		final TextView syr_IDType = (TextView) findViewById(R.id.syr_IDType);
		final EditText syr_ID_number = (EditText) findViewById(R.id.syr_ID_number);
		final ToggleButton mTogBtn3=(ToggleButton) findViewById(R.id.mTogBtn3); //转入地号牌
		
		Button btn_add = (Button) findViewById(R.id.btn_add);

		name.setText(user.getXM());
		// The ID type starts as the resident ID card label; the dialog below can change it.
		IDType.setText("居民身份证");
		IDNumber.setText(user.getSFZMHM());
		tel.setText(user.getSJHM());

		IDType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(ECBUserMaterials.this);
				builder.setTitle("请选择证件类型");
				builder.setCancelable(false);
				final String[] itemstr = { "居民身份证", "组织机构代码证", "营业执照"};

				// The dialog always pre-checks the first entry, whatever the field shows now.
				// Because it can't be cancelled, the user must tap an entry, which writes that
				// label to the field and closes the dialog.
				builder.setSingleChoiceItems(itemstr, 0,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						IDType.setText(itemstr[which]);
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

				AlertDialog.Builder builder = new AlertDialog.Builder(ECBUserMaterials.this);
				builder.setTitle("请选择证件类型");
				builder.setCancelable(false);
				final String[] itemstr = { "居民身份证", "组织机构代码证", "营业执照"};

				// Same picker as above, but it writes to the owner's ID type field.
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
		
		mTogBtn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					otherPlaceID_self = "是";
				} else {
					otherPlaceID_self = "否";
				}
			}
	
		});
		
		// Besides storing the answer, this shows the owner section only when the applicant is not
		// handling it in person.
		mTogBtn2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					selfhandling = "是";
					if_agent_ll.setVisibility(View.GONE);
				} else {
					selfhandling = "否";
					if_agent_ll.setVisibility(View.VISIBLE);
				}
			}
		});
		
		mTogBtn3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					otherPlaceID_vehicles = "是";
				} else {
					otherPlaceID_vehicles = "否";
				}
			}
		});
		btn_add.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
			// Checks run in order and only the first failure is reported; for example, an empty
			// phone with a 5-character frame number reports only the phone.
			if (name.getText().toString().equals("")) 
			{
					Toast.makeText(getApplicationContext(), "填写用户姓名",3000).show();
			}	else if (IDType.getText().toString().equals("")) 
			{
						Toast.makeText(getApplicationContext(), "选择用户证件类型",3000).show();
					}	else if (IDNumber.getText().toString().equals("")) 
						{
							Toast.makeText(getApplicationContext(), "填写用户证件号码",3000).show();
						}	else if (tel.getText().toString().equals("")) 
							{
								Toast.makeText(getApplicationContext(), "填写用户电话",3000).show();
							}	else if ( CJHHLW.getText().toString().equals("")) 
								{
									Toast.makeText(getApplicationContext(), "填写车架号",3000).show();
								}	else if (CJHHLW.getText().toString().length() != 6) 
									{
										Toast.makeText(getApplicationContext(), "车架号后六位",3000).show();
									} 	else 
										{
											
											AppointmentUserDAO vuDao = new AppointmentUserDAO(getApplicationContext());
																	
											AppointmentUserOfVehicle appUser= new AppointmentUserOfVehicle();
											
											// The saved record is keyed by the user's YHDH, not
											// the ID number shown in the form, and that same key
											// is passed on as aptUserSaveID.
											appUser.setAppUserID(user.getYHDH());
											appUser.setName(name.getText().toString().trim());
											appUser.setIDType(IDType.getText().toString().trim());
											appUser.setIDNumber(IDNumber.getText().toString().trim());
											appUser.setTel(tel.getText().toString().trim());
																		
											appUser.setFrameLast6Number(CJHHLW.getText().toString().trim());
											// The plate number is always left blank at this step.
											appUser.setVehicle_Number("");										
											appUser.setOtherPlaceID_self(otherPlaceID_self);
											appUser.setSelfhandling(selfhandling);
											
											// Owner details are copied only when the applicant is
											// not handling it in person; otherwise all four owner
											// fields are saved blank, so stale owner input is
											// dropped.
											if(selfhandling.equals("否"))
											{
												appUser.setVehicles_name(syr_name.getText().toString().trim());	
												appUser.setVehicles_IDType(syr_IDType.getText().toString().trim());
												appUser.setVehicles_IDNumber(syr_ID_number.getText().toString().trim());
												appUser.setOtherPlaceID_vehicles(otherPlaceID_vehicles);
											}else
											{
												appUser.setVehicles_name("");	
												appUser.setVehicles_IDType("");
												appUser.setVehicles_IDNumber("");
												appUser.setOtherPlaceID_vehicles("");
											}
											
											
											// The record must be stored before the next screen
											// starts, because that screen gets only its ID.
											vuDao.addAppointmentUserOfVehicle(appUser);
											
											Intent intent = new Intent();
											
											intent.setClass(ECBUserMaterials.this,ECBAppointmentPlaceListActivity.class);
											intent.putExtra("businessName",businessName);
											intent.putExtra("aptUserSaveID",appUser.getAppUserID());
											startActivity(intent);
										
										}
			}
		});
	}
	
}
