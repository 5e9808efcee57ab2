/*
 * Lets a user send a question to the hotline together with a contact number. On submit it checks
 * that the question is not blank and that DataFormatUtil.isTelNumber accepts the trimmed number.
 * It then posts both, with the user's YHDH and actionType addCaptainHotline, to hotLineUrl. It
 * waits inside the click handler for the reply string, which it maps to a toast.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * 支队长热线提问
 */
public class AnswerQuestionsActivity extends Activity {
	Button button_back;
	TextView menu;
	UserVO user;
	/**
	 * Stays null when ApplicationUtil reports no username, and is then put into the request map as
	 * null.
	 */
	String YHDH;// 用户号

	private EditText ET_suggestion;
	private EditText ET_tel;

	private Button BT_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_hotline);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("支队长热线");

		// Only a non-empty username leads to reading the local user record; otherwise user and
		// YHDH remain null.
		String YHZH = ((ApplicationUtil) getApplicationContext()).getUsername();

		if (YHZH != null && !YHZH.equals("")) {
			user = new UserInfoDAO(getApplicationContext())
					.SearchUserInfoToLocal();
			YHDH = user.getYHDH();
		}

		ET_suggestion = (EditText) findViewById(R.id.edit_suggest);
		ET_tel = (EditText) findViewById(R.id.edit_tel);
		BT_submit = (Button) findViewById(R.id.btn_submit);
		BT_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ET_suggestion.getText().toString().trim() != null
						&& !ET_suggestion.getText().toString().trim()
								.equals("")) {

					// 校验联系方式
					if (ET_tel.getText().toString().trim() != null
							&& !ET_tel.getText().toString().trim().equals("")
							&& DataFormatUtil.isTelNumber(ET_tel.getText()
									.toString().trim())) {

						var map = new HashMap<String, String>();
						var urlPath = MyConstant.hotLineUrl;
						map.put("captainHotlineQuestion", ET_suggestion
								.getText().toString().trim());
						map.put("SJHM", ET_tel.getText().toString().trim());
						map.put("YHDH", YHDH);
						map.put("actionType", "addCaptainHotline");

						var getTask = new MyAsyncTask(
								getApplicationContext(), urlPath, "", map);

						try {
							// get() blocks until MyAsyncTask finishes, so the reply is handled
							// within this same click.
							var result = getTask.execute("").get();

							// Handled replies are empty, success, failed1 and failed2; any other
							// string shows no toast. Only success clears the question field,
							// leaving the phone number for a next question.
							if (result == null || result.equals("")) {
								Toast.makeText(getApplicationContext(), "提交失败！",
										Toast.LENGTH_SHORT).show();
							} else if (result.equals("success")) {
								Toast.makeText(getApplicationContext(),
										"提交成功！", Toast.LENGTH_SHORT).show();
								ET_suggestion.setText("");
							} else if (result.equals("failed1")) {
								Toast.makeText(getApplicationContext(),
										"添加信息错误！", Toast.LENGTH_SHORT).show();
							} else if (result.equals("failed2")) {
								Toast.makeText(getApplicationContext(),
										"传入数据。操作失败！", Toast.LENGTH_SHORT).show();
							}

						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (ExecutionException e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(getApplicationContext(), "联系方式格式不对",
								3000).show();
					}

				} else {
					Toast.makeText(getApplicationContext(), "请提出你的疑问", 3000)
							.show();
				}
			}
		});

	}

	/**
	 * titleListener 标题栏响应函数
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the back id is acted on; finish closes the form and shows the screen beneath
			// it.
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;

			default:
				break;
			}
		}
	};

}
