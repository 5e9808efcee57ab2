/*
 * Shows the appointment notice for this business flow before the user goes on to enter materials.
 * onCreate fetches the notice of type SYJYXXYY from the server, waits for the reply, and parses it
 * into one AppointmentNoticeVO. If a notice was parsed, its text is shown with its keywords
 * coloured. If none was parsed, for any reason, the screen forwards straight to
 * AppointmentUserMaterials. Both the agree button and that forward pass businessName on and finish
 * this screen, so going back from materials skips the notice.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.education;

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
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EduAnnouncementActivity extends Activity{
	
	Button button_back;
	TextView menu;
	Intent lastIntent;
	/**
	 * Read from the launching intent and handed on unchanged to AppointmentUserMaterials; it is
	 * null if the caller set no such extra.
	 */
	String businessName;
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.edu_announcement);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("提示");
		lastIntent = getIntent();
		
		businessName = lastIntent.getStringExtra("businessName");
		AppointmentNoticeVO appointmentNoticeVO = null;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("aptNoticeType", "SYJYXXYY");
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.notice, "", params);
		String result;
		try {
			// get() blocks the UI thread until the task finishes. Interruption or a failed task is
			// only logged and leaves the notice null, which leads to the forward below.
			result = task.execute("").get();
			if (result == null || result.lastIndexOf("]") < 1) {
				throw new JSONException("Empty notice response");
			}
			// Drops the first character and everything from the last ']' on, so
			// [{"AppointmentNotice":[...]}] becomes the inner object. A reply with no ']' past
			// index 0 was rejected above, so the range is never reversed.
			String resultString = result.substring(1,
					result.lastIndexOf("]"));
			JSONObject json = new JSONObject(resultString);
			JSONArray array = json.getJSONArray("AppointmentNotice");
			// Each element overwrites the same variable, so only the last notice in the array is
			// kept. An empty array leaves it null.
			for (int i = 0; i < array.length(); i++) {
				appointmentNoticeVO = new AppointmentNoticeVO();
				JSONObject jo = new JSONObject(array.get(i).toString());
				appointmentNoticeVO.setAptNoticeID(jo.getString("aptNoticeID"));
				appointmentNoticeVO.setAptNoticeContent(jo.getString("aptNoticeContent"));
				appointmentNoticeVO.setAptNoticeType(jo.getString("aptNoticeType"));
				appointmentNoticeVO.setColor(jo.getString("color"));
				appointmentNoticeVO.setFontSize(jo.getString("fontSize"));
				appointmentNoticeVO.setAptNoticeKeyWord(jo.getString("aptNoticeKeyWord"));
				appointmentNoticeVO.setKeyWordColor(jo.getString("keyWordColor"));

			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(appointmentNoticeVO != null){
			PartColorTextView partTxt = (PartColorTextView)findViewById(R.id.announcement_text);
			HashMap<String,Integer> map = new HashMap<String, Integer>();
			String keyWord = appointmentNoticeVO.getAptNoticeKeyWord();
			// Keywords are joined by "##"; a lone keyword without it is highlighted as it is.
			if(keyWord!=null && keyWord.length()>0){
				// Every keyword gets the one colour from keyWordColor, and a repeated keyword just
				// replaces its own entry.
				String[] key = keyWord.split("##");
				for(int i=0;i<key.length;i++){
					map.put(key[i], Color.parseColor(appointmentNoticeVO.getKeyWordColor()));
				}
			}
			// With at least one keyword, those parts are drawn in their colour and Color.BLACK is
			// passed for the rest. With none, the content is set as plain text.
			if(map.isEmpty()){
				partTxt.setText(appointmentNoticeVO.getAptNoticeContent());
			}else{
				partTxt.setPartText(appointmentNoticeVO.getAptNoticeContent(), map, Color.BLACK);
			}
		}else{
			//直接跳转至用户信息
			Intent passMaterials = new Intent(getApplicationContext(), AppointmentUserMaterials.class);
			passMaterials.putExtra("businessName", businessName);
			startActivity(passMaterials);
			// finish() does not end onCreate, so the agree-button setup below still runs before
			// the screen closes.
			this.finish();
		}
		
		
		
		Button btn_agree=(Button) findViewById(R.id.btn_agree);
		
		btn_agree.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent passMaterials = new Intent(getApplicationContext(), AppointmentUserMaterials.class);
				passMaterials.putExtra("businessName", businessName);
				startActivity(passMaterials);
				finish();		
		
			}
		});
		
	}

	View.OnClickListener titleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				EduAnnouncementActivity.this.finish();
				break;
			}
		}
	};

}
