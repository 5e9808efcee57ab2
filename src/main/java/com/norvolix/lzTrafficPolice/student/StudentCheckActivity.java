/*
 * Runs the screen where a logged-in officer checks a driving student in (start) or issues an
 * encrypted end-of-session QR code (end). onCreate loads the local user and, for user type "jj01",
 * the police record, then starts an idle timer and a background fetch of practice places. Scanning
 * a student code goes through onActivityResult, which decodes the ID number and chains to
 * queryStudentDataBySfzmhm to fill uv, the record submit needs. The submit button only asks for
 * one Baidu location fix; MyLocationListener then calls submit for start or generateQRCode for
 * end, depending on checkType. Background threads report back by posting numbered messages to
 * handler, which updates the UI.
 */
package com.norvolix.lzTrafficPolice.student;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.bean.AppointmentInfoBean;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.presenter.StudentCheckPresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.presenter.impl.StudentCheckPresenterImpl;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.utils.Back;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.utils.DateTime;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.view.StudentCheckView;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.IMEIUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.util.TimeFormat;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentCheckActivity extends Activity implements StudentCheckView {
	/**
	 * Parses scan timestamps in checkTime; uses the same pattern that getCurrentDate produces.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * 左上角返回键
	 */
	Button button_back;
	/**
	 * 右上角二维码入口
	 */
	private ImageView ewm_button;

	/**
	 * 要登录用户的信息
	 */
	UserVO user;

	/**
	 * 缓存
	 */
	private SharedPreferences sp_history;

	/**
	 * RB选择 开始学科签到 结束学科签到 单选按钮
	 */
	private RadioGroup RG_checkType;
	/**
	 * 单选 开始学科签到
	 */
	private RadioButton RadioButton1;
	/**
	 * 单选 结束学科签到
	 */
	private RadioButton RadioButton2;

	/**
	 * 单选按钮 字符串类型 开始签到、结束签到
	 */
	String checkType = "开始";

	/**
	 * 标题
	 */
	TextView menu;
	/**
	 * 右上角菜单
	 */
	Button userinfo;

	/**
	 * GPS值
	 */
	private double mlatitede = 0.0; // 纬度
	/**
	 * Both coordinates stay 0.0 until the first fix; they are always sent as "longitude,latitude",
	 * longitude first.
	 */
	private double mlongitude = 0.0;// 经度
	/**
	 * 百度定位
	 */
	public LocationClient mLocationClient = null;
	/**
	 * One listener instance is registered again on every new LocationClient that getLoction
	 * creates.
	 */
	public BDLocationListener myListener = new MyLocationListener();
	/**
	 * 上次保存的 地点
	 */
	String loactionHistory;
	/**
	 * 页面打开时间
	 */
	String startTime;
	/**
	 * 提交数据进度条
	 */
	private ProgressDialog mDialog;

	/**
	 * 存放要提交的学员用户数据
	 */
	UserVO uv = null;
	/**
	 * 用户身份证号
	 */
	String IDCardStr = "";
	/**
	 * 计时器
	 */
	Back back;

	/**
	 * 无法取得二维码上 信息，设置全局变量，取得后 判断用
	 */
	String ewm_time;
	/**
	 * 存放驾校名称
	 */
	String DriverSchoolName = "";
	/**
	 * 学员验证码
	 */
	private EditText et_captchaNum;
	/**
	 * 学员验证码按钮
	 */
	private TextView tv_captchaNum;
	/**
	 * 民警图片二维码
	 */
	private ImageView img_qrCode;
	/**
	 * 验证码布局
	 */
	private LinearLayout ll_captchaNum;
	/**
	 * 二维码布局
	 */
	private LinearLayout ll_qrCode;

	/**
	 * 学员二维码自动返回数据 显示控件
	 */
	private TextView TVresult;
	/**
	 * 调用扫描二维码的返回码
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;
	/**
	 * Location text read from a scanned student QR; submit appends it after ";" in the GPS
	 * parameter. A scan of a bare ID number leaves it unchanged.
	 */
	String GPS;
	/**
	 * 确认提交按钮
	 */
	private Button btn_subimt;
	/**
	 * 驾校选择
	 */
	private EditText et_driverSchool;

	/**
	 * 练车场地
	 */
	private TextView et_place;
	/**
	 * 驾校布局
	 */
	private LinearLayout ll_school;
	/**
	 * 地点布局
	 */
	private LinearLayout ll_address;
	private LinearLayout ll_ewm_result;

	/**
	 * 民警信息
	 */
	PoliceInformationVO police = null;
	/****************************************** 扫描返回结果 */
	private TextView idcard, name;

	/**
	 * 唯一标识码
	 */
	String imei;

	/**
	 * Built with this activity as its view, so its results arrive through the StudentCheckView
	 * callbacks below.
	 */
	StudentCheckPresenter studentCheckPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the custom title feature to be requested before setContentView, and the
		// title layout to be set after it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.student_check);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		// 标题栏
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("学员签到");
		userinfo = (Button) findViewById(R.id.userinfo);
		userinfo.setOnClickListener(titleListener);
		userinfo.setText("今日记录");
		userinfo.setVisibility(View.VISIBLE);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// 缓存
		sp_history = getPreferences(MODE_PRIVATE);
		// The "checkType" key actually holds the last place name, which submit writes; "选择地点" is
		// shown the first time.
		loactionHistory = sp_history.getString("checkType", "选择地点");
		// 本地用户信息表
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		this.user = userInfoDAO.SearchUserInfoToLocal();
		// 民警信息表 若登陆用户为民警
		if (user.getUserType() != null && user.getUserType().equals("jj01")) {
			PoliceInformationDAO policeDAO = new PoliceInformationDAO(getApplicationContext());
			police = policeDAO.getPoliceInformationByTel(user.getSJHM());
		}
		// 唯一标识码
		imei = IMEIUtil.getUniquePsuedoID();
		// 时间控件
		back = new Back(600000, 1000, this);
		// dispatchTouchEvent cancels this timer on every touch event except ACTION_UP and restarts
		// it on UP, so it only counts while the screen is untouched.
		timeStart();
		// 接口
		startTime = DateTime.getDateTime();
		studentCheckPresenter = new StudentCheckPresenterImpl(this);
		/**** 获取练车场地信息线程 ****/
		new Thread(runnable).start();
		btn_subimt = (Button) findViewById(R.id.btn_subimt);
		ewm_button = (ImageView) findViewById(R.id.ewm_button);
		TVresult = (TextView) findViewById(R.id.result);
		et_driverSchool = (EditText) findViewById(R.id.et_driverSchool);
		// 单选按钮
		RG_checkType = (RadioGroup) findViewById(R.id.RG_checkType);
		RadioButton1 = (RadioButton) findViewById(R.id.RadioButton1);
		RadioButton2 = (RadioButton) findViewById(R.id.RadioButton2);
		// 验证码控件
		ll_captchaNum = (LinearLayout) findViewById(R.id.ll_captchaNum);
		tv_captchaNum = (TextView) findViewById(R.id.tv_captchaNum);
		et_captchaNum = (EditText) findViewById(R.id.et_captchaNum);
		// 布局
		ll_school = (LinearLayout) findViewById(R.id.ll_school);
		ll_address = (LinearLayout) findViewById(R.id.ll_address);
		// 二维码控件
		ll_qrCode = (LinearLayout) findViewById(R.id.ll_qrCode);
		img_qrCode = (ImageView) findViewById(R.id.img_qrCode);

		tv_captchaNum.setOnClickListener(titleListener);
		ll_qrCode.setOnClickListener(titleListener);

		// checkType takes the button's label text, and MyLocationListener compares it with "开始"
		// and "结束", so the labels must match those strings.
		RG_checkType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 获取变更后的选中项的ID
				int radioButtonId = group.getCheckedRadioButtonId();
				// 根据ID获取RadioButton的实例
				if (radioButtonId == RadioButton1.getId()) {
					checkType = RadioButton1.getText().toString();
					setStart();
				}
				if (radioButtonId == RadioButton2.getId()) {
					checkType = RadioButton2.getText().toString();
					setEnd();

				}
			}
		});
		// 地址
		et_place = (TextView) findViewById(R.id.et_place);
		et_place.setText(loactionHistory);
		// 扫码页面
		ll_ewm_result = (LinearLayout) findViewById(R.id.ll_ewm_result);
		idcard = (TextView) findViewById(R.id.idcard);
		name = (TextView) findViewById(R.id.name);
		// 扫码点击事件
		ewm_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 启动扫描二维码的Activity：
				Intent intent = new Intent(StudentCheckActivity.this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The scan result comes back to onActivityResult under SCANNIN_GREQUEST_CODE.
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
			}
		});
		// 提交对话框
		mDialog = new ProgressDialog(StudentCheckActivity.this);
		// 提交事件
		btn_subimt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Nothing is sent here: getLoction requests one fix, and the listener decides
				// between submit and generateQRCode.
				getLoction();
			}
		});
	}

	/**
	 * 开始签到
	 */
	private void setStart() {
		ll_captchaNum.setVisibility(View.GONE);
		ll_qrCode.setVisibility(View.GONE);
		ll_school.setVisibility(View.VISIBLE);
		ll_address.setVisibility(View.VISIBLE);
		ewm_button.setVisibility(View.VISIBLE);
		btn_subimt.setText("确认学员到场");
	}

	/**
	 * 时间控件开始
	 */
	private void timeStart() {
		new Handler(getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				back.start();
			}
		});
	}

	/**
	 * 结束签到
	 */
	private void setEnd() {
		ll_captchaNum.setVisibility(View.VISIBLE);
		ll_qrCode.setVisibility(View.VISIBLE);
		ll_school.setVisibility(View.GONE);
		ll_address.setVisibility(View.GONE);
		ewm_button.setVisibility(View.GONE);
		ll_ewm_result.setVisibility(View.GONE);
		btn_subimt.setText("生成结束二维码");
	}

	/**
	 * 获取经纬度
	 */
	private void getLoction() {
		// Re-arms the listener so that exactly one fix is handled per press; any previous client
		// is stopped before it is replaced.
		first = true;
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		mLocationClient = new LocationClient(this.getApplicationContext()); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备

		option.setCoorType("bd09ll");
		option.setOpenGps(true);
		option.setLocationNotify(true);
		// A span of 0 asks for a single fix instead of periodic updates.
		option.setScanSpan(0);// 可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
		option.setIgnoreKillProcess(false);// 可选，默认false，定位SDK内部是一个service，并放到了独立进程。
		// 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
		option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集

		option.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	@Override
	protected void onStop() {
		// A progress dialog still showing when the activity stops is cancelled here.
		super.onStop();
		if (mDialog != null)
			mDialog.cancel();
	}

	@Override
	protected void onDestroy() {

		// Releases everything that could call back after the screen is gone: location client, idle
		// timer and the captcha countdown.
		super.onDestroy();
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		if (mDialog != null)
			mDialog.cancel();
		if (back != null) {
			back.cancel();
		}
		if (countdownDisposable != null) {
			countdownDisposable.dispose();
		}
	}

	// 点击事件
	OnClickListener titleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.tv_captchaNum:
				// 获取验证码
				getEndRemind();
				break;
			case R.id.ll_qrCode:
				// 学员验证码
				generateQRCode();
				break;
			case R.id.userinfo:
				Intent intent = new Intent(StudentCheckActivity.this, PoliceCheckQuery.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}

	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() != MotionEvent.ACTION_UP) {
			back.cancel();
		} else {
			back.start();
		}
		return super.dispatchTouchEvent(ev);
	}

	// 返回的学员绑定练车场
	@Override
	public void getUserStandPlanSuccess(AppointmentInfoBean appointmentInfoBean) {
		et_place.setText(appointmentInfoBean.getPlan().getPlaceName());
		et_driverSchool.setText(appointmentInfoBean.getJxmc());
	}

	@Override
	public void getUserStandPlanError() {

	}

	// 生成 学员结束二维码 接口
	@Override
	public void captchaNumSuccess() {
		// A correct captcha is followed by a server time request, which ends in systemTimeSuccess
		// or systemTimeError.
		studentCheckPresenter.systemTime();

	}

	@Override
	public void captchaNumError() {
		Toast.makeText(StudentCheckActivity.this, "验证码错误", Toast.LENGTH_LONG).show();
	}

	@Override
	public void systemTimeSuccess(String timeString) {
		JSONObject json = new JSONObject();
		try {
			json.put("ieme", imei);
			json.put("police_userid", police.getPolice_userid());
			json.put("GPS", mlongitude + "," + mlatitede);
			json.put("dateTime", timeString);
			json.put("policeName", user.getXM());
			json.put("jh", user.getYHDH());
			String str = DesUtil.encrypt(json.toString(), DESKey.getKey());
			new QRCodeCreateUtil().createQRImage(str, img_qrCode);

			// 一分钟后二维码失效
			new Thread() {
				public void run() {
					try {
						Thread.sleep(60 * 1000);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								img_qrCode.setImageResource(R.drawable.ewmsx);
								flag = true;
							}
						});
					} catch (InterruptedException e) {
					}
				}
			}.start();

		} catch (Exception e) {
			Toast.makeText(StudentCheckActivity.this, "二维码生成失败", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void systemTimeError() {
		JSONObject json = new JSONObject();
		try {
			json.put("ieme", imei);
			json.put("police_userid", police.getPolice_userid());
			json.put("GPS", mlongitude + "," + mlatitede);
			json.put("dateTime", DateTime.getDateTime());
			json.put("policeName", user.getXM());
			json.put("jh", user.getYHDH());
			String str = DesUtil.encrypt(json.toString(), DESKey.getKey());
			new QRCodeCreateUtil().createQRImage(str, img_qrCode);

			// 一分钟后二维码失效
			new Thread() {
				public void run() {
					try {
						Thread.sleep(60 * 1000);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								img_qrCode.setImageResource(R.drawable.ewmsx);
								flag = true;
							}
						});
					} catch (InterruptedException e) {
					}
				}
			}.start();

		} catch (Exception e) {
			Toast.makeText(StudentCheckActivity.this, "二维码生成失败", Toast.LENGTH_SHORT).show();
		}
	}

	/*
	 * 生成二维码
	 */
	private void generateQRCode() {
		// The presenter checks the typed code against the officer's phone number; an empty field
		// stops here with a toast.
		if (!"".equals(et_captchaNum.getText().toString())) {
			studentCheckPresenter.captchaNum(user.getSJHM(), et_captchaNum.getText().toString());

		} else {
			Toast.makeText(StudentCheckActivity.this, "请输入验证码", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 提交返回结果
	 */
	String showResult = "";
	/**
	 * 提交数据GPS锁
	 */
	boolean first = true;
	/**
	 * 提交数据 是否强制提交
	 */
	private String ifForceCommit = "0";

	/**
	 * 确认提交数据
	 */
	private void submit() {

		// Checks run in order: school filled in, student record loaded with a name, valid ID
		// number, then officer ID. Only the last stage shows the progress dialog.
		if (et_driverSchool.getText().toString().equals("")) {
			Toast.makeText(this, "请填写学员驾校信息。", Toast.LENGTH_SHORT).show();
		} else if (uv != null && !uv.getXM().equals("")) {
			if (DataFormatUtil.isIDcard(IDCardStr)) {
				if (police != null && police.getPolice_userid() != null) {
					// 确认提交数据并缓存
					mDialog.setTitle("提交");
					mDialog.setMessage("正在提交服务器数据，请稍后...");
					mDialog.show();
					Map<String, String> params = new HashMap<String, String>();
					params.put("SFZMHM", IDCardStr.trim());
					params.put("checkDate", getCurrentDate());
					String checkTypeNum = null;
					// Start is sent as "0"; any other label, meaning end, is sent as "1".
					if (checkType.equals("开始")) {
						checkTypeNum = "0";
					} else {
						checkTypeNum = "1";
					}
					try {
						// The server answers "versionCode error" or "lower verCode" depending on
						// this value; if the package lookup fails, the parameter is left out.
						String verCode = getPackageManager().getPackageInfo("com.norvolix.lzTrafficPolice.activity", 0).versionCode + "";
						params.put("versionCode", verCode);
					} catch (PackageManager.NameNotFoundException e) {
					}
					params.put("checkType", checkTypeNum.trim());
					params.put("place", et_place.getText().toString().trim());
					// Example: the officer's fix plus a student GPS of "X" gives "103.8,36.0;X".
					params.put("GPS", mlongitude + "," + mlatitede + ";" + GPS);
					// 用户编码
					params.put("police_userid", police.getPolice_userid());
					params.put("JXMC", et_driverSchool.getText().toString().trim());
					params.put("imei", imei);
					params.put("ifForceCommit", ifForceCommit);
					ifForceCommit = "0";
					// 缓存
					SharedPreferences.Editor editor = sp_history.edit();
					editor.putString("checkType", et_place.getText().toString());
					// Saved before the request is sent, so the place is remembered even if
					// submission fails; onCreate reads it back as the initial place.
					editor.commit();
					// 开始提交数据
					final MyAsyncTask mat = new MyAsyncTask(getApplicationContext(), MyConstant.studentCheck, "", params);
					new Thread(new Runnable() {
					public void run() {
					try {
						// get() blocks until the task returns, which is why the call runs on its
						// own thread and not on the UI thread.
						String result = mat.execute("").get();
						Message msg = handler.obtainMessage();
						// Maps each reply to a handler code: success 3, existRecord 4, failedDB
						// 21, failed 22, noRecord 23, timeLess 24, versionCode error 25, lower
						// verCode 26. Any other text is 5 and shown as is; null is 5 with "URL错误".
						if (result != null) {
							if (result.equals("success")) {
								msg.what = 3;
								handler.sendMessage(msg);
							} else if (result.equals("failedDB")) {
								msg.what = 21;
								handler.sendMessage(msg);
							} else if (result.equals("failed")) {
								msg.what = 22;
								handler.sendMessage(msg);
							} else if (result.equals("noRecord")) {
								msg.what = 23;
								handler.sendMessage(msg);
							} else if (result.trim().equals("timeLess".trim())) {
								msg.what = 24;
								handler.sendMessage(msg);
							} else if (result.equals("versionCode error")) {
								msg.what = 25;
								handler.sendMessage(msg);
							} else if (result.equals("lower verCode")) {
								msg.what = 26;
								handler.sendMessage(msg);
							} else if (result.equals("existRecord")) {
								msg.what = 4;
								handler.sendMessage(msg);
							} else {
								msg.what = 5;
								// Written before sendMessage so that case 5 on the UI thread can
								// show it.
								showResult = result;
								handler.sendMessage(msg);
							}
						} else {
							msg.what = 5;
							showResult = "URL错误";
							handler.sendMessage(msg);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
					}
					}).start();
				} else {
					Toast.makeText(this, "民警信息出错，重新登陆", Toast.LENGTH_SHORT).show();
				}
			} else {
				mDialog.dismiss();
				Toast.makeText(StudentCheckActivity.this, "请扫描二维码", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "该学员未实名认证，无法签到。", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so messages are handled there.
	 * Codes 1–2 come from the place fetch, 10–13 from scanning, and 3–5 and 21–26 from submit.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i("info", msg.what + "..");
			switch (msg.what) {
			case 1:
				initView();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				mDialog.dismiss();
				TVresult.setText("");
				// 对话框
				final android.app.AlertDialog dialog1 = new android.app.AlertDialog.Builder(StudentCheckActivity.this).setTitle("录入成功")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create();
				dialog1.show();
				// 获取事件监听，避免进入其他页面
				dialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							System.out.println("dismiss  listener----------");
							dialog1.dismiss();
							return false;
						} else {
							return false;
						}
					}
				});
				dialog1.setCanceledOnTouchOutside(false);
				break;
			case 4:
				mDialog.dismiss();
				Toast.makeText(StudentCheckActivity.this, "今日已存在开始执勤签到信息", Toast.LENGTH_SHORT).show();
				TVresult.setText("");
				break;
			case 5:
				mDialog.dismiss();
				Toast.makeText(StudentCheckActivity.this, showResult, Toast.LENGTH_SHORT).show();
				break;
			case 10:
				// Starts the student lookup for the ID number decoded by the scan.
				queryStudentDataBySfzmhm(IDCardStr);
				break;
			case 11:
				Toast.makeText(StudentCheckActivity.this, "二维码内容不识别", Toast.LENGTH_SHORT).show();
				break;
			case 13:
				// Fills the scanned student's ID and name; TVresult is made visible and then
				// hidden again in the same pass, so it ends up hidden.
				ll_ewm_result.setVisibility(View.VISIBLE);
				TVresult.setVisibility(View.VISIBLE);
				StudentCheckActivity.this.idcard.setText(uv.getSFZMHM());
				StudentCheckActivity.this.name.setText(uv.getXM());
				TVresult.setVisibility(View.GONE);
				break;
			case 21:
				mDialog.dismiss();
				Toast.makeText(StudentCheckActivity.this, "数据处理失败", Toast.LENGTH_SHORT).show();
				break;
			case 22:
				mDialog.dismiss();
				Toast.makeText(StudentCheckActivity.this, "有参数为空", Toast.LENGTH_SHORT).show();
				break;
			case 23:
				mDialog.dismiss();
				Toast.makeText(StudentCheckActivity.this, "未匹配到用户开始签到记录，无法进行结束签到", Toast.LENGTH_SHORT).show();
				break;
			case 24:
				mDialog.dismiss();
				// The server said too little time has passed; the dialog lets the officer resend
				// with ifForceCommit set.
				showAlertDialog();
				break;
			case 25:
				mDialog.dismiss();
				Toast.makeText(StudentCheckActivity.this, "当前版本不是最新版本，新下载最新版进行学员识别", Toast.LENGTH_LONG).show();
				break;
			case 26:
				// Only the progress dialog is closed; no message is shown.
				mDialog.dismiss();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 倒数60s计时器 tv_captchaNum
	 */
	Disposable countdownDisposable;

	/**
	 * 扫码结束签到 ，结束二维码
	 */
	boolean flag = false;
	/**
	 * Taps are ignored while a countdown is running. interval(0, 1s).take(60) emits 0 to 59, so
	 * the label reads 60 down to 1 and then returns to "获取验证码".
	 */
	private void getEndRemind() {
		if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
			return;
		}
		studentCheckPresenter.policeEndRemind(user.getSJHM());
		countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
				.take(60)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						tv_captchaNum.setText("" + (60 - aLong));
					}
				})
				.doOnComplete(new Action() {
					@Override
					public void run() throws Exception {
						tv_captchaNum.setText("获取验证码");
					}
				})
				.subscribe();

	}

	// 扫码 返回结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			// Cleared first so that a timestamp from an earlier scan cannot pass the expiry check.
			ewm_time = null;
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				// 显示扫描到的内容
				String result = bundle.getString("result");
				try {
					// 开始解密
					String decrypt = DesUtil.decrypt(result, DESKey.getKey());
					result = new String(decrypt.getBytes("UTF-8"));
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				System.out.println("result_qr:" + result);
				if (result.contains("{") && result.contains("}")) {
					// 显示扫描到的内容
					JSONObject json = null;
					try {
						json = new JSONObject(result);
						// If "SFZMHM" is missing, the catch block reads every field again, taking
						// the ID from "SFZHM". In that case getUserStandPlan is not called.
						IDCardStr = json.getString("SFZMHM");
						DriverSchoolName = json.getString("schoolName");
						ewm_time = json.getString("NowTime");
						GPS = json.getString("GPS");
						studentCheckPresenter.getUserStandPlan(IDCardStr);
					} catch (JSONException e) {
						// A null json means the text was not valid JSON, so the scan is reported
						// as unreadable and the switch ends.
						if (json == null) {
							handler.sendEmptyMessage(11);
							break;
						}
						try {
							IDCardStr = json.getString("SFZHM");
							DriverSchoolName = json.getString("schoolName");
							ewm_time = json.getString("NowTime");
							GPS = json.getString("GPS");
						} catch (JSONException e1) {
						}
						e.printStackTrace();
					}
					// The timestamp from the code is passed to DateTime.checkTime with 2; a false
					// result rejects the code as expired.
					if (DateTime.checkTime(ewm_time, 2)) {
						TVresult.setText(DataFormatUtil.IdCardShow(IDCardStr) + "\n" + DriverSchoolName);
						et_driverSchool.setText(DriverSchoolName);
						ll_ewm_result.setVisibility(View.GONE);
						TVresult.setVisibility(View.GONE);
						Message message1 = handler.obtainMessage();

						if (DataFormatUtil.isIDcard(IDCardStr)) {
							message1.what = 10;
							handler.sendMessage(message1);
						} else {
							message1.what = 11;
							handler.sendMessage(message1);
						}

					} else {
						Toast.makeText(StudentCheckActivity.this, "二维码已过期", Toast.LENGTH_LONG).show();
					}
				} else {
					// Text without braces is taken as a bare ID number and used only if it passes
					// the ID check.
					Message message1 = handler.obtainMessage();
					if (DataFormatUtil.isIDcard(result)) {
						IDCardStr = result;
						TVresult.setText(DataFormatUtil.IdCardShow(IDCardStr));
						message1.what = 10;
						handler.sendMessage(message1);
					} else {
						message1.what = 11;
						handler.sendMessage(message1);
					}
				}
			}
			break;

		default:
			break;
		}
	}

	// 扫码是否超过1分钟
	private boolean checkTime(String time) {
		// Returns true only when the parsed time is less than one minute before now; a null or
		// unparsable time gives false.
		boolean isok = false;
		try {
			Date date = sdf.parse(time);
			TimeFormat timeFormat = new TimeFormat();
			if (timeFormat.minuteBetween(date, new Date()) < 1) {
				isok = true;
			}
		} catch (Exception e) {
		}
		return isok;
	}

	/**
	 * 得到当前的系统时间
	 */
	private String getCurrentDate() {
		// Uses the device clock; submit sends this as checkDate.
		Date d = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(d);
	}

	/**
	 * Runs on message 1 after the place list has loaded; until then tapping et_place does nothing.
	 * The dialog is built once, preselects item 0 and is reused on every tap.
	 */
	protected void initView() {
		String[] PinmuGroupName = new String[placeNameList.size()];
		for (int i = 0; i < placeNameList.size(); i++) {
			PinmuGroupName[i] = placeNameList.get(i);
		}
		final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(StudentCheckActivity.this).setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(PinmuGroupName, 0, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						et_place.setText(placeNameList.get(which));
						dialog.dismiss();
					}
				}).setNegativeButton("取消", null).create();
		dialog.setCanceledOnTouchOutside(false);

		et_place.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!dialog.isShowing()) {
					dialog.show();
				}
			}
		});
	}

	/**
	 * Filled by runnable on its worker thread before it sends message 1.
	 */
	List<DrivingTestStudentPlaceVO> placeList = new ArrayList<DrivingTestStudentPlaceVO>();
	List<String> placeNameList = new ArrayList<String>();
	/**
	 * Sends unitID only when the police record has a non-empty one. The reply is trimmed from its
	 * second character up to the last "]", so "[{...}]" becomes "{...}". A null or empty reply
	 * sends message 2; JSON errors are only logged.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Map<String, String> params = new HashMap<String, String>();
			if (police != null && police.getUnitID() != null && !police.getUnitID().equals("")) {
				params.put("unitID", police.getUnitID());
			}
			MyAsyncTask mat = new MyAsyncTask(getApplicationContext(), MyConstant.studentCheckPlace, "", params);
			String result;
			try {
				result = mat.execute("").get();
				if (result != null && !result.equals("")) {
					System.out.println("result:" + result);
					String str = result.substring(1, result.lastIndexOf("]"));
					JSONObject jsonObject = new JSONObject(str);
					JSONArray jsonArray2 = jsonObject.getJSONArray("DrivingTestStudentPlace");
					for (int i = 0; i < jsonArray2.length(); i++) {
						JSONObject info = new JSONObject(jsonArray2.get(i).toString());
						DrivingTestStudentPlaceVO place = new DrivingTestStudentPlaceVO();
						place.setDrivingTestStuPlaceID(info.getString("drivingTestStuPlaceID"));
						place.setPlaceName(info.getString("placeName"));
						place.setUnitID(info.getString("unitID"));
						placeList.add(place);
						placeNameList.add(info.getString("placeName"));
					}
					Message message = handler.obtainMessage();
					message.what = 1;
					handler.sendMessage(message);
				} else {
					Message message = handler.obtainMessage();
					message.what = 2;
					handler.sendMessage(message);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Uses the same bracket trimming as runnable; null, or a reply with no "]" after its first
	 * character, sends message 2. Each entry of "HLWFWPTZCYHXX" replaces uv and posts 13, so the
	 * last entry is the one kept.
	 */
	protected void queryStudentDataBySfzmhm(String id1) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("SFZMHM", id1);
		final MyAsyncTask mat = new MyAsyncTask(getApplicationContext(), MyConstant.UserInforQueryBySFZMHM, "", params);
		new Thread() {
			public void run() {
		String result;
		try {
			result = mat.execute("").get();
			if (result == null || result.lastIndexOf("]") < 1) {
				handler.sendEmptyMessage(2);
				return;
			}
			String str = result.substring(1, result.lastIndexOf("]"));
			JSONObject jsonObject = new JSONObject(str);
			JSONArray jsonArray1 = jsonObject.getJSONArray("SQ_HLWZCYHBDJSZXX");
			for (int i = 0; i < jsonArray1.length(); i++) {
				JSONObject info = new JSONObject(jsonArray1.get(i).toString());
			}
			JSONArray jsonArray2 = jsonObject.getJSONArray("HLWFWPTZCYHXX");
			for (int i = 0; i < jsonArray2.length(); i++) {
				uv = new UserVO();
				JSONObject info = new JSONObject(jsonArray2.get(i).toString());
				uv.setYHDH(info.getString("YHDH"));
				uv.setMM(info.getString("MM"));
				uv.setYHLX(info.getString("YHLX"));
				uv.setSFZMMC(info.getString("SFZMMC"));
				uv.setSFZMHM(info.getString("SFZMHM"));
				uv.setSJHM(info.getString("SJHM"));
				uv.setXM(info.getString("XM"));
				uv.setFZJG(info.getString("FZJG"));
				uv.setDZYX(info.getString("DZYX"));
				uv.setLXZSXZQH(info.getString("LXZSXZQH"));
				uv.setLXZSXXDZ(info.getString("LXZSXXDZ"));
				uv.setDWSX(info.getString("DWSX"));
				uv.setDWMC(info.getString("DWMC"));
				uv.setDWDD(info.getString("DWDD"));
				uv.setQYBH(info.getString("QYBH"));
				uv.setZZJGDM(info.getString("ZZJGDM"));
				uv.setXZQHLB(info.getString("XZQHLB"));
				uv.setTZFSFW(info.getString("TZFSFW"));
				uv.setSZZSID(info.getString("SZZSID"));
				uv.setSZZSZZ(info.getString("SZZSZZ"));
				uv.setSZZSMY(info.getString("SZZSMY"));
				uv.setSDRQ(info.getString("SDRQ"));
				uv.setSQSJ(info.getString("SQSJ"));
				uv.setZCSJ(info.getString("ZCSJ"));
				uv.setGXSJ(info.getString("GXSJ"));
				uv.setZT(info.getString("ZT"));
				uv.setJLZT(info.getString("JLZT"));
				uv.setBZ(info.getString("BZ"));
				uv.setZJZMLJ(info.getString("ZJZMLJ"));
				uv.setZJFMLJ(info.getString("ZJFMLJ"));
				uv.setSQZT(info.getString("SQZT"));
				uv.setUserType(info.getString("userType"));
				Message message = new Message();
				message.what = 13;
				handler.sendMessage(message);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
			}
		}.start();
	}

	public void showAlertDialog() {
		// The confirm button sets the force flag and clicks submit again, which requests a new fix
		// and then resubmits. Since the dialog cannot be cancelled, one of its buttons must be
		// chosen.
		final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("从开始签到到现在还没满3个小时。现在强制提交并结束吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						ifForceCommit = "1";
						btn_subimt.performClick();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				}).create();
		dialog.setCancelable(false);
		dialog.show();
	}

	/******************** GPS定位功能 开始 */
	/*************************** 实现实时位置回调监听 ***/
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {// 判断GPS
			/**
			 * 判断是否获取经纬度
			 */
			if (location != null && first) {
				// Only the first fix after each press is used; first is cleared here, so later
				// callbacks are ignored until getLoction sets it again.
				mlongitude = location.getLongitude();
				mlatitede = location.getLatitude();
				Log.i("info", "经度：" + mlongitude + "纬度：" + mlatitede);
				first = false;
				if (checkType.equals("开始")) {
					// 确定学员到场
					submit();
				}
				if (checkType.equals("结束")) {
					// 扫码 确定结束签到
					generateQRCode();
				}

			} else {
				// A null location only shows a toast, and first stays true, so the next non-null
				// fix still triggers the action.
				if(location == null){
					Toast.makeText(StudentCheckActivity.this, "获取GPS失败", Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

}
