/*
 * Scans an encrypted QR code for an electronic document, checks that it is no more than a minute
 * old, then queries the server and shows the result on this screen. onCreate builds the title bar
 * and calls findview, which binds the views and opens the scanner straight away. onActivityResult
 * decodes the payload and picks a branch by which key name it contains. It then calls one of jsz,
 * xsz, dzbd, ddcxxpz or ddcxsz. Each of these posts requests with xUtils and, on success, switches
 * between the licence panel ll_jsz_xsz and the policy panel ll_dzbd and fills in the visible
 * views.
 */
package com.norvolix.lzTrafficPolice.fragment_my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.ElectricVehicleBean;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.util.ImageChage;
import com.norvolix.lzTrafficPolice.fragment_my.dzzj.bean.PolicyResponse;
import com.norvolix.lzTrafficPolice.fragment_my.dzzj.bean.VehicleInformationVO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TimeFormat;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;
import com.norvolix.lzTrafficPolice.util.ServerSetting;

public class EleCardActivity extends Activity {
	/**
	 * Panel for licence and certificate photos; the card and e-bike lookups make it visible, and
	 * intiview hides it when a policy is shown.
	 */
	LinearLayout ll_jsz_xsz;
	/**
	 * Panel for policy details; intiview shows it, and the photo lookups hide it.
	 */
	LinearLayout ll_dzbd;
	TextView tv_jsz_ljjf;
	TextView tv_jsz_zt;
	/**
	 * Target for the document photo; each photo lookup binds a server image into it.
	 */
	ImageView img_dzzjqr;
	/**
	 * Caption above img_dzzjqr, set to name the kind of document being shown.
	 */
	TextView tv_dzzjqr;
	/** 车身照 */
	ImageView img_ddzxc_img;
	/** 车主联系方式 */
	TextView tv_lxfs;
	/************** 查到电子保单 的 信息 ********************/
	TextView tv_dzzj_bdhm;
	TextView tv_dzzj_hphm;
	TextView tv_dzzj_cllx;
	TextView tv_dzzj_fdjh;
	TextView tv_dzzj_cjh;
	TextView tv_dzzj_cxly;
	TextView tv_dzzj_bdlx;
	TextView tv_dzzj_xrsj;
	TextView tv_dzzj_kssj;
	TextView tv_dzzj_jzsj;
	Button button_back, userinfo;
	TextView menu;
	/**
	 * Created in onCreate but not shown by any code in this class.
	 */
	private ProgressDialog mDialog;
	/**
	 * Filled by the dzbd success callback and read by intiview, so intiview must only run after it
	 * is set.
	 */
	PolicyResponse response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt
		// after it; reordering these calls breaks the title bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_elecard_police);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					finish();
				}
			}
		});
		userinfo = (Button) findViewById(R.id.userinfo);
		// The right-hand title button is reused as a rescan button, so a user can scan again
		// without leaving the screen.
		userinfo.setText("扫一扫");
		userinfo.setVisibility(View.VISIBLE);
		userinfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(EleCardActivity.this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Uses the same request code as the automatic scan in findview, so both routes
				// reach the same branch in onActivityResult.
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("电子证件验证");
		mDialog = new ProgressDialog(this);

		// findview also starts the scanner, so the camera opens as soon as this screen is created.
		findview();

	}

	String result = "";

	/**
	 * Binds every view this screen later toggles, then launches the scanner; the views must be
	 * bound before any result can arrive.
	 */
	private void findview() {
		tv_dzzjqr = (TextView) findViewById(R.id.tv_dzzjqr);
		img_dzzjqr = (ImageView) findViewById(R.id.img_dzzjqr);
		tv_jsz_zt = (TextView) findViewById(R.id.tv_jsz_zt);
		tv_jsz_ljjf = (TextView) findViewById(R.id.tv_jsz_ljjf);
		ll_jsz_xsz = (LinearLayout) findViewById(R.id.ll_jsz_xsz);
		img_ddzxc_img = (ImageView) findViewById(R.id.img_ddzxc_img);
		tv_lxfs = (TextView) findViewById(R.id.tv_lxfs);
		/************* 查到电子保单 的信息********************/
		tv_dzzj_bdhm = (TextView) findViewById(R.id.tv_dzzj_bdhm);
		tv_dzzj_hphm = (TextView) findViewById(R.id.tv_dzzj_hphm);
		tv_dzzj_cllx = (TextView) findViewById(R.id.tv_dzzj_cllx);
		tv_dzzj_fdjh = (TextView) findViewById(R.id.tv_dzzj_fdjh);
		tv_dzzj_cjh = (TextView) findViewById(R.id.tv_dzzj_cjh);
		tv_dzzj_cxly = (TextView) findViewById(R.id.tv_dzzj_cxly);
		tv_dzzj_bdlx = (TextView) findViewById(R.id.tv_dzzj_bdlx);
		tv_dzzj_xrsj = (TextView) findViewById(R.id.tv_dzzj_xrsj);
		tv_dzzj_kssj = (TextView) findViewById(R.id.tv_dzzj_kssj);
		tv_dzzj_jzsj = (TextView) findViewById(R.id.tv_dzzj_jzsj);
		ll_dzbd = (LinearLayout) findViewById(R.id.ll_dzbd);
		Intent intent = new Intent();
		intent.setClass(EleCardActivity.this, MipcaActivityCapture.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

	}

	/**
	 * Matched in onActivityResult to pick out scanner results from other activity results.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 12345;
	/**
	 * Engine number taken from a policy QR code; stored here because the policy response itself is
	 * not used for it, and intiview reads it from here.
	 */
	String FDJH = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == SCANNIN_GREQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// The scanner returns the decoded text under the "result" extra.
				String result = data.getExtras().getString("result");

				Log.i("info", result);
				try {
					// Strips a marker prefix so that only the DES ciphertext is passed to decrypt.
					if (result.contains("type=base64&")) {
						result = result.replace("type=base64&", "");
					}
					Log.i("info", result.toString());
					// If decryption throws, the catch only logs, and result keeps the undecrypted
					// text, which then goes through the same parsing below.
					result = DesUtil.decrypt(result, DESKey.getKey());
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.i("info", result + ".." + result.contains("ddcsfzhm"));
				try {
					// The payload is a list of key=value pairs joined by "&"; each branch reads
					// values by fixed position, taking the part after "=". A missing field throws
					// and ends in the "recognition failed" toast.
					String str[] = result.split("&");
					for (int i = 0; i < str.length; i++) {
						Log.i("info", "扫描结果：" + str[i]);
					}
					// Current time in milliseconds; each branch subtracts the timestamp in the
					// payload and rejects codes older than 60000 ms.
					long time = TimeFormat.getTimeMillis();
					Log.i("info", "1");
					// Branches are tested in order, so a payload whose text contains several of
					// these key names goes to the first one that matches.
					if (result.contains("sfzhm")) {// 驾驶证
						// Worked example: a stamp of 1000 with a current time of 62000 gives
						// 61000, which is over 60000, so the code counts as expired. A stamp of
						// 5000 gives 57000 and the lookup runs.
						if ((time - Long.parseLong(str[2].split("=")[1])) > 60000) {
							Toast.makeText(EleCardActivity.this, "二维码已过期", Toast.LENGTH_LONG).show();
						} else {
							jsz(str[0].split("=")[1], str[1].split("=")[1]);
						}
					} else if (result.contains("fdjh")) {// 行驶证
						// Vehicle-licence payloads carry their timestamp in the fourth field
						// rather than the third.
						Log.i("info", "time" + (time - Long.parseLong(str[3].split("=")[1])));
						if ((time - Long.parseLong(str[3].split("=")[1])) > 60000) {
							Toast.makeText(EleCardActivity.this, "二维码已过期", Toast.LENGTH_LONG).show();
						} else {
							xsz(str[0].split("=")[1], str[1].split("=")[1], str[2].split("=")[1]);
						}
					} else if (result.contains("bbxrsfzmhm")) {// 电子保单
						// Saved before the expiry check, so the field changes even when the code
						// turns out to be expired.
						FDJH = str[2].split("=")[1];
						// Policy payloads carry their timestamp in the fifth field.
						if ((time - Long.parseLong(str[4].split("=")[1])) > 60000) {
							Toast.makeText(EleCardActivity.this, "二维码已过期", Toast.LENGTH_LONG).show();
						} else {
							dzbd(str[0].split("=")[1], str[1].split("=")[1], str[2].split("=")[1]);
						}
					} else if (result.contains("ddcsfzmhm")) {// 电动车学习证明
						// E-bike study proof payloads hold only an ID value and then the
						// timestamp.
						if ((time - Long.parseLong(str[1].split("=")[1])) > 60000) {
							Toast.makeText(EleCardActivity.this, "二维码已过期", Toast.LENGTH_LONG).show();
						} else {
							ddcxxpz(str[0].split("=")[1]);
						}
					} else if (result.contains("ddchpzl")) {// 电动车行驶证
						if ((time - Long.parseLong(str[2].split("=")[1])) > 60000) {
							Toast.makeText(EleCardActivity.this, "二维码已过期", Toast.LENGTH_LONG).show();
						} else {
							ddcxsz(str[0].split("=")[1], str[1].split("=")[1]);
						}
					}

				} catch (Exception e) {
					Log.i("info", "error");
					e.printStackTrace();
					Toast.makeText(EleCardActivity.this, "二维码识别失败", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void ddcxsz(String ddchpzl, String ddchphm) {

		Log.i("info", ddchpzl + "..." + ddchphm);
		// Shares its endpoint with ddcxxpz; the server is told apart by actiontype.
		RequestParams params = new RequestParams(
				MyConstant.ddzxc_dzzj_xxpz_zp);
		params.addBodyParameter("actiontype", "ddcxsz");
		params.addBodyParameter("hphm", ddchphm);
		params.addBodyParameter("hpzl", ddchpzl);
		params.addBodyParameter("type", "jj01");
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String reply) {
				Log.i("info", reply + "..." + Thread.currentThread().getName());
				try {
					JSONObject json = new JSONObject(reply);
					// Only code 1000 updates the screen; any other code, and any network error,
					// leaves the previous display unchanged.
					if (json.getInt("code") == 1000) {
						EleCardActivity.this.ll_jsz_xsz.setVisibility(View.VISIBLE);

						// The body photo is hidden first and shown again below only when the
						// response carries one, so a photo from an earlier scan never lingers.
						img_ddzxc_img.setVisibility(View.GONE);
						tv_lxfs.setVisibility(View.VISIBLE);

						ll_dzbd.setVisibility(View.GONE);
						tv_jsz_ljjf.setVisibility(View.GONE);
						tv_jsz_zt.setVisibility(View.GONE);
						tv_dzzjqr.setText("电动自行车行驶证照片");
						Gson gson = new Gson();
						ElectricVehicleBean bean = new ElectricVehicleBean();
						// The bean created on the line above is replaced by the Gson result.
						bean = gson.fromJson(json.getString("data"), ElectricVehicleBean.class);
						String path = bean.getImage();

						Glide.with(EleCardActivity.this)
								.load(MyConstant.aresip + "AppletInterface/" + path)
								.diskCacheStrategy(DiskCacheStrategy.NONE)// 不做缓存
								.skipMemoryCache(false).into(img_dzzjqr);
						tv_lxfs.setText(bean.getSjhm());

						// wgzp5 holds the body photo as base64 text; null or empty means no photo,
						// and the view stays hidden.
						if (bean.getWgzp5() != null && !"".equals(bean.getWgzp5())) {
							img_ddzxc_img.setVisibility(View.VISIBLE);
							Bitmap bmp = ImageChage.base64ChangeImage(bean.getWgzp5());
							img_ddzxc_img.setImageBitmap(bmp);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void ddcxxpz(String ddcsfzmhm) {

		Log.i("info", ddcsfzmhm + "...");
		RequestParams params = new RequestParams(
				MyConstant.ddzxc_dzzj_xxpz_zp);
		params.addBodyParameter("actiontype", "xxpz");
		params.addBodyParameter("sfzhm", ddcsfzmhm);
		params.addBodyParameter("type", "jj01");
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String reply) {
				try {
					JSONObject json = new JSONObject(reply);
					if (json.getInt("code") == 1000) {
						EleCardActivity.this.ll_jsz_xsz.setVisibility(View.VISIBLE);

						ll_dzbd.setVisibility(View.GONE);
						img_ddzxc_img.setVisibility(View.GONE);
						// Unlike ddcxsz, this lookup hides the contact number as well.
						tv_lxfs.setVisibility(View.GONE);

						tv_jsz_ljjf.setVisibility(View.GONE);
						tv_jsz_zt.setVisibility(View.GONE);
						String path = json.getString("data");
						tv_dzzjqr.setText("电动自行车学习凭证照片");

						ImageOptions imageOptions = new ImageOptions.Builder()
								// 是否忽略GIF格式的图片
								.setUseMemCache(true).setIgnoreGif(false)
								// 图片缩放模式
								.setImageScaleType(ImageView.ScaleType.FIT_XY)
								.build();// 创建配置类

						// 绑定图片
						x.image().bind(EleCardActivity.this.img_dzzjqr,
								MyConstant.aresip + "AppletInterface/" + path, imageOptions);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 驾驶证
	 * 
	 * @param sfzh
	 * @param dh
	 */
	@SuppressWarnings("unchecked")
	public void jsz(String sfzh, String dh) {
		RequestParams requestDriverParams = new RequestParams(MyConstant.driverMessageUrl);
		requestDriverParams.addBodyParameter("SFZMHM", sfzh);
		requestDriverParams.addBodyParameter("DABH4W", dh);
		requestDriverParams.addBodyParameter("type", "jj01");
		requestDriverParams.addBodyParameter("actionType", "getDriverMessageByKey");
		x.http().post(requestDriverParams, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String reply) {
				try {
					// This reply is DES-encrypted with the same key as the QR payload, and is
					// decrypted before parsing.
					reply = DesUtil.decrypt(reply, DESKey.getKey());
					JSONArray array = new JSONArray(reply);
					// Expects an array whose first element holds a JSRJXXX array; only the first
					// driver record is read.
					JSONObject json = array.getJSONObject(0);
					JSONArray array1 = json.getJSONArray("JSRJXXX");
					json = array1.getJSONObject(0);
					Gson gson = new Gson();
					DriverInfoMessageVO driverInfoMessageVO = gson.fromJson(json.toString(),
							DriverInfoMessageVO.class);
					// Shows points and status even if the photo request fails, but the panel
					// holding them is only made visible by the photo callback.
					EleCardActivity.this.tv_jsz_ljjf.setVisibility(View.VISIBLE);
					EleCardActivity.this.tv_jsz_zt.setVisibility(View.VISIBLE);
					EleCardActivity.this.img_ddzxc_img.setVisibility(View.GONE);
					EleCardActivity.this.tv_lxfs.setVisibility(View.GONE);
					tv_jsz_ljjf.setText("累计记分:" + driverInfoMessageVO.getLJJF());
					tv_jsz_zt.setText("驾驶证状态:" + driverInfoMessageVO.getZT());
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(EleCardActivity.this, "驾驶证信息查询失败", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(EleCardActivity.this, "驾驶证信息查询失败", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(EleCardActivity.this, "驾驶证信息查询失败", Toast.LENGTH_LONG).show();
				}
			}
		});
		/***********************
		 * 得到驾驶证的图片
		 ***********************/
		RequestParams params = new RequestParams(MyConstant.dzzj_jsz);
		params.addBodyParameter("actiontype", "jsz");
		params.addBodyParameter("sfzhm", sfzh);
		params.addBodyParameter("dabh", dh);
		params.addBodyParameter("type", "jj01");

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String reply) {
				try {
					JSONObject json = new JSONObject(reply);
					// Only code 1000 shows the photo; any other code leaves the screen as it was,
					// with no message.
					if (json.getInt("code") == 1000) {
						EleCardActivity.this.ll_jsz_xsz.setVisibility(View.VISIBLE);
						EleCardActivity.this.ll_dzbd.setVisibility(View.GONE);
						img_ddzxc_img.setVisibility(View.GONE);
						tv_lxfs.setVisibility(View.GONE);
						tv_dzzjqr.setText("驾驶证照片");
						String jszpath = json.getString("data");
						ImageOptions imageOptions = new ImageOptions.Builder()
								// 是否忽略GIF格式的图片
								.setUseMemCache(false).setIgnoreGif(false)
								// 图片缩放模式
								.setImageScaleType(ImageView.ScaleType.FIT_XY)
								.build();// 创建配置类
						// The relative path in data is appended to the base URL that
						// ServerSetting.address returns for the given default.
						x.image().bind(EleCardActivity.this.img_dzzjqr, ServerSetting.address("http://www.trafficapp.example:8080/AppletInterface/") + jszpath,
								imageOptions);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 行驶证
	 * 
	 * @param hphm
	 * @param hpzl
	 * @param fdjh
	 */
	@SuppressWarnings("unchecked")
	public void xsz(String hphm, String hpzl, String fdjh) {
		RequestParams requestVehicleParams = new RequestParams(MyConstant.vehicleQueryUrl);
		requestVehicleParams.addBodyParameter("actionType", "findVehicleInformationListByHPZlandHPHM");
		requestVehicleParams.addBodyParameter("HPHM", hphm);
		requestVehicleParams.addBodyParameter("HPZL", hpzl);
		requestVehicleParams.addBodyParameter("FDJH4W", fdjh);
		requestVehicleParams.addBodyParameter("type", "jj01");
		x.http().post(requestVehicleParams, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String reply) {
				try {
					reply = DesUtil.decrypt(reply, DESKey.getKey());
					System.out.println(reply);
					// Only a decrypted reply containing DJZSBH is parsed; any other reply is
					// ignored without a message.
					if (reply.contains("DJZSBH")) {
						JSONArray array = new JSONArray(reply);
						JSONObject json = array.getJSONObject(0);
						// Reads the first record of the JDCJXXX array inside the first array
						// element.
						JSONArray array1 = json.getJSONArray("JDCJXXX");
						json = array1.getJSONObject(0);
						Gson gson = new Gson();
						VehicleInformationVO vehicleInformationVO = gson.fromJson(json.toString(),
								VehicleInformationVO.class);
						EleCardActivity.this.tv_jsz_ljjf.setVisibility(View.GONE);
						EleCardActivity.this.tv_jsz_zt.setVisibility(View.VISIBLE);
						// The status value is shown as it stands, with no label, unlike the
						// driver-licence status.
						tv_jsz_zt.setText(vehicleInformationVO.getZT());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});

		RequestParams xparams = new RequestParams(MyConstant.dzzj_xsz);
		xparams.addBodyParameter("actiontype", "xsz");
		xparams.addBodyParameter("hphm", hphm);
		xparams.addBodyParameter("hpzl", hpzl);
		xparams.addBodyParameter("fdjh", fdjh);
		xparams.addBodyParameter("type", "jj01");

		x.http().post(xparams, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String reply) {
				Log.i("info", reply + "..." + Thread.currentThread().getName());
				try {
					JSONObject json = new JSONObject(reply);
					// Photo display follows the same code-1000 rule as the driver-licence photo
					// request.
					if (json.getInt("code") == 1000) {
						EleCardActivity.this.ll_jsz_xsz.setVisibility(View.VISIBLE);
						EleCardActivity.this.ll_dzbd.setVisibility(View.GONE);
						EleCardActivity.this.img_ddzxc_img.setVisibility(View.GONE);
						EleCardActivity.this.tv_lxfs.setVisibility(View.GONE);
						String xszpath = json.getString("data");
						tv_dzzjqr.setText("行驶证照片");
						ImageOptions imageOptions = new ImageOptions.Builder()
								// 是否忽略GIF格式的图片
								.setUseMemCache(false).setIgnoreGif(false)
								// 图片缩放模式
								.setImageScaleType(ImageView.ScaleType.FIT_XY)
								.build();// 创建配置类
						x.image().bind(EleCardActivity.this.img_dzzjqr, ServerSetting.address("http://www.trafficapp.example:8080/AppletInterface/") + xszpath,
								imageOptions);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 电子保单
	 *
	 * @param hphm
	 * @param hpzl
	 * @param bbxrsfzmhm
	 */
	@SuppressWarnings("unchecked")
	public void dzbd(String hphm, String hpzl, String bbxrsfzmhm) {
		RequestParams params = new RequestParams(ServerSetting.address("http://www.trafficapp.example:8080/AppletInterface/TicServiceImp"));
		params.addBodyParameter("hpzl", hpzl);
		params.addBodyParameter("hphm", hphm);
		params.addBodyParameter("clsbdh", "");
		params.addBodyParameter("bbxrsfzmhm", bbxrsfzmhm);
		params.addBodyParameter("bxdh", "");
		params.addBodyParameter("type", "jj01");
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String reply) {
				Log.i("info", reply + "...");
				// A null or empty reply counts as "no policy found" and does not reach the parser.
				if (reply != null && !"".equals(reply)) {
					try {
						JSONObject json = new JSONObject(reply);
						// Expects a JSON object with a datas array; only the first policy is kept,
						// and a missing or empty array throws JSONException and shows the
						// not-found toast.
						JSONArray array = json.getJSONArray("datas");
						Gson gson = new Gson();
						response = gson.fromJson(array.getJSONObject(0).toString(), PolicyResponse.class);
						Log.i("info", response.toString());
						// Called only after response is assigned, which intiview depends on.
						intiview();
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(EleCardActivity.this, "未查询到电子保单", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(EleCardActivity.this, "未查询到电子保单", Toast.LENGTH_LONG).show();
				}
			}

		});
	}

	/**
	 * Switches the screen from the photo panel to the policy panel and copies the stored policy
	 * fields into its views.
	 */
	private void intiview() {
		// 隐藏并显示
		tv_jsz_ljjf.setVisibility(View.GONE);
		tv_jsz_zt.setVisibility(View.GONE);
		ll_dzbd.setVisibility(View.VISIBLE);
		ll_jsz_xsz.setVisibility(View.GONE);
		// The plate-type code is trimmed and mapped to a display name through TypeUtil.
		tv_dzzj_cllx.setText(TypeUtil.getTypeNameByID(response.getHpzl().trim()));
		// The engine number comes from the scanned payload through FDJH, not from the server
		// response.
		tv_dzzj_fdjh.setText(FDJH);
		tv_dzzj_bdhm.setText(response.getBxdh());
		tv_dzzj_hphm.setText(response.getHphm());
		tv_dzzj_cjh.setText(response.getClsbdh());
		tv_dzzj_cxly.setText(response.getBxgs());
		// The same getSxrq value fills both tv_dzzj_xrsj and tv_dzzj_kssj.
		tv_dzzj_xrsj.setText(response.getSxrq());
		tv_dzzj_kssj.setText(response.getSxrq());
		tv_dzzj_jzsj.setText(response.getZzrq());
	}
}
