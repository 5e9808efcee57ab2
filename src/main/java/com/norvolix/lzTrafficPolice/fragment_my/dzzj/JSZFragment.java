/*
 * Shows the user's electronic driving licence. A worker thread first looks up the licence bound to
 * the user's ID number, then the driver's points record. It then posts an asynchronous request for
 * the licence image and status. Results reach the views only as handler messages, and the parsed
 * licence is kept in fields that the QR-code builder reads later. The QR code encodes an encrypted
 * ID, the file-number tail and a timestamp. It is marked expired after a minute, and a tap on it
 * then draws a new one.
 */
package com.norvolix.lzTrafficPolice.fragment_my.dzzj;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.LicenseBondingFastActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.VehicleBondingActivity;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.util.TimeFormat;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;
import com.norvolix.lzTrafficPolice.vo.LicenceMessageVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JSZFragment extends Fragment {
	View view;
	ImageView img_dzzj_jsz;
	ImageView img_dzzj_jszewm;
	TextView tv_dzzj_jszzt;
	TextView tv_dzzj_ljjf;
	TextView tv_dzzj_qfrq;
	UserVO user;
	/**
	 * Replaced by each parsed binding entry, so after parsing it holds the last one; ermsx reads
	 * its file number.
	 */
	LicenceMessageVO licence = new LicenceMessageVO();
	DriverInfoMessageVO driverInfoMessageVO = new DriverInfoMessageVO();
	ProgressDialog dialog;
	/**
	 * Set by message 4 when the QR code times out; a tap regenerates the code only while this is
	 * true.
	 */
	boolean expired = false;
	/**
	 * Worker threads and the HTTP callback send codes here so view updates run on this handler's
	 * looper: 1 and 3 offer binding, 4 marks the QR code expired, 5 shows points and closes the
	 * progress dialog, 6 loads the licence image, 7 shows the status and builds the QR code, 8
	 * shows the status only.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showAlertDialog("绑定机动车之后才能使用。现在去绑定机动车？", 2);
				break;
			case 3:
				dialog.dismiss();
				showAlertDialog("绑定驾驶证之后才能使用。现在去绑定驾驶证？", 1);
				break;
			case 4:
				expired = true;
				img_dzzj_jszewm.setImageResource(R.drawable.ewmsx);
				break;
			case 5:
				tv_dzzj_ljjf.setText("累积计分：" + driverInfoMessageVO.getLJJF());
				tv_dzzj_qfrq.setText("清分日期：" + driverInfoMessageVO.getQFRQ());
				dialog.dismiss();
				break;
			case 6:
				Glide.with(getActivity())
						.load(com.norvolix.lzTrafficPolice.util.ServerSetting.address("http://www.trafficapp.example:8080/AppletInterface/") + msg.obj).diskCacheStrategy(DiskCacheStrategy.NONE)// 关闭缓存
						.into(img_dzzj_jsz);
				break;
			case 7:
				tv_dzzj_jszzt.setText("驾驶证状态：" + msg.obj);
				try {
					// Message 7 is sent only for code 1000, so the QR code is built only when the
					// licence image was also returned; a failure while building it is ignored.
					ermsx();
				} catch (Exception e) {
				}
				break;
			case 8:
				tv_dzzj_jszzt.setText("驾驶证状态：" + msg.obj);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.jszfragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The views must be looked up before intidata starts the worker whose messages update
		// them.
		findview();
		intidata();
	}

	// 弹出对话框询问是否跳转到绑定驾驶证、机动车
	public void showAlertDialog(String message, final int type) {
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (type == 1) {
					Intent intent = new Intent(getActivity(), LicenseBondingFastActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(), VehicleBondingActivity.class);
					startActivity(intent);
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();
		dialog.setCancelable(false);
		dialog.show();
	}

	// 获得驾驶证和积分信息
	private void getjszxx() {
		// This runs on a worker thread. Each MyAsyncTask is started and then awaited with get(),
		// so the lookups happen in order and the second uses the licence parsed from the first.
		Map<String, String> param = new HashMap<String, String>();
		param.put("actionType", "getDriverRegisterMessageBySFZMHM");
		param.put("SFZMHM", user.getYHDH());
		MyAsyncTask myAsyncTask = new MyAsyncTask(getActivity(), MyConstant.getLicenceByIDCardUrl, "", param);
		try {
			String result = myAsyncTask.execute("").get();
			// Strips the brackets around a single-object array, e.g. "[{...}]" becomes "{...}".
			result = result.substring(1, result.lastIndexOf("]"));
			JSONObject jsonObject = new JSONObject(result);
			JSONArray jsonArr = jsonObject.getJSONArray("SQ_HLWZCYHBDJSZXX");
			// An empty binding list means no licence is bound to this ID number: message 3 closes
			// the progress dialog and offers licence binding.
			if (jsonArr.toString().equals("[]")) {
				handler.sendEmptyMessage(3);
			} else {
				JSONObject jo;
				for (int i = 0; i < jsonArr.length(); i++) {
					jo = new JSONObject(jsonArr.get(i).toString());
					licence = new LicenceMessageVO();
					licence.setSFZMHM(jo.getString("SFZMHM"));
					licence.setYHDH(jo.getString("YHDH"));
					licence.setYHLX(jo.getString("YHLX"));
					licence.setSXH(jo.getString("SXH"));
					licence.setSFZMMC(jo.getString("SFZMMC"));
					licence.setDABH(jo.getString("DABH"));
					licence.setXH(jo.getString("XH"));
					licence.setXM(jo.getString("XM"));
					licence.setFZJG(jo.getString("FZJG"));
					licence.setCCBDSJ(jo.getString("CCBDSJ"));
					licence.setGXSJ(jo.getString("GXSJ"));
					licence.setBZ(jo.getString("BZ"));
					licence.setJLZT(jo.getString("JLZT"));
					licence.setJSZ1LJ(jo.getString("JSZ1LJ"));
					licence.setJSZ2LJ(jo.getString("JSZ2LJ"));
					licence.setBDSH(jo.getString("BDSH"));
				}
				param.clear();
				param.put("SFZMHM", licence.getSFZMHM());
				// Spaces are removed and the last four characters are kept. For example, "4501
				// 2345 6789" becomes "450123456789" and then "6789"; a number of four or fewer
				// characters is sent whole.
				licence.setDABH(licence.getDABH().replace(" ", ""));
				String dabh4w = "";
				if (licence.getDABH().length() > 4) {
					dabh4w = licence.getDABH().substring(licence.getDABH().length() - 4, licence.getDABH().length());
				} else {
					dabh4w = licence.getDABH();
				}
				param.put("DABH4W", dabh4w);
				MyAsyncTask myAsyncTaskDriverMsg = new MyAsyncTask(getActivity(), MyConstant.driverMessageUrl, "", param);
				String resultDriverMsg = myAsyncTaskDriverMsg.execute("").get();
				// An empty or null reply skips parsing, but message 5 is still sent to show the
				// VO's values and close the dialog.
				if (resultDriverMsg != null && !resultDriverMsg.equals("")) {
					// (char) 93 is ']', so this strips the outer brackets as above.
					resultDriverMsg = resultDriverMsg.substring(1, resultDriverMsg.lastIndexOf((char) 93));
					JSONObject jsonObject_DriverInfoMessage = new JSONObject(resultDriverMsg.toString());
					JSONArray jsonArr_DriverInfoMessage = jsonObject_DriverInfoMessage.getJSONArray("JSRJXXX");
					// Every entry overwrites the same VO, so the last one is what gets shown.
					for (int j = 0; j < jsonArr_DriverInfoMessage.length(); j++) {
						JSONObject jo_DriverInfoMessage = new JSONObject(jsonArr_DriverInfoMessage.get(j).toString());
						driverInfoMessageVO.setLJJF(jo_DriverInfoMessage.getString("LJJF"));
						driverInfoMessageVO.setYXQZ(jo_DriverInfoMessage.getString("YXQZ"));
						driverInfoMessageVO.setQFRQ(jo_DriverInfoMessage.getString("QFRQ"));
						driverInfoMessageVO.setSYYXQZ(jo_DriverInfoMessage.getString("SYYXQZ"));
					}
				}
				handler.sendEmptyMessage(5);
				// 获取电子证件后台
				RequestParams params_jsz = new RequestParams(MyConstant.dzzj_jsz);
				params_jsz.addBodyParameter("actiontype", "jsz");
				params_jsz.addBodyParameter("sfzhm", user.getYHDH());
				params_jsz.addBodyParameter("dabh", dabh4w);
				// The post is asynchronous, so the image and status arrive through the handler
				// after this method has returned.
				x.http().post(params_jsz, new CommonCallback<String>() {
					@Override
					public void onSuccess(String result) {
						JSONObject jo;
						try {
							jo = new JSONObject(result);
							// Code 1000 carries the image path in data and the status text in
							// message; any other code carries the status text in data.
							if (jo.getInt("code") == 1000) {
								// 图片
								result = jo.getString("data");
								Message msg = Message.obtain();
								msg.what = 6;
								msg.obj = result;
								handler.sendMessage(msg);
								// 状态
								Message msg_status = Message.obtain();
								msg_status.what = 7;
								msg_status.obj = jo.getString("message");
								handler.sendMessage(msg_status);
							} else {
								Message msg_status = Message.obtain();
								msg_status.what = 8;
								msg_status.obj = jo.getString("data");
								handler.sendMessage(msg_status);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
					}

					@Override
					public void onCancelled(CancelledException cex) {
					}

					@Override
					public void onFinished() {
					}
				});
			}
		} catch (Exception e) {
		}
	}

	// 生成二维码
	public void ermsx() throws Exception {
		// The payload reads sfzhm=<ID>&dabh=<last four of the file number>&datetime=<millis> and
		// is DES-encrypted with DESKey's key. A file number under four characters makes substring
		// throw, and the callers catch that.
		StringBuffer ermstr = new StringBuffer();
		ermstr.append("sfzhm=");
		ermstr.append(user.getYHDH());
		ermstr.append("&dabh=");
		ermstr.append(licence.getDABH().trim().substring(licence.getDABH().trim().length() - 4));
		ermstr.append("&datetime=");
		ermstr.append(TimeFormat.getTimeMillis());
		String erm = DesUtil.encrypt(ermstr.toString(), DESKey.getKey());
		// 开始生成二维码
		QRCodeCreateUtil qrCodeCreateUtil = new QRCodeCreateUtil();
		qrCodeCreateUtil.createQRImage(erm, img_dzzj_jszewm);
		// After 60 seconds, message 4 swaps in the expired image and lets a tap regenerate the
		// code.
		new Thread() {
			public void run() {
				try {
					Thread.sleep(60000);
					handler.sendEmptyMessage(4);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			};
		}.start();
	}

	private void intidata() {
		// The host must be Dzzj_activity; this user's YHDH is the ID number sent in every request.
		user = ((Dzzj_activity) getActivity()).getUser_2();
		// getjszxx blocks on get(), so it runs on its own thread rather than the caller's.
		new Thread() {
			public void run() {
				getjszxx();
			}
		}.start();
		// Closed by message 3 or 5.
		dialog = new ProgressDialog(getActivity());
		dialog.setTitle("查询");
		dialog.setMessage("正在查询服务器数据，请稍后...");
		dialog.show();
	}

	private void findview() {
		img_dzzj_jsz = ((ImageView) view.findViewById(R.id.img_dzzj_jsz));
		img_dzzj_jszewm = ((ImageView) view.findViewById(R.id.img_dzzj_jszewm));
		tv_dzzj_jszzt = ((TextView) view.findViewById(R.id.tv_dzzj_jszzt));
		tv_dzzj_ljjf = ((TextView) view.findViewById(R.id.tv_dzzj_ljjf));
		tv_dzzj_qfrq = ((TextView) view.findViewById(R.id.tv_dzzj_qfrq));
		// Clearing expired first means further taps do nothing until the next timeout.
		img_dzzj_jszewm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (expired) {
					expired = false;
					try {
						ermsx();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

}
