/*
 * Checks whether the local user, by ID number, typed name and chosen exam subject, is on the exam
 * name list. init wires the submit button to isExamAppointmentMember. That method shows a progress
 * dialog, runs the request and parsing on a new thread, and stores matching entries through
 * ExamNameDAO. It then posts code 0 (matched) or 1 (not matched) to handler. Code 0 opens
 * AppointmentPlanQueryActivity with userName and examType and closes this screen; code 1 shows the
 * hint text and a toast.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.appointment;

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
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.ExamNameDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ExamNameList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentMemberQueryActivity extends Activity {

	Button button_back;
	TextView menu;
	Button userinfo;

	private Spinner SP_examType; // 科目类型
	private EditText ET_name; // 姓名
	private Button BT_btn_submit; // 提交按钮
	private TextView TV_idCard; // 身份证号

	/**
	 * Both are set on each submit click and read by handler code 0 as the extras for the next
	 * screen.
	 */
	String examType = "";
	String username = "";
	UserVO user = null;
	/**
	 * Filled on the background thread and cleared at the start of each parse, so only the current
	 * reply's matches are stored.
	 */
	List<ExamNameList> examNameList = new ArrayList<ExamNameList>();

	/**
	 * Does the view work for the background thread; both codes close mDialog first.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				mDialog.cancel();
				((TextView) findViewById(R.id.appointment_text))
						.setVisibility(View.GONE);
				Toast.makeText(AppointmentMemberQueryActivity.this, "匹配成功",
						3000).show();

				Intent intent = new Intent(
						AppointmentMemberQueryActivity.this,
						AppointmentPlanQueryActivity.class);
				intent.putExtra("userName", username);
				intent.putExtra("examType", examType);
				startActivity(intent);
				finish();
				break;
			case 1:
				mDialog.cancel();
				((TextView) findViewById(R.id.appointment_text))
						.setVisibility(View.VISIBLE);
				Toast.makeText(AppointmentMemberQueryActivity.this,
						"预约名单不存在该用户", 3000).show();

				break;
			}

		}
	};

	/**
	 * Created in onCreate before init wires the button, so it exists by the time any message
	 * arrives.
	 */
	private ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_appointment_member_query);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) this.findViewById(R.id.back);
		userinfo = (Button) this.findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		menu = (TextView) this.findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("考试预约资格查询");

		mDialog = new ProgressDialog(this);
		init();
	}

	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				AppointmentMemberQueryActivity.this.finish();
			}
		}
	};

	private void init() {

		SP_examType = (Spinner) findViewById(R.id.examType);
		ET_name = (EditText) findViewById(R.id.edit_name);
		BT_btn_submit = (Button) findViewById(R.id.btn_submit);
		TV_idCard = (TextView) findViewById(R.id.idCard);

		ApplicationUtil app = (ApplicationUtil) getApplication();
		app.getUsername();

		user = new UserInfoDAO(getApplicationContext())
				.SearchUserInfoToLocal();


		// IdCardShow formats the number only for display; the raw SFZMHM is what the query sends.
		TV_idCard.setText(DataFormatUtil.IdCardShow(user.getSFZMHM()));

		BT_btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				username = ET_name.getText().toString();
				// The spinner item's text is sent as-is as the examType parameter and passed on to
				// the next screen.
				examType = SP_examType.getSelectedItem().toString();
				isExamAppointmentMember(examType, user.getSFZMHM(), username);

			}
		});

	}

	private void isExamAppointmentMember(String examType, String sfzmhm,
			final String name) {
		mDialog.setTitle("提交");
		mDialog.setMessage("正在提交数据，请稍后...");
		mDialog.show();

		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", name);
		params.put("examType", examType);
		params.put("userID", sfzmhm);
		final MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.getExamByUser, "", params);
		// get() is called inside this new thread, so the wait for the reply happens there, not on
		// the thread that handled the click.
		new Thread() {
			public void run() {
		try {
			String result = task.execute("").get();
			System.out.println("result:" + result);
			Message msg = handler.obtainMessage();
			// 未匹配到用户时按不存在处理
			msg.what = 1;
			if (result != null) {

				// A reply without "ExamNameList" sends code 1. Otherwise the same trimming is
				// applied: the first character and everything from the last "]" are cut off.
				if (result.contains("ExamNameList")) {
					String jsForExamNameList = result.substring(1,
							result.lastIndexOf("]"));

					JSONObject js = new JSONObject(jsForExamNameList);
					JSONArray ExamNameList = js.getJSONArray("ExamNameList");

					examNameList.clear();
					for (int i = 0; i < ExamNameList.length(); i++) {

						ExamNameList names = new ExamNameList();
						JSONObject obj;

						obj = new JSONObject(ExamNameList.get(i).toString());
						// A match needs the exact typed name, status "0" and a non-empty
						// examNameListID. optString gives "" for a missing key, so an absent field
						// fails the match instead of throwing.
						if (obj.optString("userName").equals(name)
								&& obj.optString("status").equals("0")
								&& !obj.optString("examNameListID").equals("")) {

							System.out.println("存在：" + name);

							// A matching entry sets what to 0; later entries do not reset it.
							msg.what = 0;

							names.setExamNameListID(obj
									.optString("examNameListID"));
							names.setExamType(obj.optString("examType"));
							names.setImportDate(obj.optString("importDate"));
							names.setUserID(obj.optString("userID"));
							names.setUserName(obj.optString("userName"));
							names.setStatus(obj.optString("status"));

							examNameList.add(names);

						} else {
							if (msg.what != 0) {
								msg.what = 1;
							}
							
						}

						
					}
					// Runs DeleteAllInfo and then addExamNameList with the matches for every reply
					// that contains the list, even when examNameList is empty.
					ExamNameDAO dao = new ExamNameDAO(
							getApplicationContext());
					dao.DeleteAllInfo();
					dao.addExamNameList(examNameList);
				
				
				}else
				{
					msg.what = 1;
				}


			}
			// A null reply reaches here with what still at 1, so it is reported as not found.
			handler.sendMessage(msg);

		} catch (InterruptedException e1) {
			// On any exception message 1 is sent, so the dialog closes and not found is shown.
			e1.printStackTrace();
			handler.sendEmptyMessage(1);
		} catch (ExecutionException e1) {
			e1.printStackTrace();
			handler.sendEmptyMessage(1);
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}
			}
		}.start();

		

	}

}
