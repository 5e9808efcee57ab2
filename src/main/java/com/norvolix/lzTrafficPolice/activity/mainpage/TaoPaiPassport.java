/*
 * Shows one clone-plate appeal record, fetched by the ID that arrives in the launching Intent
 * under "clonePlateCarAppealID". onCreate sets up the custom title bar, then starts a worker
 * thread that calls loadAppointment, which sends the request through MyAsyncTask, blocks for the
 * reply and parses the JSON into the shared passport field. Back on the UI thread, the text
 * fields, the review state and twelve image views are filled from that object, and a null result
 * closes the activity. Image paths from the server lose their first two characters and have
 * backslashes turned into slashes before being appended to MyConstant.ip.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.copy.ApplyPassTpVO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaoPaiPassport extends Activity {

	/**
	 * Holds the title bar's back button (R.id.back), not a forward button.
	 */
	Button btn_next;
	TextView menu;
	UserVO user = null;
	/**
	 * Shared by both threads: loadAppointment fills this object on the worker thread and returns
	 * it, and the UI runnable then reads it. When a load fails, onCreate overwrites the field with
	 * null.
	 */
	ApplyPassTpVO passport = new ApplyPassTpVO();
	String passid;

	/**
	 * Reacts only to the back button's id; clicks from any other view fall through the switch and
	 * do nothing.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			}
		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_tppass);
		// 设置xml格式的标题
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar); // 标题栏布局
		btn_next = (Button) findViewById(R.id.back);
		btn_next.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);

		menu.setText("套牌车");

		// Keeps the soft keyboard hidden on entry and pans the window instead of resizing it when
		// the keyboard opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		Intent intent = getIntent();

		// Null if the extra is missing; it is passed unchanged into the request parameters.
		final String clonePlateCarAppealId = intent
				.getStringExtra("clonePlateCarAppealID");

		// Loads on a worker thread. Every view below reads from the returned object, so the fields
		// are set on the UI thread once it is filled.
		new Thread() {
			public void run() {
		passport = loadAppointment(clonePlateCarAppealId);
		runOnUiThread(new Runnable() {
			public void run() {
		// Covers every failed load (empty reply, bad JSON, missing key, no records), so the form
		// is never filled from a partly read record.
		if (passport == null) {
			finish();
			return;
		}

		EditText tppass_dsr = (EditText) findViewById(R.id.tppass_dsr);
		EditText tppass_sjhm = (EditText) findViewById(R.id.tppass_sjhm);
		EditText tppass_cllx = (EditText) findViewById(R.id.tppass_cllx);
		EditText tppass_lxdd = (EditText) findViewById(R.id.tppass_lxdd);
		EditText tppass_gzr = (EditText) findViewById(R.id.tppass_gzr);
		EditText tppass_gzdd = (EditText) findViewById(R.id.tppass_gzdd);
		EditText tppass_wfss = (EditText) findViewById(R.id.tppass_wfss);
		EditText tppass_wfdd = (EditText) findViewById(R.id.tppass_wfdd);

		TextView tp_appTime = (TextView) findViewById(R.id.tp_appTime);
		TextView tp_app_state = (TextView) findViewById(R.id.tp_app_state);
		TextView tp_spsj = (TextView) findViewById(R.id.tp_spsj);
		TextView tp_shbz = (TextView) findViewById(R.id.tp_shbz);

		ImageView tppass_picfront = (ImageView) findViewById(R.id.tppass_picfront);
		ImageView tppass_picback = (ImageView) findViewById(R.id.tppass_picback);
		ImageView tppass_picleft = (ImageView) findViewById(R.id.tppass_picleft);
		ImageView tppass_picright = (ImageView) findViewById(R.id.tppass_picright);
		ImageView tppass_barsfzzm = (ImageView) findViewById(R.id.tppass_barsfzzm);
		ImageView tppass_barsfzfm = (ImageView) findViewById(R.id.tppass_barsfzfm);
		ImageView tppass_clsyrsfzzm = (ImageView) findViewById(R.id.tppass_clsyrsfzzm);
		ImageView tppass_clsyrsfzfm = (ImageView) findViewById(R.id.tppass_clsyrsfzfm);
		ImageView tppass_wts = (ImageView) findViewById(R.id.tppass_wts);
		ImageView tppass_xszzm = (ImageView) findViewById(R.id.tppass_xszzm);
		ImageView tppass_xszfm = (ImageView) findViewById(R.id.tppass_xszfm);
		ImageView tppass_picQT = (ImageView) findViewById(R.id.tppass_picQT);

		tppass_dsr.setText(passport.getDSR());
		tppass_sjhm.setText(passport.getSJHM());
		tppass_cllx.setText(passport.getCLLX());
		tppass_lxdd.setText(passport.getLXDZ());
		tppass_gzr.setText(passport.getGZR());
		tppass_gzdd.setText(passport.getGZDD());
		tppass_wfss.setText(passport.getWFSJ());
		tppass_wfdd.setText(passport.getWFDD());
		tp_shbz.setText(passport.getCheckRemarks());

		// 申请时间
		tp_appTime.setText(passport.getSubmitDate());
		// 审批时间
		tp_spsj.setText(passport.getCheckDate());

		// Maps the review code to a label: "0" pending, "1" approved, "2" rejected. Any other code
		// leaves the label as the layout set it, and a null code throws here.
		if (passport.getIfCheck().equals("0")) {
			tp_app_state.setText("待审核");
		} else if (passport.getIfCheck().equals("1")) {
			tp_app_state.setText("审核成功");
		} else if (passport.getIfCheck().equals("2")) {
			tp_app_state.setText("审核未通过");
		}
		// Required images (front, back, left, both BARZ sides, both JDCXSZ sides) skip the empty
		// check that the optional ones get, so their paths must be at least two characters long or
		// substring throws. Example: "ab\pic\1.jpg" becomes "\pic\1.jpg", then "/pic/1.jpg", then
		// MyConstant.ip + "/pic/1.jpg".
		String picFront = passport.getPicFront().substring(2);

		if (picFront.contains("\\")) {

			// The regex "\\\\" matches a single backslash, so every backslash becomes "/".
			picFront = picFront.replaceAll("\\\\", "/");

		}

		String url1 = MyConstant.ip + picFront;

		ImageLoader.getInstance().displayImage(url1, tppass_picfront);

		String picBack = passport.getPicBack().substring(2);

		if (picBack.contains("\\")) {

			picBack = picBack.replaceAll("\\\\", "/");

		}

		String url2 = MyConstant.ip + picBack;

		ImageLoader.getInstance().displayImage(url2, tppass_picback);

		String picLeft = passport.getPicLeft().substring(2);

		if (picLeft.contains("\\")) {

			picLeft = picLeft.replaceAll("\\\\", "/");

		}

		String url3 = MyConstant.ip + picLeft;

		ImageLoader.getInstance().displayImage(url3, tppass_picleft);

		// Optional image: an empty path is sent to ImageLoader as an empty URI rather than cut,
		// because substring(2) on "" would throw.
		String picRight = passport.getPicRight();

		if (!picRight.equals("")) {
			picRight = picRight.substring(2);
			if (picRight.contains("\\")) {

				picRight = picRight.replaceAll("\\\\", "/");

			}

			String url4 = MyConstant.ip + picRight;
			ImageLoader.getInstance().displayImage(url4, tppass_picright);
		} else {
			ImageLoader.getInstance().displayImage("", tppass_picright);
		}

		String BARZJZM = passport.getBARZJZM().substring(2);

		if (BARZJZM.contains("\\")) {

			BARZJZM = BARZJZM.replaceAll("\\\\", "/");

		}

		String url5 = MyConstant.ip + BARZJZM;

		ImageLoader.getInstance().displayImage(url5, tppass_barsfzzm);

		String BARZJFM = passport.getBARZJFM().substring(2);

		if (BARZJFM.contains("\\")) {

			BARZJFM = BARZJFM.replaceAll("\\\\", "/");

		}

		String url6 = MyConstant.ip + BARZJFM;

		ImageLoader.getInstance().displayImage(url6, tppass_barsfzfm);

		// Optional like picRight: empty means no image was supplied.
		String JDCSYRSFZMZM = passport.getJDCSYRSFZMZM();

		if (!JDCSYRSFZMZM.equals("")) {
			JDCSYRSFZMZM = JDCSYRSFZMZM.substring(2);
			if (JDCSYRSFZMZM.contains("\\")) {

				JDCSYRSFZMZM = JDCSYRSFZMZM.replaceAll("\\\\", "/");

			}
			String url7 = MyConstant.ip + JDCSYRSFZMZM;
			ImageLoader.getInstance().displayImage(url7, tppass_clsyrsfzzm);
		} else {
			ImageLoader.getInstance().displayImage("", tppass_clsyrsfzzm);
		}

		String JDCSYRSFZMFM = passport.getJDCSYRSFZMFM();

		if (!JDCSYRSFZMFM.equals("")) {
			JDCSYRSFZMFM = JDCSYRSFZMFM.substring(2);
			if (JDCSYRSFZMFM.contains("\\")) {

				JDCSYRSFZMFM = JDCSYRSFZMFM.replaceAll("\\\\", "/");

			}
			String url8 = MyConstant.ip + JDCSYRSFZMFM;
			ImageLoader.getInstance().displayImage(url8, tppass_clsyrsfzfm);
		} else {
			ImageLoader.getInstance().displayImage("", tppass_clsyrsfzfm);
		}

		String SMWT = passport.getSMWT();

		if (!SMWT.equals("")) {
			SMWT = SMWT.substring(2);
			if (SMWT.contains("\\")) {

				SMWT = SMWT.replaceAll("\\\\", "/");

			}
			String url9 = MyConstant.ip + SMWT;
			ImageLoader.getInstance().displayImage(url9, tppass_wts);
		} else {
			ImageLoader.getInstance().displayImage("", tppass_wts);
		}

		// Required image, cut without an empty check like picFront.
		String JDCXSZZM = passport.getJDCXSZZM().substring(2);

		if (JDCXSZZM.contains("\\")) {

			JDCXSZZM = JDCXSZZM.replaceAll("\\\\", "/");

		}

		String url88 = MyConstant.ip + JDCXSZZM;

		ImageLoader.getInstance().displayImage(url88, tppass_xszzm);

		String JDCXSZFM = passport.getJDCXSZFM().substring(2);

		if (JDCXSZFM.contains("\\")) {

			JDCXSZFM = JDCXSZFM.replaceAll("\\\\", "/");

		}

		String url89 = MyConstant.ip + JDCXSZFM;

		ImageLoader.getInstance().displayImage(url89, tppass_xszfm);

		// Optional image, handled like picRight.
		String picQT = passport.getPicQT();

		if (!picQT.equals("")) {
			picQT = picQT.substring(2);
			if (picQT.contains("\\")) {

				picQT = picQT.replaceAll("\\\\", "/");

			}
			String url10 = MyConstant.ip + picQT;

			ImageLoader.getInstance().displayImage(url10, tppass_picQT);
		} else {
			ImageLoader.getInstance().displayImage("", tppass_picQT);
		}
			}
		});
			}
		}.start();

	}

	// 向后台服务器查找套牌车申诉信息
	protected ApplyPassTpVO loadAppointment(String clonePlateCarAppealId) {

		// The server picks the query by actionType; the ID goes along unchanged, even when it is
		// null.
		Map<String, String> paras = new HashMap<String, String>();
		paras.put("actionType", "getClonePlateCarAppealByID");
		paras.put("clonePlateCarAppealID", clonePlateCarAppealId);

		MyAsyncTask genericTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.uploadCopyData, "", paras);
		String res1;
		// Becomes true only after all setters of one record have succeeded, so a key missing from
		// the first record yields null.
		boolean loaded = false;
		try {
			// get() waits on the calling thread, here the worker thread of onCreate, with no timeout.
			res1 = genericTask.execute(new String[] { "" }).get();

			// A null or empty reply skips parsing, leaves loaded false, and the method returns
			// null.
			if (res1 != null && !res1.equals("")) {

				System.out.println("ShowTaoPao_result:" + res1);
				// The reply is a one-element array as text, and this keeps what lies between the
				// first character and the last "]". For example "[{"ClonePlateCarAppeal":[...]}]"
				// becomes "{"ClonePlateCarAppeal":[...]}". If there is no "]", lastIndexOf gives
				// -1 and substring throws an exception, which the last catch below handles.
				res1 = res1.substring(1, res1.lastIndexOf("]")); // 去除首字符和最后的"]"
				JSONObject jsonObject = new JSONObject(res1); // 继续转为JSONObject

				JSONArray cars = jsonObject.getJSONArray("ClonePlateCarAppeal"); // 获得 ClonePlateCarAppeal 数组

				// Each record overwrites the same passport fields, so with several records the
				// last full one wins. An empty array leaves loaded false.
				for (int i = 0; i < cars.length(); i++) {
					jsonObject = new JSONObject(cars.get(i).toString());
					// getString throws JSONException when a key is missing. The catch below then
					// leaves passport with only the fields set before that key.
					passport.setClonePlateCarAppealID(jsonObject
							.getString("clonePlateCarAppealID"));
					passport.setDSR(jsonObject.getString("DSR"));
					passport.setSJHM(jsonObject.getString("SJHM"));
					passport.setCLLX(jsonObject.getString("CLLX"));
					passport.setLXDZ(jsonObject.getString("LXDZ"));
					passport.setGZR(jsonObject.getString("GZR"));
					passport.setGZDD(jsonObject.getString("GZDD"));
					passport.setWFSJ(jsonObject.getString("WFSJ"));
					passport.setWFDD(jsonObject.getString("WFDD"));
					passport.setCLHP(jsonObject.getString("CLHP"));
					passport.setSubmitDate(jsonObject.getString("submitDate"));
					passport.setIfCheck(jsonObject.getString("ifCheck"));
					passport.setCheckDate(jsonObject.getString("checkDate"));
					passport.setCheckRemarks(jsonObject
							.getString("checkRemarks"));
					passport.setPicFront(jsonObject.getString("picFront"));
					passport.setPicBack(jsonObject.getString("picBack"));
					passport.setPicLeft(jsonObject.getString("picLeft"));
					passport.setPicRight(jsonObject.getString("picRight"));
					passport.setBARZJZM(jsonObject.getString("BARZJZM"));
					passport.setBARZJFM(jsonObject.getString("BARZJFM"));
					passport.setJDCSYRSFZMZM(jsonObject
							.getString("JDCSYRSFZMZM"));
					passport.setJDCSYRSFZMFM(jsonObject
							.getString("JDCSYRSFZMFM"));
					passport.setSMWT(jsonObject.getString("SMWT"));
					passport.setJDCXSZZM(jsonObject.getString("JDCXSZZM"));
					passport.setJDCXSZFM(jsonObject.getString("JDCXSZFM"));
					passport.setPicQT(jsonObject.getString("picQT"));
					// If an earlier record set this and a later record fails halfway, the method
					// still returns passport, now holding a mix of both records.
					loaded = true;

				}
			}

		} catch (InterruptedException e) {
			// Failures are only printed. The caller gets null unless a whole record was read.
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (StringIndexOutOfBoundsException e) {
			// Thrown by the substring above when the reply has no "]" or is a single character.
			e.printStackTrace();
		}

		// Returns the field itself once a whole record was read, else null.
		return loaded ? passport : null;
	}

}
