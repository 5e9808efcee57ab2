/*
 * Second step of changing the bound phone number. It takes the ID number, password, old number and
 * new number from the launching Intent, waits for the user to type the SMS code, and posts all
 * five values as an updateUserTel action. The Next button only checks that a code was entered,
 * then runs upload on a new thread. upload turns the server's reply string into a message code for
 * handler, which shows a toast on the main thread. On success the handler closes the tracked
 * activities and opens the login screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.updateUserTel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 修改绑定手机号码,点击下一步后发送验证码，并修改
 */
public class UpdateNumSendCodeActivity extends Activity {

	private EditText Code;
	private Button Next, btn_back;
	// 身份证
	private String SFZM;
	// 密码
	private String PWD;
	// 旧手机号
	private String OldNumber;
	// 新手机号
	private String NewNumber;
	/**
	 * Only the title bar's back button is wired to this listener; any other id matches no case and
	 * does nothing.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				UpdateNumSendCodeActivity.this.finish();
				break;
			}

		}
	};
	/**
	 * Created with no Looper argument while the activity is constructed on the main thread, so
	 * handleMessage runs there and may touch views.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(getApplicationContext(), "修改成功，重新登录。",
						Toast.LENGTH_SHORT).show();
				// The shared ActivityUtil is told to exit before login starts, so the login screen
				// opens after the other tracked screens are closed, and this one then finishes
				// too.
				ActivityUtil.getInstance().exit();
				Intent i = new Intent(UpdateNumSendCodeActivity.this,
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_sendcode);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		btn_back = (Button) findViewById(R.id.back);
		btn_back.setOnClickListener(titleListener); // 返回给个响应

		Next = (Button) findViewById(R.id.btn_update_code);
		Code = (EditText) findViewById(R.id.updatenuber_yzm);

		Intent intent = getIntent();
		// Any extra missing from the Intent gives null here, and upload puts it into the request
		// map unchanged.
		SFZM = intent.getStringExtra("SFZM");
		PWD = intent.getStringExtra("PWD");
		OldNumber = intent.getStringExtra("OldNumber");
		NewNumber = intent.getStringExtra("NewNumber");

		Next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only emptiness is checked; a wrong code is reported by the server as
				// captchaNumError.
				if (Code.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "请输入短信验证码",
							Toast.LENGTH_SHORT).show();
				} else {
					new Thread(new Runnable() {
						@Override
						public void run() {
							upload();
						}
					}).start();
				}
			}

		});

	}

	/**
	 * Called on the worker thread started by Next, so the wait on the task's result stays off the
	 * main thread. The reply picks the message: for example, "captchaNumError" gives what = 3, and
	 * null or any unlisted string gives 5. If the wait is interrupted or the task fails, only a
	 * stack trace is printed and no toast appears.
	 */
	private void upload() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("actionType", "updateUserTel");
		param.put("SFZHM", SFZM);
		// PWD is sent exactly as it arrived in the extra; nothing in this class hashes it.
		param.put("password", PWD);
		param.put("oldTel", OldNumber);
		param.put("newTel", NewNumber);
		param.put("captchaNum", Code.getText().toString());
		// 创建MyAsyncTask
		MyAsyncTask task = new MyAsyncTask(this
				.getApplicationContext(), MyConstant.updateTelNumber, "",
				param);
		try {
			// 启动
			String result = task.execute("").get();
			System.out.println("result：" + result);
			if (result != null && result.equals("success")) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
			} else if (result != null && result.equals("userMessageNull")) {
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);
			} else if (result != null && result.equals("captchaNumError")) {
				Message msg = handler.obtainMessage();
				msg.what = 3;
				handler.sendMessage(msg);
			} else if (result != null && result.equals("userMessageError")) {
				Message msg = handler.obtainMessage();
				msg.what = 4;
				handler.sendMessage(msg);
			} else {
				Message msg = handler.obtainMessage();
				msg.what = 5;
				handler.sendMessage(msg);
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

}
