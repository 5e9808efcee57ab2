/*
 * Shows the driver record stored locally under the SFZMHM extra, with a different view for
 * logged-in and anonymous users. onCreate reads the record through SearchDriverMessageDAO. When
 * checkLogin finds a username in ApplicationUtil, it fills MC, JSZHM and LJJF, or shows
 * noresult_ll if no record was found. Without a login, ll_show is hidden, yk_ll shows one of two
 * messages depending on whether a record exists, and the buttons lead to LoginActivity or
 * TelIdentificationActivity and finish this screen. onDestroy calls deleteDriverInfoToLocal on the
 * same DAO.
 */
package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.register.TelIdentificationActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.driver.SearchDriverMessageDAO;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;

public class DriverIllegalShowActivity extends Activity {

	LinearLayout ll_show;

	LinearLayout yk_ll;

	TextView yk_text;

	Button btn_login;
	
	Button btn_register;

	Intent intent = null;

	/**
	 * This stays null when no local record matches SFZMHM; both branches of onCreate test it.
	 */
	DriverInfoMessageVO driver = null;

	Button button_back;
	Button userinfo;
	private TextView menu;

	String SFZMHM = null;

	SearchDriverMessageDAO driverDAO = null;

	View.OnClickListener titleListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				DriverIllegalShowActivity.this.finish();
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
		setContentView(R.layout.singleillegal);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);

		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("\u9a7e\u9a76\u8bc1\u8fdd\u6cd5\u4fe1\u606f");

		ll_show = (LinearLayout) findViewById(R.id.ll_show);
		yk_ll = (LinearLayout) findViewById(R.id.yk_ll);
		yk_text = (TextView) findViewById(R.id.yk_text);

		btn_login = (Button) findViewById(R.id.btn_login);
		btn_register = (Button) findViewById(R.id.btn_register);


		intent = this.getIntent();
		// The launching intent must carry extras with SFZMHM, because getExtras is used with no
		// null check.
		SFZMHM = intent.getExtras().getString("SFZMHM");

		driverDAO = new SearchDriverMessageDAO(getApplicationContext());
		driver = driverDAO.SearchDriverSingleInfoBySFZMHMToLocal(SFZMHM);



		// This is the logged-in path: the record's fields are shown directly, or the no-result
		// layout is shown when driver is null.
		if (this.checkLogin()) {
			if (driver == null) {
				((LinearLayout) this.findViewById(R.id.ll_show))
						.setVisibility(View.GONE);
				((LinearLayout) this.findViewById(R.id.noresult_ll))
						.setVisibility(View.VISIBLE);

			} else {


				((TextView) this.findViewById(R.id.MC)).setText(driver.getXM());
				((TextView) this.findViewById(R.id.JSZHM)).setText(driver
						.getSFZMHM());
				((TextView) this.findViewById(R.id.LJJF)).setText(driver
						.getLJJF());


			}
		} else {
			// This is the anonymous path: the details stay hidden, and yk_ll tells only whether a
			// record exists.
			ll_show.setVisibility(View.GONE);
			
		
		if(driver != null) {
			yk_ll.setVisibility(View.VISIBLE);
			yk_text.setText("\u60a8\u67e5\u8be2\u7684\u9a7e\u9a76\u8bc1\u6709\u6263\u5206\u8bb0\u5f55,\u767b\u9646\u540e\u67e5\u8be2\u8be6\u60c5");
		} else {
			yk_ll.setVisibility(View.VISIBLE);
			yk_text.setText("\u60a8\u67e5\u8be2\u7684\u9a7e\u9a76\u8bc1\u6ca1\u6709\u6263\u5206\u8bb0\u5f55");
		}
			
			// Button listeners are attached only on the anonymous path, so a logged-in user's
			// buttons get none.
			btn_login.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(DriverIllegalShowActivity.this,
							LoginActivity.class);
					startActivity(intent);
					// Finishing here means Back from the login screen does not return to this one.
					DriverIllegalShowActivity.this.finish();

				}
			});

			btn_register.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(DriverIllegalShowActivity.this,
							TelIdentificationActivity.class);
					startActivity(intent);
					DriverIllegalShowActivity.this.finish();

				}
			});
		}

	}

	/**
	 * This runs whenever the activity is destroyed, including after either button calls finish.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		driverDAO.deleteDriverInfoToLocal();
	}

	/**
	 * Returns true only for a non-null, non-empty username; both null and "" count as logged out.
	 */
	public boolean checkLogin() {
		String username = ((ApplicationUtil) this.getApplication())
				.getUsername();
		if (username != null && !username.equals("")) {
			return true;
		} else {
			return false;
		}

	}
}
