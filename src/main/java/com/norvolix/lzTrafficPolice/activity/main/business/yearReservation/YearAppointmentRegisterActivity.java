/*
 * Runs a form that books a vehicle inspection against a plan whose ID, place, vehicle type, date
 * and counts arrive as Intent extras. The car radio group picks the form: "是" loads the user's
 * vehicles from the server into a spinner, and "否" looks up another vehicle from its number, type
 * and engine digits. Either path fills the shared HPHM and HPZL fields, which the submit click
 * checks before sending the booking. Server calls block worker threads on MyAsyncTask, and results
 * return to the UI thread through runOnUiThread or the handler, whose message codes pick a toast
 * and whether the screen closes.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.yearReservation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.util.adapter.MyAdapter;
import com.norvolix.lzTrafficPolice.vo.CarInfoVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state is shared between listeners and worker threads; the worker threads only read inputs
 * and hand results back to the UI thread, which does all view updates.
 */
public class YearAppointmentRegisterActivity extends Activity {
	Button button_back;
	// 车型、计划人数、剩余人数、检测时间、地点
	private TextView vehicleType, planCount, remainCount, testDate, placeName;
	// 车辆选择、提交按钮、预约人姓名
	private Spinner myCar;
	private Button btn_submit;
	private EditText edit_name;
	TextView userinfo;
	String userName;

	/**
	 * Loaded once from the local table in onCreate; its SFZMHM is the YHDH key for the vehicle
	 * load and the submit, and its SJHM is sent as tel.
	 */
	UserVO user = null;
	/**
	 * Starts empty and is replaced by loadInformation; spinner positions index straight into it,
	 * so the adapter must be built from this same list.
	 */
	List<VehicleInforVO> vehicleList = new ArrayList<VehicleInforVO>();
	
	/**
	 * Identify the chosen vehicle; set to item 0 after a load, by spinner selection, or by a
	 * successful lookup, and read by the submit click and submit().
	 */
	String HPHM, HPZL;
	/**
	 * Text of the checked car radio button; doswitch acts only on "是" or "否", and any other text
	 * leaves the form as it is.
	 */
	String userType = "是";
	TextView menu;
	/**
	 * vehicleTypeStr is only displayed, while planID is forwarded unchanged as the planID
	 * parameter of the booking.
	 */
	String  vehicleTypeStr = "", planID = "";
	RadioGroup radioGroup_agent;
	LinearLayout ll_mycar = null, ll_otherCar = null;
	EditText edit_carNumber = null, edit_lastNumber = null;
	Spinner spinner_vehicleType = null;
	Button btn_infor = null;
	/**
	 * Shared by the lookup and the submit; every handler case cancels it, so each failure path
	 * ends by sending a message.
	 */
	private ProgressDialog mDialog;
	/**
	 * "0" or "1" from the agent radio group, sent as the agent parameter; a failed7 reply turns
	 * into message 17.
	 */
	String agent = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, and setFeatureInt can fill the
		// custom title only after the content is set, so these three calls must keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.year_appointment_register);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setText("车检预约");
		menu.setVisibility(View.VISIBLE);
		mDialog = new ProgressDialog(this);

		vehicleType = (TextView) findViewById(R.id.vehicleType);
		testDate = (TextView) findViewById(R.id.checkDate);
		placeName = (TextView) findViewById(R.id.placeName);
		planCount = (TextView) findViewById(R.id.planCount);
		remainCount = (TextView) findViewById(R.id.remainCount);
		myCar = (Spinner) findViewById(R.id.myCar);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		edit_name = (EditText) findViewById(R.id.edit_name);
		userName = ((ApplicationUtil) getApplicationContext()).getUsername();
		// 获取当前用户--(本地表)
		UserInfoDAO userDao = new UserInfoDAO(getApplicationContext());
		user = userDao.SearchUserInfoToLocal();

		// Values are shown exactly as passed; a missing extra yields null, so its TextView shows
		// nothing.
		Intent intent = getIntent();
		planID = intent.getStringExtra("planID");
		String place = intent.getStringExtra("place");
		vehicleTypeStr = intent.getStringExtra("vehicleType");
		String planDate = intent.getStringExtra("planDate");
		String peopleCountNum = intent.getStringExtra("peopleCountNum");
		String peopleSurplusNum = intent.getStringExtra("peopleSurplusNum");
		vehicleType.setText(vehicleTypeStr);
		testDate.setText(planDate);
		planCount.setText(peopleCountNum);
		remainCount.setText(peopleSurplusNum);
		placeName.setText(place);

		final RadioGroup group = (RadioGroup) findViewById(R.id.radioGroup_car);
		radioGroup_agent = (RadioGroup) findViewById(R.id.radioGroup_agent);
		ll_mycar = (LinearLayout) findViewById(R.id.ll_mycar);
		ll_otherCar = (LinearLayout) findViewById(R.id.ll_otherCar);
		edit_carNumber = (EditText) findViewById(R.id.edit_carNumber);
		spinner_vehicleType = (Spinner) findViewById(R.id.spinner_vehicleType);
		edit_lastNumber = (EditText) findViewById(R.id.edit_lastNumber);
		btn_infor = (Button) findViewById(R.id.btn_infor);

		group.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// 获取变更后的选中项的ID
				RadioButton rb = (RadioButton) findViewById(group
						.getCheckedRadioButtonId());
				userType = rb.getText().toString();
				// An empty button label falls back to the own-car form.
				if (userType == null || userType.equals(""))
					userType = "是";
				doswitch();
			}
		});
		// The first call uses the default "是", so the user's vehicles start loading as soon as the
		// screen opens.
		doswitch();
		
		radioGroup_agent
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						RadioButton rb = (RadioButton) findViewById(arg0
								.getCheckedRadioButtonId());
						// Buttons other than agent1 and agent2 leave agent at its previous value.
						switch (rb.getId()) {
						case R.id.agent1:
							agent = "0";
							break;
						case R.id.agent2:
							agent = "1";
							break;
						}
					}
				});

		// Checks run in order, and the first failure sends its code and stops: 7 for an empty
		// name, 9 for no vehicle, 10 for HPZL "02".
		btn_submit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				// 验证数据--如果验证失败不提交
				if (edit_name.getText().toString() == null
						|| edit_name.getText().toString().equals("")) {
					// 姓名为空
					msg.what = 7;
					handler.sendMessage(msg);
					return;
				} else if (HPHM == null || HPHM.equals("")) {
					// 未选择车辆无法提交
					msg.what = 9;
					handler.sendMessage(msg);
					return;
				} else if (HPZL != null && HPZL.equals("02")) {
					// 小汽车无法提交
					msg.what = 10;
					handler.sendMessage(msg);
					return;
				} else {
					// 提交数据
					submit(planID, user.getSFZMHM());
				}
			}
		});
	}

	/**
	 * Each call rebuilds the visible form for userType; choosing "是" again starts a new load
	 * thread and replaces the spinner contents.
	 */
	protected void doswitch() {
		switch (userType) {
		case ("是"):
			ll_mycar.setVisibility(View.VISIBLE);
			ll_otherCar.setVisibility(View.GONE);
			// 提交按钮的显示
			btn_submit.setVisibility(View.VISIBLE);
			// 加载所有车辆信息
			new Thread() { public void run() {
			loadInformation(user.getSFZMHM());
			runOnUiThread(new Runnable() { public void run() {
			// A switch to "否" made while the list loaded keeps its own form.
			if (!"是".equals(userType))
				return;
			// With no vehicles, the spinner and the submit button are hidden and the no-result
			// text is shown instead.
			if (vehicleList == null || vehicleList.size() <= 0) {
				myCar.setVisibility(View.GONE);
				TextView t1 = ((TextView) findViewById(R.id.noresult));
				t1.setVisibility(View.VISIBLE);
				btn_submit.setVisibility(View.GONE);
				return;
			}
			MyAdapter adapter1 = new MyAdapter(getApplicationContext(),
					vehicleList);
			myCar.setAdapter(adapter1);
			// The spinner shows item 0 first, so HPHM and HPZL are preset from it and submit has a
			// vehicle before any selection event.
			HPHM = vehicleList.get(0).getHPHM();
			HPZL = vehicleList.get(0).getHPZL();
			myCar.setOnItemSelectedListener(new OnItemSelectedListener() {

				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					HPHM = vehicleList.get(position).getHPHM();
					HPZL = vehicleList.get(position).getHPZL();

				}

				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			} });
			} }.start();
			break;
		// Submit stays hidden here until a lookup succeeds, so a booking in this mode needs a
		// matched vehicle.
		case ("否"):
			ll_mycar.setVisibility(View.GONE);
			ll_otherCar.setVisibility(View.VISIBLE);
			// 提交按钮的显示
			btn_submit.setVisibility(View.GONE);
			btn_infor.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					mDialog.setTitle("匹配数据");
					mDialog.setMessage("正在匹配车辆信息，请稍后...");
					mDialog.show();
					// Trimmed and upper-cased, and searchCarInfor then prefixes "B": typing "
					// a1234" sends HPHM "BA1234".
					final String carNumber = edit_carNumber.getText().toString().trim()
							.toUpperCase();
					final String type = TypeUtil.getTypeIDByName(spinner_vehicleType
							.getSelectedItem().toString());
					final String FDJH4W = edit_lastNumber.getText().toString();
					new Thread() { public void run() {
					final CarInfoVO cv = searchCarInfor(carNumber, type, FDJH4W);
					runOnUiThread(new Runnable() { public void run() {
					// On a match the dialog closes here; on a miss, message 8 closes it after the
					// inputs are cleared for a retry.
					if (cv != null) {
						mDialog.cancel();
						HPHM = cv.getHPHM();
						HPZL = cv.getHPZL();
						Toast.makeText(getApplicationContext(), "该车信息正确",
								3000).show();
						btn_submit.setVisibility(View.VISIBLE);
					} else {
						edit_carNumber.setText("");
						edit_lastNumber.setText("");
						Message msgresult = handler.obtainMessage();
						msgresult.what = 8;
						handler.sendMessage(msgresult);
					}
					} });
					} }.start();
				}

			});
			break;
		}
	}

	/**
	 * Each caught failure (interruption, task error, bad JSON, or a reply with no "]") returns
	 * null, which the caller reports as vehicle not found.
	 */
	private CarInfoVO searchCarInfor(String HPHM, String type, String FDJH4W) {
		CarInfoVO cv = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("actionType", "findVehicleInformationListByHPZlandHPHM");
		params.put("HPHM", "B" + HPHM);
		params.put("HPZL", type);
		params.put("FDJH4W", FDJH4W);
		params.put("functionName", "JDCCX");

		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.vehicleQueryUrl, "", params);
		try {
			// get() waits for the task's result, so the click handler's worker thread goes on only
			// once the lookup finishes.
			String result = task.execute("").get();
			if (result != null && !"".equals(result)) {
				System.out.println("车辆信息查询" + result);
				JSONObject jsonObj = null;
				// Drops the first character and everything from the last "]" on:
				// "[{\"JDCJXXX\":[…]}]" becomes "{\"JDCJXXX\":[…]}", which is then parsed as one
				// object.
				result = result.substring(1, result.lastIndexOf("]"));
				JSONArray arrayObj = new JSONObject(result)
						.getJSONArray("JDCJXXX");

				// A new CarInfoVO is made on each pass, so only the last array element is
				// returned, and an empty array returns null.
				for (int i = 0; i < arrayObj.length(); i++) {
					cv = new CarInfoVO();
					jsonObj = new JSONObject(arrayObj.get(i).toString());
					cv.setXH(jsonObj.getString("XH"));
					cv.setHPZL(jsonObj.getString("HPZL"));
					cv.setHPHM(jsonObj.getString("HPHM"));
					cv.setDJZSBH(jsonObj.getString("DJZSBH"));
					cv.setSFZMHM(jsonObj.getString("SFZMHM"));
					cv.setSFZMMC(jsonObj.getString("SFZMMC"));
					cv.setYYQZ(jsonObj.getString("YYQZ"));
					cv.setYQJYQZBFQZ(jsonObj.getString("YQJYQZBFQZ"));
					cv.setQZBFQZ(jsonObj.getString("QZBFQZ"));
					cv.setFZJG(jsonObj.getString("FZJG"));
					cv.setZT(jsonObj.getString("ZT"));
					cv.setSJHM(jsonObj.getString("SJHM"));
					cv.setDZYX(jsonObj.getString("DZYX"));
					cv.setCLPP1(jsonObj.getString("CLPP1"));
					cv.setFDJH(jsonObj.getString("FDJH"));
					cv.setSYR(jsonObj.getString("SYR"));
					cv.setGXSJ(jsonObj.getString("GXSJ"));
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			cv = null;
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return cv;
	}

	/**
	 * Runs on the worker thread started by doswitch, which reads vehicleList only in the
	 * runOnUiThread block posted after this returns.
	 */
	protected void loadInformation(String userCode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("YHDH", userCode);
		params.put("functionName", "JDCCX");
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.VehicleListByYHDHUrl, "", params);

		try {
			String result = task.execute("").get();
			System.out.println("机动车结果：" + result);
			// An empty reply keeps the previous vehicleList, which is empty on the first load.
			if (result == null || "".equals(result)) {
				System.out.println("查询结果为空");
			} else {
				JsonToObjectUtil j2o = new JsonToObjectUtil();
				vehicleList = j2o.getVehicleInforByJsonString(result);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Called on the UI thread: it shows the dialog and builds the parameters from current fields,
	 * then only the blocking wait and reply mapping run on the new thread.
	 */
	protected void submit(String planID, String sfzmhm) {
		mDialog.setTitle("提交");
		mDialog.setMessage("正在提交数据，请稍后...");
		mDialog.show();

		Map<String, String> params = new HashMap<String, String>();
		params.put("planID", planID);
		params.put("YHDH", sfzmhm);
		params.put("HPHM", HPHM);
		params.put("userName", edit_name.getText().toString());
		params.put("tel", user.getSJHM());
		params.put("agent", agent);
		final MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.yearAppointmentRegisterUrl, "", params);
		new Thread() { public void run() {
		try {
			String jsonString = task.execute("").get();
			System.out.println("submit" + jsonString);
			Message msg = handler.obtainMessage();
			// Each server reply maps to a handler message; failed7 maps to 17, and any unknown
			// reply, or none (no network), is treated like failed2.
			if ("success".equals(jsonString)) {// 提交成功
				msg.what = 0;
				handler.sendMessage(msg);
			} else if ("failed1".equals(jsonString)) {// 添加信息错误
				msg.what = 1;
				handler.sendMessage(msg);
			} else if ("failed2".equals(jsonString)) {// 系统请求处理超时
				msg.what = 2;
				handler.sendMessage(msg);
			} else if ("failed3".equals(jsonString)) {// 名额已满，请选择其他时间段预约
				msg.what = 3;
				handler.sendMessage(msg);
			} else if ("failed4".equals(jsonString)) {// 传入参数为空，操作失败
				msg.what = 4;
				handler.sendMessage(msg);
			} else if ("failed5".equals(jsonString)) {// 用户已存在未完成预约
				msg.what = 5;
				handler.sendMessage(msg);
			} else if ("failed6".equals(jsonString)) {// 一种预约一天只能预约3次
				msg.what = 6;
				handler.sendMessage(msg);
			} else if ("failed7".equals(jsonString)) {
				// 不是代理人，无法使用代理人选项
				msg.what = 17;
				handler.sendMessage(msg);
			}
			// 系统请求处理超时
			else {
				msg.what = 2;
				handler.sendMessage(msg);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			// A failed wait is handled like a timeout reply, which also closes the screen.
			handler.sendEmptyMessage(2);
		} catch (ExecutionException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		}
		} }.start();
	}

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and may touch views; codes 0, 2 and 3 close the screen, and all other known codes keep
	 * it open for another try.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 17:
				mDialog.cancel();
				Toast.makeText(YearAppointmentRegisterActivity.this, "你不是代理人，无法使用代理人选项",
						3000).show();
				break;
			case 0:
				mDialog.cancel();
				Toast.makeText(YearAppointmentRegisterActivity.this, "提交成功", 3000).show();
				finish();
				break;

			case 1:
				mDialog.cancel();
				Toast.makeText(YearAppointmentRegisterActivity.this, "添加信息错误", 3000).show();
				break;
			case 2:
				mDialog.cancel();
				Toast.makeText(YearAppointmentRegisterActivity.this, "系统请求处理超时", 3000).show();
				finish();
				break;
			case 3:
				mDialog.cancel();
				Toast.makeText(YearAppointmentRegisterActivity.this, "名额已满，请选择其他时间段预约",
						3000).show();
				finish();
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(YearAppointmentRegisterActivity.this, "传入参数为空，操作失败", 3000)
						.show();
				break;
			case 5:
				mDialog.cancel();
				Toast.makeText(YearAppointmentRegisterActivity.this, "用户已存在未完成预约", 3000)
						.show();
				break;
			case 6:
				mDialog.cancel();
				Toast.makeText(YearAppointmentRegisterActivity.this,
						"一种预约一天只能预约3次。您已超过次数上限", 3000).show();
				break;
			case 7:
				mDialog.cancel();
				Toast.makeText(YearAppointmentRegisterActivity.this, "预约人姓名为空", 3000).show();
				break;
			case 8:
				mDialog.cancel();
				Toast.makeText(YearAppointmentRegisterActivity.this, "您可能输入有误，查询的车辆不存在。",
						3000).show();
				break;

			case 9:
				mDialog.cancel();
				Toast.makeText(YearAppointmentRegisterActivity.this, "未选取车辆，无法提交",
						3000).show();
				break;
			case 10:
				mDialog.cancel();
				Toast.makeText(YearAppointmentRegisterActivity.this, "目前不接受小汽车车检预约，抱歉",
						3000).show();
				break;
			}
		}
	};

	/**
	 * Set on both the back button and the user info text, but only the back button reacts, by
	 * closing the screen.
	 */
	OnClickListener titleListener = new OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}

		}
	};
}
