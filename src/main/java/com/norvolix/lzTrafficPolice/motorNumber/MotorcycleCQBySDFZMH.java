/*
 * Submits a motorcycle-draw request keyed by an ID card number. onCreate fills the ID field from
 * the locally stored user. The submit button checks that the text is non-empty and passes
 * DataFormatUtil.isIDcard, then shows a progress dialog and calls submit on a new thread. submit
 * posts the number through MyAsyncTask and turns the reply into a handler message, which dismisses
 * the dialog and shows a toast.
 */
package com.norvolix.lzTrafficPolice.motorNumber;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * <p> 
 * 描述：摩托车抽签 - 身份证号码
 *
 */
public class MotorcycleCQBySDFZMH extends Activity {

	Button button_back;
	Button userinfo;
	TextView menu; 

	// 摩托车抽签 身份证号码 界面
	TextView edit_idcard;
	Button btn_submit;

	private ProgressDialog mDialog;

	UserVO user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.motorcycle_personal);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);

		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		menu.setVisibility(View.VISIBLE);
		menu.setText("摩托车抽签");

		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();

		edit_idcard = (TextView) this.findViewById(R.id.edit_idcard);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		mDialog = new ProgressDialog(this);
		mDialog.setCanceledOnTouchOutside(false);

		// The field starts with the stored user's SFZMHM, so submitting works without typing when
		// that value is valid.
		edit_idcard.setText(user.getSFZMHM());
		btn_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (edit_idcard.getText().toString() == null || edit_idcard.getText().toString().equals("")) {

					Toast.makeText(getApplicationContext(), "身份证不能为空！",3000).show();

				} else { 
					// The format is checked on the untrimmed text, while submit receives the
					// trimmed value.
					if(!DataFormatUtil.isIDcard(edit_idcard.getText().toString())){

						Toast.makeText(getApplicationContext(), "身份证格式不对！",3000).show();

					}else {
						mDialog.setMessage("正在提交数据，请等待服务器响应...");
						mDialog.show();

						// The request runs on its own thread because submit blocks until
						// MyAsyncTask returns.
						new Thread(new Runnable() {

							@Override
							public void run() {
								submit(edit_idcard.getText().toString().trim());
							}

						}).start(); 
					}
				}
			}
		});

	}


	//返回按键
	OnClickListener titleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the back button's id finishes the screen; a click on userinfo, which shares
			// this listener, does nothing here.
			if (v.getId() == R.id.back){
				finish();
			}
		}
	};

	/**
	 * Runs on the UI thread. Codes 2 and 3 close the screen, and code 4 shows the server's own
	 * reply text carried in msg.obj.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "网络异常！", 3000).show();
				break;

			case 2:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "提交成功！", 3000).show();
				finish();
				break;

			case 3:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "数据异常！", 3000).show();
				finish();
				break;

			case 4:
				mDialog.dismiss();
				String message = msg.obj.toString();
				Toast.makeText(getApplicationContext(), message, 3000).show();
				break;

			default:
				break;
			}

		};

	};

	/**
	 * Runs on the worker thread and blocks on get() until MyAsyncTask returns. Replies map as
	 * follows: success gives 2, falied gives 3, any other non-empty text gives 4 with the text
	 * attached, and null or empty gives 1.
	 */
	protected void submit(String SFZMHM) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("actionType", "addMotorcycleDrawCQBySFZMHM");
		params.put("SFZMHM", SFZMHM);

		MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.MotorcycleDraw, "", params);
		try {
			String dataResult = asyncTask.execute("").get();
			if (dataResult != null && !dataResult.equals("")) { 
				if (dataResult.equals("success")) {

					Message message = handler.obtainMessage();
					message.what = 2;
					handler.sendMessage(message);

				} else if (dataResult.equals("falied")) {

					Message message = handler.obtainMessage();
					message.what = 3;
					handler.sendMessage(message);

				} else {

					Message message = handler.obtainMessage();
					message.what = 4;
					message.obj = dataResult;
					handler.sendMessage(message);
				}
			} else {
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

}
