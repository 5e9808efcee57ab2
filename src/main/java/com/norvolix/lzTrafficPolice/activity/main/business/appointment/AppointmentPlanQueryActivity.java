/*
 * Collects search criteria for exam appointment plans and opens AppointmentPlanActivity with them.
 * onCreate sets up the title bar and passes the user name and exam type from its own intent to
 * init, which shows the exam type and wires the submit button. Before starting the list screen,
 * submit checks that a start date is entered and that a vehicle type other than the placeholder is
 * selected.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;

public class AppointmentPlanQueryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to precede setContentView, or Android throws once content is
		// set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 自定义title
		setContentView(R.layout.activity_appointment_plan_query);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
	    button_back.setOnClickListener(titleListener);
	    userinfo.setOnClickListener(titleListener);
	    menu = (TextView) findViewById(R.id.menu);
	    menu.setVisibility(View.VISIBLE);
	    menu.setText("预约计划查询");
		Intent intent = getIntent();
	    String userName = intent.getStringExtra("userName");
	    String examType = intent.getStringExtra("examType");
	    init(userName,examType);
	}

	// 标题栏
	Button button_back;
	TextView menu;
	Button userinfo;
	private TextView SP_examType;
	private Spinner SP_vehicleType;
	private EditText ET_examDate;
	private EditText ET_examEndDate;
	private Button BT_btn_submit;
	
	// 标题栏的监听器
	OnClickListener titleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};
	
	private void init(final String userName,final String examType) {
		SP_examType = (TextView) findViewById(R.id.examType);
		// The exam type is only displayed here; it is forwarded unchanged as the examType extra.
		SP_examType.setText(examType);
		SP_vehicleType = (Spinner) findViewById(R.id.vehicleType);
		ET_examDate = (EditText) findViewById(R.id.testDate);
		ET_examEndDate = (EditText) findViewById(R.id.testDate1);
		BT_btn_submit = (Button) findViewById(R.id.btn_submit);
		BT_btn_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the start date is required; the end date is forwarded even when it is
				// empty.
				if (ET_examDate.getText().toString().equals("")
						|| ET_examDate.getText().toString() == null) {
					Toast.makeText(getApplicationContext(), "请选择时间", 3000)
							.show();
				} else {
					// The placeholder prompt entry in the spinner counts as no choice, so the user
					// is asked to pick a vehicle type.
					if (SP_vehicleType.getSelectedItem().toString()
							.equals("--选择准考车型--")) {
						Toast.makeText(getApplicationContext(), "请选择准考车型", 3000)
								.show();
					} else {
						Intent intent = new Intent(getApplicationContext(),
								AppointmentPlanActivity.class);
						intent.putExtra("examType", examType);
						// The extra keys licenceType, examDate and examEndDate must match the
						// names AppointmentPlanActivity reads from its intent.
						intent.putExtra("licenceType", SP_vehicleType
								.getSelectedItem().toString());
						intent.putExtra("examDate", ET_examDate.getText()
								.toString());
						intent.putExtra("examEndDate", ET_examEndDate.getText()
								.toString());
						intent.putExtra("userName", userName);
						startActivity(intent);
					}
				}
			}
		});
	}
}
