/*
 * Shows one meeting notice handed over in Intent extras and lets the user answer it. initdata
 * reads the extras, wires the reply button and then fills the views. Both of those steps use the
 * view fields, so findview must already have run through intiview. A non-empty style hides the
 * reply button and shows the recorded answer instead. Tapping reply opens BanhuihuifuActivity with
 * the notice-user ID and closes this screen.
 */
package com.norvolix.lzTrafficPolice.activity.bwbh;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;

public class BanhuiActivity extends HandFileBaseActivity {
	
	/**
	 * These fields are filled only from the extras that BanhuiCzActivity puts, under the same key
	 * names, so renaming a key must be done on both sides.
	 */
	private String title, content, people, committime,date,style,reason,ifApproval,meetingNoticeUserID;
	TextView tv_bhtitle, tv_bhcontent, tv_bhdate, tv_bhcommittime, tv_bhpeople,tv_hflr,tv_qjlr;
	Button btn_bhhf;

	@Override
	public void intiview() {
		findview();
	}

	@Override
	public void initdata() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		content = intent.getStringExtra("content");
		people = intent.getStringExtra("people");
		committime = intent.getStringExtra("committime");
		date = intent.getStringExtra("date");
		style = intent.getStringExtra("style");
		reason = intent.getStringExtra("reason");
		ifApproval = intent.getStringExtra("ifApproval");
		meetingNoticeUserID = intent.getStringExtra("meetingNoticeUserID");
		setclick();
		setindata();
	}

	/**
	 * style "1" shows the attending label alone. Any other non-empty value shows the leave label
	 * plus the reason line. An empty style leaves the reply button visible and both answer views
	 * as the layout defines them.
	 */
	private void setindata() {
		tv_bhtitle.setText(title);
		// The leading tab indents the body text; the meeting-time line uses the same prefix.
		tv_bhcontent.setText("	" + content);
		tv_bhpeople.setText("提交人:" + people);
		tv_bhcommittime.setText("提交时间：" + committime);
		tv_bhdate.setText("	开会时间：" + date);
		Log.i("info", style+"...");
		// A non-empty style means the notice has already been answered
		if(!"".equals(style)){
			btn_bhhf.setVisibility(View.GONE);
			if(style.equals("1")){
				tv_hflr.setVisibility(View.VISIBLE);
				tv_hflr.setText("	已确认出席");
			}else{
				tv_hflr.setVisibility(View.VISIBLE);
				tv_qjlr.setVisibility(View.VISIBLE);
				tv_hflr.setText("	已申请请假");
				tv_qjlr.setText("	请假类容:"+reason);
			}
		}

	}

	/**
	 * finish() removes this screen from the back stack, so going back from the reply screen does
	 * not return to this notice as it was before the answer.
	 */
	private void setclick() {
		btn_bhhf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BanhuiActivity.this, BanhuihuifuActivity.class);
				intent.putExtra("meetingNoticeUserID", meetingNoticeUserID);
				startActivity(intent);
				finish();
			}
		});
	}

	private void findview() {
		tv_bhtitle = (TextView) findViewById(R.id.tv_bhtitle);
		tv_bhcontent = (TextView) findViewById(R.id.tv_bhcontent);
		tv_bhdate = (TextView) findViewById(R.id.tv_bhdate);
		tv_bhcommittime = (TextView) findViewById(R.id.tv_bhcommittime);
		tv_bhpeople = (TextView) findViewById(R.id.tv_bhpeople);
		btn_bhhf = (Button) findViewById(R.id.btn_bhhf);
		tv_hflr = (TextView) findViewById(R.id.tv_hflr);
		tv_qjlr = (TextView) findViewById(R.id.tv_qjlr);
	}

	@Override
	protected String inittitle() {
		return "半会";
	}

	@Override
	protected int initlayout() {
		return R.layout.bh;
	}
}
