/*
 * Shows a guided-business menu whose three rows each pass a type code ("1", "2" or "3") to
 * checkLogin. checkLogin opens AppointmentAllTypeActivity with that code only for a signed-in user
 * whose locally stored record has SQZT equal to "2". A signed-in user without it gets a dialog
 * offering PersonalInforVerify. A signed-out user is sent to the login prompt. The dialog buttons,
 * the dialog back key and the signed-out path all finish this screen.
 */
package com.norvolix.lzTrafficPolice.activity.menuActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.NOLoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.AppointmentAllTypeActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class BusinessGuideActivity extends Activity {
	private Button button_back;
	private TextView menu;

	private RelativeLayout imageButton1 = null;
	private RelativeLayout imageButton2 = null;
	private RelativeLayout imageButton3 = null;

	/**
	 * Filled from local storage in onCreate and reloaded on every checkLogin call.
	 */
	UserVO user = null;

	/**
	 * Maps each row id to its type code, and checkLogin passes that code on unchanged as the
	 * businessType extra.
	 */
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.jdcyw_rl:
				checkLogin("1");
				break;
			case R.id.jszyw_rl:
				checkLogin("2");
				break;
			case R.id.ddcyw_rl:
				checkLogin("3");
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.menu_guide);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					BusinessGuideActivity.this.finish();
				}
			}
		});

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("导办");

		imageButton1 = (RelativeLayout) findViewById(R.id.jdcyw_rl);
		imageButton2 = (RelativeLayout) findViewById(R.id.jszyw_rl);
		imageButton3 = (RelativeLayout) findViewById(R.id.ddcyw_rl);

		imageButton1.setOnClickListener(clickListener);
		imageButton2.setOnClickListener(clickListener);
		imageButton3.setOnClickListener(clickListener);

		((ApplicationUtil) getApplication()).getUsername();
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		user = userInfoDAO.SearchUserInfoToLocal();

	}

	void checkLogin(String businessType) {
		Intent intent;
		if (hasLogin()) {
			// Reloading here means a record updated after onCreate is seen on the next tap.
			UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
			user = userInfoDAO.SearchUserInfoToLocal();
			// Only an SQZT of exactly "2" passes; null, empty or any other value leads to the
			// verification dialog. Example: SQZT "1" shows the dialog.
			if (user.getSQZT() != null && !"".equals(user.getSQZT())
					&& "2".equals(user.getSQZT())) {
				intent = new Intent(this, AppointmentAllTypeActivity.class);
				intent.putExtra("businessType", businessType);
				startActivity(intent);
			} else {
				final AlertDialog alertDialog = new AlertDialog.Builder(this)
						.setTitle("温馨提示")
						.setMessage("您登录的帐号未经过实名认证,现在去实名验证吗？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent;
										intent = new Intent(
												BusinessGuideActivity.this,
												PersonalInforVerify.class);
										// Finishing after starting verification removes this menu
										// from the back stack, so going back from verification
										// skips it.
										startActivity(intent);
										finish();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										BusinessGuideActivity.this.finish();

									}
								}).create();
				alertDialog.show();

				// Attached after show. On a back key event it dismisses the dialog and closes the
				// screen, the same outcome as the cancel button. Returning false leaves the event
				// unconsumed.
				alertDialog.setOnKeyListener(new OnKeyListener() {
                    
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
							System.out.println("dismiss  listener----------");
							alertDialog.dismiss();
							BusinessGuideActivity.this.finish();
							return false;
						}
						return false;
					}
				});

				// Touches outside the dialog are ignored, so the only ways out are the two buttons
				// and the back key, and each of them ends this screen.
				alertDialog.setCanceledOnTouchOutside(false);

			}
		} else {
			// The signed-out path also closes this menu, so returning from the login prompt does
			// not land back here.
			intent = new Intent(this, NOLoginActivity.class);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Null or empty username means signed out; any other value counts as signed in.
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
