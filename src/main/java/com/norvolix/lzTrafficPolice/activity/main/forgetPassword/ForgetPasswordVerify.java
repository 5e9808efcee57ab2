/*
 * Drives a password reset by SMS code for the phone number passed in the "tel" extra. onCreate
 * looks up the user on a background thread. A reply containing "HLWFWPTZCYHXX" is parsed into
 * user, and message 3 makes handler call initView, which shows the user's phone and ID values and
 * wires the SMS-code and confirm buttons. Both buttons wait for their replies with
 * execute("").get() inside the click handler and then post a numeric message code to handler. Its
 * switch maps each code to a toast, a field reset or the success dialog that returns to
 * LoginActivity.
 */
package com.norvolix.lzTrafficPolice.activity.main.forgetPassword;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 忘记密码：短信验证修改界面
 * 
 */
public class ForgetPasswordVerify extends Activity {
	/**
	 * Comes from the "tel" extra; it is sent to the user lookup, and the SMS button checks it only
	 * for null.
	 */
	String tel;
	/**
	 * Stays null until the lookup reply is parsed; it is written on the worker thread and read on
	 * the UI thread only after message 3 has been handled.
	 */
	UserVO user = null;
	Button button_back;// 返回按钮
	TextView userinfo, menu;
	private ProgressDialog mDialog;
	private TextView TV_tel, TV_idcard;
	private EditText edit_dxyzm;
	private Button btn_dxyzm;
	EditText newPassword;
	EditText repassword;
	Button button_sure;
	/**
	 * A 60-second countdown with 1-second ticks; it is started after every SMS-code request in
	 * initView.
	 */
	private TimeCount time;
	/**
	 * Created while the activity is constructed on the main thread, so this Handler binds to the
	 * main looper and handleMessage may safely touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes 0 to 3 come from the lookup, 1, 2 and 4 to 6 from the SMS button, and 11 to 17
			// from the reset listener. A message whose what was never set keeps the value 0 from
			// obtainMessage and shows "url错误".
			switch (msg.what) {
				case 0:
					Toast.makeText(getApplicationContext(), "url错误",
							Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(getApplicationContext(), "无法获取手机号码对应用户信息",
							Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(getApplicationContext(), "用户类型不允许重置",
							Toast.LENGTH_SHORT).show();
					break;
				case 3:
					initView();
					break;
				case 4:
					Toast.makeText(ForgetPasswordVerify.this, "短信验证码发送成功",
							Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(ForgetPasswordVerify.this, "短信验证码发送失败",
							Toast.LENGTH_SHORT).show();
					break;
				case 6:
					Toast.makeText(ForgetPasswordVerify.this, "获取短信验证码错误",
							Toast.LENGTH_SHORT).show();
					break;
				case 11:
					Toast.makeText(ForgetPasswordVerify.this, "没有填写短信验证码",
							1000).show();
					break;
				case 12:
					Toast.makeText(getApplicationContext(), "输入空值！",
							2000).show();
					break;
				case 13:
					// Only the confirmation field is cleared on a mismatch; the new password stays
					// filled.
					repassword.setText("");
					Toast.makeText(getApplicationContext(),
							"两次输入的密码不一致！",
							2000).show();
					break;
				case 14:
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ForgetPasswordVerify.this);
					builder.setTitle("提示")
							.setMessage("修改成功，返回登陆界面。")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent(
													ForgetPasswordVerify.this,
													LoginActivity.class);
											// LoginActivity receives startType set to false.
											intent.putExtra("startType", false);
											startActivity(intent);
											ForgetPasswordVerify.this.finish();
										}
									}).create().show();
					break;
				case 15:
					Toast.makeText(getApplicationContext(), "输入信息有误！",
							3000).show();
					break;
				case 16:
					Toast.makeText(getApplicationContext(), "输入空的值！",
							3000).show();
					break;
				case 17:
					Toast.makeText(getApplicationContext(), "手机验证码错误！",
							3000).show();
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Checks run in order, and the first one that fails decides the code. An empty code, or the
	 * hint text "短信验证码", gives 11. An empty new password gives 12. A confirmation that differs
	 * gives 13. Only otherwise is the reset request sent.
	 */
	OnClickListener resetPasswordListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Message message = handler.obtainMessage();
			if (edit_dxyzm.getText().toString().equals("")
					|| edit_dxyzm.getText().toString().equals("短信验证码")) {
				message.what = 11;
			} else if ("".equals(newPassword.getText().toString())
					|| newPassword.getText().toString() == null) {
				message.what = 12;
			} else if (!repassword.getText().toString()
					.equals(newPassword.getText().toString())) {
				message.what = 13;
			} else {
				// 开始上传
				System.out.println("开始上传");
				Map<String, String> params = new HashMap<String, String>();
				// Only the MD5 hash of the new password is put into params under newMM.
				String newMD5String=MD5Util.md5(newPassword.getText().toString());
				params.put("newMM", newMD5String);
				// user is non-null here because this listener is attached in initView, which runs
				// only after the lookup has set user.
				params.put("SJHM", user.getSJHM());
				params.put("captchaNum", edit_dxyzm.getText().toString());
				params.put("SFZHM", user.getSFZMHM());
				params.put("functionName", "XGMM");
				MyAsyncTask asynTaskload = new MyAsyncTask(
						getApplicationContext(),
						MyConstant.forgetPasswordUrl, "", params);
				String jsonStr = null;
				try {
					// The click handler waits for the reply before it continues.
					jsonStr = asynTaskload.execute("").get();
					System.out.println(jsonStr);
					if (jsonStr != null) {
						// An unrecognized reply, a null reply or an exception leaves what at 0, so
						// the user sees "url错误".
						switch (jsonStr) {
							case "success":
								message.what = 14;
								break;
							case "userMessageError":
								message.what = 15;
								break;
							case "userMessageNull":
								message.what = 16;
								break;
							case "captchaNumError":
								message.what = 17;
								break;
							default:
								break;
						}
					}
				} catch (InterruptedException | ExecutionException e) {
					e.printStackTrace();
				}
			}
			// A message is sent on every path, so each click gives exactly one piece of feedback.
			handler.sendMessage(message);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.forget_password_verify);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// 60000 ms total with a tick every 1000 ms, used to lock the SMS button for one minute.
		time = new TimeCount(60000, 1000);
		mDialog = new ProgressDialog(this);
		// Keeps the keyboard hidden when the screen opens and pans the window instead of resizing
		// it when the keyboard appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setVisibility(View.GONE);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("忘记密码");
		menu.setVisibility(View.VISIBLE);
		tel = this.getIntent().getStringExtra("tel");
		// The lookup runs on a new thread so that get() waits off the UI thread; its result
		// reaches the UI only through handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("SJHM", ForgetPasswordVerify.this.tel);
				String url = MyConstant.forgetPasswordGetUserInfor;
				MyAsyncTask asynTaskload = new MyAsyncTask(
						getApplicationContext(), url, "", params);
				String jsonStr = null;
				try {
					jsonStr = asynTaskload.execute("").get();
					System.out.println(jsonStr);
					Message msg = handler.obtainMessage();
					if (jsonStr != null) {
						if (jsonStr.equals("notFoundUser")) {
							msg.what = 1;
						} else if (jsonStr.equals("userCanNotAllow")) {
							msg.what = 2;
						} else if (jsonStr.contains("HLWFWPTZCYHXX")) {
							JsonToObjectUtil jsonObject = new JsonToObjectUtil();
							// Only the first user in the parsed list is used.
							user = jsonObject.getUserVOListByJsonString(jsonStr).get(0);
							msg.what = 3;
						} else {
							msg.what = 0;
						}
					} else {
						msg.what = 0;
					}
					// A message is sent only if no exception occurs; after InterruptedException or
					// ExecutionException, nothing is posted, and initView is never reached.
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * initView is invoked only from handleMessage case 3, so views are looked up and listeners
	 * attached once user is known.
	 */
	private void initView() {
		TV_tel = (TextView) findViewById(R.id.tel);
		TV_idcard = (TextView) findViewById(R.id.idcard);
		// The phone and ID values shown come from the looked-up user, formatted by DataFormatUtil,
		// not from the raw "tel" extra.
		TV_tel.setText(DataFormatUtil.telShow(user.getSJHM()));
		TV_idcard.setText(DataFormatUtil.IdCardShow(user.getSFZMHM()));
		edit_dxyzm = (EditText) findViewById(R.id.edit_dxyzm);
		btn_dxyzm = (Button) findViewById(R.id.btn_dxyzm);
		newPassword = (EditText) findViewById(R.id.newpassword);
		repassword = (EditText) findViewById(R.id.repassword);
		button_sure = (Button) findViewById(R.id.button_sure);
		btn_dxyzm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request itself sends user.getSJHM(); tel is only tested for null.
				if (tel != null) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("SJHM", user.getSJHM());
					String url = MyConstant.forgetPasswordGetDXYZM;
					MyAsyncTask asynTaskload = new MyAsyncTask(
							getApplicationContext(), url, "", params);
					String jsonStr = null;
					try {
						jsonStr = asynTaskload.execute("").get();
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
					Message message = handler.obtainMessage();
					if (jsonStr != null) {
						if (jsonStr.equals("success")) {
							message.what = 4;
						} else if (jsonStr.equals("failed")) {
							message.what = 5;
						} else if (jsonStr.equals("notFoundUser")) {
							message.what = 1;
						} else if (jsonStr.equals("userCanNotAllow")) {
							message.what = 2;
						}
					} else {
						// A null reply gives 6. A non-null reply that matches none of the four
						// strings leaves what at 0, which shows "url错误".
						message.what = 6;
					}
					handler.sendMessage(message);
					// The countdown starts after any reply, including a failure, because this call
					// sits outside the reply checks.
					time.start();
				}
			}
		});
		button_sure.setOnClickListener(resetPasswordListener);
	}

	OnClickListener titleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Acts only on the back button's id.
			if (v.getId() == R.id.back) {
				ForgetPasswordVerify.this.finish();
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks, which would otherwise keep updating btn_dxyzm after the
		// activity is destroyed.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/**
	 * This inner class drives btn_dxyzm, so it relies on initView having assigned that button
	 * before start() is called.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// After the countdown the button is re-enabled with a new label, allowing another
			// request.
			btn_dxyzm.setText("重新验证");
			btn_dxyzm.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_dxyzm.setEnabled(false);
			// Integer division drops the remainder, so 9800 ms left shows "9秒".
			btn_dxyzm.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
