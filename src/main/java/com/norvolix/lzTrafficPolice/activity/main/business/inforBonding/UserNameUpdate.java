/*
 * Lets a user change their user name by sending name, ID number and hashed password for the server
 * to match. The submit click checks that the fields are filled and posts a code to handler. Code 5
 * starts a worker thread that waits for MyAsyncTask's reply and maps it to 11, 12 or 13 for
 * handler1. handler1 closes the progress dialog, shows a toast and, on success, sends the user
 * back to LoginActivity. Phone and ID are prefilled from the locally stored user.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 功能：用户名修改。 输入姓名，电话，身份证号提交到后台进行比对。
 */
public class UserNameUpdate extends Activity {
	private ProgressDialog mDialog; // 加载进度条
	/**
	 * All four are required on screen, but only name, ID and password go into the request.
	 */
	EditText et_name, et_tel, et_idcard, et_password;// 用户输入控件
	Button btn_submit;// 提交
	Button button_back;// 返回
	TextView menu;
	UserVO user = new UserVO();//模型实体，存储用户数据

	/**
	 * Codes 1 to 4 only toast a missing field. Code 5 is posted after the dialog is shown and runs
	 * the request off the main thread.
	 */
	Handler handler = new Handler() {// 验证输入信息并提示
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(getApplicationContext(), "请填写姓名", 3000).show();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "请填写电话", 3000).show();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "请填写身份证号码", 3000).show();
				break;
			case 4:
				Toast.makeText(getApplicationContext(), "请填写登录密码", 3000).show();
				break;
			case 5:
				// A separate thread is needed because get() blocks until the task finishes.
				new Thread(new Runnable() {//开始网络连接，在后台进行更新
					@Override
					public void run() {
						// This message comes from handler1, so the reply is handled there, and its
						// what starts at 0.
						final Message msg = handler1.obtainMessage();
						//参数配置
						Map<String, String> params = new HashMap<String, String>();
						// The ID and the trimmed password are sent, the password only as its MD5
						// hash. The name is sent untrimmed.
						params.put("SFZMHM", et_idcard.getText().toString().trim());// 身份证号
						params.put("MM",
								MD5Util.md5(et_password.getText().toString()
										.trim()));// 密码
						params.put("XM", et_name.getText().toString());// 姓名

						MyAsyncTask asyncTask = new MyAsyncTask(
								getApplicationContext(),
								MyConstant.usernameUpdate, "", params);

						String checkResult = "";
						try {
							checkResult = asyncTask.execute("").get();
							// "success" maps to 11, "failedDB" to 12 and "failed" to 13. Any other
							// reply leaves what at 0.
							if (checkResult.equals("success")) {
								msg.what = 11;
							} else if (checkResult.equals("failedDB")) {
								msg.what = 12; // 填入信息有误
							} else if (checkResult.equals("failed")) {
								msg.what = 13; // 信息为空
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (ExecutionException e) {
							e.printStackTrace();
						}
						handler1.sendMessage(msg);//发送返回结果
					}
				}).start();
				break;
			}
		}
	};

	/**
	 * Every branch, default included, cancels the dialog that the submit click opened.
	 */
	Handler handler1 = new Handler() {// 后台网络连接后，验证返回结果
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11:// 更新成功

				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "修改成功", 3000).show();
				Intent intent = new Intent(UserNameUpdate.this,
						LoginActivity.class);// 提交成功后，重新登录
				startActivity(intent);
				// finish() after starting LoginActivity removes this form so the user signs in
				// again with the new name.
				finish();
				break;
			case 12://更新失败
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "您填入的信息有误，修改失败", 3000)
						.show();
				break;
			case 13://参数为空
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "信息为空，返回失败", 3000).show();
				break;
			// Catches what 0, which comes from an unmatched reply or a failed request.
			default://其他结果或请求异常
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "提交失败，请稍后重试", 3000).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView. The bar layout is set right
		// after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 加载头布局
		this.setContentView(R.layout.username_update);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);// 加载标题栏

		button_back = (Button) findViewById(R.id.back); // 返回按钮
		button_back.setOnClickListener(titleListener);// 监听 button_back 的单击事件

		menu = (TextView) findViewById(R.id.menu);
		menu.setText("用户名修改");
		menu.setVisibility(View.VISIBLE);

		mDialog = new ProgressDialog(this);
		
		UserInfoDAO userDAO = new UserInfoDAO(this.getApplicationContext());
		user = userDAO.SearchUserInfoToLocal();

		et_name = (EditText) findViewById(R.id.et_name);
		et_tel = (EditText) findViewById(R.id.et_tel);
		et_idcard = (EditText) findViewById(R.id.et_idcard);
		et_password = (EditText) findViewById(R.id.et_password);
		btn_submit = (Button) findViewById(R.id.btn_subimt);
		
		// Both fields are filled only when the stored phone and ID are both non-empty.
		if (user.getSJHM() != null && !user.getSJHM().equals("")
				&& user.getSFZMHM() != null && !user.getSFZMHM().equals("")) {
			et_tel.setText(user.getSJHM());
			et_idcard.setText(user.getSFZMHM());
		}
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the first empty field is reported. For example, empty name and password
				// give code 1.
				Message msg = handler.obtainMessage();
				if (et_name.getText().toString().equals("")) {
					msg.what = 1;
				} else if (et_tel.getText().toString().equals("")) {
					msg.what = 2;
				}  else if (et_idcard.getText().toString().equals("")) {
					msg.what = 3;
				} else if (et_password.getText().toString().equals("")) {
					msg.what = 4;
				} else {
					// The dialog is shown only on the path that sends code 5, which matches
					// handler1 cancelling it.
					mDialog.setTitle("提交");
					mDialog.setMessage("正在提交数据，请稍后...");
					mDialog.show();
					msg.what = 5;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * Closes this screen when the title bar's back button is clicked.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.back) { // 返回按钮
				finish(); // 点击返回，关闭当前activity
			}
		}
	};
}
