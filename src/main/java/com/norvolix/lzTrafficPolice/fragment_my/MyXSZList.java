/*
 * Lists the vehicles bound to the stored user on a swipe-to-delete list and opens the electronic
 * vehicle licence for a tapped one. onCreate fetches the list by YHDH on a worker thread and then
 * attaches the adapter and listeners on the UI thread. A tap shows a progress dialog while a
 * worker queries the vehicle's details; the handler opens MyXSZ on code 1 or just dismisses the
 * dialog otherwise. A swipe delete stores the position in delID and shows an ActionSheet. Choosing
 * button 0 sends a delete request, and only a "success" reply removes the row.
 */
package com.norvolix.lzTrafficPolice.fragment_my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.VehicleBondingActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.VehicleBondingMoreActivity;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.slide.ActionSheet;
import com.norvolix.lzTrafficPolice.util.slide.DelSlideListView;
import com.norvolix.lzTrafficPolice.util.slide.ListViewonSingleTapUpListenner;
import com.norvolix.lzTrafficPolice.util.slide.MyVehicleSlideAdapter;
import com.norvolix.lzTrafficPolice.util.slide.OnDeleteListioner;
import com.norvolix.lzTrafficPolice.vo.CarInfoVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class MyXSZList extends Activity implements OnDeleteListioner, ListViewonSingleTapUpListenner,
		ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener{
	UserVO user;
	private Button userinfo;
	private Button button_back;//返回按钮
	private TextView menu;
	private DelSlideListView vehicle_list;
	private ProgressDialog mDialog; // 获取车辆信息
	/**
	 * Shared by the adapter, the item-click worker and the delete path; it stays null until
	 * getVehicleByYHDH parses a non-empty response.
	 */
	List<VehicleInforVO> vehicleList = null;
	MyVehicleSlideAdapter adapter = null;
	/**
	 * Set by the item-click worker before it posts code 1; the handler reads its first entry.
	 */
	List<CarInfoVO> carList;
	private RelativeLayout goBonding; //快速绑定
	private RelativeLayout go_bonding_more; //更多绑定
	private TextView hasVehicle;
	/**
	 * Position stored by onDelete and read when the action sheet's button 0 is chosen.
	 */
	int delID = 0; // 待删除项的位置
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.vehicle_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		// 设置等待提示
		mDialog = new ProgressDialog(this);
		button_back=(Button)findViewById(R.id.back);
		userinfo=(Button)findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("电子行驶证证绑定的车辆");
		menu.setVisibility(View.VISIBLE);
		goBonding = (RelativeLayout) findViewById(R.id.go_bonding_fast);
		go_bonding_more = (RelativeLayout) findViewById(R.id.go_bonding_more);
		hasVehicle = (TextView) findViewById(R.id.hasVehicle);
		vehicle_list = (DelSlideListView) findViewById(R.id.vehicle_list);
		go_bonding_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplication(), VehicleBondingMoreActivity.class);
				startActivity(intent);
				}
		});
		goBonding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplication(), VehicleBondingActivity.class);
				startActivity(intent);
			}
		});

		UserInfoDAO userService = new UserInfoDAO(getApplicationContext());
		this.user = userService.SearchUserInfoToLocal();
		// The list request waits for its result, so it runs off the UI thread; adapter and
		// listener setup then go back to the UI thread because they touch views.
		new Thread() { public void run() {
		getVehicleByYHDH(user.getYHDH());
		runOnUiThread(new Runnable() { public void run() {
		adapter = new MyVehicleSlideAdapter(MyXSZList.this.getApplicationContext(), vehicleList);
		vehicle_list.setAdapter(adapter);
		vehicle_list.setDeleteListioner(MyXSZList.this);
		vehicle_list.setSingleTapUpListenner(MyXSZList.this);
		adapter.setOnDeleteListioner(MyXSZList.this);
		} });
		} }.start();
		vehicle_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, 
					final int position, long id) {
				System.out.println("position:" + position);
				// 显示等待提示
				mDialog.setTitle("查询");
				mDialog.setMessage("正在查询服务器数据，请稍后...");
				mDialog.show();
				new Thread(new Runnable() {
					@Override
					public void run() {
							// The detail query runs only when the list has entries; the tapped
							// position indexes vehicleList directly.
							if(vehicleList.size()>0){
								VehicleInforVO item=vehicleList.get(position);
								// Sends only the last 4 characters of FDJH, e.g. "ABC123456" gives
								// "3456"; shorter values are sent whole.
								String FDJHval = item.getFDJH().length() > 4 ? item.getFDJH().substring(
										item.getFDJH().length() - 4, item.getFDJH().length()) : item.getFDJH();
								Map<String, String> map = new HashMap<String, String>();
								map.put("actionType", "findVehicleInformationListByHPZlandHPHM");
								map.put("HPHM", item.getHPHM());// 号牌号码
								map.put("HPZL", item.getHPZL());// 号牌种类
								map.put("FDJH4W", FDJHval);// 发动机号后4位
								map.put("functionName", "JDCCX");
								MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.vehicleQueryUrl,
										"", map);
								try {
									String result = myAsyncTask.execute("CarQuery").get();
									if (result != null && !"".equals(result)) {
										System.out.println("result" + result);
										JsonToObjectUtil jsonToObjectUtil = new JsonToObjectUtil();
										carList = jsonToObjectUtil.getCarInfoVOByJsonString(result);
										Message msg = handler.obtainMessage();
										// Code 1 only when parsing gave a non-empty car list; an
										// empty reply or an exception posts 0, which just closes
										// the dialog.
										msg.what = carList != null && !carList.isEmpty() ? 1 : 0;
										handler.sendMessage(msg);
									} else {
										handler.sendEmptyMessage(0);
									}
								} catch (InterruptedException e) {
									e.printStackTrace();
									handler.sendEmptyMessage(0);
								} catch (ExecutionException e) {
									e.printStackTrace();
									handler.sendEmptyMessage(0);
								}
							}
					}
				}).start();
			}
		});
	}

	// 获取已绑定车辆列表
	private int getVehicleByYHDH(String YHDH) {
		// Returns the number of vehicles parsed, or 0 when the reply is null, empty or the request
		// fails; in those cases vehicleList keeps its previous value.
		Map<String, String> map = new HashMap<String, String>();
		map.put("YHDH", YHDH);
		map.put("functionName", "JDCCX");
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.VehicleListByYHDHUrl, "", map);
		try {
			String result = myAsyncTask.execute("").get();
			System.out.println("机动车结果：" + result);
			if (result == null || "".equals(result)) {
				System.out.println("查询结果为空");
			} else {
				JsonToObjectUtil jsonToObjectUtil = new JsonToObjectUtil();
				vehicleList = jsonToObjectUtil.getVehicleInforByJsonString(result);
				return vehicleList.size();
			}
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shared by the back and userinfo buttons, but only the back id has an action, which finishes
	 * the activity.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				MyXSZList.this.finish();
			} 
		}
	};

	/**
	 * Created during construction, so it runs on the UI thread; it always cancels the dialog, and
	 * on 1 it opens MyXSZ.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.out.println("msg.what----" + msg.what);

			if (msg.what == 1) {
				mDialog.cancel();
				// 打开电子行驶证界面
				Intent intent = new Intent();
				intent.setClass(MyXSZList.this, MyXSZ.class);
				// Only the first parsed car is passed on, under the extra keys MyXSZ reads; this
				// screen then finishes.
				intent.putExtra("HPHM", carList.get(0).getHPHM());
				intent.putExtra("HPZL", carList.get(0).getHPZL());
				intent.putExtra("FDJH",carList.get(0).getFDJH());
				intent.putExtra("DJZSBH", carList.get(0).getDJZSBH());
				startActivity(intent);
				MyXSZList.this.finish();
			} else {
				mDialog.cancel();
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling in both onPause and onStop keeps the dialog from staying up after the screen
		// is hidden.
		mDialog.cancel();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mDialog.cancel();
	}

	@Override
	public void onClick(int whichButton) {
		// Button 0 is the delete choice; any other button index does nothing.
		switch (whichButton) {
		// 删除
		case 0:
			System.out.println("删除序列号" + delID);
			Map<String, String> map = new HashMap<String, String>();
			map.put("YHDH", user.getYHDH()); // 用户电话号码
			map.put("SJHM", user.getSJHM()); // 用户手机号码
			map.put("HPZL", vehicleList.get(delID).getHPZL()); // 号牌种类
			map.put("HPHM", vehicleList.get(delID).getHPHM()); // 车牌号码
			map.put("FDJH", vehicleList.get(delID).getFDJH());
			final MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.VehicleDeleteURl, "", map);
			// The vehicle object is captured before the thread starts, so the later removal
			// targets this item even if delID changes meanwhile.
			final VehicleInforVO vehicle = vehicleList.get(delID);
			new Thread() { public void run() {
			try {
				String result = myAsyncTask.execute("").get();
				if (result != null && !"".equals(result)) {
					System.out.println("result:" + result);
					// Only "success" changes the list; "failed1", "failed2" and other replies are
					// just printed, and the row stays.
					if (result.equals("failed2")) {
						System.out.println("标记异常");
					} else if (result.equals("success")) {
						System.out.println("标记成功");
						runOnUiThread(new Runnable() { public void run() {
						// Removing from the data list, the view's item and then notifying the
						// adapter keeps the list and its rows in step; it runs on the UI thread
						// because it touches views.
						vehicleList.remove(vehicle);
						vehicle_list.deleteItem();
						adapter.notifyDataSetChanged();
						} });
					} else if (result.equals("failed1")) {
						System.out.println("标记失败");
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			} }.start();
			break;
		}

	}

	@Override
	public void onDelete(int position) {
		// Remember which row was swiped so that the action sheet's delete choice knows its target.
		delID = position;
		ActionSheet.showSheet(this, this, this);
	}

	@Override
	public boolean isCandelete(int position) {
		// Every row may be swiped for deletion.
		return true;
	}

	@Override
	public void onBack() {

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		
	}

	@Override
	public void onSingleTapUp() {
		
	}
}
