/*
 * Shows the electronic vehicle licence for the vehicle at the host activity's current position.
 * Each resume posts that vehicle's plate, plate type and engine-number tail. A code-1000 reply
 * loads the licence image and draws an encrypted QR code, which is marked expired after a minute
 * and regenerated on tap. Without any vehicles, it offers vehicle binding instead.
 */
package com.norvolix.lzTrafficPolice.fragment_my.dzzj;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.LicenseBondingFastActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.VehicleBondingActivity;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.util.TimeFormat;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class XSZFragment extends Fragment {
	View view;
	ImageView img_dzzj_xsz;
	ImageView img_dzzj_xszewm;
	List<VehicleInforVO> vehicleList = new ArrayList<VehicleInforVO>();
	VehicleInforVO vehicleInforVO;
	boolean expired = false;
	/**
	 * Each QR code takes the next number, and its timer fires only if the number is unchanged. For
	 * example, a code made at 0 s gets 1 and a resume at 30 s makes 2, so the first timer sees 2
	 * at 60 s and does nothing, while the second marks the code expired at 90 s.
	 */
	volatile int ewmSeq = 0;
	/**
	 * Message 1 offers vehicle binding, 3 offers licence binding, and 4 shows the expired image
	 * and lets a tap regenerate the code.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showAlertDialog("绑定机动车之后才能使用。现在去绑定机动车？", 2);
				break;
			case 3:
				showAlertDialog("绑定驾驶证之后才能使用。现在去绑定驾驶证？", 1);
				break;
			case 4:
				expired = true;
				img_dzzj_xszewm.setImageResource(R.drawable.ewmsx);
				break;
			default:
				break;
			}
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.xszfragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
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
				// Declining closes the whole host activity, not just the dialog.
				getActivity().finish();
			}
		}).create();
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("info", ((Dzzj_activity) getActivity()).getPos() + "...");
		if ((vehicleList != null) && (vehicleList.size() > 0)) {
			vehicleInforVO = vehicleList.get(((Dzzj_activity) getActivity()).getPos());
			Log.i("info", vehicleInforVO.getHPHM() + "..." + vehicleInforVO.getHPZL() + "..." + vehicleInforVO.getFDJH());
			String fdjh = vehicleInforVO.getFDJH();
			// Trims the engine number and keeps its last four characters, e.g. "LX12345678 " gives
			// "5678"; four or fewer characters are sent whole.
			fdjh = fdjh.trim();
			String fdjh4w = "";
			if (fdjh.length() > 4) {
				fdjh4w = fdjh.substring(fdjh.length() - 4, fdjh.length());
			} else {
				fdjh4w = fdjh;
			}
			RequestParams params_xsz = new RequestParams(MyConstant.dzzj_xsz);
			params_xsz.addBodyParameter("actiontype", "xsz");
			params_xsz.addBodyParameter("hphm", vehicleInforVO.getHPHM());
			params_xsz.addBodyParameter("hpzl", vehicleInforVO.getHPZL());
			params_xsz.addBodyParameter("fdjh", fdjh4w);
			x.http().post(params_xsz, new CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					Log.i("info", result + "..." + Thread.currentThread().getName());
					JSONObject jo;
					try {
						jo = new JSONObject(result);
						// Only code 1000 is handled; any other code leaves the previous image and
						// QR code in place.
						if (jo.getInt("code") == 1000) {
							result = jo.getString("data");

							// The memory cache is off, so the image is loaded again on each bind,
							// and FIT_XY stretches it to fill the view.
							ImageOptions imageOptions_zhengmian = new ImageOptions.Builder().setUseMemCache(false)
									// 是否使用缓存
									.setIgnoreGif(false)// 是否忽略gif格式
									.setImageScaleType(ScaleType.FIT_XY).build();
							x.image().bind(img_dzzj_xsz, com.norvolix.lzTrafficPolice.util.ServerSetting.address("http://www.trafficapp.example:8080/AppletInterface/") + result, imageOptions_zhengmian);
							// 生成二维码
							ermsx();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					ex.printStackTrace();
					// The fragment may be detached when the request fails, and a Toast needs a
					// context.
					if (getActivity() != null) {
						Toast.makeText(getActivity(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onCancelled(CancelledException cex) {
				}

				@Override
				public void onFinished() {
				}
			});
		} else {// 跳转绑定界面，没有绑定机动车
			// An empty or null vehicle list offers vehicle binding instead of sending a request.
			handler.sendEmptyMessage(1);
		}

	}

	// 生成二维码
	public void ermsx() throws Exception {
		// Unlike the request, this payload carries the full engine number:
		// hphm=..&hpzl=..&fdjh=..&datetime=<millis>, DES-encrypted and drawn as a QR code.
		StringBuffer ermstr = new StringBuffer();
		ermstr.append("hphm=");
		ermstr.append(vehicleInforVO.getHPHM());
		ermstr.append("&hpzl=");
		ermstr.append(vehicleInforVO.getHPZL());
		ermstr.append("&fdjh=");
		ermstr.append(vehicleInforVO.getFDJH());
		ermstr.append("&datetime=");
		ermstr.append(TimeFormat.getTimeMillis());
		String erm = DesUtil.encrypt(ermstr.toString(), DESKey.getKey());
		// 开始生成二维码
		QRCodeCreateUtil qrCodeCreateUtil = new QRCodeCreateUtil();
		qrCodeCreateUtil.createQRImage(erm, img_dzzj_xszewm);
		final int seq = ++ewmSeq;
		new Thread() {
			public void run() {
				try {
					Thread.sleep(60000);
					if (seq == ewmSeq) {
						handler.sendEmptyMessage(4);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			};
		}.start();
	}

	private void intidata() {
		// May be null; onResume checks for that before using it.
		vehicleList = ((Dzzj_activity) getActivity()).getVehicleList();
	}

	private void findview() {

		img_dzzj_xsz = ((ImageView) view.findViewById(R.id.img_dzzj_xsz));
		img_dzzj_xszewm = ((ImageView) view.findViewById(R.id.img_dzzj_xszewm));
		img_dzzj_xszewm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("info", expired + "....");
				// Clearing expired first means further taps do nothing until the current code
				// times out.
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
