/*
 * Shows the appointment menu: six tappable rows share one click listener, and each row opens a
 * different booking screen. onCreate sets up a custom title bar, makes the back button close the
 * screen and attaches the listener to every row. Every row uses the same gate: hasLogin reads the
 * username held by the application object, and when there is none the login prompt opens instead
 * of the chosen feature. The check runs at tap time, so signing in elsewhere takes effect without
 * recreating this screen.
 */
package com.norvolix.lzTrafficPolice.activity.menuActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.NOLoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.YearReservationActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.appointment.AnnouncementActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.MyCGSBusinessAppointment;
import com.norvolix.lzTrafficPolice.activity.main.business.education.MyEducationActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment.MyElectrocar;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.postal.activity.MyPostalService;

public class AppointmentActivity extends Activity {
	private Button button_back;
	private TextView menu;

	/**
	 * One field per row, numbered in the order the rows are looked up in onCreate.
	 */
	private RelativeLayout imageButton1 = null;
	private RelativeLayout imageButton2 = null;
	private RelativeLayout imageButton3 = null;
	private RelativeLayout imageButton4 = null;
	private RelativeLayout imageButton5 = null;
	private RelativeLayout imageButton6 = null;

	/**
	 * The listener dispatches on the tapped view's id. A new row needs both a case here and a
	 * setOnClickListener call in onCreate. An id with no case does nothing.
	 */
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intent;
			switch (view.getId()) {
			case R.id.cgsywyy_rl:
				// Example: with username "" hasLogin returns false, so this tap opens
				// NOLoginActivity instead of MyCGSBusinessAppointment. This screen stays open
				// underneath in both cases.
				if (hasLogin()) {
					intent = new Intent(AppointmentActivity.this,
							MyCGSBusinessAppointment.class);
					startActivity(intent);
				} else {
					intent = new Intent(AppointmentActivity.this,
							NOLoginActivity.class);
					startActivity(intent);

				}
				break;
			case R.id.cjyy_rl:
				if (hasLogin()) {
					intent = new Intent(AppointmentActivity.this,
							YearReservationActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(AppointmentActivity.this,
							NOLoginActivity.class);
					startActivity(intent);

				}
				break;
			case R.id.jkyy_rl:
				if (hasLogin()) {
					intent = new Intent(AppointmentActivity.this,
							AnnouncementActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(AppointmentActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.ddcyy_rl:
				if (hasLogin()) {
					intent = new Intent(AppointmentActivity.this,
							MyElectrocar.class);
					startActivity(intent);
				} else {
					intent = new Intent(AppointmentActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.syjyyy_rl:
				if (hasLogin()) {
					intent = new Intent(AppointmentActivity.this,
							MyEducationActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(AppointmentActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				
				break;
			case R.id.yzyw_rl:
				if (hasLogin()) {
					intent = new Intent(AppointmentActivity.this,
							MyPostalService.class);
					startActivity(intent);
				} else {
					intent = new Intent(AppointmentActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		// requestWindowFeature must run before setContentView, or the platform throws. The custom
		// title layout is supplied by setFeatureInt once the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(R.layout.menu_appointment);

		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					AppointmentActivity.this.finish();
				}
			}
		});

		// Makes the title bar's label visible and gives it this screen's heading.
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("预约业务");

		imageButton1 = (RelativeLayout) findViewById(R.id.cgsywyy_rl);
		imageButton2 = (RelativeLayout) findViewById(R.id.cjyy_rl);
		imageButton3 = (RelativeLayout) findViewById(R.id.jkyy_rl);
		imageButton4 = (RelativeLayout) findViewById(R.id.ddcyy_rl);
		imageButton5 = (RelativeLayout) findViewById(R.id.syjyyy_rl);
		imageButton6 = (RelativeLayout) findViewById(R.id.yzyw_rl);

		imageButton1.setOnClickListener(clickListener);
		imageButton2.setOnClickListener(clickListener);
		imageButton3.setOnClickListener(clickListener);
		imageButton4.setOnClickListener(clickListener);
		imageButton5.setOnClickListener(clickListener);
		imageButton6.setOnClickListener(clickListener);
	}

	/**
	 * Null and the empty string both count as signed out; any other username counts as signed in,
	 * even one made only of spaces.
	 */
	protected boolean hasLogin() {
		String username = ((ApplicationUtil) getApplication()).getUsername();
		if (username == null || username.equals("")) {
			return false;
		} else {
			return true;
		}
	}
}
