/*
 * A confirmation dialog for deleting one meeting-notice entry, built with the values of the
 * long-pressed row. onCreate inflates the layout and wires two buttons. The confirm button sends
 * deleteMeetingNoticeUser to the replyMeetingNotice address unless IfAttend is empty, in which
 * case it shows a hint instead. The cancel button only dismisses. Both buttons always close the
 * dialog.
 */
package com.norvolix.lzTrafficPolice.activity.bwbh;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.HashMap;
import java.util.Map;

public class BanhuiDialog extends Dialog {
	/**
	 * Set once in the constructor and read when the confirm button is pressed.
	 */
	String meetingNoticeUserID,SJHM,IfAttend,checkDate;
	Button btn_sc, btn_qx;
	Context context;
	public BanhuiDialog(Context context,String meetingNoticeUserID,String SJHM,String IfAttend,String checkDate) {
		super(context);
		this.context=context;
		this.meetingNoticeUserID=meetingNoticeUserID;
		this.SJHM=SJHM;
		this.IfAttend=IfAttend;
		this.checkDate=checkDate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bh_dialog);
		findView();
		btn_sc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only answered notices may be deleted
				if("".equals(IfAttend)){
					Toast.makeText(context, "请先查看并回复会议通知", Toast.LENGTH_LONG).show();
				}else{
					Map<String, String> params = new HashMap<String, String>();
					Log.i("info", meetingNoticeUserID+"...."+SJHM+"...."+checkDate);
					params.put("actionType", "deleteMeetingNoticeUser");
					params.put("meetingNoticeUserID", meetingNoticeUserID);
					params.put("SJHM", SJHM);
					params.put("checkDate", checkDate);
					// The delete goes to the same address as replies; only actionType tells the
					// server to delete.
					MyAsyncTask task =new MyAsyncTask(context, MyConstant.replyMeetingNotice, "", params);
					try {
						// get() waits for the request. Its result is only logged, and any
						// exception is shown to the user.
						String str=task.execute("").get();
						Log.i("info", str+"....");
					} catch (Exception e) {
						Toast.makeText(context, "删除失败，请稍后重试", Toast.LENGTH_LONG).show();
					}
				}
				// This runs on every path, including after the "reply first" hint, so the user
				// must long-press again to retry.
				dismiss();
			}
		});
		btn_qx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private void findView() {
		btn_sc = (Button) findViewById(R.id.btn_sc);
		btn_qx = (Button) findViewById(R.id.btn_qx);
	}
}
