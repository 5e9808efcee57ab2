/*
 * Lets the user give up driving-school student status by resubmitting their ID number and login
 * password. The submit click validates phone, ID and password in that order and posts a what code
 * to handler. Codes 2 to 4 only show a toast, while 5, sent after the progress dialog appears,
 * makes handler start a worker thread. That thread calls the end-student URL and reports to
 * handler1, which cancels the dialog in every branch; on success it opens LoginActivity and closes
 * this screen. Validation codes go to handler and server outcomes to handler1.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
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

public class StudentTypeEndActivity extends Activity {

	Button button_back;
	TextView menu;
	Button btn_submit;
	EditText et_tel,et_idcard,et_password;
	/**
	 * Replaced in onCreate by the locally stored user, which supplies the phone and ID used to
	 * prefill the form.
	 */
	UserVO user=new UserVO();
	private ProgressDialog mDialog;
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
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
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						// msg is taken before the request. If get() throws, or the reply matches
						// none of the three strings, what stays 0 and handler1 falls to its
						// default branch with the generic failure toast.
						final Message msg=handler1.obtainMessage();
						Map<String,String>param=new HashMap<>();
						// Only the ID number and an MD5 hash of the trimmed password are sent; the
						// phone number is checked for presence but not submitted.
						param.put("SFZMHM",et_idcard.getText().toString().trim());
						param.put("MM", MD5Util.md5(et_password.getText().toString().trim()));
						MyAsyncTask myAsyncTask=new MyAsyncTask(StudentTypeEndActivity.this.getApplicationContext(),MyConstant.endStudentType, "", param);
						try {
							// get() blocks this worker thread until the task finishes, so the
							// handler's thread is never held by the request.
							String dataResult=myAsyncTask.execute("").get();
							if(dataResult.equals("success")){
								msg.what=11;
							}else if(dataResult.equals("failedDB")){
								msg.what=12;
							}else if(dataResult.equals("failed")){
								msg.what=13;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (ExecutionException e) {
							e.printStackTrace();
						}
						handler1.sendMessage(msg);
						
					}
				}).start();;
			

			break;

			}
		};
	};
	/**
	 * Handles server outcomes: 11 for "success", 12 for "failedDB", 13 for "failed", and the
	 * default branch for anything else. Each branch cancels the progress dialog that was shown
	 * before code 5 was posted.
	 */
	Handler handler1=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11:
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "修改成功", 3000).show();
				// After success the user goes to the login screen and this screen closes.
				Intent intent=new Intent(StudentTypeEndActivity.this,LoginActivity.class);
				startActivity(intent);
				finish();
				break;
			case 12:
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "不存在该学员信息，无法认证为学员。", 3000).show();
				break;
			case 13:
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "您填入的信息有误，修改失败", 3000).show();
				break;

			default:
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "提交失败，请稍后重试", 3000).show();
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.student_type_end);
		// Registers this activity with ActivityUtil's shared instance before the title bar is set
		// up.
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) this.findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) this.findViewById(R.id.menu);
		menu.setText("取消学员信息");
		menu.setVisibility(View.VISIBLE);
		//获取用户数据
		mDialog = new ProgressDialog(this);
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		user = userInfoDAO.SearchUserInfoToLocal();
		et_tel=(EditText)this.findViewById(R.id.et_tel);
		et_idcard=(EditText)this.findViewById(R.id.et_idcard);
		et_password=(EditText)this.findViewById(R.id.et_password);
		btn_submit=(Button)this.findViewById(R.id.btn_subimt);
		// Prefill happens only when both phone and ID are non-null and non-empty; if either is
		// missing, both fields start blank.
		if(user.getSJHM()!=null&&!user.getSJHM().equals("")&&user.getSFZMHM()!=null&&!user.getSFZMHM().equals("")){
			et_tel.setText(user.getSJHM());
			et_idcard.setText(user.getSFZMHM());
		}
		btn_submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks stop at the first empty field, so an empty phone reports only code 2 even
				// when the other fields are also empty. Fields are not trimmed here, so a lone
				// space counts as filled, although the request trims it.
				Message msg=handler.obtainMessage();
				if(et_tel.getText().toString().equals("")){
					msg.what=2;
				}else if(et_idcard.getText().toString().equals("")){
					msg.what=3;
				}else if(et_password.getText().toString().equals("")){
					msg.what=4;
				}else{
					// The dialog is shown only on the path that posts 5, which is why handler's
					// validation branches have no dialog to cancel.
					mDialog.setTitle("提交");
					mDialog.setMessage("正在提交数据，请稍后...");
					mDialog.show();
					msg.what=5;
				}
				handler.sendMessage(msg);
			}
		});
	}

	

	View.OnClickListener titleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();

				break;
			}
		}
	};
}
