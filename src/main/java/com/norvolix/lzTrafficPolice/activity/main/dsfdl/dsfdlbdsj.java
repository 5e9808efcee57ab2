/*
 * Binds a phone number to a third-party login, using the token type and token from the starting
 * Intent, in two server steps. The code button requests an SMS code for the typed number and, on
 * "success", starts a 60-second TimeCount that disables the button and shows the seconds left. The
 * confirm button first checks the code in pdyzm; any non-null reply other than "error" leads to
 * addbdsj, which asks the server to attach the token to that phone's user. If the reply is
 * "不存在用户", control passes to dsfdlbdsfzhm with the token and phone number. Otherwise the reply
 * replaces the local user data and MainActivity opens. Each request waits on its own thread and
 * reports back through runOnUiThread.
 */
package com.norvolix.lzTrafficPolice.activity.main.dsfdl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class dsfdlbdsj extends Activity {
	EditText ed_dsfdl_phone;// 手机号码
	EditText ed_dsfdl_phone_yzm;// 手机验证码
	TextView update_phone_yzm;// 手机验证码获取
	Button btn_dsfdl_qd;// 绑定确定
	String type;
	String typeId;
	UserInfoDAO suifDao;//获取用户dao 
	/**
	 * Created in onCreate, started only after a successful send in yzm, and cancelled in onDestroy
	 * so ticks stop touching views after the activity is destroyed.
	 */
	private TimeCount time;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.dsfdlbdsj);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		Button back = (Button) findViewById(R.id.back);
		Button userinfo = (Button) findViewById(R.id.userinfo);
		// 设置显示
		userinfo.setVisibility(View.VISIBLE);
		back.setVisibility(View.GONE);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dsfdlbdsj.this.finish();
			}
		});
		// 60000 ms in total with a tick every 1000 ms, so the label counts down once per second
		// for one minute.
		time =new TimeCount(60000,1000);
		TextView menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("绑定手机号码");
		Intent befor = getIntent();	
		type =befor.getStringExtra("type");
		typeId =befor.getStringExtra("typeId");
		suifDao = new UserInfoDAO(getApplicationContext());
		ed_dsfdl_phone = (EditText)findViewById(R.id.ed_dsfdl_phone);
		ed_dsfdl_phone_yzm = (EditText)findViewById(R.id.ed_dsfdl_phone_yzm);;
		btn_dsfdl_qd = (Button)findViewById(R.id.btn_dsfdl_qd);
		update_phone_yzm = (TextView)findViewById(R.id.update_phone_yzm);
		update_phone_yzm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//验证码获取
				yzm();
			}
		});
		btn_dsfdl_qd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//先判断验证码对错 正确后 判断此绑定的手机号码是否有账号存在
				pdyzm();
			}
		});
	}

	/**
	 * Sends the typed code and phone number, with spaces removed, to the captcha check. A null
	 * result, from a failed or interrupted request, shows the verify-failed toast. "error" shows
	 * the wrong-code toast. Any other string, even an empty one, proceeds to addbdsj.
	 */
	private void pdyzm() {
		String url =MyConstant.dl_checkThirdLoginCaptcha;
		Map<String, String> params = new HashMap<String, String>();
		params.put("captchaNum", ed_dsfdl_phone_yzm.getText().toString().replace(" ", ""));
		params.put("SJHM",ed_dsfdl_phone.getText().toString().replace(" ", ""));
		final MyAsyncTask asynTaskload = new MyAsyncTask(getApplicationContext(),
				url, "", params);
		new Thread() { public void run() {
		String result = null;
		try {
			// Exceptions are only logged; result stays null, and the UI branch below treats null
			// as a failed check.
			result = asynTaskload.execute("").get();
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		}
		final String jsonStr = result;
		runOnUiThread(new Runnable() { public void run() {
		if (jsonStr != null) {
			if ("error".equals(jsonStr)) {
				Toast.makeText(getApplicationContext(), "验证码错误", Toast.LENGTH_LONG).show();
			} else {
				// addbdsj is called here on the UI thread and starts its own worker thread, so the
				// two requests run strictly one after the other.
				addbdsj();
			}
		} else {
			Toast.makeText(getApplicationContext(), "验证失败，请稍后重试", Toast.LENGTH_LONG).show();
		}
		} });
		} }.start();
	}

	// 获取验证码
	void yzm() {
		Map<String, String> params = new HashMap<String, String>();
		// Unlike pdyzm and addbdsj, this sends the number as typed, with spaces kept.
		params.put("SJHM", ed_dsfdl_phone.getText().toString());
		String url = MyConstant.dt_Captcha;
		final MyAsyncTask asynTaskload = new MyAsyncTask(getApplicationContext(),
				url, "", params);
		new Thread() { public void run() {
		String result = null;
		try {
			result = asynTaskload.execute("").get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		final String jsonStr = result;
		runOnUiThread(new Runnable() { public void run() {
		if (jsonStr != null) {
			// Only "success" starts the countdown; "failed" just toasts, and a null or any other
			// reply shows nothing and leaves the button enabled.
			if (jsonStr.equals("success")) {
				Toast.makeText(dsfdlbdsj.this, "发送成功", Toast.LENGTH_SHORT).show();
				time.start();
			} else if (jsonStr.equals("failed")) {
				Toast.makeText(dsfdlbdsj.this, "发送失败", Toast.LENGTH_SHORT).show();
			}
		}
		} });
		} }.start();
	}
	@Override
	protected void onDestroy() {
		// Cancelling stops pending onTick and onFinish callbacks, which would otherwise update
		// update_phone_yzm after the activity is gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/**
	 * This is an inner class so its callbacks can reach update_phone_yzm directly; CountDownTimer
	 * delivers them on the thread that started it, here the UI thread.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the original label and re-enables the view so a new code can be requested.
			update_phone_yzm.setText("验证码");
			update_phone_yzm.setEnabled(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			update_phone_yzm.setEnabled(false);
			// Integer division drops the remainder, so 42500 ms left shows "42秒".
			update_phone_yzm.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	//添加Token到User
	private void addbdsj() {
		// Reuses the LoginbyToken endpoint that dsfdlbdsfzhm uses, with actionType addTokenToUser
		// and no ID number.
		Map<String, String> params = new HashMap<String, String>();
	 	 params.put("tokenType", type);
	 	 params.put("token", typeId);
	 	 params.put("actionType", "addTokenToUser");
	 	 params.put("SJHM", ed_dsfdl_phone.getText().toString().replace(" ", ""));
	 	 final MyAsyncTask asyncTask =new MyAsyncTask(getApplicationContext(),MyConstant.LoginbyToken, "", params);	 	 
	 	new Thread() { public void run() {
	 	String result = null;
	 	try {
	 		// On failure result stays null; jsonStr.equals below then throws a
	 		// NullPointerException, which the catch turns into the bind-failed toast.
	 		result = asyncTask.execute("").get();
	 	} catch (Exception e) {
	 		e.printStackTrace();
	 	}
	 	final String jsonStr = result;
	 	runOnUiThread(new Runnable() { public void run() {
	 	try {
			//判断查询是否有此用户
			 if(jsonStr.equals("不存在用户")){
				 Intent intent = new Intent(dsfdlbdsj.this, dsfdlbdsfzhm.class);
					// 跳转无用户id界面
					intent.putExtra("type", type);
					intent.putExtra("typeId", typeId);
					// The phone number is stripped of spaces the same way as in the request, so
					// dsfdlbdsfzhm sends the same SJHM value.
					intent.putExtra("sjhm", ed_dsfdl_phone.getText().toString().replace(" ", ""));
					startActivity(intent);
					// Finishing here means Back from dsfdlbdsfzhm does not return to this screen.
					finish();
			 }else{
				 //将json串返回为java对象
				 JsonToObjectUtil jtoUtil = new JsonToObjectUtil();
				 UserVO user = new UserVO();
				 user = jtoUtil.getUserVOdsfdl(jsonStr);
				// 先删本地数据
					suifDao.deleteAllUser();
					// user插入本地
					suifDao.addUserInfoToLocal(user);
					((ApplicationUtil) getApplication()).setUsername(user.getSJHM());
					Intent mainintent = new Intent(dsfdlbdsj.this, MainActivity.class);
					dsfdlbdsj.this.startActivity(mainintent);
					dsfdlbdsj.this.finish();
			 }
			 // The log line is reached only after the navigation above succeeds without throwing.
			 Log.i("info", jsonStr);
		 	} catch (Exception e) {
		 	e.printStackTrace();
		 	Toast.makeText(getApplicationContext(), "绑定失败，请稍后重试", Toast.LENGTH_LONG).show();
		 	}
	 	} });
	 	} }.start();
		
	}
}
