/*
 * Lists the logged-in user's electric-bicycle appointments that were accepted but not attended.
 * onCreate shows a loading layout, reads the user from local storage and starts a worker thread.
 * That thread calls loadAppointment with the user's SFZMHM, stores the result in myAppointList1
 * and posts what == 1. The handler then runs initView on the main thread, which swaps in the list
 * layout and binds one row per appointment. onResume repeats the same load, so the load runs right
 * after onCreate and again whenever the user comes back from a screen opened here.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ECBAppointmentUserVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的电动自行车预约,未到场预约
 */
public class MyElectrocar extends Activity {
	Button button_back;
	private TextView menu;

	/**
	 * Read once in onCreate; both load threads send its SFZMHM as the YHDH request value.
	 */
	UserVO user = null;// 登陆用户

	/**
	 * Written by the worker threads and read by initView after the what == 1 message; each load
	 * replaces it with a new list rather than adding to it.
	 */
	List<ECBAppointmentUserVO> myAppointList1 = new ArrayList<>();

	/**
	 * Created during construction on the main thread, so handleMessage runs there, where initView
	 * may change views.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				initView();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		// Stays on screen until initView replaces it with my_ele_appointment.
		setContentView(R.layout.activity_loading);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("电动自行车业务预约");

		((ApplicationUtil) getApplicationContext()).getUsername();

		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Runs off the main thread because loadAppointment waits for the network reply.
				myAppointList1 = loadAppointment(user.getSFZMHM());
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * titleListener 标题栏响应函数
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				onBackPressed();
			}

		}

	};

	/**
	 * Called only from handler. Each call sets a fresh content view, so views and listeners are
	 * rebuilt from myAppointList1 every time a load finishes.
	 */
	protected void initView() {
		setContentView(R.layout.my_ele_appointment);
		ListView appointmentList = (ListView) findViewById(R.id.appointmentList);

		TextView morehistroy = (TextView) findViewById(R.id.morehistroy);
		morehistroy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		morehistroy.getPaint().setAntiAlias(true);

		morehistroy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyElectrocar.this,
						ECBBusinessAppointmentHistory.class);
				startActivity(intent);

			}
		});

		Button appointmentButton = (Button) findViewById(R.id.go_appointment);
		appointmentButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						ECBAppTypeActivity.class);
				startActivity(intent);
			}
		});

		List<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();
		mList.clear();
		for (int i = 0; i < myAppointList1.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("appointmentID", myAppointList1.get(i).getAppointmentID());
			map.put("planID", myAppointList1.get(i).getPlanID());
			String appointmentState = "";
			// Codes outside 2, 3 and 4 give an empty label. For the rows loadAppointment keeps
			// (state "2", ifArrive "0"), neither ifArrive branch matches, so the label is 预约成功.
			switch (myAppointList1.get(i).getAppointmentState()) {
			case "2":
				appointmentState = "预约成功";
				if (myAppointList1.get(i).getIfArrive().equals("1")) {
					appointmentState = "已完成";
				} else if (myAppointList1.get(i).getIfArrive().equals("2")) {
					appointmentState = "预约成功，没到场";
				}
				break;
			case "3":
				appointmentState = "预约失败";
				break;
			case "4":
				appointmentState = "已取消";
				break;
			default:
				break;
			}
			map.put("appointmentState", appointmentState);
			map.put("planDate", myAppointList1.get(i).getPlanDate());
			mList.add(map);
		}

		// Each row shows planDate in R.id.index and the state label in R.id.appointmentState;
		// appointmentID and planID stay in the map for the click handler.
		SimpleAdapter adapter = new SimpleAdapter(this, mList,
				R.layout.items_cgs_appointment, new String[] { "planDate",
						"appointmentState" }, new int[] { R.id.index,
						R.id.appointmentState });
		appointmentList.setAdapter(adapter);

		appointmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									   @Override
									   public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
										   ListView listView = (ListView) adapterView;
										   // getItemAtPosition returns the HashMap built above for
										   // that row, so its appointmentID is what reaches
										   // ECBAppointmentManager.
										   HashMap<String, String> map = (HashMap<String, String>) listView.getItemAtPosition(position);
										   Intent intent = new Intent(MyElectrocar.this, ECBAppointmentManager.class);
										   intent.putExtra("appointmentID", map.get("appointmentID"));
										   intent.putExtra("HPHM", map.get("HPHM"));
										   startActivity(intent);
									   }
								   });

		// The list and buttons are still set up when there are no rows; only the no-result text is
		// added.
		if (myAppointList1 == null || myAppointList1.size() < 1) {
			TextView noresult = (TextView) this.findViewById(R.id.noresult);
			noresult.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Waits on the task with get() and keeps only appointments whose state is "2" and ifArrive is
	 * "0". An empty reply, or one with no usable "]", gives an empty list. On a caught exception
	 * it returns whatever rows were added before the exception.
	 */
	protected List<ECBAppointmentUserVO> loadAppointment(String sfzmhm) {
		List<ECBAppointmentUserVO> myAppointList = new ArrayList<>();
		var urlPath = MyConstant.getMyEleAppointmentUrl;
		Map<String, String> maps = new HashMap<>();
		maps.put("YHDH", sfzmhm);

		var getTask = new MyAsyncTask(getApplicationContext(),
				urlPath, "", maps);

		try {
			var result = getTask.execute("").get();
			if (result == null || result.equals("")) {
				return myAppointList;// 网络异常
			}
			System.out.println("result:" + result);

			// Expects a reply like [{"EleBicycleAppointmentUser":[...]}]. Cutting from index 1 up
			// to the last "]" leaves {"EleBicycleAppointmentUser":[...]}, which parses as one
			// object. end < 1 covers a missing "]" (-1) or one at index 0.
			int end = result.lastIndexOf("]");
			if (end < 1) {
				return myAppointList;
			}
			String result2 = result.substring(1, end);
			var json1 = new JSONObject(result2);
			var json2 = json1.getJSONArray("EleBicycleAppointmentUser");
			myAppointList.clear();
			for (int i = 0; i < json2.length(); i++) {
				var json3 = new JSONObject(json2.get(i).toString());
				var myAppointment = new ECBAppointmentUserVO();
				myAppointment.setAppointmentID(json3.getString("appointmentID"));
				myAppointment.setUserID(json3.getString("userID"));
				myAppointment.setPlanID(json3.getString("planID"));
				myAppointment.setCommitDate(json3.getString("commitDate"));
				myAppointment.setAcceptanceTime(json3
						.getString("acceptanceTime"));
				myAppointment.setAppointmentState(json3
						.getString("appointmentState"));
				myAppointment.setPlanDate(json3.getString("planDate"));
				myAppointment.setIfCancel(json3.getString("ifCancel"));
				myAppointment.setIfArrive(json3.getString("ifArrive"));

				System.out.println("myAppointment.getIfArrive():"
						+ myAppointment.getIfArrive());

				if (myAppointment.getAppointmentState().equals("2")
						&& myAppointment.getIfArrive().equals("0")) {// 预约成功，却没到场
					myAppointList.add(myAppointment);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return myAppointList;

	}

	// 当跳转到预约主界面时，刷新页面
	@Override
	protected void onResume() {
		// This also runs right after onCreate, so the first start makes two requests. Later calls
		// refresh the list when the user returns from the history, new appointment or manager
		// screens.
		new Thread(new Runnable() {

			@Override
			public void run() {
				myAppointList1 = loadAppointment(user.getSFZMHM());
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}).start();
		super.onResume();
	}

}
