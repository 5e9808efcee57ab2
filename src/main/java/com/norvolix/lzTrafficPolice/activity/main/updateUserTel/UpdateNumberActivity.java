/*
 * Changes the bound phone number in two steps on one screen. It prefills the ID number and old
 * number from the locally stored user. The get-code button validates the inputs and runs sendCode
 * on a new thread; when that succeeds, sendCodeHandler shows the submit button, locks the four
 * inputs and starts a 60-second countdown on the get-code button. The submit button runs
 * submitCode, which sends the same fields plus the SMS code. submitCodeHandler reports the result
 * and, on success, closes the tracked activities and opens login. Both requests hash the password
 * with MD5Util before sending.
 */
package com.norvolix.lzTrafficPolice.activity.main.updateUserTel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 修改绑定手机号码
 */
public class UpdateNumberActivity extends Activity {
	private EditText SFZM;// 身份证
	private EditText PWD;// 密码
	private EditText OldNumber;// 原有手机号
	private EditText NewNumber;// 新手机号
	private EditText Code;
	private Button getCode_btn;
	private Button submit_btn;
	private Button btn_back;
	private TextView menu;
	/**
	 * Created once in onCreate and started on each successful code request; onDestroy cancels it.
	 */
	private TimeCount time;// 计时器

	/**
	 * Only the title bar's back button is handled; it finishes this screen.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				UpdateNumberActivity.this.finish();
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_updatenumber);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		btn_back = (Button) findViewById(R.id.back);
		btn_back.setOnClickListener(titleListener); // 返回给个响应

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("个人登录手机修改");

		initView();

		// 这里获取旧电话号码
		UserVO user = new UserInfoDAO(getApplicationContext())
				.SearchUserInfoToLocal();
		// 60000 ms in total with a tick every 1000 ms, giving a one-minute wait before another
		// code can be requested.
		time = new TimeCount(60000, 1000);
		// Only the ID number and old number are prefilled; the password and new number must be
		// typed.
		SFZM.setText(user.getSFZMHM());
		OldNumber.setText(user.getSJHM());

		// 获取验证码接口
		getCode_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failing field with its own toast; both
				// numbers must also pass DataFormatUtil.isTelNumber.
				if (SFZM.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "请输入身份证号",
							Toast.LENGTH_SHORT).show();
				} else if (PWD.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "请输入密码",
							Toast.LENGTH_SHORT).show();
				} else if (OldNumber.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "请输入旧电话号码",
							Toast.LENGTH_SHORT).show();
				} else if (!DataFormatUtil.isTelNumber(OldNumber.getText()
						.toString())) {
					Toast.makeText(getApplicationContext(), "请输入正确的旧电话号码",
							Toast.LENGTH_SHORT).show();
				} else if (NewNumber.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "请输入新电话号码",
							Toast.LENGTH_SHORT).show();
				} else if (!DataFormatUtil.isTelNumber(NewNumber.getText()
						.toString())) {
					Toast.makeText(getApplicationContext(), "请输入正确的新电话号码",
							Toast.LENGTH_SHORT).show();
				} else {
					new Thread(new Runnable() {
						@Override
						public void run() {
							sendCode();
						}
					}).start();
				}
			}
		});

		// 提交验证码
		submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only emptiness is checked here; the server reports a wrong code as
				// captchaNumError.
				if (Code.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "请输入短信验证码",
							Toast.LENGTH_SHORT).show();
				} else {
					new Thread(new Runnable() {
						@Override
						public void run() {
							submitCode();
						}
					}).start();
				}
			}
		});

	}

	/**
	 * Main-thread handler for sendCode's replies; case 1 is the only case that changes more than a
	 * toast.
	 */
	Handler sendCodeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(getApplicationContext(), "短信已发送",
						Toast.LENGTH_SHORT).show();
				// Submit is made visible only after a code is sent; the inputs locked below keep
				// submitCode, which rereads them, sending the values this code was requested for.
				submit_btn.setVisibility(View.VISIBLE);
				// Each tick disables the get-code button, so no second request can be made until
				// the countdown ends.
				time.start();
				// 将身份证、密码和手机号输入框设为不可编辑
				SFZM.setEnabled(false);
				PWD.setEnabled(false);
				OldNumber.setEnabled(false);
				NewNumber.setEnabled(false);
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "不存在对应用户",
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "传值有误",
						Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(getApplicationContext(), "新的手机号码也被注册。",
						Toast.LENGTH_SHORT).show();
				break;
			case 5:
				Toast.makeText(getApplicationContext(), "url错误",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	/**
	 * On success, every tracked activity is told to exit before the login screen starts, then this
	 * screen finishes.
	 */
	Handler submitCodeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(getApplicationContext(), "修改成功，重新登录。",
						Toast.LENGTH_SHORT).show();
				ActivityUtil.getInstance().exit();
				Intent i = new Intent(UpdateNumberActivity.this,
						LoginActivity.class);
				startActivity(i);
				finish();

				break;
			case 2:
				Toast.makeText(getApplicationContext(), "用户传入空值",
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "验证码错误",
						Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(getApplicationContext(), "用户信息错误",
						Toast.LENGTH_SHORT).show();
				break;
			case 5:
				Toast.makeText(getApplicationContext(), "数据或程序异常",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Waits on the worker thread for the task's result, then maps the reply: "success" gives 1,
	 * "failed2" gives 2, "failed1" gives 3, "exists" gives 4, and null or any other string gives
	 * 5. An interrupted wait or a failed task only prints a stack trace, so the user sees no
	 * toast.
	 */
	private void sendCode() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("actionType", "updateUserTelCaptcha");
		param.put("SFZHM", SFZM.getText().toString());
		// The password is hashed the same way in submitCode, so both requests carry the same
		// value.
		param.put("password", MD5Util.md5(PWD.getText().toString()));
		param.put("oldTel", OldNumber.getText().toString());
		param.put("newTel", NewNumber.getText().toString());
		// 创建MyAsyncTask
		MyAsyncTask task = new MyAsyncTask(this
				.getApplicationContext(), MyConstant.updateUserTelCaptcha, "",
				param);
		try {
			// 启动
			String result = task.execute("").get();
			System.out.println("result：" + result);
			if (result != null && result.equals("success")) {
				Message msg = sendCodeHandler.obtainMessage();
				msg.what = 1;
				sendCodeHandler.sendMessage(msg);
			} else if (result != null && result.equals("failed2")) {
				Message msg = sendCodeHandler.obtainMessage();
				msg.what = 2;
				sendCodeHandler.sendMessage(msg);
			} else if (result != null && result.equals("failed1")) {
				Message msg = sendCodeHandler.obtainMessage();
				msg.what = 3;
				sendCodeHandler.sendMessage(msg);
			} else if (result != null && result.equals("exists")) {
				Message msg = sendCodeHandler.obtainMessage();
				msg.what = 4;
				sendCodeHandler.sendMessage(msg);
			} else {
				Message msg = sendCodeHandler.obtainMessage();
				msg.what = 5;
				sendCodeHandler.sendMessage(msg);
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the captcha request's fields again with captchaNum added, to
	 * MyConstant.updateTelNumber. Replies are mapped as in sendCode, using the updateUserTel
	 * strings; for example, "captchaNumError" gives 3.
	 */
	private void submitCode() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("actionType", "updateUserTel");
		param.put("SFZHM", SFZM.getText().toString());
		param.put("password", MD5Util.md5(PWD.getText().toString()));
		param.put("oldTel", OldNumber.getText().toString());
		param.put("newTel", NewNumber.getText().toString());
		param.put("captchaNum", Code.getText().toString());
		// 创建MyAsyncTask
		MyAsyncTask task = new MyAsyncTask(this
				.getApplicationContext(), MyConstant.updateTelNumber, "", param);
		try {
			// 启动
			String result = task.execute("").get();
			System.out.println("result：" + result);
			if (result != null && result.equals("success")) {
				Message msg = submitCodeHandler.obtainMessage();
				msg.what = 1;
				submitCodeHandler.sendMessage(msg);
			} else if (result != null && result.equals("userMessageNull")) {
				Message msg = submitCodeHandler.obtainMessage();
				msg.what = 2;
				submitCodeHandler.sendMessage(msg);
			} else if (result != null && result.equals("captchaNumError")) {
				Message msg = submitCodeHandler.obtainMessage();
				msg.what = 3;
				submitCodeHandler.sendMessage(msg);
			} else if (result != null && result.equals("userMessageError")) {
				Message msg = submitCodeHandler.obtainMessage();
				msg.what = 4;
				submitCodeHandler.sendMessage(msg);
			} else {
				Message msg = submitCodeHandler.obtainMessage();
				msg.what = 5;
				submitCodeHandler.sendMessage(msg);
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending onTick and onFinish calls from changing the button after the
		// activity is destroyed.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Must run before the prefill and listener setup in onCreate, since both use these fields.
	 */
	private void initView() {
		this.SFZM = (EditText) findViewById(R.id.updatenuber_sfzh);
		this.PWD = (EditText) findViewById(R.id.updatenuber_pwd);
		this.OldNumber = (EditText) findViewById(R.id.updatenuber_old_num);
		this.NewNumber = (EditText) findViewById(R.id.updatenuber_new_num);
		this.getCode_btn = (Button) findViewById(R.id.btn_update_num);
		this.submit_btn = (Button) findViewById(R.id.btn_update_code);
		this.Code = (EditText) findViewById(R.id.updatenuber_yzm);
	}

	/**
	 * An inner class, so its callbacks can reach getCode_btn directly; it is created and started
	 * on the main thread.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Re-enables the button with retry text; the inputs stay locked, so a new request uses
			// the same values.
			getCode_btn.setText("重新验证");
			getCode_btn.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			getCode_btn.setEnabled(false);
			// Shows whole seconds left, truncated: 45300 ms left gives 45300 / 1000 = 45, shown as
			// "45秒".
			getCode_btn.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
