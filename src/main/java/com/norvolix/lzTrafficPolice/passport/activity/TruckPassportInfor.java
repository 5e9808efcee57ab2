/*
 * Shows the submitted application again for confirmation before pictures are uploaded. onCreate
 * copies the twelve extras sent by TruckPassportApplication into editable fields. The submit
 * button then reads the fields back, not the original extras, into a new Intent with the same keys
 * for TruckPassportPictureUploadActivity, so any edit made here replaces what the form sent.
 */
package com.norvolix.lzTrafficPolice.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
货车通行证办理页面
*/
public class TruckPassportInfor extends Activity {

	Button button_back;
	TextView menu;
	String loginusername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_passport_verify);

		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) this.findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("临时通行证申请");

		final EditText ownerusername = (EditText) findViewById(R.id.ownerusername);
		final EditText username = (EditText) findViewById(R.id.username);
		final EditText tel = (EditText) findViewById(R.id.tel);
		final EditText goodsName = (EditText) findViewById(R.id.goodsName);
		final EditText startTime = (EditText) findViewById(R.id.startTime);
		final EditText endTime = (EditText) findViewById(R.id.endTime);
		final EditText startPlace = (EditText) findViewById(R.id.startPlace);
		final EditText endPlace = (EditText) findViewById(R.id.endPlace);
		final EditText carNumber = (EditText) findViewById(R.id.carNumber);
		final EditText carType = (EditText) findViewById(R.id.carType);
		final EditText weight = (EditText) findViewById(R.id.weight);
		final EditText route = (EditText) findViewById(R.id.route);

		// The cast requires the application object to be an ApplicationUtil; any other Application
		// class makes this line throw ClassCastException.
		loginusername = ((ApplicationUtil)getApplication()).getUsername();

		// getStringExtra yields null for any key the caller did not put, so that field is given
		// null instead of text.
		Intent intent = getIntent();
		ownerusername.setText(intent.getStringExtra("ownerusername"));
		username.setText(intent.getStringExtra("username"));
		tel.setText(intent.getStringExtra("tel"));
		goodsName.setText(intent.getStringExtra("goodsName"));
		startTime.setText(intent.getStringExtra("startTime"));
		endTime.setText(intent.getStringExtra("endTime"));
		startPlace.setText(intent.getStringExtra("startPlace"));
		endPlace.setText(intent.getStringExtra("endPlace"));
		carNumber.setText(intent.getStringExtra("carNumber"));
		carType.setText(intent.getStringExtra("carType"));
		weight.setText(intent.getStringExtra("weight"));
		route.setText(intent.getStringExtra("route"));

		Button submitButton = (Button) findViewById(R.id.btn_app);
		submitButton.setOnClickListener(new OnClickListener() {
			// Values are read at click time, so whatever a field holds now is forwarded; unlike on
			// the form, the start and end times are editable text here.
			public void onClick(View v) {
					Intent intent = new Intent(TruckPassportInfor.this,TruckPassportPictureUploadActivity.class);
					intent.putExtra("ownerusername", ownerusername.getText()
							.toString());
					intent.putExtra("username", username.getText().toString());
					intent.putExtra("tel", tel.getText().toString());
					intent.putExtra("goodsName", goodsName.getText().toString());
					intent.putExtra("startTime", startTime.getText().toString());
					intent.putExtra("endTime", endTime.getText().toString());
					intent.putExtra("startPlace", startPlace.getText()
							.toString());
					intent.putExtra("endPlace", endPlace.getText().toString());
					intent.putExtra("carNumber", carNumber.getText().toString());
					intent.putExtra("carType", carType.getText()
							.toString());
					intent.putExtra("weight", weight.getText().toString());
					intent.putExtra("route", route.getText().toString());
					startActivity(intent);
			}
		});
	}

	/**
	 * Only the back id is handled, finishing this screen; other ids are ignored.
	 */
	OnClickListener titleListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				TruckPassportInfor.this.finish();
				break;
			}
		}
	};

	/**
	 * Formats the current time in the default time zone and locale as year-month-day followed by
	 * 24-hour hours:minutes:seconds, e.g. 9:05:03 in the evening becomes 21:05:03; a new formatter
	 * is built on each call.
	 */
	private String getCurrentTime() {
		SimpleDateFormat tempDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return tempDate.format(new Date());
	}
}
