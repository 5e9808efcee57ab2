/*
 * Shows the vehicle office appointment notice before the user continues to the materials page.
 * onCreate reads the business type and name from the Intent, then starts a worker thread that
 * fetches notices of type "CGSYWYY" through MyAsyncTask and parses the JSON reply. The result is
 * handed to the main thread, which either renders the notice with its keywords colored or forwards
 * straight to AppointmentUserMaterials. Both the agree button and the forward path pass the same
 * two extras along.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.view.PartColorTextView;
import com.norvolix.lzTrafficPolice.vo.AppointmentNoticeVO;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车管所业务预约办理说明
 * 
 */
public class CGSAnnouncementActivity extends Activity {
	Button button_back;
	TextView menu;
	/**
	 * Kept as fields because the UI Runnable and the agree listener read them after onCreate has
	 * returned.
	 */
	String businessType;// 业务类型编号
	String businessName;// 业务类型名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws when the feature is requested;
		// setFeatureInt can only follow once content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.announcement_cgs);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("提示");

		Intent intent = getIntent();
		businessType = intent.getStringExtra("businessType");// 业务类型编号
		businessName = intent.getStringExtra("businessName");// 业务类型名称
		System.out.println("businessType：" + businessType);
		// 从后台获取消息-----------开始--------------
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("aptNoticeType", "CGSYWYY");
		final MyAsyncTask mTask = new MyAsyncTask(this.getApplicationContext(),
				MyConstant.notice, "", params);
		new Thread() {
			public void run() {
		// Reassigned for every array entry, so only the last notice is shown; it stays null on an
		// empty array or when the request or parsing fails before the first entry.
		AppointmentNoticeVO vo = null;
		String josnString = "";
		try {
			// get() blocks this worker thread until the background request finishes; onCreate
			// does not wait, and the notice is shown on the main thread afterwards.
			josnString = mTask.execute("").get();
			JSONArray jsonArray = null;
			// Drops the first character and everything from the last "]" on, e.g. "[{...}]"
			// becomes "{...}". A reply with no "]" makes substring throw; that is caught below.
			if (josnString == null) {
				throw new JSONException("empty response");
			}
			josnString = josnString.substring(1, josnString.lastIndexOf("]"));
			JSONObject jsonObject = new JSONObject(josnString);
			jsonArray = jsonObject.getJSONArray("AppointmentNotice");
			for (int i = 0; i < jsonArray.length(); i++) {
				vo = new AppointmentNoticeVO();
				// getString throws JSONException when any of these keys is missing, which ends the
				// loop early.
				JSONObject object = new JSONObject(jsonArray.get(i).toString());
				vo.setAptNoticeID(object.getString("aptNoticeID"));
				vo.setAptNoticeContent(object.getString("aptNoticeContent"));
				vo.setAptNoticeType(object.getString("aptNoticeType"));
				vo.setColor(object.getString("color"));
				vo.setFontSize(object.getString("fontSize"));
				vo.setAptNoticeKeyWord(object.getString("aptNoticeKeyWord"));
				vo.setKeyWordColor(object.getString("keyWordColor"));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		// 从后台获取消息-----------结束--------------
		final AppointmentNoticeVO notice = vo;
		// Views may only be changed on the main thread, so all rendering and navigation is posted
		// there.
		runOnUiThread(new Runnable() {
			public void run() {
		// 设置内容
		if (notice != null) {
			PartColorTextView tv = (PartColorTextView) CGSAnnouncementActivity.this
					.findViewById(R.id.announcement_text);
			HashMap<String, Integer> map = new HashMap<String, Integer>();
			String keyWord = notice.getAptNoticeKeyWord();
			// Keywords are joined by "##", e.g. "a##b" gives a and b, both in one color. A single
			// keyword without "##" is used as it is.
			if (keyWord != null && keyWord.length() > 0) {
				String keyWordArr[] = keyWord.split("##");
				for (int i = 0; i < keyWordArr.length; i++) {
					// keyWordColor must be a string Color.parseColor accepts, such as "#FF0000",
					// or it throws here.
					map.put(keyWordArr[i], Color.parseColor(notice.getKeyWordColor()));
				}
			}
			if (map.isEmpty()) {
				// 没有关键词
				tv.setText(notice.getAptNoticeContent());
			} else {// 有关键词
				// The keyword-to-color map and Color.BLACK are passed together with the full text
				// to the custom view.
				tv.setPartText(notice.getAptNoticeContent(), map, Color.BLACK);
			}
		} else {
			// With no notice, this skips straight to the materials page and closes this screen.
			Intent intent1 = new Intent(getApplicationContext(),
					AppointmentUserMaterials.class);// 直接进入业务办理说明页面
			intent1.putExtra("businessType", businessType);
			intent1.putExtra("businessName", businessName);
			startActivity(intent1);
			finish();
		}
		// 初始化控件
		Button btn_agree = (Button) findViewById(R.id.btn_agree);
		// 监听事件
		btn_agree.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This screen is not finished here, unlike the no-notice path, so Back returns to
				// the notice.
				Intent intent = new Intent(CGSAnnouncementActivity.this
						.getApplicationContext(),
						AppointmentUserMaterials.class);// 业务办理说明页面
				intent.putExtra("businessType", businessType);
				intent.putExtra("businessName", businessName);
				startActivity(intent);
			}
		});
			}
		});
			}
		}.start();
	}

	// 监听--公共TitleBar点击事件
	View.OnClickListener titleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the back id is handled; this listener is attached to that button alone.
			if (v.getId() == R.id.back) {
				CGSAnnouncementActivity.this.finish();
			}
		}
	};
}
