/*
 * Gates this screen on the real-name status of the locally stored user. onCreate installs the
 * layouts, wires the back button, and reads the user from UserInfoDAO. If the SQZT field is
 * anything but the string 2, it shows a dialog offering verification. Confirm, cancel and the back
 * key each finish this activity, so only a status of 2 leaves the screen open.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class MoveCarActivity extends Activity {
	Button button_back;
	Button userinfo;
	UserVO user = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 自定义标题
		setContentView(R.layout.activity_loading);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		ApplicationUtil application = (ApplicationUtil) getApplicationContext();
		application.getUsername();
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();

		// The null and empty checks are already covered by the last test, so the dialog shows for
		// any value other than 2. For example, 1 or null shows it, and 2 skips it.
		if (user.getSQZT() == null || "".equals(user.getSQZT())
				|| !"2".equals(user.getSQZT())) {
			AlertDialog alertDialog = new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage("您登录的帐号未进过实名认证,现在去实名验证吗？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									Intent intent = new Intent(
											MoveCarActivity.this,
											PersonalInforVerify.class);
									// Finishing right after the start drops this screen from the
									// back stack, so leaving verification does not return here.
									startActivity(intent);
									MoveCarActivity.this.finish();
								}

							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									MoveCarActivity.this.finish();
								}
							}).create();
			alertDialog.show();
			alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						// 先关闭dialog再退出
						alertDialog.dismiss();
						MoveCarActivity.this.finish();
						// Returning false still lets the dialog run its own handling of the key.
						return false;
					}

					return false;
				}
			});
			// This keeps a tap outside the dialog from closing it while the unverified screen
			// stays open.
			alertDialog.setCanceledOnTouchOutside(false);
			
		}
	}

	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}

		}
	};

}
