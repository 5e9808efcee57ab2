/*
 * Lets the user answer a meeting notice by choosing to attend or to request leave with a reason.
 * intiview reads meetingNoticeUserID, binds the views and sends a checkMeetingNoticeUser request
 * whose reply is only logged. It then wires the submit button and the radio group. The radio
 * choice sets flag, and submit sends replyMeetingNoticeUser with ifAttend = flag - 1. Leave
 * therefore gives "0" and attending gives "1", which matches BanhuiActivity's reading of style "1"
 * as attending.
 */
package com.norvolix.lzTrafficPolice.activity.bwbh;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.HashMap;
import java.util.Map;

public class BanhuihuifuActivity extends HandFileBaseActivity {
	RadioGroup rg_bh;
	EditText ed_bh;
	Button btn_bh;
	// 0: nothing chosen, 1: leave requested, 2: attending
	int flag = 0;
	private String meetingNoticeUserID;

	@Override
	public void intiview() {
		Intent intent = getIntent();
		meetingNoticeUserID = intent.getStringExtra("meetingNoticeUserID");
		findView();
		Map<String, String> params = new HashMap<String, String>();
		params.put("actionType", "checkMeetingNoticeUser");
		params.put("meetingNoticeUserID", meetingNoticeUserID);
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.checkMeetingNotice, "", params);
		// get() blocks the thread that calls intiview until the request finishes. Any exception is
		// ignored and setup continues.
		try {
			String str = task.execute("").get();
			Log.i("info", str + "....");
		} catch (Exception e) {
		}
		btn_bh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flag == 0) {
					Toast.makeText(getApplicationContext(), "请选择是否出席此次会议",
							Toast.LENGTH_LONG).show();
				} else if (flag == 1) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("actionType", "replyMeetingNoticeUser");
					// flag is 1 here, so ifAttend is "0" (leave). The reason text is sent as typed
					// and may be empty.
					params.put("ifAttend", (flag - 1) + "");
					params.put("reason", ed_bh.getText().toString());
					params.put("meetingNoticeUserID", meetingNoticeUserID);
					MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
							MyConstant.replyMeetingNotice, "", params);
					try {
						// After a successful send the result is only logged and the screen stays
						// open.
						String str = task.execute("").get();
						Log.i("info", str + "....");
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "提交失败，请重试",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Map<String, String> params = new HashMap<String, String>();
					params.put("actionType", "replyMeetingNoticeUser");
					// flag is 2 here, so ifAttend is "1" (attending), and no reason key is sent.
					params.put("ifAttend", (flag - 1) + "");
					params.put("meetingNoticeUserID", meetingNoticeUserID);
					MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
							MyConstant.replyMeetingNotice, "", params);
					try {
						String str = task.execute("").get();
						Log.i("info", str + "...");
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "提交失败，请重试",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		rg_bh.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Choosing leave shows the reason box, and choosing attend hides it. Typed text
				// survives hiding but is only sent in the leave branch.
				switch (checkedId) {
				case R.id.rb_bh_1:
					ed_bh.setVisibility(View.VISIBLE);
					flag = 1;
					break;
				case R.id.rb_bh_2:
					ed_bh.setVisibility(View.GONE);
					flag = 2;
					break;

				default:
					break;
				}
			}
		});

	}

	private void findView() {
		rg_bh = (RadioGroup) findViewById(R.id.rg_bh);
		ed_bh = (EditText) findViewById(R.id.ed_bh);
		btn_bh = (Button) findViewById(R.id.btn_bh);
	}

	/**
	 * All setup happens in intiview, so there is nothing to do here.
	 */
	@Override
	public void initdata() {

	}

	@Override
	protected String inittitle() {
		return "办会";
	}

	@Override
	protected int initlayout() {
		return R.layout.bhtz;
	}
}
