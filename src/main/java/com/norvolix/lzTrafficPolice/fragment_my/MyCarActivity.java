/*
 * Shows the signed-in user's vehicles, each with the sum of its WFJFS values. onCreate reads the
 * user from local storage and starts a background thread. That thread fetches the vehicle list
 * into vehicleList by the user's YHDH and posts the count to the header. A second thread then
 * queries violations for each vehicle, builds one text row per vehicle and hands the rows to the
 * main-thread handler, which fills the list view. Tapping the count opens VehicleListActivity, and
 * btn_user opens VehicleBondingActivity.
 */
package com.norvolix.lzTrafficPolice.fragment_my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.VehicleBondingActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.updateInformation.VehicleListActivity;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCarActivity extends Activity{
	Button button_back, userinfo, btn_user;
	TextView menu, tv_sj;
	UserVO user;
	ListView lv_vhl;
	private TextView vehicelCount;
	/**
	 * Written by getVehicleByYHDH on a background thread and read by the second thread only after
	 * that call has returned; stays null when the query finds nothing.
	 */
	List<VehicleInforVO> vehicleList = null;

	/**
	 * Created during construction on the main thread, so the no-argument Handler runs
	 * handleMessage there and may touch views; only what == 2 is handled.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				tv_sj.setVisibility(View.GONE);
				List<String> list = (List<String>) msg.obj;
				// Each string fills R.id.lv_tv_cp in one R.layout.lv_vehicel row; an empty list
				// leaves the view empty once tv_sj is hidden.
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(MyCarActivity.this, R.layout.lv_vehicel, R.id.lv_tv_cp, list);
				lv_vhl.setAdapter(adapter);
			}
		}

	};
	
	
		@SuppressWarnings("deprecation")
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// The framework only accepts the feature request before setContentView, and
			// setFeatureInt must come after it to install the title bar layout that holds the back
			// button.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.activity_mycar);
			ActivityUtil.getInstance().addActivity(this);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
			// Views are bound before the threads start, because the handler and the runOnUiThread
			// block write to tv_sj, lv_vhl and vehicelCount.
			findview();
			button_back = (Button)findViewById(R.id.back);
			OnClickListener backListener = new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								switch (v.getId()) {
								case R.id.back:
									
									MyCarActivity.this.finish();
									break;
							
								default:
									break;
								}
							}
						};
			button_back.setOnClickListener(backListener);
			userinfo = (Button)findViewById(R.id.userinfo);
			
			menu = (TextView)findViewById(R.id.menu);
			menu.setVisibility(View.VISIBLE);
			menu.setText("我的机动车");
			UserInfoDAO userinfoDao = new UserInfoDAO(getApplicationContext());
			user = userinfoDao.SearchUserInfoToLocal();
			
		
		// Must run before the thread below starts, because the thread reads vehicleList. It
		// returns 0 and leaves vehicleList null when nothing is found. It waits for the reply, so
		// it runs on a background thread; the count is shown on the main thread.
		new Thread() {
			public void run() {
		final int count = getVehicleByYHDH(user.getYHDH());
		new Thread(){
			public void run() {
				// One map serves every vehicle; each pass overwrites all five keys before the
				// request is built.
				Map<String, String> myMap = new HashMap<String, String>();
				List<String> list = new ArrayList<String>();
				// 没有查到车辆时列表为空
				if (vehicleList != null) {
				for (VehicleInforVO vo:vehicleList) {
					
					myMap.put("HPZL", vo.getHPZL());
					myMap.put("HPHM", vo.getHPHM());
					myMap.put("FDJH4W", vo.getFDJH());
					myMap.put("actionType", "getIllegalInformationServletByKey");
					myMap.put("deviceID", user.getSJHM());
					
					MyAsyncTask task = new MyAsyncTask(
							MyCarActivity.this,MyConstant.VehicleIllQueryUrl ,"",myMap);
					try {
						// get() blocks this worker until the task finishes, so the vehicles are
						// queried one after another.
						String result = task.execute("").get();
						Log.i("info", result);
						
						// Keeps the text between the first character and the last "]", so a reply
						// such as "[{...}]" becomes the single object "{...}"; a reply with no "]"
						// throws, and that vehicle is skipped.
						String r = result.substring(1, result.lastIndexOf("]"));
						JSONObject jsonObject = new JSONObject(r.toString());
						JSONArray jsonArray = jsonObject.getJSONArray("FXCJTWFJXXX");
						int jf = 0;
						String hphm = null;
						for(int x = 0;x<jsonArray.length();x++){
							JSONObject jo = new JSONObject(jsonArray.get(x).toString());

							// Drops the unit of WFJFS before parsing, e.g. "3分" gives 3, as the
							// other readers of this reply do. An empty value throws and skips the
							// vehicle.
							jf+=Integer.parseInt(jo.getString("WFJFS").substring(0, jo.getString("WFJFS").length()-1));
							hphm = jo.getString("HPHM");
						}
						// The plate is taken from the last record rather than from vo; with an
						// empty array, hphm stays null and jf stays 0 in the row.
						list.add(new StringBuffer().append(hphm).append("   扣分：").append(jf).toString());
						
					} catch (Exception e) {
						
					}
				}
				}
					// Sent after the loop whatever happened per vehicle, so the handler always
					// replaces the list, possibly with no rows.
					Message msg = Message.obtain();
					msg.obj = list;
					msg.what = 2;
					handler.sendMessage(msg);
			};
		}.start();
			
		// The count is ready once getVehicleByYHDH returns, so it is shown while the violation
		// queries are still running.
		runOnUiThread(new Runnable() {
			public void run() {
			vehicelCount.setText("我的机动车("+ count +")");
			}
		});
			}
		}.start();
		}


		/**
		 * 初始化
		 */
		private void findview() {

			vehicelCount = (TextView) this.findViewById(R.id.vehicelCount);
			btn_user = (Button) this.findViewById(R.id.btn_user);
			tv_sj = (TextView) this.findViewById(R.id.tv_sj);
			lv_vhl = (ListView) this.findViewById(R.id.lv_vhl);

			vehicelCount.setOnClickListener(clickListener);
			btn_user.setOnClickListener(clickListener);

		}

		OnClickListener clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// 查看机动车总数
				case R.id.vehicelCount:
					Intent it = new Intent(MyCarActivity.this,
							VehicleListActivity.class);
					startActivity(it);
					break;

				case R.id.btn_user:
					Intent vb = new Intent(MyCarActivity.this, VehicleBondingActivity.class);
					startActivity(vb);
					break;
				}

			}
		};
		
		
				/**
				 * 根据服务器用户的ID获取车辆信息
				 * @param YHDH 服务器上的用户标识
				 * @return 该用户名下车辆的数量
				 */
				public int getVehicleByYHDH(String YHDH){
					// Returns the size of the parsed list, or 0 when the reply is null or empty or
					// the wait is interrupted or fails; any other exception thrown while parsing
					// reaches the caller.
					Map<String, String> myMap = new HashMap<String, String>();
					int vehicleCount = 0;
					myMap.put("YHDH", YHDH);
					myMap.put("functionName", "JDCCX");
					
					MyAsyncTask task = new MyAsyncTask(
							MyCarActivity.this,MyConstant.VehicleListByYHDHUrl,"",myMap);
					try {
						String result = task.execute("").get();
						System.out.println("机动车结果：" + result);
						
						if (result== null || "".equals(result)) {
							System.out.println("查询结果为空");
						} else {
							JsonToObjectUtil jtou = new JsonToObjectUtil(); 
							vehicleList = jtou.getVehicleInforByJsonString(result);
							vehicleCount = vehicleList.size();
							Log.i("info", vehicleCount + "...." + result );
						}
					} catch (InterruptedException | ExecutionException e) {
						e.printStackTrace();
					}
					
					return vehicleCount;
				}
}
