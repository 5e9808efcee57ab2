/*
 * Password change screen for police accounts: the user enters the old password and the new one
 * twice, then an MD5-hashed request goes to MyConstant.resetPasswordForPoliceUrl. The account is
 * identified by the YHDH of the user loaded from local storage when confirm is pressed, not by any
 * field on the form. The blocking get() on MyAsyncTask runs on a worker thread, and the reply is
 * shown on the UI thread. The type extra read in onCreate sets ifBack, which decides in
 * onBackPressed whether back pops normally or opens LoginActivity.
 */
package com.norvolix.lzTrafficPolice.activity.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ResetPasswordForPolice extends Activity {
	
	// title上的按钮
	Button button_back;
	EditText oldPassword, newPassword, repassword;
	Button button_sure;
	private TextView menu;
	Button userinfo;
	EditText policeID;
	// 记录修改的用户
	UserVO user = new UserVO();
	/**
	 * True means back behaves normally, and false sends back presses to LoginActivity. The value
	 * is set once in onCreate.
	 */
	boolean ifBack = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 引入自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_resetpassword_police);
		getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		// 设置title栏的监听器
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		// title中间的按钮
		userinfo = (Button)findViewById(R.id.userinfo);
		userinfo.setVisibility(View.GONE);
		// 设置标题
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("修改密码");
		
		// android操作系统在显示软键盘的时候会对当前的窗口 进行重绘，即重新计算窗口的大小
		//如：SOFT_INPUT_ADJUST_RESIZE SOFT_INPUT_ADJUST_PAN  
		this.getWindow().setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN));
		
		oldPassword = (EditText)findViewById(R.id.oldpassword);
		newPassword = (EditText) findViewById(R.id.newpassword);
		repassword = (EditText) findViewById(R.id.repassword);
		button_sure = (Button) findViewById(R.id.button_sure);
		policeID = (EditText)findViewById(R.id.policeID);
		
		String type = getIntent().getStringExtra("type");
		// Only the exact extra "0000" turns off normal back. A missing extra (null) or any other
		// value keeps it on. For example, type "0001" gives ifBack true.
		if (type == null || !type.equals("0000")) {
			ifBack = true;
		} else {
			ifBack = false;
		}
		button_sure.setOnClickListener(resetPasswordListener);
	}
	
	// 确定监听器
	View.OnClickListener resetPasswordListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 读取数据库中的用户信息
			UserInfoDAO userDAO = new UserInfoDAO(getApplicationContext());
			// The stored user supplies the YHDH sent below, so it is reloaded on every click
			// before the checks run.
			user = userDAO.SearchUserInfoToLocal();
			// 判断字段是否为空
			if ("".equals(oldPassword.getText().toString()) ||
					"".equals(newPassword.getText().toString()) ||
					oldPassword.getText().toString() == null ||
					newPassword.getText().toString() == null) {
				//空值弹出窗口
				Toast.makeText(getApplicationContext(), "输入空值！", 2000).show();
			}
			// 判断新旧密码是否一致
			else if (newPassword.getText().toString().equals(oldPassword.getText().toString())) {
				// Only the new password is cleared, so the user retypes just that field.
				newPassword.setText("");
				//提示窗口
				Toast.makeText(getApplicationContext(), "新密码与旧密码一致！", 2000).show();
			}  else if (!repassword.getText().toString().equals(newPassword.getText().toString())) {
				// On a repeat mismatch, the old-password and repeat fields are cleared and the new
				// password stays.
				oldPassword.setText("");
				repassword.setText("");
				//提示窗口
				Toast.makeText(getApplicationContext(), "两次输入的密码不一致！", 2000).show();
			} 
			else {
				Map<String, String> parms = new HashMap<String, String>();
				parms.put("newMM", MD5Util.md5(newPassword.getText().toString()));
				parms.put("oldMM", MD5Util.md5(oldPassword.getText().toString()));
				// The account identifier comes from the stored user, not from anything typed on
				// this form.
				parms.put("YHDH", user.getYHDH());
				parms.put("functionName", "XGMM");
				
				final MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.resetPasswordForPoliceUrl, "", parms);
				// get() below blocks until the reply arrives, so the wait runs on its own thread
				// instead of the UI thread.
				new Thread() {
					public void run() {
				final String method;
				try {
					method = asyncTask.execute("").get();
					// Toasts and dialogs are created on the UI thread, so the reply is posted back
					// there.
					runOnUiThread(new Runnable() {
						public void run() {
					System.out.println(method);
					// A null reply, or any string outside the five cases, shows nothing. Both
					// "failedDB" and "failed" show the same message here.
					if(method != null) {
					switch (method) {
					case "success":
						AlertDialog mDialog = new AlertDialog.Builder(ResetPasswordForPolice.this)
								.setTitle("提示")
								.setMessage("修改成功，返回登陆界面。")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// 转跳普通人登陆界面
										Intent intent = new Intent(ResetPasswordForPolice.this, LoginActivity.class);
										
										intent.putExtra("startType", false);
										startActivity(intent);
										// finish() drops this screen so back from login does not
										// reopen it.
										finish();
									}
								}).create();
						// With cancel turned off, the dialog can only be left through its button,
						// which goes to login.
						mDialog.setCancelable(false);
						mDialog.show();
						break;
					case "failedDB":
						//提示窗口
						Toast.makeText(getApplicationContext(), "修改密码失败！", 3000).show();
						break;
					case "failed2":
						//提示窗口
						Toast.makeText(getApplicationContext(), "用户信息错误！", 3000).show();
						break;
					case "failed1":
						//提示窗口
						Toast.makeText(getApplicationContext(), "有参数为空！", 3000).show();
						break;
					case "failed":
						//提示窗口
						Toast.makeText(getApplicationContext(), "修改密码失败！", 3000).show();
						break;
					}
					}
						}
					});
				} catch (InterruptedException | ExecutionException e) {
					// An interrupted or failed task is only logged, and the user gets no message.
					e.printStackTrace();
				}
					}
				}.start();
			}
		}
	};
	
	// titlebar中按钮的点击事件
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				// Routed through onBackPressed so the title button follows the same ifBack rule as
				// the system back key.
				onBackPressed();
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onBackPressed() {
		if (ifBack) {
			super.onBackPressed();
		} else {
			// Opened with type "0000", back replaces this screen with a new LoginActivity instead
			// of returning to the previous screen.
			Intent intent = new Intent(ResetPasswordForPolice.this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
