/*
 * Loads one traffic accident record by the ID passed in the intent, shows it in editable views and
 * posts the edited record back to the server. onCreate starts a background thread that runs
 * loadAccidentRecord; it parses the JSON reply into the accident, accidentPeopleList and
 * accidentPhotoList fields and then sends handler message 1. On the main thread, message 1 runs
 * setData, initView and showpeople in that order: they bind the form fields and their listeners,
 * load the photo strip, and build one editable row per person into viewItemList. The update button
 * checks the fields and runs saveData on a worker thread. saveData posts the main record, then
 * each person whose row matches by telephone, and reports success or failure through handler
 * message 2 or 3.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.map_navigation.BaseMapDemo;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPhoto;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.data.TimeScroll;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccidentInforUpdate extends Activity {
	/**
	 * Created by the update button just before saveData starts, and dismissed by handler messages
	 * 2 and 3, so both messages assume an upload is in progress.
	 */
	private ProgressDialog mDialog;
	// 连接超时
	private static final int REQUEST_TIMEOUT = 5 * 1000;
	// 等待数据超时
	private static final int SO_TIMEOUT = 10 * 1000;
	public Bitmap bitmap;
	Button button_back;
	TextView userinfo;

	/**
	 * Written by loadAccidentRecord on the loader thread and read on the main thread only after
	 * message 1 arrives; saveData later copies the edited field texts back into it before posting.
	 */
	AccidentRecord accident = new AccidentRecord();
	/**
	 * Index i of this list matches index i of viewItemList once showpeople has run, but saveData
	 * pairs them by telephone text, not by index.
	 */
	List<AccidentPeople> accidentPeopleList = new ArrayList<AccidentPeople>();
	List<AccidentPhoto> accidentPhotoList = new ArrayList<AccidentPhoto>();

	private TextView accident_date_Text = null;// 事故时间
	private EditText accident_weather = null;// 事故天气
	private TextView accident_GPS_Input = null;// 事故位置信息
	private Button accident_GPS_select = null;
	private EditText accident_address_Input = null;// 事故位置描述

	private EditText accident_Type_Input = null;// 事故类型
	private EditText accident_Description_Input = null;// 事故概要描述
	// 底部工具栏
	private Button btn_update = null;

	/**
	 * Read from local storage in onCreate; its user type and SJHM decide which identity fields
	 * saveData and accidentUploadServer send.
	 */
	UserVO user = null;
	/* 显示图片 */
	private LinearLayout mGallery;
	private LayoutInflater mInflater;

	private View parentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 自定义标题栏,并设置view
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// The layout is inflated here and set as content before setFeatureInt, because Android
		// needs the custom title feature requested before setContentView and its layout set after
		// it.
		parentView = getLayoutInflater().inflate(R.layout.accident_infor_update, null);
		setContentView(parentView);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		// AccidentID就是用来搜索的关键字
		final String AccidentID = this.getIntent().getStringExtra("accident_ID");

		// The local user must be loaded before any upload, since accidentUploadServer reads
		// user.getUserType() and user.getSJHM() without a check of its own.
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		user = userInfoDAO.SearchUserInfoToLocal();

		mInflater = LayoutInflater.from(this);

		// loadAccidentRecord waits for the reply, so it runs on a background thread; handler
		// message 1 fills the views on the main thread.
		new Thread() {
			public void run() {
		loadAccidentRecord(AccidentID);
			}
		}.start();

	}

	/**
	 * Back closes the screen; a tap on the user info text is accepted but has no effect.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.userinfo:
				break;
			}
		}
	};
	/**
	 * Created as a field, so it is bound to the main thread's looper, and every message below
	 * touches views safely. Messages come from the loader thread (1), from saveData (2 or 3) and
	 * from the TimeScroll dialog, which setData hands this handler to (666).
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The three calls depend on one another: setData looks up the form views, and
			// showpeople fills viewItemList, which otherPeopleCheck and saveData later read.
			case 1:
				setData();
				initView();
				showpeople();
				break;
			// Success path: the dialog is closed and the screen finishes, returning to the caller.
			case 2:
				// 解除层叠dialog
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "信息提交完成", 3000).show();
				finish();
				break;
			// Failure keeps the screen open with the edited values, so the user can press update
			// again.
			case 3:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "信息提交失败", Toast.LENGTH_SHORT).show();
				break;
			// Carries the chosen time as msg.obj; a null object leaves the date text unchanged.
			case 666:
				if (msg.obj != null) {
					accident_date_Text.setText(msg.obj.toString());
				}
				break;

			}
		}
	};

	/**
	 * 获取具体事故现场信息
	 * 
	 * @param accidentID
	 */
	protected void loadAccidentRecord(String accidentID) {
		// Asks the server for the record through MyAsyncTask, passing accident_ID as the only
		// parameter, and fills the three model fields from the JSON reply. It must run off the
		// main thread because get() blocks until the task returns.
		String method = MyConstant.findAccidentRecordById;
		Map<String, String> map = new HashMap<String, String>();
		String result;
		map.put("accident_ID", accidentID);
		MyAsyncTask myAsyncTask = new MyAsyncTask(this.getApplicationContext(), method, "", map);

		try {
			// An empty or null reply skips parsing but still reaches message 1, so the screen then
			// shows whatever the default AccidentRecord and the empty lists hold.
			result = myAsyncTask.execute("").get();
			if (result != null && !result.equals("")) {
				System.out.println("result:" + result);
				// The reply is expected to be a JSON array holding one object; dropping the first
				// character and everything from the last "]" on turns "[{...}]" into "{...}". A
				// reply with no "]" gives lastIndexOf -1, substring throws
				// StringIndexOutOfBoundsException, and the catch below shows the load error toast.
				result = result.substring(1, result.lastIndexOf("]"));
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray_AccidentRecord = jsonObject.getJSONArray("AccidentRecord");
				JSONArray jsonArray_AccidentPeople = jsonObject.getJSONArray("AccidentPeople");
				JSONArray jsonArray_AccidentPhoto = jsonObject.getJSONArray("AccidentPhoto");
				// Every element writes into the same accident object, so with two records in the
				// array the second one's values are the ones shown. ifBridge and ifDispute are not
				// read here.
				for (int i = 0; i < jsonArray_AccidentRecord.length(); i++) {
					JSONObject jsonObject2 = new JSONObject(jsonArray_AccidentRecord.get(i).toString());
					this.accident.setAccident_address(jsonObject2.getString("accident_address"));
					this.accident.setAccident_date(jsonObject2.getString("accident_date"));
					this.accident.setAccident_GPS(jsonObject2.getString("accident_GPS"));
					this.accident.setAccident_ID(jsonObject2.getInt("accident_ID"));
					this.accident.setAccident_plate_number(jsonObject2.getString("accident_plate_number"));
					this.accident.setAccident_province(jsonObject2.getString("accident_province"));
					this.accident.setAccident_relation(jsonObject2.getString("accident_relation"));
					this.accident.setAccident_remarks(jsonObject2.getString("accident_remarks"));
					this.accident.setAccident_result(jsonObject2.getString("accident_result"));
					this.accident.setAccident_type(jsonObject2.getString("accident_type"));
					this.accident.setAccident_typeDescription(jsonObject2.getString("accident_typeDescription"));
					this.accident.setAccident_weather(jsonObject2.getString("accident_weather"));
					this.accident.setIfEvacuation(jsonObject2.getString("ifEvacuation"));
				}
				// Each person object becomes a new AccidentPeople appended to the list; the server
				// key accPeople_impactDescription differs from the other accidentPeople_ prefixes
				// and must match exactly.
				for (int i = 0; i < jsonArray_AccidentPeople.length(); i++) {
					JSONObject jsonObject2 = new JSONObject(jsonArray_AccidentPeople.get(i).toString());

					AccidentPeople accidentPeople = new AccidentPeople();
					accidentPeople.setAccident_relation(jsonObject2.getString("accident_relation"));
					accidentPeople.setAccidentPeople_Behavior(jsonObject2.getString("accidentPeople_Behavior"));
					accidentPeople.setAccidentPeople_ID(jsonObject2.getInt("accidentPeople_ID"));
					accidentPeople.setAccidentPeople_impactDescription(jsonObject2.getString("accPeople_impactDescription"));
					accidentPeople.setAccidentPeople_insurance(jsonObject2.getString("accidentPeople_insurance"));
					accidentPeople.setAccidentPeople_license(jsonObject2.getString("accidentPeople_license"));
					accidentPeople.setAccidentPeople_Name(jsonObject2.getString("accidentPeople_Name"));
					accidentPeople.setAccidentPeople_plantnumber(jsonObject2.getString("accidentPeople_plantnumber"));
					accidentPeople.setAccidentPeople_responsibility(jsonObject2.getString("accidentPeople_responsibility"));
					accidentPeople.setAccidentPeople_Telephone(jsonObject2.getString("accidentPeople_Telephone"));
					accidentPeople.setAccidentPeople_vehicleType(jsonObject2.getString("accidentPeople_vehicleType"));
					accidentPeople.setAccidentPeople_insCompany(jsonObject2.getString("accidentPeople_insCompany"));
					this.accidentPeopleList.add(accidentPeople);

				}

				// Only the path and the identifiers are kept; initView turns each path into an
				// image URL.
				for (int i = 0; i < jsonArray_AccidentPhoto.length(); i++) {
					JSONObject jsonObject2 = new JSONObject(jsonArray_AccidentPhoto.get(i).toString());
					AccidentPhoto accidentPhoto = new AccidentPhoto();
					accidentPhoto.setAccident_relation(jsonObject2.getString("accident_relation"));
					accidentPhoto.setPhoto_ID(jsonObject2.getInt("accidentPhoto_ID"));
					accidentPhoto.setPhoto_Name(jsonObject2.getString("accidentPhoto_Name"));
					accidentPhoto.setPhoto_path(jsonObject2.getString("accidentPhoto_path"));
					this.accidentPhotoList.add(accidentPhoto);
				}
			}
			// Reached only when parsing succeeds or is skipped; on any caught exception no message
			// 1 is sent, so the form views are never bound and the update button gets no listener.
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException | StringIndexOutOfBoundsException e) {
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				public void run() {
			Toast.makeText(getApplicationContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	// 利用获取的事故数据初始化整个界面

	protected void setData() {

		// 设置不同的ID
		accident_date_Text = (TextView) findViewById(R.id.accident_date_Text);// 事故时间
		// Looks up every form view, fills it from the accident field, and attaches the date,
		// location and update listeners; it must run after loadAccidentRecord has filled accident,
		// which the handler's message 1 guarantees.
		accident_weather = (EditText) findViewById(R.id.accident_weather);// 事故天气
		accident_GPS_Input = (TextView) findViewById(R.id.accident_GPS_Input);// 事故位置信息
		accident_GPS_select = (Button) findViewById(R.id.accident_GPS_select);
		accident_address_Input = (EditText) findViewById(R.id.accident_address_Input);// 事故位置描述

		accident_Description_Input = (EditText) findViewById(R.id.accident_TypeDescription_Input);// 事故概要描述
		accident_Type_Input = (EditText) findViewById(R.id.accident_Type_Input);
		btn_update = (Button) findViewById(R.id.btn_update);// 底部工具栏

		// The TimeScroll dialog gets the handler, and handler case 666 writes the chosen value
		// back into this text view.
		accident_date_Text.setOnClickListener(new OnClickListener() {// 点击时间框到调时间
					public void onClick(View v) {
						Dialog TST = new TimeScroll(AccidentInforUpdate.this, handler);
						WindowManager windowManager = AccidentInforUpdate.this.getWindowManager();
						TST.requestWindowFeature(Window.FEATURE_NO_TITLE);
						TST.show();
						Display d = windowManager.getDefaultDisplay();
						Window w = TST.getWindow();
						WindowManager.LayoutParams lp = w.getAttributes();
						// The width is set after show() to the full display width, so the dialog
						// spans the screen.
						lp.width = d.getWidth();
						TST.getWindow().setAttributes(lp);
					}
				});
		accident_weather.setText(accident.getAccident_weather());
		accident_date_Text.setText(accident.getAccident_date());

		accident_GPS_Input.setText(accident.getAccident_GPS());
		accident_GPS_select.setOnClickListener(new OnClickListener() {// 选择位置信息
					public void onClick(View v) {
						Intent intent = new Intent();
						// Uses the GPS string as loaded from the server, not the text view. For
						// "103.8,36.0" the split gives x "103.8" and y "36.0"; a value without a
						// comma gives one part and the toast. Extra parts after the second are
						// ignored.
						String[] zuobiao = accident.getAccident_GPS().split(",");
						if (zuobiao.length < 2) {
							Toast.makeText(getApplicationContext(), "事故位置信息为空", Toast.LENGTH_SHORT).show();
							return;
						}
						System.out.println(zuobiao[0]);
						System.out.println(zuobiao[1]);
						intent.setClass(AccidentInforUpdate.this, BaseMapDemo.class);
						intent.putExtra("x", zuobiao[0]);
						intent.putExtra("y", zuobiao[1]);
						// 跳转到定位
						startActivity(intent);
					}
				});
		accident_address_Input.setText(accident.getAccident_address());
		accident_Description_Input.setText(accident.getAccident_typeDescription());
		accident_Type_Input.setText(accident.getAccident_type());

		btn_update.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				{
					// Checks run in order date, address, weather, type, and only the first empty
					// one is reported; the type description may be empty.
					if ("".equals((accident_date_Text.getText().toString()))) {
						Toast.makeText(getApplicationContext(), "事故时间为空", 3000).show();
					} else if ("".equals(accident_address_Input.getText().toString())) {
						Toast.makeText(getApplicationContext(), "事故位置描述为空", 3000).show();
					} else if ("".equals(accident_weather.getText().toString())) {
						Toast.makeText(getApplicationContext(), "天气为空", 3000).show();
					} else if ("".equals(accident_Type_Input.getText().toString())) {
						Toast.makeText(getApplicationContext(), "事故类型为空", 3000).show();
					} else {
						// Persons are checked only once every main field has passed, and the
						// upload starts only if every person row passes.
						boolean GoOn = otherPeopleCheck();
						if (GoOn) {
							// The dialog is created before the worker thread starts, so mDialog is
							// set by the time saveData's message 2 or 3 is handled.
							mDialog = new ProgressDialog(AccidentInforUpdate.this);
							// 提示信息, 可有可无
							mDialog.setTitle("上传数据");
							mDialog.setMessage("正在上传数据，请稍后...");
							mDialog.show();
							mDialog.setCanceledOnTouchOutside(false);
							new Thread(new Runnable() {// 开启线程更新
										public void run() {
											saveData();

										}
									}).start();
						}
					}
				}
			}
		});
	}

	/**
	 * Checks every row built by showpeople and returns false if any row fails; with no rows it
	 * returns true. For each row only the first failing check shows a toast, in the order name,
	 * license, vehicle type, plate number, plate format, responsibility; the insurance fields are
	 * not checked. Two rows where the first lacks a license and the second passes give one toast
	 * and false.
	 */
	protected boolean otherPeopleCheck() {
		boolean flag = true;
		// The loop does not stop at the first bad row, so several toasts can queue up, one per
		// failing row.
		for (int i = 0; i < viewItemList.size(); i++) {
			if ("".equals((viewItemList.get(i)._TextView1.getText().toString()))) {
				Toast.makeText(getApplicationContext(), "事故人姓名为空", 3000).show();
				flag = false;
			} else if ("".equals((viewItemList.get(i)._TextView3.getText().toString()))) {
				Toast.makeText(getApplicationContext(), "事故人驾驶证为空", 3000).show();
				flag = false;
			} else if ("".equals((viewItemList.get(i)._TextView4.getText().toString()))) {
				Toast.makeText(getApplicationContext(), "事故人车辆类型为空", 3000).show();
				flag = false;
			} else if ("".equals((viewItemList.get(i)._TextView5.getText().toString()))) {
				Toast.makeText(getApplicationContext(), "事故人车牌号码为空", 3000).show();
				flag = false;
			}
            else if (!DataFormatUtil.isChinaCarNumber(viewItemList.get(i)._TextView5.getText().toString())) {
                // A plate that is present but rejected by DataFormatUtil.isChinaCarNumber fails
                // here, before responsibility is looked at.
                Toast.makeText(getApplicationContext(), "事故人车牌号码格式有误", 3000).show();
                flag = false;
            }
			else {
				// Responsibility is the last required field; a non-empty value lets the row pass.
				if (!"".equals(viewItemList.get(i)._TextView8.getText().toString())) {
				} else {
					Toast.makeText(getApplicationContext(), "事故人责任为空", 3000).show();
					flag = false;
				}
			}
		}

		return flag;
	}

	/**
	 * Runs on a worker thread. It copies the edited fields into accident, posts the main record,
	 * then posts each person whose telephone matches a row, and sends message 3 if any post
	 * returned null or empty, else message 2.
	 */
	private void saveData() {
		accident.setAccident_date(accident_date_Text.getText().toString());
		accident.setAccident_address(accident_address_Input.getText().toString());
		accident.setAccident_weather(accident_weather.getText().toString());
		accident.setAccident_type(accident_Type_Input.getText().toString());
		accident.setAccident_typeDescription(accident_Description_Input.getText().toString());
		// An officer's change is sent under the officer's police id, as AccidentUploadActivity sends a new record.
		if (user.getUserType() != null && user.getUserType().equals("jj01")) {
			accident.setUser_ID(new PoliceInformationDAO(getApplicationContext()).getPoliceInformationByTel(user.getSJHM()).getPolice_userid());
		}
		// 主数据上传服务器
		String mainResult = this.AccidentUpdateMainData(accident);
		// A failed main upload does not stop the person uploads; it only forces the final message
		// to 3.
		boolean failed = mainResult == null || "".equals(mainResult);

		// 当事人处理；记录上传是否失败
		for (int i = 0; i < accidentPeopleList.size(); i++) {
			System.out.println("事故人：" + i);
			System.out.println("事故人电话:" + accidentPeopleList.get(i).getAccidentPeople_Telephone());
			// Rows are matched by the telephone text shown in _TextView2, so the telephone acts as
			// the key. If two rows carry the same telephone, the person is updated and posted once
			// per matching row, and the last row's values are the ones left in the model.
			for (int j = 0; j < viewItemList.size(); j++) {
				if (accidentPeopleList.get(i).getAccidentPeople_Telephone().equals(viewItemList.get(j)._TextView2.getText().toString())) {
					accidentPeopleList.get(i).setAccidentPeople_Name(viewItemList.get(j)._TextView1.getText().toString());
					accidentPeopleList.get(i).setAccidentPeople_license(viewItemList.get(j)._TextView3.getText().toString());
					accidentPeopleList.get(i).setAccidentPeople_plantnumber(viewItemList.get(j)._TextView5.getText().toString());
					accidentPeopleList.get(i).setAccidentPeople_vehicleType(viewItemList.get(j)._TextView4.getText().toString());
					accidentPeopleList.get(i).setAccidentPeople_insCompany(viewItemList.get(j)._TextView6.getText().toString());
					accidentPeopleList.get(i).setAccidentPeople_insurance(viewItemList.get(j)._TextView7.getText().toString());
					accidentPeopleList.get(i).setAccidentPeople_responsibility(viewItemList.get(j)._TextView8.getText().toString());
					// 事故其他人信息上传
					String peopleResult = this.accidentPeopleUpdate(accidentPeopleList.get(i));
					if (peopleResult == null || "".equals(peopleResult)) {
						failed = true;
					}
				}
			}

		}
		// 处理完毕
		Message msg = handler.obtainMessage();
		// Message 2 closes the screen on success; message 3 only dismisses the dialog.
		msg.what = failed ? 3 : 2;
		handler.sendMessage(msg);
	}

	/**
	 * Unpacks the record into separate values for accidentUploadServer and returns its decrypted
	 * reply. Null ifBridge and ifDispute become empty strings, so those two form values are always
	 * present; the other values are passed as they are.
	 */
	public String AccidentUpdateMainData(AccidentRecord accidentInfo) {
		String user_ID = accidentInfo.getUser_ID();

		String accident_province = accidentInfo.getAccident_province();
		String accident_plate_number = accidentInfo.getAccident_plate_number();
		String accident_relation = accidentInfo.getAccident_relation();
		String accident_date = accidentInfo.getAccident_date();

		String accident_weather = accidentInfo.getAccident_weather();
		String accident_address = accidentInfo.getAccident_address();
		String accident_GPS = accidentInfo.getAccident_GPS();
		String accident_type = accidentInfo.getAccident_type();
		String accident_typeDescription = accidentInfo.getAccident_typeDescription();
		String accident_result = accidentInfo.getAccident_result();
		String accident_remarks = accidentInfo.getAccident_remarks();
		String ifBridge = accidentInfo.getIfBridge();
		String ifDispute = accidentInfo.getIfDispute();
		if (ifBridge == null)
			ifBridge = "";
		if (ifDispute == null)
			ifDispute = "";
		int accident_ID = accidentInfo.getAccident_ID();
		return accidentUploadServer(user_ID, accident_province, accident_plate_number, accident_relation, accident_date, accident_weather, accident_address, accident_GPS, accident_type, accident_typeDescription, accident_result, accident_remarks, ifBridge, ifDispute, accident_ID);
	}

	/**
	 * Posts one person's fields as a UTF-8 form to MyConstant.accidentPeopleUpdate and returns the
	 * decrypted reply. accidentPeople_ID tells the server which person row to change.
	 */
	private String accidentPeopleUpdate(AccidentPeople accidentPeopleInfo) {

		String accident_relation = accidentPeopleInfo.getAccident_relation();
		String accidentPeople_Name = accidentPeopleInfo.getAccidentPeople_Name();

		String accidentPeople_license = accidentPeopleInfo.getAccidentPeople_license();
		String accidentPeople_vehicleType = accidentPeopleInfo.getAccidentPeople_vehicleType();
		String accidentPeople_insurance = accidentPeopleInfo.getAccidentPeople_insurance();
		String accidentPeople_impactDescription = accidentPeopleInfo.getAccidentPeople_impactDescription();
		String accidentPeople_responsibility = accidentPeopleInfo.getAccidentPeople_responsibility();
		String accidentPeople_Telephone = accidentPeopleInfo.getAccidentPeople_Telephone();
		String accidentPeople_plantnumber = accidentPeopleInfo.getAccidentPeople_plantnumber();
		String accidentPeople_Behavior = accidentPeopleInfo.getAccidentPeople_Behavior();
		String accidentPeople_insCompany = accidentPeopleInfo.getAccidentPeople_insCompany();
		int accidentPeople_ID = accidentPeopleInfo.getAccidentPeople_ID();
		// 第一步：创建一个HttpPost对象
		String url = MyConstant.accidentPeopleUpdate;
		HttpPost httpPost = new HttpPost(url);
		String result = null;

		// 给Post添加请求头，设置请求的字符集
		httpPost.addHeader("charset", "UTF-8");
		// 第二步：准备数据
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("accident_relation", accident_relation));
		nvps.add(new BasicNameValuePair("accidentPeople_Name", accidentPeople_Name));

		nvps.add(new BasicNameValuePair("accidentPeople_license", accidentPeople_license));
		nvps.add(new BasicNameValuePair("accidentPeople_vehicleType", accidentPeople_vehicleType));
		nvps.add(new BasicNameValuePair("accidentPeople_insurance", accidentPeople_insurance));
		nvps.add(new BasicNameValuePair("accidentPeople_impactDescription", accidentPeople_impactDescription));
		nvps.add(new BasicNameValuePair("accidentPeople_responsibility", accidentPeople_responsibility));
		nvps.add(new BasicNameValuePair("accidentPeople_Telephone", accidentPeople_Telephone));
		nvps.add(new BasicNameValuePair("accidentPeople_plantnumber", accidentPeople_plantnumber));
		nvps.add(new BasicNameValuePair("accidentPeople_Behavior", accidentPeople_Behavior));

		// The client version and system name go with every request, as in the main record upload.
		nvps.add(new BasicNameValuePair("versionNumber", MyConstant.versionNumber));
		nvps.add(new BasicNameValuePair("versionSystem", "Android"));

		nvps.add(new BasicNameValuePair("accidentPeople_insCompany", accidentPeople_insCompany));
		nvps.add(new BasicNameValuePair("accidentPeople_ID", accidentPeople_ID + ""));

		// 第三步：执行请求
		try {
			// The body is read only on status 200; any other status, or an exception while
			// sending, leaves result null.
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			// 使用execute方法发送HTTP Post请求，并返回HttpResponse对象
			HttpResponse httpResponse = getHttpClient().execute(httpPost);
			// httpResponse对象的StatusLine属性包含服务器传来的状态信息
			// getStatusLine方法返回一个StatusLine对象
			// getStatusCode方法返回服务器传回的状态码，
			// 200表示连接成功，404表示页面不存在，500表示程序错误。
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If decryption or re-encoding throws, the exception is printed and the value from before
		// that step is returned, such as the undecrypted body.
		try {
			// 解码
			result = DesUtil.decrypt(result, DESKey.getKey());
			result = new String(result.getBytes(HTTP.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("事故人修改结果：" + result);
		return result;
	}

	/**
	 * Posts the main record as a UTF-8 form to MyConstant.accidentRecordUpdate and returns the
	 * decrypted reply; accident_ID names the record to change.
	 */
	private String accidentUploadServer(String user_ID, String accident_province, String accident_plate_number, String accident_relation, String accident_date, String accident_weather, String accident_address, String accident_GPS, String accident_type, String accident_typeDescription, String accident_result, String accident_remarks, String ifBridge, String ifDispute,
			int accident_ID) {
		// Starts as an empty string rather than null, so a non-200 status or a send failure leaves
		// "" to be decrypted, which saveData also counts as failure.
		String result = "";
		// 第一步：创建一个HttpPost对象
		String accidentUpdateUrl = MyConstant.accidentRecordUpdate;
		HttpPost httpPost = new HttpPost(accidentUpdateUrl);

		// 给Post添加请求头，设置请求的字符集
		httpPost.addHeader("charset", "UTF-8");
		// 第二步：准备数据
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// Only users of type jj01 send police_userid, the value that saveData filled from the
		// police information lookup.
		if ((user.getUserType() != null) && (user.getUserType().equals("jj01")))
		{
			nvps.add(new BasicNameValuePair("police_userid", user_ID));
		}

		nvps.add(new BasicNameValuePair("accident_province", accident_province));
		nvps.add(new BasicNameValuePair("accident_plate_number", accident_plate_number));
		nvps.add(new BasicNameValuePair("accident_relation", accident_relation));
		nvps.add(new BasicNameValuePair("accident_date", accident_date));

		nvps.add(new BasicNameValuePair("accident_weather", accident_weather));
		nvps.add(new BasicNameValuePair("accident_address", accident_address));
		nvps.add(new BasicNameValuePair("accident_GPS", accident_GPS));
		nvps.add(new BasicNameValuePair("accident_type", accident_type));
		nvps.add(new BasicNameValuePair("accident_typeDescription", accident_typeDescription));

		nvps.add(new BasicNameValuePair("accident_result", accident_result));
		nvps.add(new BasicNameValuePair("accident_remarks", accident_remarks));
		nvps.add(new BasicNameValuePair("ifBridge", ifBridge));
		nvps.add(new BasicNameValuePair("ifDispute", ifDispute));

		nvps.add(new BasicNameValuePair("versionNumber", MyConstant.versionNumber));
		nvps.add(new BasicNameValuePair("versionSystem", "Android"));
		// The phone number and user type are sent for every user, whatever their type.
		nvps.add(new BasicNameValuePair("SJHM", user.getSJHM()));
		nvps.add(new BasicNameValuePair("userType", user.getUserType()));
		nvps.add(new BasicNameValuePair("accident_ID", accident_ID + ""));
		// 第三步：执行请求
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			// 使用execute方法发送HTTP Post请求，并返回HttpResponse对象
			HttpResponse httpResponse = getHttpClient().execute(httpPost);
			// httpResponse对象的StatusLine属性包含服务器传来的状态信息
			// getStatusLine方法返回一个StatusLine对象
			// getStatusCode方法返回服务器传回的状态码，
			// 200表示连接成功，404表示页面不存在，500表示程序错误。
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// EntityUtils.toString reads the whole reply body into memory before decryption.
				result = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The same decrypt step as accidentPeopleUpdate: a failure here returns the value from
		// before the failing step.
		try {
			// 解码
			result = DesUtil.decrypt(result, DESKey.getKey());
			result = new String(result.getBytes(HTTP.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("修改主数据结果：" + result);
		return result;
	}

	/**
	 * Holds one person row's views, as showpeople fills them: 1 name, 2 telephone, 3 license, 4
	 * vehicle type, 5 plate number, 6 insurance company, 7 insurance, 8 responsibility. Only
	 * _TextView2 is looked up as a plain TextView; the others are cast from EditText.
	 */
	class ViewItem {
		TextView _TextView1;
		TextView _TextView2;
		TextView _TextView3;
		TextView _TextView4;
		TextView _TextView5;
		TextView _TextView6;
		TextView _TextView7;
		TextView _TextView8;
	}

	// 每个当事人对应一组输入控件
	List<ViewItem> viewItemList = new ArrayList<ViewItem>();

	/**
	 * Rebuilds the person rows from accidentPeopleList: one inflated item per person, filled from
	 * the model and added both to the add_ll layout and to viewItemList, so both stay in the same
	 * order as the list.
	 */
	protected void showpeople() {
		// Cleared first so a second call does not leave rows from an earlier build for
		// otherPeopleCheck and saveData to read.
		viewItemList.clear();
		System.out.println("other_peopleList,size():" + accidentPeopleList.size());
		if (accidentPeopleList == null) {
		} else if (accidentPeopleList.size() < 1) {

		} else {
			System.out.println("other_peopleList,size():" + accidentPeopleList.size());
			LinearLayout scrollViewitemLayout = (LinearLayout) findViewById(R.id.add_ll);
			// Views left in the container are removed before new rows are added, so rows never
			// pile up across calls.
			scrollViewitemLayout.removeAllViewsInLayout();
			for (int i = 0; i < accidentPeopleList.size(); i++) {
				// Inflated with the container as parent but not attached, so the item's layout
				// params apply; addView below attaches it.
				View itemView = mInflater.inflate(R.layout.accidentpeople_item_edit, scrollViewitemLayout, false);

				ViewItem tempItem = new ViewItem();
				tempItem._TextView1 = (EditText) itemView.findViewById(R.id.name);
				tempItem._TextView2 = (TextView) itemView.findViewById(R.id.tel);
				tempItem._TextView3 = (EditText) itemView.findViewById(R.id.cardNumber);
				tempItem._TextView4 = (EditText) itemView.findViewById(R.id.type);
				tempItem._TextView5 = (EditText) itemView.findViewById(R.id.carNumber);
				tempItem._TextView6 = (EditText) itemView.findViewById(R.id.bxgs);
				tempItem._TextView7 = (EditText) itemView.findViewById(R.id.bx);
				tempItem._TextView8 = (EditText) itemView.findViewById(R.id.responsibility);

				tempItem._TextView1.setText(accidentPeopleList.get(i).getAccidentPeople_Name());
				tempItem._TextView2.setText(accidentPeopleList.get(i).getAccidentPeople_Telephone());
				tempItem._TextView3.setText(accidentPeopleList.get(i).getAccidentPeople_license());
				tempItem._TextView4.setText(accidentPeopleList.get(i).getAccidentPeople_vehicleType());
				tempItem._TextView5.setText(accidentPeopleList.get(i).getAccidentPeople_plantnumber());
				tempItem._TextView6.setText(accidentPeopleList.get(i).getAccidentPeople_insCompany());
				tempItem._TextView7.setText(accidentPeopleList.get(i).getAccidentPeople_insurance());
				tempItem._TextView8.setText(accidentPeopleList.get(i).getAccidentPeople_responsibility());
				scrollViewitemLayout.addView(itemView);
				// The row is added only after all eight views are set, so viewItemList never holds
				// a half-built row.
				viewItemList.add(tempItem);

			}
		}
	}

	/**
	 * Rebuilds the photo strip: each photo path becomes a URL under MyConstant.ip and ImageLoader
	 * fills one inflated image item per photo.
	 */
	private void initView() {
		mGallery = (LinearLayout) findViewById(R.id.id_gallery_accident);
		mGallery.removeAllViewsInLayout();
		for (int i = 0; i < accidentPhotoList.size(); i++) {
			String path = accidentPhotoList.get(i).getPhoto_path();
			// The first two characters of the stored path are dropped, then backslashes become
			// slashes. For "..\photos\1.jpg" this gives "\photos\1.jpg" and then "/photos/1.jpg".
			path = path.substring(2);
			if (path.contains("\\")) {
				// replaceAll takes a regular expression, so the Java literal "\\\\" is needed to
				// match one backslash.
				path = path.replaceAll("\\\\", "/");
			}
			System.out.println("照片：" + path);
			String url = MyConstant.ip + path;
			View view = mInflater.inflate(R.layout.activity_index_gallery_item, mGallery, false);
			ImageView img = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);

			// ImageLoader loads the image asynchronously into the view; the view is already in the
			// strip when the image arrives.
			ImageLoader.getInstance().displayImage(url, img);
			mGallery.addView(view);
		}

	}

	/**
	 * Builds a new client for each request, with a 5 s connection timeout and a 10 s read timeout,
	 * so a single upload waits at most about 15 s before failing.
	 */
	public HttpClient getHttpClient() {
		BasicHttpParams httpParams = new BasicHttpParams();
		// 链接超时
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		// 请求超时
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		return new DefaultHttpClient(httpParams);
	}

}
