/*
 * Lists the logged-in user's reports and lets the user open or delete one. onCreate reads the user
 * from local storage. A worker thread then calls loadMyData with the user's YHDH, replaces
 * reportList and posts what=1, so handler runs initView on the main thread. Tapping a row opens
 * ReportInforActivity with that row's ID. Swiping a row calls onDelete, which stores the index in
 * delID and shows an ActionSheet; the sheet's first button sends a delete request on another
 * thread. A row leaves the list only after the server answers "success".
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.report;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.slide.ActionSheet;
import com.norvolix.lzTrafficPolice.util.slide.DelSlideListView;
import com.norvolix.lzTrafficPolice.util.slide.ListViewonSingleTapUpListenner;
import com.norvolix.lzTrafficPolice.util.slide.MyReportSlideAdapter;
import com.norvolix.lzTrafficPolice.util.slide.OnDeleteListioner;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.report.ReportVehicleDriverVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportListActivity extends Activity implements OnDeleteListioner,
		ListViewonSingleTapUpListenner, ActionSheet.OnActionSheetSelected,
		OnCancelListener {
	private Button button_back;
	private TextView menu;
	private DelSlideListView listView;
	/**
	 * Loaded once in onCreate; its YHDH selects which reports are fetched and is sent again with
	 * each delete.
	 */
	UserVO user = null;
	List<ReportVehicleDriverVO> reportList = new ArrayList<ReportVehicleDriverVO>();
	/**
	 * Index into reportList of the row picked for deletion, set by onDelete and read by onClick;
	 * it is a row position, not the report's server ID.
	 */
	int delID = 0;// 默认为0
	MyReportSlideAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_picture_mylist);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ReportListActivity.this.finish();
			}
		});

		// 右上角菜单
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("我的举报");

		// 读取用户登录信息
		UserInfoDAO userInfoDAO = new UserInfoDAO(getApplicationContext());
		user = userInfoDAO.SearchUserInfoToLocal();
		
		// loadMyData blocks on the server reply, so it runs here rather than on the main thread.
		// reportList is swapped only after it returns and is read by initView after the message.
		new Thread(new Runnable() {
			@Override
			public void run() {
				reportList = loadMyData(user.getYHDH());
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			}
		}).start();
	}

	protected List<ReportVehicleDriverVO> loadMyData(String YHDH) {
		List<ReportVehicleDriverVO> listReport = new ArrayList<ReportVehicleDriverVO>();
		// 发送请求后台携带的参数,是一个散列表
		Map<String, String> rawParams = new HashMap<String, String>();

		rawParams.put("YHDH", YHDH);
		MyAsyncTask LoadTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.getAllReportRecordByYHDH, "", rawParams);
		try {
			String rawReturn = LoadTask.execute("").get();
			// 处理返回结果
			if (rawReturn != null && !rawReturn.equals("") && rawReturn.lastIndexOf("]") >= 1) {
				System.out.println("result:" + rawReturn);

				// 处理字符串,去掉首尾的[ ]
				JSONObject jsonObj = null;
				// Same unwrapping as the detail screen: "[{...}]" becomes "{...}". A reply with no
				// "]" after the first character is not parsed.
				String STemp = rawReturn.substring(1,
						rawReturn.lastIndexOf("]" + ""));
				jsonObj = new JSONObject(STemp);

				JSONArray reportVehicle = jsonObj
						.getJSONArray("ReportVehicleDriver");

				listReport.clear();
				// Each entry becomes a new VO in server order, which is also the row order on
				// screen and the order delID indexes.
				for (int j = 0; j < reportVehicle.length(); j++) {
					JSONObject tmp = new JSONObject(reportVehicle.get(j)
							.toString());
					ReportVehicleDriverVO vo = new ReportVehicleDriverVO();

					vo.setReportVehicleDriverID(tmp.getString("reportVehicleDriverID"));
					vo.setReportVeDr_relation(tmp
							.getString("reportVeDr_relation"));
					vo.setReportDeviation(tmp.getString("reportDeviation"));
					vo.setReportAddress(tmp.getString("reportAddress"));
					vo.setReportGPS(tmp.getString("reportGPS"));
					vo.setReportTime(tmp.getString("reportTime"));
					vo.setYHDH(tmp.getString("YHDH"));
					vo.setSJHM(tmp.getString("SJHM"));
					vo.setVehicleNumber(tmp.getString("vehicleNumber"));
					vo.setVehicleType(tmp.getString("vehicleType"));
					vo.setVehicleDescribe(tmp.getString("vehicleDescribe"));
					vo.setLicenseNumber(tmp.getString("licenseNumber"));
					vo.setDriverDescribe(tmp.getString("driverDescribe"));
					vo.setOtherInfor(tmp.getString("otherInfor"));
					vo.setIfHandle(tmp.getString("ifHandle"));
					
					listReport.add(vo);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On any caught failure, or on an empty reply or one with no "]", this is an empty or partly
		// filled list, and the screen shows that.
		return listReport;
	}

	/**
	 * Created as a field on the main thread, so initView runs there after the loader posts what=1.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// 从后台获取数据后，显示在界面上
			if (msg.what == 1) {
				initView();
			}
		}
	};

	protected void initView() {
		listView = (DelSlideListView) findViewById(R.id.listview_report);
		// The adapter shares the reportList object, so removing from that list and calling
		// notifyDataSetChanged in onClick refreshes the rows.
		adapter = new MyReportSlideAdapter(getApplicationContext(), reportList);

		listView.setAdapter(adapter);
		// Swipe deletes from the list view and delete actions from the adapter both arrive here
		// through onDelete.
		listView.setDeleteListioner(ReportListActivity.this);
		listView.setSingleTapUpListenner(this);
		adapter.setOnDeleteListioner(this);

		// 为listView添加点击事件
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ReportListActivity.this,
						ReportInforActivity.class);
				// The ID goes out under "reportID", the key ReportInforActivity reads and sends on
				// as reportVehicleDriverID.
				intent.putExtra("reportID", reportList.get(position)
						.getReportVehicleDriverID());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onDelete(int ID) {
		// 显示确认框
		delID = ID;
		// Deletion waits for the user's choice in the sheet; onClick receives it with delID still
		// holding this row.
		ActionSheet.showSheet(this, ReportListActivity.this,
				ReportListActivity.this);
	}

	@Override
	public boolean isCandelete(int position) {
		// Every row may be swiped for deletion.
		return true;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	@Override
	public void onSingleTapUp() {
	}

	@Override
	public void onClick(int which) {
		// 点击项目后，先不删除列表中的数据，等到与网络相关的东西做完之后再删除
		switch (which) {
		// 第一个按钮
		case 0:
			System.out.println("删除序列号" + delID);
			// 以下为网络删除方式，删除当前选择的举报
			// 发送请求后台携带的参数,是一个散列表
			Map<String, String> rawParams = new HashMap<String, String>();

			// The ID, relation marker and user code are all read from the row at delID on the main
			// thread, before the worker starts.
			rawParams.put("reportVehicleDriverID",
					reportList.get(delID).getReportVehicleDriverID());
			rawParams.put("reportVeDr_relation",
					reportList.get(delID).getReportVeDr_relation());
			rawParams.put("YHDH",
					reportList.get(delID).getYHDH());

			// 访问后台
			final MyAsyncTask DeleteTask = new MyAsyncTask(getApplicationContext(),
					MyConstant.ReportDeleteURl, "", rawParams);
			// Holding the object rather than the index lets the later removal find the right
			// report even if row positions have shifted by then.
			final ReportVehicleDriverVO report = reportList.get(delID);
			new Thread() {
				public void run() {
			try {
				// get() waits on this worker thread until the server replies.
				String rawReturn = DeleteTask.execute("").get();

				// 处理返回结果
				if (rawReturn != null && !rawReturn.equals("")) {
					System.out.println("result:" + rawReturn);

					// Only "success" changes the list. "failedDB", "failed" and any other reply
					// are just logged, and the row stays.
					if (rawReturn.equals("failedDB")) {
						System.out.println("DB数据处理失败");
					} else if (rawReturn.equals("success")) {
						System.out.println("标记成功");
						// reportList, listView and adapter are used by the UI, so the removal is
						// posted to the main thread.
						runOnUiThread(new Runnable() {
							public void run() {
						// 从列表删除数据，同时刷新界面
						reportList.remove(report);
						listView.deleteItem();
						adapter.notifyDataSetChanged();
							}
						});
					} else if (rawReturn.equals("failed")) {
						System.out.println("参数为空");
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
				}
			}.start();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBack() {
	}
}
