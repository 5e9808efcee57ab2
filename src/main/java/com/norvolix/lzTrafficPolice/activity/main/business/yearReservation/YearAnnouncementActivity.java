/*
 * Shows the vehicle-inspection reservation notice from the server before moving on to
 * YearAppointmentPlanQueryActivity. onCreate requests notices with aptNoticeType "CJYY" through
 * MyAsyncTask, waits for the reply and parses it; if a notice was built its content is shown and
 * the agree button leads on, otherwise the plan query opens at once and this screen finishes. Both
 * paths pass on the "businessName" extra, and neither passes on the received businessType.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.yearReservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.AppointmentNoticeVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YearAnnouncementActivity extends Activity{

	Button button_back;
	TextView menu ;

	View.OnClickListener titleListener = new View.OnClickListener() {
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



	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.announcement_year_reservation);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("提示");
		String businessName = getIntent().getStringExtra("businessName");

		//从后台抓取数据
		Map<String, String> params = new HashMap<String, String>();
		params.put("aptNoticeType","CJYY");

		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.notice, "", params);
		// Despite its name, this holds the raw response and then the trimmed JSON text.
		String businessType = "";
		AppointmentNoticeVO appointmentNoticeVO = null;
		try {
			businessType = task.execute(new String[]{""}).get();
			System.out.println("result:"+businessType);
			// A null reply is turned into a JSONException so it reaches the same catch as a
			// malformed body and leaves appointmentNoticeVO null.
			if (businessType == null)
				throw new JSONException("empty response");
			// Strips the first character and everything from the last ']' onward, so
			// "[{"AppointmentNotice":[...]}]" becomes "{"AppointmentNotice":[...]}".
			businessType = businessType.substring(1, businessType.lastIndexOf("]"));
			JSONObject jso = new JSONObject(businessType);
			JSONArray ja = jso.getJSONArray("AppointmentNotice");
			// Each pass replaces appointmentNoticeVO, so only the last notice in the array is
			// displayed, and an empty array leaves it null.
			for (int i = 0; i < ja.length(); i++) {
				appointmentNoticeVO = new AppointmentNoticeVO();
				JSONObject jsobj = new JSONObject(ja.get(i).toString());
				appointmentNoticeVO.setAptNoticeID(jsobj.getString("aptNoticeID"));
				appointmentNoticeVO.setAptNoticeContent(jsobj.getString("aptNoticeContent"));
				appointmentNoticeVO.setAptNoticeType(jsobj.getString("aptNoticeType"));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null here means no reply, an empty notice list or a failure before the first notice
		// object was created; in each case the notice step is skipped.
		if(appointmentNoticeVO != null){
			((TextView)findViewById(R.id.announcement_text)).setText(appointmentNoticeVO.getAptNoticeContent());
		}else{
			Intent intent = new Intent(getApplicationContext(),YearAppointmentPlanQueryActivity.class);
			intent.putExtra("businessName",businessName);
			startActivity(intent);
			finish();
		}
		Button startReservation = (Button) findViewById(R.id.btn_agree);

		startReservation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),YearAppointmentPlanQueryActivity.class);
				intent.putExtra("businessName",businessName);
				startActivity(intent);
				finish();
			}
		});
	}
}
