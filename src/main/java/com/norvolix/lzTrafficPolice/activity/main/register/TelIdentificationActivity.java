/*
 * Verifies a phone number by SMS during registration, then opens RegisterActivity. The code button
 * posts the number to the captcha URL and blocks until the task returns. A "success" reply starts
 * a 60-second countdown that locks the button. The next button calls checkCodeFromServicer. That
 * method validates the inputs, posts code and number, parses the reply into the tel and code
 * fields, and queues a handler message that closes the progress dialog. On true, tel and code go
 * to RegisterActivity as extras and this activity finishes.
 */
package com.norvolix.lzTrafficPolice.activity.main.register;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机验证页面
 *
 */
public class TelIdentificationActivity extends Activity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and its layout can
		// only be set after it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(R.layout.tel_identification);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		// With a 60000 ms total and 1000 ms ticks, onTick relabels the button about once a second
		// until onFinish re-enables it.
		time = new TimeCount(60000, 1000);	//倒计时构造函数的参数为总时间和时间间隔
		mDialog = new ProgressDialog(this);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		button_back = (Button) this.findViewById(R.id.back);
		userinfo = (TextView) this.findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		// The user info view is hidden, and the menu view is reused as the page title.
		userinfo.setVisibility(View.GONE);
		menu = (TextView) this.findViewById(R.id.menu);
		menu.setText("短信验证");
		menu.setVisibility(View.VISIBLE);
		
		edit_tel = (EditText)findViewById(R.id.edit_tel);
		edit_dxyzm = (EditText)findViewById(R.id.edit_dxyzm);
		btn_dxyzm = (Button)findViewById(R.id.btn_dxyzm);
		button_next = (Button)findViewById(R.id.button_next);
		TV_result = (TextView)findViewById(R.id.result);

		btn_dxyzm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the "already registered" notice left by a previous attempt.
				TV_result.setVisibility(View.GONE);

				// The hint text counts as an empty field.
				if (edit_tel.getText().toString().equals("") ||
						edit_tel.getText().toString().equals("请输入您的手机号码")) {
					Toast.makeText(TelIdentificationActivity.this, "没有填写手机号码", Toast.LENGTH_SHORT).show();
				} else if (DataFormatUtil.isTelNumber(edit_tel.getText().toString())) {
					Map<String,String> map = new HashMap<String, String>();
					map.put("SJHM", edit_tel.getText().toString());
					String url = MyConstant.getRegisterCaptchaUrl;
					MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(), url, "", map);
					String result = null;
					try {
						// get() blocks the UI thread until the task ends. An interrupt or failure
						// leaves result null, which shows the network-unavailable toast.
						result = asyncTask.execute("").get();
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}

					if (result != null) {
						// Only "success" starts the countdown. A reply other than these three
						// strings shows nothing.
						if (result.equals("success")) {
							Toast.makeText(TelIdentificationActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
							time.start();
						} else if(result.equals("failed")){
							Toast.makeText(TelIdentificationActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
						}else if(result.equals("exists")){
							TV_result.setVisibility(View.VISIBLE);
							Toast.makeText(TelIdentificationActivity.this, "该用户已注册", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(TelIdentificationActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
					}
				} else {
					// A number that fails the format check is cleared.
					edit_tel.setText("");
					Toast.makeText(TelIdentificationActivity.this, "你填写的手机号码格式不对！", Toast.LENGTH_SHORT).show();
				}
			}
		});

		button_next.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A true result also means tel and code were just filled from the server reply,
				// and those are the values forwarded.
				if(checkCodeFromServicer(edit_dxyzm.getText().toString(), edit_tel.getText().toString())){
					Intent intent = new Intent();
					intent.setClass(TelIdentificationActivity.this, RegisterActivity.class);
					intent.putExtra("tel", tel);
					intent.putExtra("code", code);
					TelIdentificationActivity.this.startActivity(intent);
					TelIdentificationActivity.this.finish();
				}else {
					Toast.makeText(TelIdentificationActivity.this, "短信验证码错误", 1000).show();
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Stops the countdown so its callbacks no longer touch this activity's button.
		time.cancel();
		super.onDestroy();
	}

	/**
	 * Set from the last CAPTCHA entry of a parsed verification reply.
	 */
	private String tel;
	private String code;

	public boolean checkCodeFromServicer(String captchaNum,String phoneNumber) {
		if (!checkData()) {
			return false;
		}

		mDialog.setTitle("验证");
		mDialog.setMessage("正在验证验证码，请稍后...");
		// The handler belongs to this thread, so the queued cancel runs only after this method
		// returns.
		mDialog.show();
		String requestURL = MyConstant.registerCheckCodeUrl;
		Map<String,String> map = new HashMap<String, String>();
		map.put("captchaNum", captchaNum);
		map.put("SJHM", phoneNumber);
		MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(), requestURL, "", map);
		String result = null;
		try {
			result = asyncTask.execute("").get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		if(result != null){
			Message msg = handler.obtainMessage();
			if(!"error".equals(result)){
				String json = null;
				boolean parsed = false;
				try {
					// Strips the outer brackets: "[{...}]" becomes "{...}". If there is no "]" or
					// the reply is empty, substring throws, json stays null and the network-error
					// message is sent.
					json = result.substring(1, result.lastIndexOf("]"));
					JSONObject jsonObj = new JSONObject(json);
					JSONArray captcha = jsonObj.getJSONArray("CAPTCHA");
					// Each entry overwrites tel and code, so the last one wins.
					for(int i=0; i< captcha.length(); i++ ){
						JSONObject item = new JSONObject(captcha.get(i).toString());
						tel = item.getString("SJHM");
						code = item.getString("captchaNum");
					}
					parsed = true;
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (StringIndexOutOfBoundsException e) {
					e.printStackTrace();
				}

				if(json != null){
					// A non-JSON body such as "[failed]" yields json "failed" and no parse, so
					// both cases report a wrong code.
					if(json.equals("failed") || !parsed){
						msg.what = 1;
						handler.sendMessage(msg);
						return false;
					}else{
						msg.what = 0;
						handler.sendMessage(msg);
						return true;
					}
				} else{
					System.out.println("网络异常");
					msg.what = 2;
					handler.sendMessage(msg);
					return false;
				}
			}else{
				// The literal reply "error" is treated as a wrong code, not a network fault.
				msg.what = 1;
				handler.sendMessage(msg);
				return false;
			}
		}else{
			handler.sendEmptyMessage(2);
			return false;
		}
	}

	/**
	 * Shows one toast for the first empty field. Hint texts count as empty.
	 */
	private boolean checkData() {
		if (edit_tel.getText().toString().equals("") ||
				edit_tel.getText().toString().equals("请输入您的手机号码")) {
			Toast.makeText(this, "没有填写电话号码", 1000).show();
			return false;
		}
		if (edit_dxyzm.getText().toString().equals("") ||
				edit_dxyzm.getText().toString().equals("短信验证码")) {
			Toast.makeText(this, "没有填写短信验证码", 1000).show();
			return false;
		}
		System.out.println("check成功");
		return true;
	}

	/**
	 * 服务器响应结果处理
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.out.println("msg.what----" + msg.what);
			// 0 means correct, 1 incorrect, 2 network error. Each case closes the dialog opened by
			// checkCodeFromServicer.
			switch (msg.what) {
				case 0: {
					mDialog.cancel();
					Toast.makeText(getApplicationContext(), "验证码正确！", Toast.LENGTH_SHORT).show();
					break;
				}
				case 1: {
					mDialog.cancel();
					Toast.makeText(getApplicationContext(), "验证码不正确", Toast.LENGTH_SHORT).show();
					break;
				}
				case 2: {
					mDialog.cancel();
					Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
					break;
				}
				default:
					break;
			}
		}
	};
	
	/**
	 * 标题线点击事件监听器
	 */
	View.OnClickListener titleListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// The same listener could be shared by other title views. Only the back button reacts.
			if(v.getId() == R.id.back)
			{
				finish();
			}
		}
	};

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onFinish() {//计时完毕时触发
			btn_dxyzm.setText("重新验证");
			btn_dxyzm.setEnabled(true);
		}
		@Override
		public void onTick(long millisUntilFinished){//计时过程显示
			btn_dxyzm.setEnabled(false);
			// Integer division turns, for example, 59999 ms into "59秒".
			btn_dxyzm.setText(millisUntilFinished /1000+"秒");
		}
	}

	private TimeCount time;
	
	Button button_back;
	TextView userinfo;
	private TextView menu;
	private ProgressDialog mDialog; 	//进度条
	
	private EditText edit_tel, edit_dxyzm;
	private Button btn_dxyzm, button_next;
	private TextView TV_result;
}
