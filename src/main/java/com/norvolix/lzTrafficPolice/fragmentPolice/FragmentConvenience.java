/*
 * Serves as the police-side convenience menu: it inflates a grid of tappable tiles and opens a
 * different screen for each. onCreateView inflates the layout into the view field, and
 * onActivityCreated then finds fourteen RelativeLayout tiles in that view and registers one shared
 * listener on all of them. The listener switches on the tapped view's id and starts the matching
 * activity with a plain Intent. onActivityCreated relies on onCreateView having already stored the
 * view, an order the Fragment lifecycle provides.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.drivingSchool.DrivingSchoolListActivity;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.map_traffic.TrafficOnlineFullScreen;
import com.norvolix.lzTrafficPolice.activity.main.convenience.ActivityDevelopingActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.BicycleParking;
import com.norvolix.lzTrafficPolice.activity.main.convenience.MedicalQueryActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.SettingAndPayActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.VehicleRoadRescueActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.motor.MotorListActivity;
import com.norvolix.lzTrafficPolice.activity.main.road.ForbiddenRoadFrist;
import com.norvolix.lzTrafficPolice.activity.main.road.TrafficInforListActivity;
import com.norvolix.lzTrafficPolice.activity.main.road.TrafficManageConsult;
import com.norvolix.lzTrafficPolice.activity.menuActivity.QueryBusinessActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.parking.ParkingMenu;
import com.norvolix.lzTrafficPolice.vo.UserVO;

/**
 * 便民功能Fragment（民警界面）
 */
public class FragmentConvenience extends Fragment {

	/**
	 * Tile containers found by id in onActivityCreated, eight here and six on the next line,
	 * fourteen in total.
	 */
	private RelativeLayout wfcx_rl, jttg_rl, kckp_rl, ddcml_rl, zxczld_rl,
			tcwcx_rl, zhyld_rl, qcwxbyd_rl;
	private RelativeLayout xxld_rl, lk_rl,jxjs_rl,jjzx_rl, gj_rl, tlhb_rl;

	/**
	 * Root view from onCreateView, kept so that onActivityCreated can look the tiles up in it.
	 */
	private View view = null;

	/**
	 * Holds the user record read from local storage in onActivityCreated.
	 */
	UserVO user = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the Fragment framework adds the returned view to the
		// container itself.
		view = inflater
				.inflate(R.layout.fragment_convenience_police, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		((ApplicationUtil) this.getActivity()
				.getApplication()).getUsername();

		// Uses the application context for the DAO lookup. It runs on every onActivityCreated call
		// and overwrites any earlier value.
		user = new UserInfoDAO(getActivity().getApplicationContext())
				.SearchUserInfoToLocal();

		/**
		 * 按钮事件
		 */
		wfcx_rl = (RelativeLayout) view.findViewById(R.id.wfcx_rl);// 违法查询

		jttg_rl = (RelativeLayout) view.findViewById(R.id.jttg_rl);// 交通通告

		kckp_rl = (RelativeLayout) view.findViewById(R.id.kckp_rl);

		ddcml_rl = (RelativeLayout) view.findViewById(R.id.ddcml_rl);

		zxczld_rl = (RelativeLayout) view.findViewById(R.id.zxczld_rl);// 自行车

		tcwcx_rl = (RelativeLayout) view.findViewById(R.id.tcwcx_rl);// 停车位查询

		zhyld_rl = (RelativeLayout) view.findViewById(R.id.zhyld_rl);// 智慧医疗

		qcwxbyd_rl = (RelativeLayout) view.findViewById(R.id.qcwxbyd_rl);// 汽车维修

		xxld_rl = (RelativeLayout) view.findViewById(R.id.xxld_rl);// 限行路段

		lk_rl = (RelativeLayout) view.findViewById(R.id.lk_rl);// 路况

		jxjs_rl = (RelativeLayout) view.findViewById(R.id.jxjs_rl);// 驾校

		jjzx_rl = (RelativeLayout) view.findViewById(R.id.jjzx_rl);// 交管咨询

		gj_rl = (RelativeLayout) view.findViewById(R.id.gj_rl);// 公交

		tlhb_rl = (RelativeLayout) view.findViewById(R.id.tlhb_rl);// 铁路航班

		// Every tile shares the single listener below. Adding a tile takes three steps: the
		// findViewById lookup above, a registration here, and a case in the switch. Without the
		// case, a tap falls through to the default branch and does nothing.
		wfcx_rl.setOnClickListener(onClickListener);
		jttg_rl.setOnClickListener(onClickListener);
		kckp_rl.setOnClickListener(onClickListener);
		ddcml_rl.setOnClickListener(onClickListener);
		zxczld_rl.setOnClickListener(onClickListener);
		tcwcx_rl.setOnClickListener(onClickListener);
		zhyld_rl.setOnClickListener(onClickListener);
		qcwxbyd_rl.setOnClickListener(onClickListener);
		xxld_rl.setOnClickListener(onClickListener);
		lk_rl.setOnClickListener(onClickListener);
		jxjs_rl.setOnClickListener(onClickListener);
		jjzx_rl.setOnClickListener(onClickListener);
		gj_rl.setOnClickListener(onClickListener);
		tlhb_rl.setOnClickListener(onClickListener);

	}

	/**
	 * Assigned as a field initializer, so it already exists when the constructor finishes and is
	 * never null when onActivityCreated hands it to the tiles.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent;

			// Each case builds an explicit Intent from the host activity to one target class and
			// starts it from this fragment. No extras are passed, so each target screen starts
			// with no input from this menu.
			switch (v.getId()) {

			case R.id.wfcx_rl:
				// 违法查询
				intent = new Intent(getActivity(), QueryBusinessActivity.class);
				startActivity(intent);
				break;

			case R.id.jttg_rl:
				// 交通通告
				intent = new Intent(getActivity(),
						TrafficInforListActivity.class);
				startActivity(intent);
				break;

			// Opens SettingAndPayActivity; this tile has no label comment in the code.
			case R.id.kckp_rl:
				intent = new Intent(getActivity(), SettingAndPayActivity.class);
				startActivity(intent);
				break;

			// Opens MotorListActivity, which is also unlabelled.
			case R.id.ddcml_rl:
				intent = new Intent(getActivity(), MotorListActivity.class);
				startActivity(intent);
				break;

			case R.id.zxczld_rl:
				// 自行车
				intent = new Intent(getActivity(), BicycleParking.class);
				startActivity(intent);
				break;

			case R.id.tcwcx_rl:
				// 停车位查询
				intent = new Intent(getActivity(), ParkingMenu.class);
				startActivity(intent);

				break;

			case R.id.zhyld_rl:
				// 智慧医疗
				intent = new Intent(getActivity(), MedicalQueryActivity.class);
				startActivity(intent);
				break;

			case R.id.qcwxbyd_rl:
				// 汽车维修

				intent = new Intent(getActivity(),
						VehicleRoadRescueActivity.class);
				startActivity(intent);
				break;

			case R.id.xxld_rl:
				// 限行路段
				intent = new Intent(getActivity(), ForbiddenRoadFrist.class);
				startActivity(intent);
				break;

			case R.id.lk_rl:
				// 路况
				intent = new Intent(getActivity(), TrafficOnlineFullScreen.class);
				startActivity(intent);
				break;

			case R.id.jxjs_rl:
				// 驾校
				intent = new Intent(getActivity(), DrivingSchoolListActivity.class);
				startActivity(intent);
				break;
				
			case R.id.jjzx_rl:
				// 交管咨询
				intent = new Intent(getActivity(), TrafficManageConsult.class);
				startActivity(intent);
				break;
				
			// The bus tile and the rail/flight tile both open the same ActivityDevelopingActivity
			// screen.
			case R.id.gj_rl:
				// 功能开发中
				intent = new Intent(getActivity(), ActivityDevelopingActivity.class);
				startActivity(intent);
				break;

			case R.id.tlhb_rl:
				// 功能开发中
				intent = new Intent(getActivity(), ActivityDevelopingActivity.class);
				startActivity(intent);
				break;

			// Reached only by a view that uses this listener but has none of the ids above. Among
			// the fourteen registered tiles, every id has its own case.
			default:
				break;
			}

		}
	};

}
