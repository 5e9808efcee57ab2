package com.norvolix.lzTrafficPolice.activity.main.business.wfcl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.LicenseBondingFastActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.VehicleBondingActivity;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 违法处理: checks that the user has a bound licence and vehicle (checkUserInfor), lists the bound
 * vehicles, and on a tap checks driver and vehicle (checkDriverAndVeh) before opening the
 * vehicle's unhandled violations (HandleIllegality).
 */
public class Vehicle extends Activity {
	ListView lv_wfcl_vehicle;
	TextView tv_wfcl_none;
	UserVO user;
	List<VehicleInforVO> vehicleList = new ArrayList<VehicleInforVO>();
	// 驾驶人信息（checkUserInfor 返回）
	String dsr, ZJCX, DABH;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (vehicleList.size() > 0) {
					tv_wfcl_none.setVisibility(View.GONE);
					lv_wfcl_vehicle.setAdapter(new VehicleAdapter());
				} else {
					tv_wfcl_none.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				showAlertDialog("绑定驾驶证之后才能使用。现在去绑定驾驶证？", 1);
				break;
			case 3:
				showAlertDialog("绑定机动车之后才能使用。现在去绑定机动车？", 2);
				break;
			case 4:
				Toast.makeText(Vehicle.this, (String) msg.obj, Toast.LENGTH_LONG).show();
				break;
			case 5:
				startActivity((Intent) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.wfcl_vehicle);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		Button backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.menu);
		title.setVisibility(View.VISIBLE);
		title.setText("违法处理");
		lv_wfcl_vehicle = (ListView) findViewById(R.id.lv_wfcl_vehicle);
		tv_wfcl_none = (TextView) findViewById(R.id.tv_wfcl_none);
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		lv_wfcl_vehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				new Thread() {
					@Override
					public void run() {
						checkDriverAndVeh(position);
					}
				}.start();
			}
		});
		new Thread() {
			@Override
			public void run() {
				if (checkUserInfor()) {
					getjdcxx();
				}
			}
		}.start();
	}

	/**
	 * The user's driver record; code 101 = no licence bound, 201 = no vehicle bound. Returns
	 * whether the vehicles may be listed.
	 */
	private boolean checkUserInfor() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("actionType", "checkUserInfor");
		map.put("sfzmhm", user.getYHDH());
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.checkUserInfor, "", map);
		try {
			String result = task.execute("").get();
			JSONObject json = new JSONObject(result);
			String code = json.getString("code");
			if (code.equals("1")) {
				JSONObject driver = json.getJSONObject("data");
				dsr = driver.getString("XM");
				ZJCX = driver.getString("ZJCX");
				DABH = driver.getString("DABH");
				return true;
			} else if (code.equals("101")) {
				handler.sendEmptyMessage(2);
			} else if (code.equals("201")) {
				handler.sendEmptyMessage(3);
			} else {
				handler.sendMessage(handler.obtainMessage(4, json.getString("message")));
			}
		} catch (Exception e) {
			handler.sendMessage(handler.obtainMessage(4, "网络繁忙"));
		}
		return false;
	}

	// 查询绑定车辆
	private void getjdcxx() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("YHDH", user.getYHDH());
		paramsMap.put("functionName", "JDCCX");
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.VehicleListByYHDHUrl, "", paramsMap);
		try {
			String result = task.execute("").get();
			if (result != null && result.contains("]")) {
				vehicleList = new JsonToObjectUtil().getVehicleInforByJsonString(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.sendEmptyMessage(1);
	}

	/**
	 * Code 1000 gives the date the handling rules count from, passed on with the driver's data.
	 */
	private void checkDriverAndVeh(int position) {
		VehicleInforVO vehicle = vehicleList.get(position);
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("actionType", "checkDriverAndVeh");
		paramsMap.put("jszh", user.getYHDH());
		paramsMap.put("xm", user.getXM());
		paramsMap.put("hpzl", vehicle.getHPZL());
		paramsMap.put("hphm", vehicle.getHPHM());
		paramsMap.put("sjhm", user.getSJHM());
		paramsMap.put("xym", MD5Util.md5(user.getSJHM() + "SALT_PLACEHOLDER"));
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.qf, "", paramsMap);
		try {
			JSONObject json = new JSONObject(task.execute("").get());
			int code = json.getInt("code");
			if (code == 1000) {
				Intent intent = new Intent(Vehicle.this, HandleIllegality.class);
				intent.putExtra("inforVO", vehicle);
				intent.putExtra("sjhm", user.getSJHM());
				intent.putExtra("xm", user.getXM());
				intent.putExtra("userId", user.getYHDH());
				intent.putExtra("dsr", dsr);
				intent.putExtra("ZJCX", ZJCX);
				intent.putExtra("DABH", DABH);
				intent.putExtra("date", json.getString("data"));
				handler.sendMessage(handler.obtainMessage(5, intent));
			} else if (code == 1001) {
				handler.sendMessage(handler.obtainMessage(4, json.getString("data")));
			} else {
				handler.sendMessage(handler.obtainMessage(4, "网络繁忙"));
			}
		} catch (Exception e) {
			handler.sendMessage(handler.obtainMessage(4, "网络繁忙"));
		}
	}

	// 询问是否去绑定驾驶证（type 1）或机动车（type 2）
	private void showAlertDialog(String message, final int type) {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (type == 1) {
							startActivity(new Intent(Vehicle.this, LicenseBondingFastActivity.class));
						} else {
							startActivity(new Intent(Vehicle.this, VehicleBondingActivity.class));
						}
						finish();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).create();
		dialog.setCancelable(false);
		dialog.show();
	}

	class VehicleAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return vehicleList.size();
		}

		@Override
		public Object getItem(int position) {
			return vehicleList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(Vehicle.this, R.layout.vehicle_item, null);
				holder = new ViewHolder();
				holder.CPHM = (TextView) convertView.findViewById(R.id.CPHM);
				holder.CPZL = (TextView) convertView.findViewById(R.id.CPZL);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.CPHM.setText(vehicleList.get(position).getHPHM());
			holder.CPZL.setText(TypeUtil.getTypeNameByID(vehicleList.get(position).getHPZL()));
			return convertView;
		}
	}

	class ViewHolder {
		TextView CPHM;
		TextView CPZL;
	}
}
