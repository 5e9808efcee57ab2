/*
 * Builds the vehicle-case menu. It reads the locally stored user, starts ListenNetStateService,
 * and hides menu rows according to the user's JurisdictionId, then wires every row to one shared
 * listener. Each tap re-reads the stored user, sends anyone without a user name to LoginActivity,
 * and otherwise opens the screen that matches the tapped row's id.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.ListenNetStateService;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.DetainInfoQureyActivity;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;

import java.util.HashMap;
import java.util.List;

/**
 * 拘留车辆管理模块菜单项
 */
public class BuckleCarMainActivity extends Activity {
    Button button_back;
	TextView userinfo,menu;
	/** 数据上传 */
	private RelativeLayout RL_dataUpload = null;

	/** 添加拘留车辆信息 */
	private RelativeLayout RL_add1 = null;

	/** 添加入库信息 */
	private RelativeLayout RL_add2 = null;

	/** 添加出库信息 */
	private RelativeLayout RL_add3 = null;

	/** 拘留车辆车管排名 */
	private RelativeLayout RL_add4 = null;
	
	/** 拘留车辆查询 */
	private RelativeLayout RL_add5 = null;
	
	/** 车辆失联 */
	private RelativeLayout RL_add6 = null;

	/** 添加失联入库信息 */
	private RelativeLayout RL_add7 = null;
	
	/** 添加失联出库信息 */
	private RelativeLayout RL_add8 = null;
	
	/** 车辆失联查询 */
	private RelativeLayout RL_add9 = null;
	/** 用户 */
	private KCPTUserVO user = null;
	List<HashMap<String, Object>> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title is requested before setContentView and its layout is set right after;
		// the back and user-name views found below belong to that title bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.detain_menu_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);     
		button_back.setOnClickListener(titleListener);
		
		((TextView) findViewById(R.id.menu)).setText("涉案车辆管理");
		((TextView) findViewById(R.id.menu)).setVisibility(View.VISIBLE);
		userinfo = (TextView) findViewById(R.id.userinfo);
		userinfo.setOnClickListener(titleListener);
		
		// 获取当前登录用户对象
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		// 网络恢复时自动上传本地保存的扣车、失联车辆数据
		startService(new Intent(this, ListenNetStateService.class));

		RL_dataUpload = (RelativeLayout) findViewById(R.id.rl_dataUpload);
		RL_add1 = (RelativeLayout) findViewById(R.id.rl_add1);
		RL_add2 = (RelativeLayout) findViewById(R.id.rl_add2);
		RL_add3 = (RelativeLayout) findViewById(R.id.rl_add3);
		RL_add4 = (RelativeLayout) findViewById(R.id.rl_add4);
		RL_add5 = (RelativeLayout) findViewById(R.id.rl_add5);
		RL_add6 = (RelativeLayout) findViewById(R.id.rl_add6);
		RL_add7 = (RelativeLayout) findViewById(R.id.rl_add7);
		RL_add8 = (RelativeLayout) findViewById(R.id.rl_add8);
		RL_add9 = (RelativeLayout) findViewById(R.id.rl_add9);

		// Id "1" and any unlisted id keep the layout's own visibility, while "2" and "3" switch
		// rows and their sapce images on or off. Under "3" RL_add9 is not touched, so it keeps its
		// layout visibility; RL_add5 and the upload row are never hidden here.
		if (user.getJurisdictionId().equals("1")) {
			//权限1全部可用
		} else if (user.getJurisdictionId().equals("2")) {
			//权限2：添加拘留车辆信息、车管排名、车辆失联、车辆失联查询

			RL_add1.setVisibility(View.VISIBLE);
			RL_add2.setVisibility(View.GONE);
			RL_add3.setVisibility(View.GONE);
			RL_add4.setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.sapce_2)).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.sapce_3)).setVisibility(View.GONE);
			RL_add6.setVisibility(View.VISIBLE);
			RL_add7.setVisibility(View.GONE);
			RL_add8.setVisibility(View.GONE);
			RL_add9.setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.sapce_7)).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.sapce_8)).setVisibility(View.GONE);
		}else if (user.getJurisdictionId().equals("3")) {
			//权限3：添加入库信息，添加出库信息，添加失联入库、出库信息

			RL_add1.setVisibility(View.GONE);
			RL_add2.setVisibility(View.VISIBLE);
			RL_add3.setVisibility(View.VISIBLE);
			RL_add4.setVisibility(View.GONE);
			((ImageView) findViewById(R.id.sapce_1)).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.sapce_4)).setVisibility(View.GONE);
			RL_add6.setVisibility(View.GONE);
			RL_add7.setVisibility(View.VISIBLE);
			RL_add8.setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.sapce_6)).setVisibility(View.GONE);
		}


		// 数据上传
		RL_dataUpload.setOnClickListener(menuItemListener);
		// 添加拘留车辆信息
		RL_add1.setOnClickListener(menuItemListener);
		// 添加入库信息
		RL_add2.setOnClickListener(menuItemListener);
		// 添加出库信息
		RL_add3.setOnClickListener(menuItemListener);
		// 拘留车辆车管排名
		RL_add4.setOnClickListener(menuItemListener);
		// 拘留车辆查询
		RL_add5.setOnClickListener(menuItemListener);
		// 车辆失联
		RL_add6.setOnClickListener(menuItemListener);
		// 添加失联入库信息
		RL_add7.setOnClickListener(menuItemListener);
		// 添加失联出库信息
		RL_add8.setOnClickListener(menuItemListener);
		// 车辆失联查询
		RL_add9.setOnClickListener(menuItemListener);

	}

	/**
	 * Back just finishes this menu, and the user name opens UserInfoActivity with a "menu" string
	 * extra.
	 */
	OnClickListener titleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();	
				break;
			case R.id.userinfo:
				Intent userinforIntent = new Intent(BuckleCarMainActivity.this, UserInfoActivity.class);
				userinforIntent.putExtra("menu","个人中心");
				startActivity(userinforIntent);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shared by all ten rows; the tapped view's id picks the target screen, and an id outside the
	 * listed cases does nothing.
	 */
	OnClickListener menuItemListener = new OnClickListener() {
		/**
		 * 菜单子项监听实现
		 */
		public void onClick(View v) {
			// 判断用户信息
			String userName = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal().getUserName();
			// The user is read again on each tap rather than taken from the user field, so logging
			// in after the menu opened takes effect on the next tap. Without a user name, the
			// login screen opens on top and the menu stays underneath.
			if (userName == null || userName.equals("")) {
				Intent intent = new Intent(BuckleCarMainActivity.this, LoginActivity.class);
				startActivity(intent);
				return;
			}

			// Each case starts its screen without finishing this menu, so going back returns here.
			switch (v.getId()) {
			// 数据上传
			case R.id.rl_dataUpload:
				Intent intent = new Intent(BuckleCarMainActivity.this, MessageUploadActivity.class);
				startActivity(intent);
				break;
			// 添加拘留车辆信息
			case R.id.rl_add1:
				Intent intent1 = new Intent(BuckleCarMainActivity.this, AddBuckleCarInForActivity.class);
				startActivity(intent1);
				break;
			// 添加入库信息
			case R.id.rl_add2:
				Intent intent2 = new Intent(BuckleCarMainActivity.this, AddInGarageInfoActivity.class);
				startActivity(intent2);
				break;
			// 添加出库信息
			case R.id.rl_add3:
				Intent intent3 = new Intent(BuckleCarMainActivity.this, AddOutboundInForActivity.class);
				startActivity(intent3);
				break;
			// 拘留车辆车管排名
			case R.id.rl_add4:
				Intent intent4 = new Intent(BuckleCarMainActivity.this, DetainRankingActivity.class);
				startActivity(intent4);
				break;
			// 拘留车辆查询
			case R.id.rl_add5:
				Intent intent5 = new Intent(BuckleCarMainActivity.this, DetainInfoQureyActivity.class);
				startActivity(intent5);
				break;
			// 车辆失联
			case R.id.rl_add6:
				Intent intent6 = new Intent(BuckleCarMainActivity.this, AddLosingVehicleActivity.class);
				startActivity(intent6);
				break;
			// 添加失联入库信息
			case R.id.rl_add7:
				Intent intent7 = new Intent(BuckleCarMainActivity.this, AddLosingInGarageActivity.class);
				startActivity(intent7);
				break;
			// 添加失联出库信息
			case R.id.rl_add8:
				Intent intent8 = new Intent(BuckleCarMainActivity.this, AddLosingOutBoundActivity.class);
				startActivity(intent8);
				break;
			// 车辆失联查询
			case R.id.rl_add9:
				Intent intent9 = new Intent(BuckleCarMainActivity.this, LosingQueryActivity.class);
				startActivity(intent9);
				break;
			}

		}
	};

}
