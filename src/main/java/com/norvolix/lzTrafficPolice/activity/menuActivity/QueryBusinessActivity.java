/*
 * Shows a query menu with four rows that share one click listener. Three rows are gated by
 * hasLogin and send signed-out users to the login prompt. The illegal-query row has no login gate;
 * it picks its target from the locally stored user record. onCreate loads that record and shows
 * the illegal-query row only when the user type is "jj01".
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
import com.norvolix.lzTrafficPolice.activity.main.business.DetainInfoQureyActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.MotorcyclesDirectoryActivity;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.IllegalQueryByCar;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.special.IllegalQueryActivity;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.webView.VehicleNoticeActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class QueryBusinessActivity extends Activity {
	private Button button_back;
	private TextView menu;

	private RelativeLayout imageButton1 = null;
	private RelativeLayout imageButton2 = null;
	private RelativeLayout imageButton3 = null;
	private RelativeLayout imageButton4 = null;

	/**
	 * Read once in onCreate. It drives both the illegal-query row's visibility and its routing,
	 * and it is not reloaded afterwards.
	 */
	UserVO user = null;

	/**
	 * Dispatches on the tapped view's id; an id with no case does nothing.
	 */
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intent;
			switch (view.getId()) {
			case R.id.ggxxcx_rl:
				if (hasLogin()) {
					intent = new Intent(QueryBusinessActivity.this,
							VehicleNoticeActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(QueryBusinessActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}

				break;
			case R.id.ddzxcml_rl:
				if (hasLogin()) {
					intent = new Intent(QueryBusinessActivity.this,
							MotorcyclesDirectoryActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(QueryBusinessActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}

				break;
			case R.id.jtwfcx_rl:
				// Opens IllegalQueryActivity only when user exists, YHDH is set and SZZSID equals
				// MyConstant.adminIDKey. Otherwise IllegalQueryByCar opens with a menu extra,
				// whether or not anyone is signed in. Example: a record with null YHDH takes the
				// IllegalQueryByCar path.
				if (user != null && user.getYHDH() != null
						&& user.getSZZSID().equals(MyConstant.adminIDKey)) {
					intent = new Intent(QueryBusinessActivity.this,
							IllegalQueryActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(QueryBusinessActivity.this,
							IllegalQueryByCar.class);
					intent.putExtra("menu", "违法查询（机动车）");
					startActivity(intent);
				}

				break;
			case R.id.kccx_rl:
				if (hasLogin()) {
					intent = new Intent(QueryBusinessActivity.this,
							DetainInfoQureyActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(QueryBusinessActivity.this,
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
		// The window feature request must precede setContentView; setFeatureInt then installs the
		// title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.menu_querybusiness);

		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					QueryBusinessActivity.this.finish();
				}
			}
		});

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("查询业务");

		imageButton1 = (RelativeLayout) findViewById(R.id.ggxxcx_rl);
		imageButton2 = (RelativeLayout) findViewById(R.id.ddzxcml_rl);
		imageButton3 = (RelativeLayout) findViewById(R.id.jtwfcx_rl);
		imageButton4 = (RelativeLayout) findViewById(R.id.kccx_rl);

		imageButton1.setOnClickListener(clickListener);
		imageButton2.setOnClickListener(clickListener);
		imageButton3.setOnClickListener(clickListener);
		imageButton4.setOnClickListener(clickListener);

		((ApplicationUtil) getApplication()).getUsername();
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		user = userInfoDAO.SearchUserInfoToLocal();
		// Hidden first so that only the "jj01" branch below can reveal the row. A null user type,
		// or any other value, leaves it hidden.
		imageButton3.setVisibility(View.GONE);
		if (user.getUserType() == null) {
			imageButton3.setVisibility(View.GONE);
		} else {
			if (user.getUserType().equals("jj01")) {
				imageButton3.setVisibility(View.VISIBLE);
			}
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
