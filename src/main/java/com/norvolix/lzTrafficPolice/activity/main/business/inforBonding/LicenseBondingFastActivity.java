/*
 * Binds a driving-licence archive number to the locally stored user through two server requests
 * run one after the other. A click on submit runs checkInputData, shows the progress dialog,
 * copies the field into dabhStr and starts a worker thread. That thread calls existLicense against
 * the check URL and sends the binding request to the fast-binding URL only when it returns true.
 * Both steps report by sending a what code to handler, whose branches cancel the dialog and show a
 * toast; code 1 also closes the screen. user is loaded once in onCreate and read by both requests.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class LicenseBondingFastActivity extends Activity {
	Button button_back;
	TextView menu;
	String username;
	private TextView yhdh;
	private EditText dabh;
	private Button btn_submit;
	String dabhStr;
	UserVO user;
	private ProgressDialog mDialog;
	/**
	 * Runs on the main thread, so the worker thread reports here by what code rather than touching
	 * views itself. Codes 1, 3, 44 and 99 come from the binding reply, 6, 7 and 111 from the
	 * licence check, 2 from either, and 13 from checkInputData.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			System.out.println("msg.what----" + msg.what);
			switch (msg.what) {
			case 1:
				mDialog.cancel();
				Toast.makeText(LicenseBondingFastActivity.this, "提交成功，我们会在一周内给你短信提醒",
						3000).show();
				// Only a successful submission closes the screen; every other code leaves the form
				// open for another try.
				finish();
				
				break;
			case 2:
				mDialog.cancel();
				Toast.makeText(LicenseBondingFastActivity.this, "已存在绑定信息或该信息目前待审核",
						3000).show();
				break;
			case 3:
				mDialog.cancel();
				Toast.makeText(LicenseBondingFastActivity.this, "上传失败", 3000)
						.show();
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(LicenseBondingFastActivity.this, "照片文件上传失败",
						2000).show();
				break;
			case 6:
				mDialog.cancel();
				Toast.makeText(LicenseBondingFastActivity.this, "驾驶证信息有误",
						2000).show();
				break;
			case 7:
				mDialog.cancel();
				Toast.makeText(LicenseBondingFastActivity.this, "驾驶证信息有误",
						2000).show();
				break;
			case 11:
				mDialog.cancel();
				Toast.makeText(LicenseBondingFastActivity.this, "身份证号码为空",
						2000).show();
				break;
			case 13:
				mDialog.cancel();
				Toast.makeText(LicenseBondingFastActivity.this, "档案编号为空,或者格式不对",
						2000).show();
				break;
			case 44:
				mDialog.cancel();
				Toast.makeText(LicenseBondingFastActivity.this, "不存在该驾驶证",
						2000).show();
				break;
			case 99:
				mDialog.cancel();
				Toast.makeText(LicenseBondingFastActivity.this, "程序异常",
						2000).show();
				break;
			case 111:
				mDialog.cancel();
				Toast.makeText(LicenseBondingFastActivity.this, "URL错误",
						2000).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.licence_bonding_fast);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) this.findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) this.findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("驾驶证信息绑定");
		
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		mDialog = new ProgressDialog(this);
		username = ((ApplicationUtil) getApplication()).getUsername();
		UserInfoDAO userinfoDAO = new UserInfoDAO(getApplicationContext());
		// user comes from local storage and supplies YHDH, SFZMHM, XM and SJHM to both requests,
		// so it must be loaded before the submit button can be clicked.
		user = userinfoDAO.SearchUserInfoToLocal();
		yhdh = (TextView) this.findViewById(R.id.yhdh);
		yhdh.setText(user.getYHDH());
		dabh = (EditText) this.findViewById(R.id.dabh);
		
	
		btn_submit = (Button) this.findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkInputData()) {
					mDialog.setTitle("验证");
					mDialog.setMessage("正在验证数据是否正确，请稍后...");

					mDialog.show();
					// Read on the UI thread before the worker starts, so the thread never reads
					// the EditText; existLicense and the binding request both use this copy.
					dabhStr = dabh.getText().toString();

					new Thread(new Runnable() {

						@Override
						public void run() {
							// The binding request is sent only when the check answered "existJSZ";
							// on any failure existLicense has already posted its own code, or
							// none.
							if (existLicense()) {
								final Message msg = handler.obtainMessage();

								Map<String, String> param = new HashMap<String, String>();
								param.put("YHDH", user.getYHDH());
								param.put("SFZMHM", user.getSFZMHM());
								// Type "1" is the value that MyBondingInforActivity labels as
								// personal ordinary certification.
								param.put("YHLX", "1");//个人认证
								param.put("XM", user.getXM());
								param.put("DABH", dabhStr);
								param.put("SJHM", user.getSJHM());

								MyAsyncTask task = new MyAsyncTask(
										getApplicationContext(),
										MyConstant.LicenceBondingFastUrl, "",
										param);
								try {
									// get() blocks this worker thread until the task delivers its
									// reply, which keeps the two requests strictly in order. An
									// interrupt or execution failure is only printed and posts no
									// code.
									String dataresult = task.execute(
											"").get();
									System.out.println("dataresult:"
											+ dataresult);
									// A null reply maps to 99, "success" to 1, "failed1" to 2,
									// "failed4" to 44 and any other text to 3. For example,
									// "failed2" here shows the generic upload failure, while in
									// existLicense it means 6.
									if (dataresult == null) {
										msg.what = 99;

										handler.sendMessage(msg);

									} else {

										if (dataresult != null
												&& dataresult.equals("success")) {
											msg.what = 1;
											handler.sendMessage(msg);
										} else if (dataresult
												.equals("failed1")) {

											msg.what = 2;
											handler.sendMessage(msg);
										} else if (dataresult
												.equals("failed4")) {

											msg.what = 44;
											handler.sendMessage(msg);
										} else {

											msg.what = 3;
											handler.sendMessage(msg);
										}
									}

								} catch (InterruptedException e) {

									e.printStackTrace();
								} catch (ExecutionException e) {

									e.printStackTrace();
								}
							}

						}

						// 判断存在该驾照
						private boolean existLicense() {
							boolean isSuccess = false;
							Map<String, String> param = new HashMap<String, String>();
							param.put("YHDH", user.getYHDH());
							param.put("SFZMHM", user.getSFZMHM());
							param.put("DABH", dabhStr);
							Log.i("info",user.getYHDH()+"..."+
									user.getSFZMHM()+"..."+dabhStr);
							MyAsyncTask myAsyncTask = new MyAsyncTask(
									getApplicationContext(),
									MyConstant.checkDriverInformation, "",
									param);
							final Message msg = handler.obtainMessage();
							try {

								String dataresult = myAsyncTask.execute("")
										.get();
								// isSuccess turns true only for "existJSZ"; "existBD" posts 2,
								// "failed1" posts 7, "failed2" posts 6, and a null or empty reply
								// posts 111. Any other non-empty reply, or an exception from
								// get(), returns false without posting a code.
								if (dataresult != null
										&& !dataresult.equals("")) {

									if (dataresult.equals("existJSZ")) {
										isSuccess = true;
									} else if (dataresult.equals("existBD")) {
										msg.what = 2;
										handler.sendMessage(msg);
									} else if (dataresult.equals("failed1")) {
										msg.what = 7;
										handler.sendMessage(msg);
									} else if (dataresult.equals("failed2")) {
										msg.what = 6;// 数据有误
										handler.sendMessage(msg);
									}
								} else {
									msg.what = 111;
									handler.sendMessage(msg);
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							} catch (ExecutionException e) {
								e.printStackTrace();
							}

							return isSuccess;
						}
					}).start();

				}

			}
		});
	}

	

	// 判断输入的数据是否正确
	protected boolean checkInputData() {
		String dabh_str = dabh.getText().toString();
		Message msg = handler.obtainMessage();
		// Only the archive number is checked. An empty value or one shorter than four characters,
		// such as "123", posts 13 and returns false, so the click handler shows no dialog and
		// starts no thread.
		if (dabh_str.equals("") || dabh_str.length() < 4) {
			msg.what = 13;
			handler.sendMessage(msg);
			return false;
		}
		
		

		return true;
	}

	/**
	 * Serves the title bar; only the back button has a case, and it closes the screen.
	 */
	OnClickListener titleListener = new OnClickListener() {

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
