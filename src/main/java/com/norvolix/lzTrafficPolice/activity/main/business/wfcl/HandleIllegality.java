/*
 * Shows a vehicle's unprocessed traffic violations and lets the user open one of them. onCreate
 * loads the layout, reads the vehicle and user fields from the launching Intent and calls
 * getweifei. getweifei queries the server on a worker thread, stores the parsed records in illList
 * and posts a message code to handler. Handler then either attaches Adapter, which renders
 * illList, or shows a notice or toast on the main thread. Tapping a row starts wfcl with the same
 * extras plus the tapped record, so illList is shared by the worker thread, the adapter and the
 * click listener.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.wfcl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View.OnClickListener;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.dtqf.ProcessingResults;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.norvolix.lzTrafficPolice.util.ServerSetting;

public class HandleIllegality extends Activity {
	ListView lv_dtqf_qxf1;
	TextView dtqf_1_ts;
	VehicleInforVO inforVO;
	List<IllegalInfoVO> illList1;
	List<IllegalInfoVO> illList;
	String xm,sjhm,userId,dsr,ZJCX,DABH,date;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// head calls setContentView, so it must run before any findViewById below, or those
		// lookups return null.
		head();
		lv_dtqf_qxf1 = (ListView) findViewById(R.id.lv_dtqf_qxf1);
		dtqf_1_ts=(TextView) findViewById(R.id.dtqf_1_ts);
		inforVO = new VehicleInforVO();
		Intent intent = getIntent();
		// The object built above is replaced by the extra; if the extra is absent, inforVO is null
		// and the log line below throws.
		inforVO = (VehicleInforVO) intent.getSerializableExtra("inforVO");
		sjhm = intent.getStringExtra("sjhm");
		xm = intent.getStringExtra("xm");
		userId = intent.getStringExtra("userId");
		dsr = intent.getStringExtra("dsr");
		ZJCX = intent.getStringExtra("ZJCX");
		DABH = intent.getStringExtra("DABH");
		date = intent.getStringExtra("date");
		Log.i("info", inforVO.getHPZL() + "...");
	// Runs after all extras are read, because the query uses inforVO and sjhm.
	getweifei();
		lv_dtqf_qxf1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(HandleIllegality.this, wfcl.class);
				intent.putExtra("inforVO", inforVO);				
				intent.putExtra("sjhm", sjhm);				
				intent.putExtra("userId", userId);
				intent.putExtra("xm", xm);
				intent.putExtra("ZJCX", ZJCX);
				intent.putExtra("dsr", dsr);
				intent.putExtra("DABH", DABH);
				intent.putExtra("date", date);
				// Row positions match illList indexes because Adapter renders illList in order.
				intent.putExtra("illegalInfoVO", illList.get(position));
				startActivity(intent);
			}
		});
	}

	private void head() {
		// The custom title feature has to be requested before setContentView; requesting it
		// afterwards makes Android throw.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.dtqf_qxf_1);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		Button userinfo_back = (Button) findViewById(R.id.back);
		Button userinfo = (Button) findViewById(R.id.userinfo);
		userinfo.setVisibility(View.VISIBLE);
		userinfo_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		TextView menuText = (TextView) findViewById(R.id.menu);
		menuText.setVisibility(View.VISIBLE);
		menuText.setText("车辆违法信息");
	}

	/**
	 * Submits record i of illList to the server with actionType writeIllegaAndScore. It waits on
	 * the calling thread for the reply; code 1000 opens ProcessingResults with the reply's data
	 * string as JDSBH. Any other code, or any exception including a JSON parse failure, shows the
	 * same failure toast.
	 */
	void writeIllega(int i) {
		// Check value sent with the request: an MD5 of the phone number with a fixed suffix
		// appended, built the same way as in getweifei.
		String xym = MD5Util.md5(sjhm + "SALT_PLACEHOLDER");
		Map<String, String> map = new HashMap<String, String>();
		map.put("actionType", "writeIllegaAndScore");
		map.put("xh", illList.get(i).getXH());
		map.put("jszh", illList.get(i).getJSZH());
		map.put("dabh", DABH);
		map.put("zjcx", ZJCX);
		map.put("dsr", dsr);
		map.put("fzjg", illList.get(i).getFZJG());
		map.put("fkje", illList.get(i).getFKJE());
		map.put("sjhm", sjhm);
		map.put("xym", xym);
		MyAsyncTask myAsyncTask = new MyAsyncTask(this,
				ServerSetting.address("http://www.traffic-service.example:8080/AppletInterface/DriverAndVeh"), "",
				map);
		String result;
		try {
			// get() blocks until the task finishes, so this method holds up whichever thread calls
			// it.
			result = myAsyncTask.execute(new String[] { "" }).get();
			JSONObject json = new JSONObject(result);
			if (json.getInt("code") == 1000) {
				Intent intent = new Intent(HandleIllegality.this,
						ProcessingResults.class);
				intent.putExtra("JDSBH", json.getString("data"));
				startActivity(intent);
			} else {
				Toast.makeText(HandleIllegality.this, "处理失败,请稍后重试", Toast.LENGTH_LONG)
						.show();
			}

			Log.i("info", result + "aa");
		} catch (Exception e) {
			Toast.makeText(HandleIllegality.this, "处理失败,请稍后重试", Toast.LENGTH_LONG)
					.show();
		}

	}

	// 对比开始日期 和 结束日期的大小
	public static boolean compare_date(String DATE1, String DATE2) {

		// Both strings must match this minute-precision pattern. The method returns true only when
		// DATE1 is strictly earlier than DATE2; for example, 10:00 against 10:30 on the same day
		// gives true. Equal times, a later DATE1 or a parse failure all give false.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				System.out.println("dt1 在dt2前");

				return false;
			} else if (dt1.getTime() < dt2.getTime()) {

				System.out.println("dt1在dt2后");
				return true;

			} else {
				return false;
			}
		} catch (Exception exception) {

			exception.printStackTrace();

		}
		return false;

	}

	// 查询未处理违法
	private void getweifei() {
		Map<String, String> selMap = new HashMap<String, String>();
		selMap.put("hpzl", inforVO.getHPZL());
		selMap.put("hphm", inforVO.getHPHM());
		// An empty xh and clbj "0" ask for every unprocessed record of this plate rather than one
		// specific record.
		selMap.put("xh", "");
		selMap.put("actionType", "queryIllega");
		selMap.put("clbj", "0");
		selMap.put("sjhm", sjhm);
		selMap.put("xym", MD5Util.md5(sjhm + "SALT_PLACEHOLDER"));
		Log.i("info", inforVO.getHPZL() + "..." + inforVO.getHPHM() + ".." + sjhm);
		final MyAsyncTask myAsyncTask = new MyAsyncTask(HandleIllegality.this,
				MyConstant.NewsVehicleIllQueryUrl, "", selMap);
		// The blocking get() runs on a separate thread so the UI thread is not held while waiting;
		// results reach the UI only through handler.
		new Thread() {
			public void run() {
		try {
			String result = myAsyncTask.execute(new String[] { "" }).get();
			Log.i("info", result);
			// A null result sends no message, so the list stays empty with no notice shown.
			if (result != null) {
				JSONObject json = new JSONObject(result);
				if (json.getInt("code") == 1000) {
					Log.i("info", result + "....");
					JSONArray array = json.getJSONArray("data");
					JsonToObjectUtil jto = new JsonToObjectUtil();
					// Only the first element of data is parsed into the list; an empty array
					// throws here and ends in message 3.
					JSONObject obj = array.getJSONObject(0);
					illList = jto.getnewIllegalInfoVOByJsonString(obj
							.toString());
					handler.sendEmptyMessage(1);
				} else if (json.getInt("code") == 1001) {
					handler.sendEmptyMessage(2);
				} else if (json.getInt("code") == 1002) {
					handler.sendEmptyMessage(3);
				} else if (json.getInt("code") == 1003) {
					handler.sendEmptyMessage(4);
				}
			}
		} catch (Exception e) {
			// Network and parse errors share message 3 with server code 1002, so both show the
			// same toast.
			handler.sendEmptyMessage(3);
		}
			}
		}.start();
	}

	/**
	 * Runs on the main thread, the only place the views may be touched. Message 2 reveals the
	 * empty-list hint view.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Adapter adapter = new Adapter();
				lv_dtqf_qxf1.setAdapter(adapter);
			} else if (msg.what == 2) {
			dtqf_1_ts.setVisibility(View.VISIBLE);
			}else if (msg.what == 3) {
				Toast.makeText(HandleIllegality.this, "数据请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
			}else if (msg.what == 4) {
				Toast.makeText(HandleIllegality.this, "查询错误  ", Toast.LENGTH_SHORT).show();
			}
		};
	};

	/**
	 * Reads illList directly, so it is created only after message 1, when the list has been set.
	 */
	class Adapter extends BaseAdapter {
		/**
		 * A single holder field is reassigned on every getView call rather than kept per row.
		 */
		ViewHolder holder;

		@Override
		public int getCount() {
			return illList.size();
		}

		@Override
		public Object getItem(int position) {
			return illList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(HandleIllegality.this,
						R.layout.dtqf_qxf_item, null);
				holder = new ViewHolder();
				holder.xh = (TextView) convertView.findViewById(R.id.xh);
				holder.wfsj = (TextView) convertView.findViewById(R.id.wfsj);
				holder.clzt = (TextView) convertView.findViewById(R.id.clzt);
				holder.cz = (TextView) convertView.findViewById(R.id.cz);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			IllegalInfoVO info = illList.get(position);
			// Row numbers are 1-based, so position 0 shows "1".
			holder.xh.setText(position + 1 + "");
			// Keeps the first ten characters of the violation time; a value shorter than ten
			// characters throws.
			holder.wfsj.setText(info.getWFSJ().substring(0, 10));
			holder.clzt.setText(CJBJ(info.getCLBJ()));
			return convertView;
		}

	}

	class ViewHolder {
		TextView xh, wfsj, clzt,cz;
	}

	/**
	 * Maps "1" to the processed label and "0" or any other value to the unprocessed label. A null
	 * argument throws, because switch on a String dereferences it.
	 */
	String CJBJ(String CJBJ) {
		switch (CJBJ) {
		case "0":
			return "未处理";
		case "1":
			return "已处理";
		default:
			return "未处理";
		}
	}
}
