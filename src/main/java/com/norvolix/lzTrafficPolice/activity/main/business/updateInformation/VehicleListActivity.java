/*
 * Lists the vehicles bound to the signed-in user, with slide-to-delete, and acts on a tapped row.
 * The list comes from the server by YHDH into vehicleList, both in initdata and again in onResume,
 * and each load rebuilds the adapter. A tap runs on a new thread: normally it fetches that
 * vehicle's violations, stores them and opens the violation list. When the screen was started with
 * menu "车主信息变更", the tap instead loads the vehicle record and opens InformationChangeActivity. A
 * delete swipe stores the row in delID and shows an ActionSheet, whose choice arrives in
 * onClick(int). The base class's hooks initlayout and inittitle supply the layout and title.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.updateInformation;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.VehicleBondingMoreActivity;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.illegalListShowActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.IllegalInfoDAO;
import com.norvolix.lzTrafficPolice.dao.car.SearchCarInfoDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view.impl.BindingOneselfActivity;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.slide.ActionSheet;
import com.norvolix.lzTrafficPolice.util.slide.DelSlideListView;
import com.norvolix.lzTrafficPolice.util.slide.ListViewonSingleTapUpListenner;
import com.norvolix.lzTrafficPolice.util.slide.MyVehicleSlideAdapter;
import com.norvolix.lzTrafficPolice.util.slide.OnDeleteListioner;
import com.norvolix.lzTrafficPolice.vo.CarInfoVO;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class VehicleListActivity extends HandFileBaseActivity implements
		OnDeleteListioner, ListViewonSingleTapUpListenner, ActionSheet.OnActionSheetSelected,
		DialogInterface.OnCancelListener {
	private DelSlideListView vehicle_list;
	/**
	 * Stays null until a non-empty server reply is parsed. An empty or failed reload keeps the
	 * previous list.
	 */
	List<VehicleInforVO> vehicleList = null;
	MyVehicleSlideAdapter adapter = null;
	/**
	 * Row index recorded by onDelete and read later, when the action sheet choice arrives in
	 * onClick(int).
	 */
	int delID = 0;
	UserVO user;
	/**
	 * Local vehicle store, written by openOwnerChange before InformationChangeActivity opens.
	 */
	SearchCarInfoDAO scifd;
	private TextView hasVehicle;
	private RelativeLayout goBonding;
	private RelativeLayout go_bonding_more;
	private ProgressDialog mDialog;
	private Button button_back;
	private Button userinfo;
	private TextView menu;

	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				VehicleListActivity.this.finish();
			}
		}
	};

	@Override
	public void initdata() {
		mDialog = new ProgressDialog(this);
		scifd = new SearchCarInfoDAO(getApplicationContext());
		goBonding = (RelativeLayout) findViewById(R.id.go_bonding_fast);
		go_bonding_more=(RelativeLayout) findViewById(R.id.go_bonding_more);
		hasVehicle = (TextView) findViewById(R.id.hasVehicle);
		vehicle_list = (DelSlideListView) findViewById(R.id.vehicle_list);
		go_bonding_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplication(),VehicleBondingMoreActivity.class);
				startActivity(intent);
			}
		});
		goBonding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplication(),
						BindingOneselfActivity.class);
				startActivity(intent);
			}
		});
		UserInfoDAO userinfodao = new UserInfoDAO(getApplicationContext());
		((ApplicationUtil) (getApplication())).getUsername();

		user = userinfodao.SearchUserInfoToLocal();

		// Fills vehicleList as a side effect, so it must run before the adapter is built from that
		// field.
		getVehicleByYHDH(user.getYHDH());
		adapter = new MyVehicleSlideAdapter(getApplicationContext(),
				vehicleList);
		vehicle_list.setAdapter(adapter);
		vehicle_list.setDeleteListioner(this);
		vehicle_list.setSingleTapUpListenner(this);// 设置点击侦听事件
		adapter.setOnDeleteListioner(this);
		// 检查车辆违法（用车牌和尾号）
		vehicle_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				System.out.println("position:" + position);
				mDialog.setTitle("查询");
				mDialog.setMessage("正在查询服务器数据，请稍后...");
				mDialog.show();
				// The server wait happens off the UI thread. The progress dialog shown above is
				// closed by onPause when the next screen starts, or by handler message 4.
				new Thread(new Runnable() {

					@Override
					public void run() {
						IllegalInfoDAO recordD = new IllegalInfoDAO(
								getApplicationContext());
						// With an empty list nothing happens, and the dialog stays open.
						if (vehicleList.size() > 0) {
							VehicleInforVO vehicle = vehicleList.get(position);// 查询对应车辆的信息，取尾号
							String lastFour;
							// Keeps the last four characters of the engine number: "AB123456"
							// (length 8) gives substring(4, 8) = "3456", while a value of four or
							// fewer characters is used whole.
							if (vehicle.getFDJH().length() > 4) {
								lastFour = vehicle.getFDJH().substring(
										vehicle.getFDJH().length() - 4,
										vehicle.getFDJH().length());
							} else {
								lastFour = vehicle.getFDJH();
							}
							Log.i("info", lastFour + "..." + vehicle.getFDJH());
							// Opened as 车主信息变更 (VehicleActivity): the tap opens the owner data change
							if ("车主信息变更".equals(getIntent().getStringExtra("menu"))) {
								// The return skips the violation query entirely for this tap.
								openOwnerChange(vehicle, lastFour);
								return;
							}

							Map<String, String> param = new HashMap<String, String>();
							param.put("HPHM", vehicle.getHPHM());
							param.put("HPZL", vehicle.getHPZL());
							param.put("FDJH4W", lastFour);
							// The user's phone number is sent as the device ID.
							param.put("deviceID", user.getSJHM());
							param.put("functionName", "JDCWFCX");

							MyAsyncTask myAsyncTask = new MyAsyncTask(
									getApplicationContext(),
									MyConstant.VehicleIllQueryUrl, "", param);
							try {
								String result = myAsyncTask.execute("").get();
								if (result != null) {

									System.out.println("result:" + result);
									// A reply without ']' leaves the stored violations untouched,
									// while a null reply clears them. In both cases, and after an
									// exception, the violation list screen still opens.
									if (result.contains("]")) {
										JsonToObjectUtil jo = new JsonToObjectUtil();
										List<IllegalInfoVO> illegalInfolist = jo
												.getIllegalInfoVOByJsonString(result);

										// Clears before adding, so the store holds only this
										// vehicle's latest violations.
										recordD.DeleteAllInfo();
										recordD.addIllagelInfo(illegalInfolist);
									}
								} else {
									recordD.DeleteAllInfo();
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							} catch (ExecutionException e) {
								e.printStackTrace();
							}
							Intent intent = new Intent(VehicleListActivity.this,
									illegalListShowActivity.class);
							intent.putExtra("CPHM", vehicle.getHPHM());
							intent.putExtra("CLLX", vehicle.getHPZL());
							intent.putExtra("lastNumber", lastFour);
							intent.putExtra("mune", "机动车违法查询");
							startActivity(intent);
						}
					}

				}).start();

			}
		});

	}

	/**
	 * Keeps the tapped vehicle's record in singleCarInfo, where InformationChangeActivity reads it by
	 * XH, and opens that screen; a failed query shows message 4.
	 */
	private void openOwnerChange(VehicleInforVO vehicle, String lastFour) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("actionType", "findVehicleInformationListByHPZlandHPHM");
		param.put("HPHM", vehicle.getHPHM());
		param.put("HPZL", vehicle.getHPZL());
		param.put("FDJH4W", lastFour);
		param.put("functionName", "JDCCX");
		try {
			String result = new MyAsyncTask(getApplicationContext(), MyConstant.vehicleQueryUrl, "", param).execute("").get();
			// Only the first parsed vehicle is used, because the loop returns after opening the
			// screen. An empty result or any exception falls through to message 4.
			for (CarInfoVO car : new JsonToObjectUtil().getCarInfoVOByJsonString(result)) {
				// Deleting by XH before inserting keeps a single stored row for that XH, which the
				// next screen looks up.
				scifd.deleteInfoByXH(car.getXH());
				scifd.addCarInfoToSqlite(car);
				startActivity(new Intent(VehicleListActivity.this, InformationChangeActivity.class).putExtra("XH", car.getXH()));
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reaches handler on its own thread, which closes the dialog and shows the network-failure
		// toast.
		handler.sendEmptyMessage(4);
	}

	/**
	 * Returns the number of vehicles parsed, or 0 on an empty reply or a failed wait, and in that
	 * case leaves vehicleList as it was. Callers here use only the side effect on vehicleList.
	 */
	private int getVehicleByYHDH(String yhdh) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("YHDH", yhdh);
		param.put("functionName", "JDCCX");
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.VehicleListByYHDHUrl, "", param);
		int vheicleNumber = 0;
		try {
			String result = myAsyncTask.execute("").get();
			System.out.println("机动车结果：" + result);
			if (result != null && !"".equals(result)) {
				JsonToObjectUtil jo = new JsonToObjectUtil();

				vehicleList = jo.getVehicleInforByJsonString(result);
				vheicleNumber = vehicleList.size();

			} else {
				System.out.println("查询结果为空");
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return vheicleNumber;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from the server whenever the screen comes back to the front, so the list follows
		// the server's current bindings. The listeners are set again on the new adapter.
		getVehicleByYHDH(user.getYHDH());
		adapter = new MyVehicleSlideAdapter(getApplicationContext(),
				vehicleList);
		vehicle_list.setAdapter(adapter);
		vehicle_list.setDeleteListioner(this);
		vehicle_list.setSingleTapUpListenner(this);// 设置点击侦听事件
		adapter.setOnDeleteListioner(this);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Also closes the dialog left open when a tap opens another screen.
		mDialog.cancel();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mDialog.cancel();
	}

	/**
	 * Only code 4, sent by openOwnerChange, is acted on.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			System.out.println("msg.what----" + msg.what);
			switch (msg.what) {
			case 4:
				mDialog.cancel();
				Toast.makeText(VehicleListActivity.this, "查询失败，网络异常", 3000)
						.show();
				break;

			default:
				break;
			}
		}

	};

	@Override
	public boolean isCandelete(int position) {
		return true;
	}

	@Override
	protected int initlayout() {
		return R.layout.vehicle_list;
	}

	@Override
	protected String inittitle() {
		return "我的车辆";
	}

	@Override
	public void intiview() {

	}

	@Override
	public void onDelete(int ID) {
		this.delID = ID;
		// The sheet reports the chosen option to onClick(int) and a cancel to onCancel, both
		// implemented by this activity.
		ActionSheet
				.showSheet(VehicleListActivity.this, this, VehicleListActivity.this);

	}

	@Override
	public void onBack() {

	}

	@Override
	public void onSingleTapUp() {

	}

	@Override
	public void onClick(int which) {
		switch (which) {
		// Option 0 deletes. The row is removed locally only when the server replies "success".
		case 0:
			System.out.println("删除序列号" + delID);
			boolean deleted = false;
			Map<String, String> param = new HashMap<String, String>();
			param.put("YHDH", user.getYHDH());
			param.put("SJHM", user.getSJHM());
			// delID indexes vehicleList as it stood when the row was swiped, so the list must not
			// be reloaded between the swipe and this choice.
			param.put("HPZL", vehicleList.get(delID).getHPZL());
			param.put("HPHM", vehicleList.get(delID).getHPHM());
			param.put("FDJH", vehicleList.get(delID).getFDJH());
			MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(),
					MyConstant.VehicleDeleteURl, "", param);
			try {
				String result = myAsyncTask.execute("").get();
				if (result != null && !"".equals(result)) {
					System.out.println("result:" + result);
					// failed1 and failed2 differ only in the log line. Every reply other than
					// success, including null, empty or a failed wait, ends in the failure toast.
					if (result.equals("failed2")) {
						System.out.println("标记异常");
					} else if (result.equals("success")) {
						System.out.println("标记成功");
						deleted = true;
					} else if (result.equals("failed1")) {
						System.out.println("标记失败");
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			if (!deleted) {
				Toast.makeText(VehicleListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
				break;
			}
			// The list entry is removed before the view's deleteItem and the adapter refresh, so
			// the redraw uses the shortened list.
			vehicleList.remove(delID);
			vehicle_list.deleteItem();
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
