/*
 * Shows one traffic report chosen by its ID. onCreate reads the "reportID" extra, and
 * loadReportRecord sends it to the server as reportVehicleDriverID on a worker thread, waiting
 * there for the reply. The reply is unwrapped from its outer brackets. ReportVehicleDriver entries
 * are copied into reportVehicle, and each ReportVehicleDriverPhoto path becomes a full URL in
 * pictureList. A what=1 message to handler then runs setData and initView on the main thread,
 * filling the text fields and a photo grid whose taps open PhotoShowActivity. On a load failure
 * the screen only shows a toast or logs a stack trace, and the fields stay unfilled.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.PhotoShowActivity;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.adapter.GridViewAdapter;
import com.norvolix.lzTrafficPolice.vo.report.ReportVehicleDriverPhotoVO;
import com.norvolix.lzTrafficPolice.vo.report.ReportVehicleDriverVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportInforActivity extends Activity {
	Button button_back;
	TextView menu, userinfo;
	GridView gridview;
	/**
	 * The single record shown on screen. The loading thread writes it, and setData reads it only
	 * after the handler message, so parsing is finished before the views read it.
	 */
	ReportVehicleDriverVO reportVehicle = new ReportVehicleDriverVO();
	List<ReportVehicleDriverPhotoVO> reportPictureList = new ArrayList<ReportVehicleDriverPhotoVO>();
	/**
	 * Full photo URLs in reply order. The grid adapter and the item click both index this list, so
	 * grid position p opens pictureList.get(p).
	 */
	List<String> pictureList = new ArrayList<String>();
	String reportID = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView; setFeatureInt then
		// installs the shared titlebar layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_picture_report_infor);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		this.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
								| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		// 右上角菜单
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("举报随手拍");

		// Null when the caller sent no extra, and passed on unchanged as the request parameter.
		reportID = getIntent().getStringExtra("reportID");

		// The record loads on a worker thread; the handler fills the views once it is parsed.
		loadReportRecord(reportID);
	}

	protected void loadReportRecord(String reportId) {
		// 发送请求后台携带的参数,是一个散列表
		Map<String, String> rawParams = new HashMap<String, String>();
		rawParams.put("reportVehicleDriverID", reportId);

		// 访问后台
		final MyAsyncTask loadTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.findReportRecordById, "", rawParams);
		// The blocking get() below runs on this thread, so the UI thread is not held while the
		// server answers. Every view update from here goes through runOnUiThread or handler.
		new Thread() {
			public void run() {

		try {
			String reResult = loadTask.execute("").get();
			// 处理返回结果
			if (reResult != null && !reResult.equals("")) {
				System.out.println("result:" + reResult);

				// Drops the first character and everything from the last "]": "[{...}]" becomes
				// "{...}". A reply with no "]" after the first character is not parsed.
				if (reResult.lastIndexOf("]" + "") < 1) {
					runOnUiThread(new Runnable() {
						public void run() {
					Toast.makeText(getApplicationContext(), "数据加载失败",
							Toast.LENGTH_SHORT).show();
						}
					});
					return;
				}
				reResult = reResult
						.substring(1, reResult.lastIndexOf("]" + ""));

				// 将服务器下载的数据加以处理，注意字段的对应关系
				JSONObject jsonObject = new JSONObject(reResult);

				JSONArray reportVehicleArray = jsonObject
						.getJSONArray("ReportVehicleDriver");

				JSONArray reportVeDrPhoto = jsonObject
						.getJSONArray("ReportVehicleDriverPhoto");

				// Each entry overwrites the same reportVehicle object, so with several records the
				// fields of the last one remain. With zero entries the object keeps its defaults.
				for (int i = 0; i < reportVehicleArray.length(); i++) {
					// getString throws JSONException when a key is missing. That abandons the
					// whole parse: no what=1 message is sent and the failure toast appears
					// instead.
					JSONObject tmp = new JSONObject(reportVehicleArray.get(i)
							.toString());

					reportVehicle.setReportVehicleDriverID(tmp
							.getString("reportVehicleDriverID"));
					reportVehicle
							.setReportDeviation(tmp.getString("reportDeviation"));
					reportVehicle.setReportVeDr_relation(tmp
							.getString("reportVeDr_relation"));// 一一对应标示
					reportVehicle
							.setDriverDescribe(tmp.getString("driverDescribe"));

					// 0是未处理，1是有效的，2是无效的
					reportVehicle.setIfHandle(tmp.getString("ifHandle"));
					reportVehicle.setLicenseNumber(tmp
							.getString("licenseNumber"));
					reportVehicle.setOtherInfor(tmp.getString("otherInfor"));

					reportVehicle.setReportAddress(tmp
							.getString("reportAddress"));
					reportVehicle.setReportGPS(tmp.getString("reportGPS"));
					reportVehicle.setReportTime(tmp.getString("reportTime"));
					reportVehicle.setSJHM(tmp.getString("SJHM"));
					reportVehicle.setYHDH(tmp.getString("YHDH"));
					reportVehicle
							.setVehicleDescribe(tmp.getString("vehicleDescribe"));
					reportVehicle.setVehicleNumber(tmp
							.getString("vehicleNumber"));
					reportVehicle.setVehicleType(tmp.getString("vehicleType"));
				}

				for (int j = 0; j < reportVeDrPhoto.length(); j++) {
					JSONObject tmp = new JSONObject(reportVeDrPhoto.get(j)
							.toString());
					ReportVehicleDriverPhotoVO vo = new ReportVehicleDriverPhotoVO();

					vo.setReportVeDrPhoto_ID(tmp.getString("reportVeDrPhoto_ID"));
					vo.setReportVeDrPhoto_Name(tmp
							.getString("reportVeDrPhoto_Name"));
					vo.setReportVeDrPhoto_path(tmp
							.getString("reportVeDrPhoto_path"));
					vo.setReportVeDr_relation(tmp
							.getString("reportVeDr_relation"));
					reportPictureList.add(vo);

					// 将服务器端返回的路径重新切割
					String fenjuan = vo.getReportVeDrPhoto_path().substring(2);

					if (fenjuan.contains("\\")) {
						// replaceAll takes a regular expression, so the source text "\\\\" is the
						// pattern for one literal backslash.
						fenjuan = fenjuan.replaceAll("\\\\", "/");
					}
					System.out.println("照片：" + fenjuan);

					String path = MyConstant.ip + fenjuan;
					pictureList.add(path);
				}
			}
			// Also sent when the reply was empty or null; setData then shows an empty record and
			// the grid has no items.
			Message message = handler.obtainMessage();
			message.what = 1;
			handler.sendMessage(message);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				public void run() {
			Toast.makeText(getApplicationContext(), "数据加载失败",
					Toast.LENGTH_SHORT).show();
				}
			});
		}
			}
		}.start();
	}

	OnClickListener titleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 根据传入的View的id来进行判断
			switch (v.getId()) {
			// userinfo shares this listener, but only R.id.back is acted on, so taps on userinfo
			// do nothing.
			case R.id.back:
				ReportInforActivity.this.finish();
				break;
			default:
				break;
			}
		}
	};

	TextView TV_reportDeviation, TV_vehicle_number, TV_vehicle_type,
			TV_vehicle_describe, TV_licenseNumber, TV_driverDescribe,
			TV_otherInfor, TV_uploadTime, TV_myLocationAddress, TV_ifHandle;

	protected void setData() {
		TV_reportDeviation = (TextView) findViewById(R.id.reportDeviation);
		TV_vehicle_number = (TextView) findViewById(R.id.vehicle_number);
		TV_vehicle_type = (TextView) findViewById(R.id.vehicle_type);
		TV_vehicle_describe = (TextView) findViewById(R.id.vehicle_describe);
		TV_licenseNumber = (TextView) findViewById(R.id.licenseNumber);
		TV_driverDescribe = (TextView) findViewById(R.id.driverDescribe);

		TV_otherInfor = (TextView) findViewById(R.id.otherInfor);
		TV_uploadTime = (TextView) findViewById(R.id.reportTime);
		TV_myLocationAddress = (TextView) findViewById(R.id.gpsAddress);
		TV_ifHandle = (TextView) findViewById(R.id.ifHandle);

		TV_reportDeviation.setText(reportVehicle.getReportDeviation());
		TV_vehicle_number.setText(reportVehicle.getVehicleNumber());
		TV_vehicle_type.setText(reportVehicle.getVehicleType());
		TV_vehicle_describe.setText(reportVehicle.getVehicleDescribe());
		TV_licenseNumber.setText(reportVehicle.getLicenseNumber());
		TV_driverDescribe.setText(reportVehicle.getDriverDescribe());
		TV_otherInfor.setText(reportVehicle.getOtherInfor());
		TV_uploadTime.setText(reportVehicle.getReportTime());
		TV_myLocationAddress.setText(reportVehicle.getReportAddress());

		// 0是未处理，1是有效的，2是无效的
		String ifHandle = "";

		// An empty ifHandle counts as unprocessed. Any value other than "0", "1", "2" or "" leaves
		// the status text blank, as does a missing one (no record was returned).
		switch (String.valueOf(reportVehicle.getIfHandle())) {
		case "0":
			ifHandle = "未处理";
			break;
		case "1":
			ifHandle = "有效信息";
			break;
		case "2":
			ifHandle = "无效信息";
			break;
		case "":
			ifHandle = "未处理";
			break;
		default:
			break;
		}

		TV_ifHandle.setText(ifHandle);
	}

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and may touch views; the loader thread only posts what=1 to it.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// 从后台获取数据后，显示在界面上
			if (msg.what == 1) {
				// 将数据进行初始化
				setData();
				// Runs after setData. By now pictureList is complete, so the adapter sees every
				// photo URL.
				initView();
			}
		}
	};

	private void initView() {
		gridview = (GridView) findViewById(R.id.gridview);
		GridViewAdapter adapter = new GridViewAdapter(getApplicationContext(),
				0, pictureList);
		gridview.setAdapter(adapter);

		// 为GridView添加点击事件
		gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ReportInforActivity.this,
						PhotoShowActivity.class);
				// Sends the full URL built in loadReportRecord under the extra key "path".
				intent.putExtra("path", pictureList.get(position));

				System.out.println("图片路径："+pictureList.get(position));
				startActivity(intent);
			}
		});
	}

	public Bitmap bitmap;
}
