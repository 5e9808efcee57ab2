/*
 * Shows the vehicle menu, with a vehicle-query row and an owner-information-change row. onCreate
 * sets up the custom title bar, wires both rows to one listener and loads the locally stored user
 * record into the user field. Both rows require hasLogin to pass, and otherwise NOLoginActivity
 * opens. For the query, the stored user's SZZSID is compared with MyConstant.adminIDKey to choose
 * between VehicleInforActivity and CarQueryByCarNumberActivity.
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
import com.norvolix.lzTrafficPolice.activity.main.business.updateInformation.VehicleListActivity;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.CarQueryByCarNumberActivity;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.special.VehicleInforActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

/**
 * 机动车相关
 */
public class VehicleActivity extends Activity {
	private RelativeLayout imageButton1 = null;
	private RelativeLayout imageButton2 = null;
	private Button button_back;// 后退按钮
	private TextView menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, because window features cannot be added after the
		// content is set.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.menu_vehicle);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					finish();
				}
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("机动车相关");
		imageButton1 = (RelativeLayout) findViewById(R.id.jdccx_rl);
		imageButton2 = (RelativeLayout) findViewById(R.id.czxxbg_rl);
		imageButton1.setOnClickListener(menuClickListener);
		imageButton2.setOnClickListener(menuClickListener);
		ApplicationUtil applicationUtil = ((ApplicationUtil) getApplication());
		applicationUtil.getUsername();
		// The user record is read once here, from local storage through UserInfoDAO, and reused
		// for every later click.
		UserInfoDAO dao = new UserInfoDAO(this.getApplicationContext());
		user = dao.SearchUserInfoToLocal();
	}

	/**
	 * Set to null at construction, before onCreate runs, and replaced with the stored record
	 * there.
	 */
	UserVO user = null;// 本地保存的用户信息

	View.OnClickListener menuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.jdccx_rl:// 机动车查询
				if (hasLogin()) {// 判断是否登录
					// Only an exact match of SZZSID with adminIDKey picks VehicleInforActivity;
					// this call reads the record loaded in onCreate.
					if (user.getSZZSID().equals(MyConstant.adminIDKey)) {// 判断是否为管理用户
						intent = new Intent(VehicleActivity.this,
								VehicleInforActivity.class);
						intent.putExtra("menu", "机动车信息查询");
						startActivity(intent);
					} else {
						// 跳转到车辆信息界面
						intent = new Intent(VehicleActivity.this,
								CarQueryByCarNumberActivity.class);
						// Both query targets receive the same menu title extra.
						intent.putExtra("menu", "机动车信息查询");
						startActivity(intent);
					}
				} else {
					intent = new Intent(VehicleActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.czxxbg_rl:// 车主信息变更
				// Login is checked before the owner-change list opens; this path does not consult
				// the user record.
				if (hasLogin()) {
					intent = new Intent(VehicleActivity.this,
							VehicleListActivity.class);
					intent.putExtra("menu", "车主信息变更");
					startActivity(intent);
				} else {
					intent = new Intent(VehicleActivity.this,
							NOLoginActivity.class);
					startActivity(intent);
				}
				break;

			}
		}

	};

	/**
	 * True only when the application holds a non-null, non-empty username.
	 */
	protected boolean hasLogin() {
		ApplicationUtil apputil = ((ApplicationUtil) getApplication());
		String username = apputil.getUsername();// 用户名
		if (username != null && !username.equals("")) {
			return true;
		}
		return false;
	}
}
