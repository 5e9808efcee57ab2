/*
 * Shows how many detained-vehicle records and ownerless-vehicle records are still stored locally
 * and offers an upload button for each kind. Each record is sorted by whether RKSJ is blank, which
 * selects the upload service or the update service. A click checks the network, shows the shared
 * progress dialog, starts the chosen services and launches a polling thread. That thread sends
 * GUI_STOP_NOTIFIER to myMessageHandler once the matching local table is empty, and the handler
 * dismisses the dialog and finishes the screen. The volatile destroyed flag, set in onDestroy,
 * stops all polling threads. Users whose jurisdiction id is "3" also get a button to
 * NoDataInGarageUploadActivity when such records exist locally.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UpdateDetainCarInfoService;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UpdateLosingVehicleInfoService;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UploadDetainCarInfoService;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UploadLosingVehicleInfoService;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.detainCar.DetainCarDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.LosingVehicleDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.NoDataInGarageDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.NetWorkUtil;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.InGarageData;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.LosingVehicleInfo;

import java.util.List;

public class MessageUploadActivity extends Activity {
	TextView menu;

	TextView userinfo;
	Button button_back;
	/**
	 * Loaded in onCreate; it must be non-null, because getUserName and getJurisdictionId are
	 * called on it without a check.
	 */
	private KCPTUserVO user = null;
	private ProgressDialog mDialog;
	private TextView kcCount;
	private TextView losingCount;
	private Button kcButton;
	private Button losingButton;
	/**
	 * volatile so that the polling threads see the value onDestroy writes on the main thread and
	 * leave their loops at the next check.
	 */
	private volatile boolean destroyed = false;
	/**
	 * The value a polling thread sends when its local table has emptied; myMessageHandler acts
	 * only on this code.
	 */
	protected static final int GUI_STOP_NOTIFIER = 0x108;
	protected static final int GUI_THREADING_NOTIFIER = 0x109;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(R.layout.activity_message_upload);
		this.getWindow()
				.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		button_back = (Button) this.findViewById(R.id.back);
		userinfo = (TextView) this.findViewById(R.id.userinfo);
		userinfo.setVisibility(View.GONE);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) this.findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("数据上传");

		kcCount = (TextView) this.findViewById(R.id.kcCount);
		losingCount = (TextView) this.findViewById(R.id.losingCount);
		kcButton = (Button) this.findViewById(R.id.kcButton);
		losingButton = (Button) this.findViewById(R.id.losingButton);

		// One dialog is shared by both upload buttons; the handler dismisses it when polling
		// succeeds, and onDestroy dismisses it when the screen closes.
		mDialog = new ProgressDialog(this);

		ApplicationUtil utils = (ApplicationUtil) this.getApplication();
		String userName = utils.getUsername();

		UserInfoDAO userDAO = new UserInfoDAO(getApplicationContext());
		user = userDAO.SearchUserInfoToLocal();

		String username = user.getUserName();

		final DetainCarDAO detainDAO = new DetainCarDAO(getApplicationContext());
		final LosingVehicleDAO losingDAO = new LosingVehicleDAO(
				getApplicationContext());

		System.out.println("数据库检查数据");
		// The count is taken once for the message text; the condition on the next line queries the
		// table again.
		final int count = detainDAO.getCount();
		if (detainDAO.getCount() > 0) {
			System.out.println("数据库有值需要传输");
			kcCount.setText("你有" + count + "条扣车数据保存本地未上传！");
			kcButton.setVisibility(View.VISIBLE);

			boolean hasUpload = false;
			boolean hasUpdate = false;
			List<DetainVehicleInfoVO> allData = detainDAO.getALLData();
			System.out.println("开始查询本地数据");
			// A blank or null RKSJ marks a record for first upload, and any other value marks it
			// for update. For example, two blank records and one set record turn on both flags, so
			// both services start.
			for (int i = 0; i < allData.size(); i++) {
				if (allData.get(i).getRKSJ() == null
						|| allData.get(i).getRKSJ().equals("")) {
					hasUpload = true;
				} else {
					hasUpdate = true;
				}
			}
			// These final copies can be captured by the listener; their values are fixed when
			// onCreate runs and are not recomputed on click.
			final boolean kcHasUpload = hasUpload;
			final boolean kcHasUpdate = hasUpdate;
			kcButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a network no service or poller starts; only the toast is shown.
					if (NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
						// 将所有扣车数据上传
						mDialog.setTitle("上传数据中");
						mDialog.setMessage("正在上传数据请稍后...");
						mDialog.show();
						if (kcHasUpload) {
							// 执行后台上传操作
							Intent intent = new Intent(
									getApplicationContext(),
									UploadDetainCarInfoService.class);
							getApplicationContext().startService(intent);
						}
						if (kcHasUpdate) {
							// 执行后台上传操作
							Intent intent = new Intent(
									getApplicationContext(),
									UpdateDetainCarInfoService.class);
							getApplicationContext().startService(intent);
						}
						// 新建一个线程来判断上传是否完成
						new Thread(new Runnable() {
							// 每秒检查一次本地数据是否已全部上传，完成后通知主线程关闭mDialog
							public void run() {
								// Polls once a second. Setting i to MAX_VALUE - 1 stops the loop
								// after the increment, so an empty local table or the destroyed
								// screen are the only exits. Exceptions are printed and polling goes on.
								for (int i = 0; i < Integer.MAX_VALUE && !destroyed; i++) {
									try {
										Thread.sleep(1000);
										// Completion is judged only by the local count reaching
										// zero; if records stay in the table, the dialog stays
										// open until the screen is destroyed.
										if (detainDAO.getCount() == 0) {
											// The message goes to myMessageHandler, which handles
											// it on the main thread, where the dialog and finish()
											// may be used.
											Message msg = new Message();
											msg.what = GUI_STOP_NOTIFIER;
											myMessageHandler
													.sendMessage(msg);
											// 通过Handler对象myMessageHandler通知主线程上传完成
											i = Integer.MAX_VALUE - 1;
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}).start();
					} else {
						Toast.makeText(getApplicationContext(), "目前网络不可用，稍后再试",
								3000).show();
					}
				}
			});
		}

		final int losingTotal = losingDAO.getCount();
		// The ownerless-vehicle button follows the same pattern as the detained-vehicle button
		// above, but uses LosingVehicleDAO and the LosingVehicle services.
		if (losingDAO.getCount() > 0) {
			losingCount.setText("你有" + losingTotal + "条无主车辆数据保存本地未上传！");
			losingButton.setVisibility(View.VISIBLE);

			// 将所有无主车辆数据上传
			boolean hasUpload = false;
			boolean hasUpdate = false;
			// Records are classified by RKSJ exactly as the detained-vehicle records are.
			List<LosingVehicleInfo> allData = losingDAO.getAllData();
			for (int i = 0; i < allData.size(); i++) {
				if (allData.get(i).getRKSJ() == null
						|| allData.get(i).getRKSJ().equals("")) {
					hasUpload = true;
				} else {
					hasUpdate = true;
				}
			}
			final boolean hasUpload2 = hasUpload;
			final boolean hasUpdate2 = hasUpdate;
			losingButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
						mDialog.setTitle("上传数据中");
						mDialog.setMessage("正在上传数据请稍后...");
						mDialog.show();
						if (hasUpload2) {
							// 执行后台上传操作
							Intent intent2 = new Intent(
									getApplicationContext(),
									UploadLosingVehicleInfoService.class);
							getApplicationContext().startService(intent2);
						}
						if (hasUpdate2) {
							// 执行后台上传操作
							Intent intent2 = new Intent(
									getApplicationContext(),
									UpdateLosingVehicleInfoService.class);
							getApplicationContext().startService(intent2);
						}

						// 新建一个线程来判断上传是否完成
						new Thread(new Runnable() {
							// 每秒检查一次本地数据是否已全部上传，完成后通知主线程关闭mDialog
							public void run() {
								// This loop watches losingDAO. If both buttons were clicked, two
								// pollers run, and whichever table empties first finishes the
								// screen.
								for (int i = 0; i < Integer.MAX_VALUE && !destroyed; i++) {
									try {
										Thread.sleep(1000);
										if (losingDAO.getCount() == 0) {
											Message msg = new Message();
											msg.what = GUI_STOP_NOTIFIER;
											myMessageHandler
													.sendMessage(msg);
											// 通过Handler对象myMessageHandler通知主线程上传完成
											i = Integer.MAX_VALUE - 1;
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}).start();
					} else {
						Toast.makeText(getApplicationContext(), "目前网络不可用，稍后再试",
								3000).show();
					}
				}

			});
		}

		NoDataInGarageDAO tempNoDataDAO = new NoDataInGarageDAO(
				getApplicationContext());
		List<InGarageData> dataList = tempNoDataDAO.getAllLocalNoDataInGarage();
		// The button appears only when the list is non-null and non-empty and the user's
		// jurisdiction id equals "3"; the jurisdiction id must not be null.
		if (dataList != null && dataList.size() > 0) {
			if (user.getJurisdictionId().equals("3")) {
				LinearLayout ll = (LinearLayout) this.findViewById(R.id.KC_LL);
				ll.setVisibility(View.VISIBLE);
				TextView textView = (TextView) this.findViewById(R.id.tempCount);
				textView.setVisibility(View.VISIBLE);
				Button button = (Button) this.findViewById(R.id.tempButton);
				button.setVisibility(View.VISIBLE);
					button.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getApplicationContext(),NoDataInGarageUploadActivity.class);
							startActivity(intent);
						}
					});
			}
		}
	}

	// 监听按钮,返回
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				MessageUploadActivity.this.finish();
				break;
			}

		}

	};

	/**
	 * Created while the activity is constructed on the main thread, so it handles messages on the
	 * main thread. Finishing leads to onDestroy, which stops any other poller.
	 */
	Handler myMessageHandler = new Handler() {
		// 重写消息处理函数
		@Override
		public void handleMessage(Message msg) {
			// 判断发送的消息
			switch (msg.what) {
			case GUI_STOP_NOTIFIER:
				// 清除当前线程的中断状态
				Thread.interrupted();
				mDialog.dismiss();
				finish();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Dismissing the dialog here keeps it from outliving the window; setting destroyed ends the
	 * polling loops at their next check, at most about one second later.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDialog.dismiss();
		destroyed = true;
	}
}
