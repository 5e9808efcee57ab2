/*
 * Shows a menu of three rows that share one click listener. Each row opens its screen only when
 * hasLogin finds a username in the application object; otherwise it opens the login prompt.
 * onCreate loads the locally stored user record into user. The driver-query row reads that record
 * to choose between two DriverMessageActivity classes in different packages. Every feature screen
 * opened here receives a "menu" extra carrying its heading text.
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
import com.norvolix.lzTrafficPolice.activity.main.business.ExamActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.updateInformation.LicenseInformationActivity;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.special.DriverMessageActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class LisenceActivity extends Activity {
	private Button button_back;
	private TextView menu;

	private RelativeLayout imageButton1 = null;
	private RelativeLayout imageButton2 = null;
	private RelativeLayout imageButton3 = null;

	/**
	 * Loaded once in onCreate and never reloaded, so changes to the stored record after this
	 * screen opens are seen only when it is recreated.
	 */
	UserVO user = null;

	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.jsycx_rl:
				if (hasLogin()) {
					// A user whose SZZSID equals MyConstant.adminIDKey gets the
					// DriverMessageActivity from the special package. Every other signed-in user
					// gets the one from queriesBusiness. Both receive the same menu extra.
					if (user.getSZZSID().equals(MyConstant.adminIDKey)) {
						Intent intent;
						intent = new Intent(LisenceActivity.this,
								DriverMessageActivity.class);
						intent.putExtra("menu", "驾驶员查询");
						startActivity(intent);
					} else {
						Intent intent = new Intent(LisenceActivity.this,
								com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.DriverMessageActivity.class);
						intent.putExtra("menu", "驾驶员查询");
						startActivity(intent);
					}
				} else {
					Intent intent = new Intent(LisenceActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.jszxxbg_rl:
				if (hasLogin()) {
					Intent intent = new Intent(LisenceActivity.this,
							LicenseInformationActivity.class);
					intent.putExtra("menu", "驾驶证信息变更");
					startActivity(intent);
				} else {
					Intent intent = new Intent(LisenceActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.zxmnks_rl:
				if (hasLogin()) {
					Intent intent = new Intent(LisenceActivity.this,
							ExamActivity.class);
					intent.putExtra("menu", "模拟考试");
					startActivity(intent);
				} else {
					Intent intent = new Intent(LisenceActivity.this,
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
		// requestWindowFeature has to come before setContentView. The title layout is applied
		// afterwards through setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.menu_license);

		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					LisenceActivity.this.finish();
				}
			}
		});

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("驾驶证相关");

		imageButton1 = (RelativeLayout) findViewById(R.id.jsycx_rl);
		imageButton2 = (RelativeLayout) findViewById(R.id.jszxxbg_rl);
		imageButton3 = (RelativeLayout) findViewById(R.id.zxmnks_rl);

		imageButton1.setOnClickListener(clickListener);
		imageButton2.setOnClickListener(clickListener);
		imageButton3.setOnClickListener(clickListener);

		((ApplicationUtil) getApplication()).getUsername();
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		user = userInfoDAO.SearchUserInfoToLocal();

	}

	/**
	 * Null or empty username counts as signed out; anything else counts as signed in.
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
