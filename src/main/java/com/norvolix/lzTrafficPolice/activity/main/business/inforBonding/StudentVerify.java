/*
 * Collects a learner's name, phone, ID number, password, LSH, driving school and test vehicle
 * class, and submits them to the server to be checked against its records. The submit click checks
 * the fields in order and posts a code to handler. Code 5 starts a worker thread that builds the
 * request, waits for MyAsyncTask's reply and maps the reply string to a code from 11 to 16. That
 * code goes to handler1, which closes the progress dialog, shows a toast and, on success, returns
 * to LoginActivity. Phone and ID are prefilled from the locally stored user.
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
import android.widget.Spinner;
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
 * 功能：学员信息认证。输入详细的学员信息，并与后台信息比对。
 */
public class StudentVerify extends Activity {
	/**
	 * The submit click shows this dialog just before it posts code 5, and every branch of handler1
	 * cancels it.
	 */
	private ProgressDialog mDialog;
	EditText et_name, et_tel, et_idcard, et_password, et_lsh, et_drivingSchool; // 输入组件
	private Spinner sp_ZJCX; // 准考车型
	Button btn_submit;// 提交按钮
	Button button_back;// 返回按钮
	TextView menu;
	/**
	 * onCreate replaces this with the locally stored user, which is only used to prefill phone and
	 * ID.
	 */
	UserVO user = new UserVO();

	/**
	 * Codes 1 to 4 and 6 to 8 are validation failures and only show a toast. Code 5 arrives only
	 * after all checks pass and the dialog is showing.
	 */
	Handler handler = new Handler() {// 验证输入信息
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
			case 6:
				Toast.makeText(getApplicationContext(), "请填写流水号", 3000).show();
				break;
			case 7:
				Toast.makeText(getApplicationContext(), "请填写驾校名称", 3000).show();
				break;
			case 8:
				Toast.makeText(getApplicationContext(), "请选择准驾车型", 3000).show();
				break;
			case 5:
				//开启后台进程网络更新用户信息
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The message is taken from handler1, so the result is handled there and
						// not in this switch.
						final Message msg = handler1.obtainMessage();
						Map<String, String> params = new HashMap<String, String>();
						params.put("SFZMHM", et_idcard.getText().toString().trim());//身份证号
						// The password is sent only as the MD5 hash of its trimmed text. Name and
						// LSH are sent untrimmed.
						params.put("MM",
								MD5Util.md5(et_password.getText().toString()
										.trim()));
						params.put("XM", et_name.getText().toString());
						params.put("LSH", et_lsh.getText().toString());
						params.put("drivingSchool", et_drivingSchool.getText()
								.toString().trim());
						// The spinner's selected text is sent as it is, and the click handler has
						// already rejected the placeholder entry.
						params.put("ZKCX", sp_ZJCX.getSelectedItem().toString()); // 准考车型


						MyAsyncTask asyncTask = new MyAsyncTask(
								getApplicationContext(),
								MyConstant.updateStudentType, "", params);

						String checkResult = "";
						try {
							checkResult = asyncTask.execute("").get();
							// A null or empty reply gives 15, "success" gives 11, "failedDB" 12,
							// "failed" 13 and "failed1" 14. Any other text, for example "error",
							// gives 16.
							if (checkResult != null && !checkResult.equals("")) {
								if (checkResult.equals("success")) {
									msg.what = 11;
								} else if (checkResult.equals("failedDB")) {
									msg.what = 12; // 用户信息出错
								} else if (checkResult.equals("failed")) {
									msg.what = 13; // 填入信息有误
								} else if (checkResult.equals("failed1")) {
									msg.what = 14; // 不存在该学员信息
								} else {
									msg.what = 16; // 数据异常
								}
							} else {
								msg.what = 15; // 返回结果为空
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							msg.what = 15;
						} catch (ExecutionException e) {
							e.printStackTrace();
							msg.what = 15;
						}
						// Every path above sets what, so handler1 always gets a code it handles.
						handler1.sendMessage(msg);
					}
				}).start();
				break;
			}
		}
	};

	/**
	 * Each case cancels the dialog, and only success (11) leaves this screen.
	 */
	Handler handler1 = new Handler() {// 验证后台返回结果
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11:// 更新成功

				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "修改成功", 3000).show();
				Intent intent = new Intent(StudentVerify.this,
						LoginActivity.class);
				startActivity(intent);
				// finish() after startActivity keeps this form off the back stack once the learner
				// is verified.
				finish();
				break;
			case 12:
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "用户信息出错。", 3000)
						.show();
				break;
			case 13:// 更新失败
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "您填入的信息有误，修改失败", 3000)
						.show();
				break;
			case 14:
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "不存在该学员信息，无法认证为学员。", 3000)
						.show();
				break;
			case 15:
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "认证学员出错。", 3000).show();
				break;
			case 16:
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "数据异常。", 3000).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom-title feature must be requested before setContentView. setFeatureInt below
		// then installs the title bar layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 加载头布局
		this.setContentView(R.layout.student_type_update);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);// 加载标题栏

		button_back = (Button) findViewById(R.id.back); // 返回按钮
		button_back.setOnClickListener(titleListener);// 监听 button_back 的单击事件

		menu = (TextView) findViewById(R.id.menu);
		menu.setText("学员信息认证");
		menu.setVisibility(View.VISIBLE);

		mDialog = new ProgressDialog(this);

		UserInfoDAO userDAO = new UserInfoDAO(this.getApplicationContext());
		user = userDAO.SearchUserInfoToLocal();

		et_name = (EditText) findViewById(R.id.et_name);
		et_tel = (EditText) findViewById(R.id.et_tel);
		et_idcard = (EditText) findViewById(R.id.et_idcard);
		et_password = (EditText) findViewById(R.id.et_password);
		et_lsh = (EditText) findViewById(R.id.et_lsh);
		et_drivingSchool = (EditText) findViewById(R.id.et_drivingSchool);

		btn_submit = (Button) findViewById(R.id.btn_subimt);
		sp_ZJCX = (Spinner) findViewById(R.id.ZJCX);
		
		// Both fields are filled only when the stored phone and ID are both non-empty. If either
		// is missing, neither is filled.
		if (user.getSJHM() != null && !user.getSJHM().equals("")
				&& user.getSFZMHM() != null && !user.getSFZMHM().equals("")) {
			et_tel.setText(user.getSJHM());
			et_idcard.setText(user.getSFZMHM());
		}
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order and the first empty field wins. For example, empty name
				// and phone give only code 1.
				Message msg = handler.obtainMessage();
				if (et_name.getText().toString().equals("")) {
					msg.what = 1;
				}
				else if (et_tel.getText().toString().equals("")) {
					msg.what = 2;
				}
				else if (et_idcard.getText().toString().equals("")) {
					msg.what = 3;
				}
				else if (et_password.getText().toString().equals("")) {
					msg.what = 4;
				}
				else if (et_lsh.getText().toString().equals("")) {
					msg.what = 6;
				}
				else if (et_drivingSchool.getText().toString().equals("")) {
					msg.what = 7;
				}
				else if (sp_ZJCX.getSelectedItem().toString().equals("--选择准考车型--")) {
					msg.what = 8;
				}else {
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
	 * Shared click listener that acts only on the title bar's back button.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.back) { // 返回按钮
				finish(); // 点击返回，关闭当前activity
			}
		}
	};
}
