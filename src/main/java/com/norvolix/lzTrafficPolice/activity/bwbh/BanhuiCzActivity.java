/*
 * Fetches the meeting notices for the SJHM value passed in the Intent and lists each one with a
 * replied or not-replied label. intiview starts a worker thread that blocks on the MyAsyncTask
 * request and then passes the response to indata. indata fills two index-aligned lists: list holds
 * the adapter rows and mlist holds the MeetingNoticeVO objects. Back on the UI thread, the adapter
 * is built. A tap opens BanhuiActivity with the notice's fields, and a long press opens
 * BanhuiDialog to delete the entry. The click handlers look up mlist by adapter position, so the
 * two lists must always grow together.
 */
package com.norvolix.lzTrafficPolice.activity.bwbh;

import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.bean.MeetingNoticeVO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BanhuiCzActivity extends HandFileBaseActivity {

	/**
	 * SJHM is used for the list request and is also handed to BanhuiDialog for the delete request.
	 */
	private String SJHM;
	ListView lv_bh;
	MeetingNoticeVO noticeVO;
	/**
	 * Each row map carries the keys "title" and "style", which must match the from array given to
	 * the SimpleAdapter.
	 */
	List<Map<String,String>> list=new ArrayList<Map<String,String>>();
	/**
	 * mlist runs parallel to list: entry i here backs row i on screen.
	 */
	List<MeetingNoticeVO> mlist=new ArrayList<MeetingNoticeVO>();
	@Override
	public void intiview() {
		Intent intent=getIntent();
		SJHM=intent.getStringExtra("SJHM");
		Map<String, String> params = new HashMap<String, String>();
		// actionType selects the server-side operation; the same request address serves other
		// actions with other actionType values.
		params.put("actionType", "getMeetingNoticeUserBySJHM");
		params.put("SJHM", SJHM);
		final MyAsyncTask task=new MyAsyncTask(getApplicationContext(), MyConstant.getMeetingNotice, "", params);
		new Thread() {
			public void run() {
		String str="";
		try {
			// get() waits on this worker thread for the task's result, so the list is filled
			// before the adapter is built. On any exception str stays "" and the list is empty.
			str=task.execute("").get();
			Log.i("info", str);
		} catch (Exception e) {
			Log.i("info", "Exception");
		}
		// indata runs on the worker thread and only touches the two lists, which no adapter reads
		// yet at this point.
		indata(str);
		// The ListView and its adapter have to be set up on the UI thread, after the lists are
		// complete.
		runOnUiThread(new Runnable() {
			public void run() {
		lv_bh=(ListView) findViewById(R.id.lv_bh);
		SimpleAdapter adapter=new SimpleAdapter(getApplicationContext(), list, R.layout.list_bh, new String[]{"title","style"}, new int[]{R.id.list_title,R.id.list_style});
		lv_bh.setAdapter(adapter);
		lv_bh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The extra keys must match what BanhuiActivity.initdata reads. ifAttend travels
				// under the key "style".
				Intent intent = new Intent(BanhuiCzActivity.this.getApplicationContext(), BanhuiActivity.class);
				Log.i("info", position+"....");
				MeetingNoticeVO vo=mlist.get(position);
				intent.putExtra("title", vo.getMeetingNoticeTitle());
				intent.putExtra("content", vo.getMeetingNoticeContent());
				intent.putExtra("people", vo.getCommitPeople());
				intent.putExtra("committime", vo.getCommitTime());
				intent.putExtra("date", vo.getMeetingNoticeDate());
				intent.putExtra("style", vo.getIfAttend());
				intent.putExtra("reason", vo.getReason());
				intent.putExtra("ifApproval", vo.getIfApproval());
				intent.putExtra("meetingNoticeUserID", vo.getMeetingNoticeUserID());
				BanhuiCzActivity.this.startActivity(intent);
			}
		});
		lv_bh.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				MeetingNoticeVO vo=mlist.get(position);
				// The dialog receives ifAttend so it can refuse to delete a notice that has not
				// been answered yet. checkDate is sent along with the delete request.
				BanhuiDialog dialog=new BanhuiDialog(BanhuiCzActivity.this,vo.getMeetingNoticeUserID(),SJHM,vo.getIfAttend(),vo.getCheckDate());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.show();
				// Dialog takes half the screen width
				Display d = getWindowManager().getDefaultDisplay();  
				// The attributes are changed after show(), when the dialog's window is set up.
				WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  
				// Integer division: a display 1080 px wide gives 540, and 1081 px also gives 540.
				p.width = d.getWidth()/2;
				dialog.getWindow().setAttributes(p); 
				Log.i("info", "aaaaaaaa");
				// Returning true consumes the long press, so the item-click handler does not also
				// open the detail screen.
				return true;
			}
		});
			}
		});
			}
		}.start();
	}

	/**
	 * Parses the bracket-wrapped JSON response and appends one row map and one MeetingNoticeVO per
	 * entry of the "MeetingNoticeUser" array.
	 */
	private void indata(String str) {
		// lastIndexOf returns -1 when there is no ']' and 0 for a leading one. For example, "" and
		// "]" both return here and leave the lists empty.
		if (str == null || str.lastIndexOf(']') < 1) {
			return;
		}
		// Response is wrapped in brackets; strip them to get the JSON object
		String string = str.substring(1, str.lastIndexOf(']'));
		// Any missing key throws JSONException and stops the loop. Entries finished before that
		// stay in the lists. Both adds come after every getString call, so a failing entry is
		// added to neither list and the lists stay aligned.
		try {
			JSONObject jobj = new JSONObject(string);
			JSONArray jarry = jobj.getJSONArray("MeetingNoticeUser");
			for (int i = 0; i < jarry.length(); i++) {
				noticeVO=new MeetingNoticeVO();
				Map<String, String> map=new HashMap<String, String>();
				JSONObject obj = new JSONObject(jarry.get(i).toString());
				// Notice-wide fields come from the nested meetingNoticeVO object. The per-user
				// fields (ifCheck, SJHM, ifAttend, reason, ifApproval, checkDate) come from the
				// outer entry.
				JSONObject mobj=new JSONObject(obj.getString("meetingNoticeVO"));
				noticeVO=new MeetingNoticeVO();
				noticeVO.setMeetingNoticeTitle(mobj.getString("meetingNoticeTitle"));
				noticeVO.setMeetingNoticeID(mobj.getString("meetingNoticeID"));
				noticeVO.setMeetingNoticeContent(mobj.getString("meetingNoticeContent"));
				noticeVO.setMeetingNoticeDate(mobj.getString("meetingNoticeDate"));
				noticeVO.setCommitPeople(mobj.getString("commitPeople"));
				noticeVO.setCommitTime(mobj.getString("commitTime"));
				noticeVO.setIfCheck(obj.getString("ifCheck"));
				noticeVO.setSJHM(obj.getString("SJHM"));
				noticeVO.setMeetingNoticeUserID(obj.getString("meetingNoticeUserID"));
				noticeVO.setIfAttend(obj.getString("ifAttend"));
				noticeVO.setReason(obj.getString("reason"));
				noticeVO.setIfApproval(obj.getString("ifApproval"));
				noticeVO.setCheckDate(obj.getString("checkDate"));
				map.put("title", mobj.getString("meetingNoticeTitle"));
				// An empty ifAttend gives the not-yet-replied label; any other value is shown as
				// replied.
				if(obj.getString("ifAttend") == null||"".equals(obj.getString("ifAttend"))){
					map.put("style", "尚未回复");
				}else{
					Log.e("info", obj.getString("ifAttend")+"...");
					map.put("style", "已回复");
				}
				list.add(map);
				mlist.add(noticeVO);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * All loading happens in intiview, so there is nothing to do here.
	 */
	@Override
	public void initdata() {

	}

	@Override
	protected String inittitle() {
		return "半会";
	}

	@Override
	protected int initlayout() {
		return R.layout.bh_list;
	}
}
