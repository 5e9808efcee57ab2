/*
 * Shows the notice a user must read before booking, then opens ECBUserMaterials for the business
 * passed in "businessName". A worker thread runs a MyAsyncTask request with the notice type as its
 * only parameter, waits for it, and parses the reply into an AppointmentNoticeVO. The UI thread
 * then renders the notice with coloured keywords, or goes straight on to ECBUserMaterials when
 * nothing could be read. The agree button is wired only after the reply has been handled.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ECBAnnouncementActivity extends Activity {
	Button button_back;//标题栏返回按钮
	TextView menu;// 自定标题栏后的标题栏菜单文字
	String businessName;
	Intent lastIntent;
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.back:
					finish();
					break;
				default:
					break;
			}
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.announcement_ele);
		ActivityUtil.getInstance().addActivity(this);
		/* 自定义标题栏 */
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);//标题栏返回按钮
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("提示");

		lastIntent = getIntent();
		businessName = lastIntent.getStringExtra("businessName");
		Map<String, String> map = new HashMap<String, String>();
		map.put("aptNoticeType", "DDZXCYWYY");
		final MyAsyncTask task = new MyAsyncTask(
				getApplicationContext(), MyConstant.notice, "",
				map);
		// The request is waited on with get(), so it runs off the UI thread to keep the screen
		// responsive.
		new Thread() {
			public void run() {
		String result=null;

		AppointmentNoticeVO appointmentNotice = null;
		try {
			result = task.execute("").get();
			System.out.println("提示：" + result);

			// Throwing here sends a missing or bracketless reply to the JSONException catch, so
			// notice stays null and the user is sent on without a notice.
			if (result == null || result.lastIndexOf("]") < 1)
				throw new JSONException("empty response");
			// Drops the first character and everything from the last "]" on, unwrapping "[{...}]"
			// into the inner object.
			String json = result.substring(1, result.lastIndexOf("]"));


				JSONObject resultJsonObject;

					resultJsonObject = new JSONObject(json);
					JSONArray noticeList = resultJsonObject
							.getJSONArray("AppointmentNotice");
					// Each pass replaces appointmentNotice, so only the array's last entry is
					// shown.
					for (int i = 0; i < noticeList.length(); i++) {
						appointmentNotice = new AppointmentNoticeVO();
						JSONObject temp = new JSONObject(noticeList.get(i).toString());
						appointmentNotice.setAptNoticeID(temp
								.getString("aptNoticeID"));
						appointmentNotice.setAptNoticeContent(temp
								.getString("aptNoticeContent"));
						appointmentNotice.setAptNoticeType(temp
								.getString("aptNoticeType"));
						appointmentNotice.setColor(temp
								.getString("color"));
						appointmentNotice.setFontSize(temp
								.getString("fontSize"));
						appointmentNotice.setAptNoticeKeyWord(temp
								.getString("aptNoticeKeyWord"));
						appointmentNotice.setKeyWordColor(temp
								.getString("keyWordColor"));

					}

			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		// The anonymous Runnable can capture only effectively final locals, and appointmentNotice
		// is reassigned, so a final copy is taken.
		final AppointmentNoticeVO notice = appointmentNotice;
		runOnUiThread(new Runnable() {
			public void run() {

		if (notice != null) {

			PartColorTextView tv = (PartColorTextView) findViewById(R.id.announcement_text);

			HashMap<String, Integer> keyWords = new HashMap<>();

			String strKeyWord = notice.getAptNoticeKeyWord();
			if (strKeyWord != null) {
				// Keywords are split on the "##" separator, e.g. "a##b" colours both "a" and
				// "b" with keyWordColor. A single keyword without "##" is used as it is.
				if (strKeyWord.length() > 0) {
					String[] arrKeyWord = strKeyWord.split("##");
					for (int i = 0; i < arrKeyWord.length; i++) {
						// All keywords share keyWordColor, which Color.parseColor reads in forms
						// such as "#RRGGBB"; a keyword repeated in the string keeps one map entry.
						keyWords.put(arrKeyWord[i], Color.parseColor(notice.getKeyWordColor()));
					}
				}
			}
			// With no usable keywords the content is set plainly; otherwise the keywords are
			// coloured and the rest is drawn black.
			if (keyWords.isEmpty())
				tv.setText(notice.getAptNoticeContent());
			else
				tv.setPartText(notice.getAptNoticeContent(), keyWords, Color.BLACK);

		} else {
			// Without a notice there is nothing to agree to, so this screen is replaced by the
			// materials screen at once.
			Intent mIntent = new Intent(getApplicationContext(),
					ECBUserMaterials.class);
			mIntent.putExtra("businessName", businessName);
			startActivity(mIntent);
			finish();
		}

		Button mbutton = (Button) findViewById(R.id.btn_agree);
		mbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent mIntent = new Intent(getApplicationContext(),
						ECBUserMaterials.class);
				mIntent.putExtra("businessName", businessName);
				startActivity(mIntent);
				finish();
			}
		});
			}
		});
			}
		}.start();
	}

}
