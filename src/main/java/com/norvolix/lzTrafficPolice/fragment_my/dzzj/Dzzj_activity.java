package com.norvolix.lzTrafficPolice.fragment_my.dzzj;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子证件: hosts the e-driving licence (JSZFragment) and the e-vehicle licence (XSZFragment),
 * switched with the radio group. The user's bound vehicles are loaded first, since XSZFragment
 * reads them; the title button switches the vehicle through QhceActivity.
 */
public class Dzzj_activity extends Activity {
	/**
	 * Index of the shown vehicle in vehicleList; set from QhceActivity's result.
	 */
	int pos = 0;
	UserVO user;
	List<VehicleInforVO> vehicleList = new ArrayList<VehicleInforVO>();
	RadioGroup rg_dzzj;
	Fragment jszFragment;
	Fragment xszFragment;
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;

	public int getPos() {
		return pos;
	}

	public UserVO getUser_2() {
		return user;
	}

	public List<VehicleInforVO> getVehicleList() {
		return vehicleList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head();
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		getVehicles();
		findview();
		fragmentManager = getFragmentManager();
		jszFragment = new JSZFragment();
		fragmentManager.beginTransaction().add(R.id.fl_dzzj, jszFragment).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// QhceActivity answers 10002 with the tapped row; back gives another code and no data.
		if (requestCode == 10006 && resultCode == 10002) {
			pos = data.getIntExtra("mesage", 0);
		}
	}

	/**
	 * The bound vehicles; waits for the reply, since the fragments read the list when created.
	 */
	private void getVehicles() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("YHDH", user.getYHDH());
		param.put("functionName", "JDCCX");
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.VehicleListByYHDHUrl, "", param);
		try {
			String result = task.execute("").get();
			if (result != null && result.contains("]")) {
				vehicleList = new JsonToObjectUtil().getVehicleInforByJsonString(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void head() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.dzzj_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("电子证件");
		Button userinfo = (Button) findViewById(R.id.userinfo);
		userinfo.setVisibility(View.VISIBLE);
		userinfo.setText("切换车辆");
		userinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vehicleList != null && vehicleList.size() > 0) {
					Intent intent = new Intent(Dzzj_activity.this, QhceActivity.class);
					intent.putExtra("list", (Serializable) vehicleList);
					startActivityForResult(intent, 10006);
				}
			}
		});
	}

	private void findview() {
		rg_dzzj = (RadioGroup) findViewById(R.id.rg_dzzj);
		rg_dzzj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab's fragment is added the first time it is picked, then only shown.
				fragmentTransaction = fragmentManager.beginTransaction();
				if (jszFragment != null) {
					fragmentTransaction.hide(jszFragment);
				}
				if (xszFragment != null) {
					fragmentTransaction.hide(xszFragment);
				}
				switch (checkedId) {
				case R.id.rb_dzzj_jsz:
					fragmentTransaction.show(jszFragment);
					break;
				case R.id.rb_dzzj_xsz:
					if (xszFragment == null) {
						xszFragment = new XSZFragment();
						fragmentTransaction.add(R.id.fl_dzzj, xszFragment);
					} else {
						fragmentTransaction.show(xszFragment);
					}
					break;
				}
				fragmentTransaction.commit();
			}
		});
	}
}
