/*
 * Shows the details of one detained, ownerless vehicle record, found by the ZFXLH string passed in
 * the starting Intent. onCreate sets up the custom title bar and reads the locally stored user. A
 * worker thread then runs GetDetainInfo1, waits for its JSON and parses it with DetainJsonToVO.
 * Through getUnitData it fetches the WTDW and CLBGDW units and stores them in the local unit
 * table. It then posts back to the UI thread, which fills the text fields, turns code values into
 * labels, reads the units back from that table and draws a QR code of ZFXLH. The title-bar
 * listener either closes the screen or opens UserInfoActivity.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.UnitDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DetainJsonToVO;
import com.norvolix.lzTrafficPolice.vo.UnitVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.LosingVehicleInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class LosingVehicleShowActivity extends Activity {
	/**
	 * The QR bitmap is QR_WIDTH by QR_HEIGHT pixels, so the pixel array built below holds 280 *
	 * 280 = 78400 ints.
	 */
	private int QR_WIDTH = 280;
	private int QR_HEIGHT = 280;
	private ImageView EWM;
	/**
	 * The worker thread replaces this object before it posts the UI runnable, so the runnable
	 * always reads the parsed result, or null.
	 */
	LosingVehicleInfo detainVO = new LosingVehicleInfo();
	/**
	 * Only getUnitData uses this instance, to store fetched units; the view code makes its own
	 * UnitDAO instances for reading.
	 */
	private UnitDAO unitDAO = null;
	DetainJsonToVO djtv = new DetainJsonToVO();
	private String username;

	Button button_back;
	TextView userinfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// 设置navigation，及返回键
		this.setContentView(R.layout.detain_info1);
		// The custom title layout can be set only after setContentView, and the feature request
		// above must come before it; the title layout holds the back and userinfo views looked up
		// next.
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) this.findViewById(R.id.back);
		userinfo = (TextView) this.findViewById(R.id.userinfo);

		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		unitDAO = new UnitDAO(getApplicationContext());
		Intent intent = getIntent();
		// ZFXLH is the only key sent to the detail query; it is null if the Intent lacks the
		// extra.
		String ZFXLH = intent.getStringExtra("ZFXLH");

		UserInfoDAO userDAO = new UserInfoDAO(getApplicationContext());
		// onCreate needs a user saved locally, since the next line calls getUserName on the result
		// without a check.
		KCPTUserVO user = userDAO.SearchUserInfoToLocal();
		username = user.getUserName();

		// 获取车辆信息
		final GetDetainInfo1 detainInfo = new GetDetainInfo1(ZFXLH, username);
		// A separate thread is used so that the blocking get() calls and the unit fetches do not
		// hold up the main thread.
		new Thread() { public void run() {
		String json = null;
		try {
			// get() waits on this worker thread for the task's result, so the parsing below sees
			// the finished reply; if the wait is interrupted or the task fails, json stays null and
			// is passed on as is.
			json = detainInfo.execute("Detaininfo").get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		detainVO = djtv.losingInfoJsonToVO(json);
		// The units are fetched and stored in the local table here, off the main thread, because
		// the lookups in the view code below read only that local copy.
		if (detainVO != null && detainVO.getZFXLH() != null
				&& !detainVO.getZFXLH().equals("")) {
			getUnitData(detainVO.getWTDW());
			if (detainVO.getCLBGDW() != null
					&& !detainVO.getCLBGDW().equals("")) {
				getUnitData(detainVO.getCLBGDW());
			}
		}
		// Views may be touched only on the main thread, so every view update after the fetch is
		// posted through runOnUiThread.
		runOnUiThread(new Runnable() { public void run() {

		// A missing record, a missing ZFXLH or an empty ZFXLH all show the noresult panel and hide
		// the scroll view.
		if (detainVO == null || detainVO.getZFXLH() == null
				|| detainVO.getZFXLH().equals("")) {
			System.out.println("查询结果为空");
			LinearLayout ll4 = (LinearLayout) findViewById(R.id.noresult);
			ll4.setVisibility(View.VISIBLE);
			LinearLayout ll2 = (LinearLayout)
					findViewById(R.id.scrollView1);
			ll2.setVisibility(View.GONE);
		} else {

			TextView textView = (TextView) findViewById(R.id.QZCSPZ);
			textView.setText(detainVO.getZFXLH());
			textView = (TextView) findViewById(R.id.CPHM);
			String hphm = detainVO.getHPHM();

			textView.setText(hphm);
			String cllx = detainVO.getCLLX();
			// CLLX codes become labels; for example "02" shows 小型车, and any code other than 01 to
			// 03 shows an empty field.
			switch (cllx) {
			case "01":
				cllx = "大型车";
				break;
			case "02":
				cllx = "小型车";
				break;
			case "03":
				cllx = "摩托车";
				break;
			default:
				cllx = "";
				break;
			}
			textView = (TextView) findViewById(R.id.CLLX);
			textView.setText(cllx);
			textView = (TextView) findViewById(R.id.DSR);
			textView.setText(detainVO.getDSRXM());
			textView = (TextView) findViewById(R.id.KCYY);
			textView.setText(detainVO.getKCYY());
			textView = (TextView) findViewById(R.id.KCSJ);
			textView.setText(detainVO.getCHSJ());
			textView = (TextView) findViewById(R.id.RKSJ);
			textView.setText(detainVO.getRKSJ());
			textView = (TextView) findViewById(R.id.TCCMC);
			textView.setText(detainVO.getTCCMC());

			// The unit was fetched and stored in the local table on the worker thread, because the
			// lookup on the next lines reads only that local copy; a unit that is not there (its
			// lookup failed) leaves the field blank.
			UnitDAO unitDAO = new UnitDAO(getApplicationContext());
			UnitVO unit = unitDAO.getUnitByUnitID(detainVO.getWTDW());
			textView = (TextView) findViewById(R.id.WTDW);
			textView.setText(unit == null ? "" : unit.getUnitName());

			// The parking-lot phone is filled in only when a CLBGDW unit is present; otherwise the
			// field keeps its layout text. A unit that is not in the local table leaves it blank.
			if (detainVO.getCLBGDW() != null
					&& !detainVO.getCLBGDW().equals("")) {
				UnitDAO unitDAO2 = new UnitDAO(getApplicationContext());
				UnitVO unit2 = unitDAO2.getUnitByUnitID(detainVO.getCLBGDW());
				textView = (TextView) findViewById(R.id.TCCDH);
				textView.setText(unit2 == null ? "" : unit2.getTelphone());
			}

			EWM = (ImageView) findViewById(R.id.EWM);

			// The status text and the QR code are produced only when IFhandle is non-null; a code
			// outside 0 to 4 leaves the status empty.
			if (detainVO.getIFhandle() != null) {
				String ifHandle = detainVO.getIFhandle();
				String ifhandle = "";
				switch (ifHandle) {
				case "0":
					ifhandle = "已登记扣车";
					break;
				case "1":
					ifhandle = "扣车入库";
					break;
				case "2":
					ifhandle = "停车场扣车中";
					break;
				case "3":
					ifhandle = "处理完成";
					break;
				case "4":
					ifhandle = "处理并取车";
					break;
				}
				textView = (TextView) findViewById(R.id.CLQK);
				textView.setText(ifhandle);

				// 生产二维码
				if (detainVO.getZFXLH() != null
						&& !"".equals(detainVO.getZFXLH())) {
					String content = detainVO.getZFXLH();
					int width = QR_WIDTH;
					int height = QR_HEIGHT;
					QRCodeWriter writer = new QRCodeWriter();
					try {
						writer.encode(content,
								BarcodeFormat.QR_CODE, width, height);
						// The CHARACTER_SET hint makes ZXing encode the content as UTF-8.
						Hashtable hint = new Hashtable();
						hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
						QRCodeWriter writer2 = new QRCodeWriter();
						BitMatrix m2 = writer2.encode(content,
								BarcodeFormat.QR_CODE, width, height, hint);
						// Pixels are stored row by row at index y * width + x; for example, module
						// (3, 2) lands at 2 * 280 + 3 = 563. Set modules become opaque black and
						// the rest opaque white.
						int[] p = new int[width * height];
						for (int y2 = 0; y2 < height; y2++) {
							for (int x2 = 0; x2 < width; x2++) {
								if (m2.get(x2, y2)) {
									p[y2 * width + x2] = 0xff000000;
								} else {
									p[y2 * width + x2] = 0xffffffff;
								}

							}
						}
						Bitmap bitmap = Bitmap.createBitmap(width, height,
								Bitmap.Config.ARGB_8888);

						// A stride of width copies the whole array into the bitmap in the same
						// row-major order.
						bitmap.setPixels(p, 0, width, 0, 0, width, height);
						EWM.setImageBitmap(bitmap);
					} catch (WriterException e) {
						e.printStackTrace();
					}
				}
			}
		}
		} });
		} }.start();

	}

	/**
	 * Runs GetUntiData for one unit id and blocks until it finishes, so it must be called off the
	 * main thread, as onCreate's worker does. A null reply returns without storing anything.
	 */
	private void getUnitData(String unitid) {
		GetUntiData unitinfo = new GetUntiData(unitid);
		String json = null;
		try {
			json = unitinfo.execute("").get();
			System.out.println("unit:" + json);
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		}
		if (json == null) {
			return;
		}
		// All square brackets are removed so that a one-element array parses as an object; for
		// example [{"unitID":"5"}] becomes {"unitID":"5"}.
		json = json.replace("[", "").replace("]", "");

		UnitVO unitVO = new UnitVO();
		JSONObject obj;
		try {
			obj = new JSONObject(json);
			unitVO.setUnitID(obj.getString("unitID"));
			unitVO.setUnitName(obj.getString("unitName"));
			unitVO.setJurisdictionId(obj.getString("jurisdictionId"));
			unitVO.setGPS(obj.getString("GPS"));
			unitVO.setTelphone(obj.getString("TEL"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If parsing fails, any fields set before the failure are kept, and the partly filled
		// UnitVO is still stored here.
		unitDAO.addUnitData(unitVO);
	}

	// 监听按钮,返回和用户信息
	View.OnClickListener titleListener = new View.OnClickListener() {

		// A tap on back finishes the screen; a tap on userinfo starts UserInfoActivity and leaves
		// this screen on the back stack.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				LosingVehicleShowActivity.this.finish();
				break;
			case R.id.userinfo:
				Intent intent = new Intent();
				intent.setClass(LosingVehicleShowActivity.this,
						UserInfoActivity.class);
				LosingVehicleShowActivity.this.startActivity(intent);
			}

		}

	};
}
