package com.norvolix.lzTrafficPolice.fragment_my.ddzxc;

import android.app.Fragment;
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
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.ElectricVehicleBean;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.ElectricbicycleVO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.util.TimeFormat;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 电动车行驶证: the licence of the e-bike chosen in Ddzxc_dzzj (its plate, the licence photo) and a
 * QR code that a police officer scans (EleCardActivity, marker "ddchpzl"). Read again on every
 * resume, so a bike chosen through "切换车辆" shows on return. The QR code expires after 60 s.
 */
public class Ddzxc_xsz extends Fragment {
	View view;
	TextView tv_ddzxc_xsz_hphm;
	ImageView img_ddzxc_xsz;
	ImageView img_ddzxc_xszewm;
	ElectricbicycleVO vehicle;
	boolean expired = false;
	int ermxSeq = 0;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 4 && msg.arg1 == ermxSeq) {
				expired = true;
				img_ddzxc_xszewm.setImageResource(R.drawable.ewmsx);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.ddzxc_xsz, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findview();
	}

	@Override
	public void onResume() {
		super.onResume();
		List<ElectricbicycleVO> list = ((Ddzxc_dzzj) getActivity()).getList();
		if (list == null || list.size() == 0) {
			tv_ddzxc_xsz_hphm.setText("未绑定电动自行车");
			return;
		}
		vehicle = list.get(((Ddzxc_dzzj) getActivity()).getPos());
		tv_ddzxc_xsz_hphm.setText(vehicle.getHphm() + "（" + TypeUtil.getDdzxc_hpzl_Value(vehicle.getHpzl()) + "）");
		RequestParams params = new RequestParams(MyConstant.ddzxc_dzzj_xxpz_zp);
		params.addBodyParameter("actiontype", "ddcxsz");
		params.addBodyParameter("hphm", vehicle.getHphm());
		params.addBodyParameter("hpzl", vehicle.getHpzl());
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jo = new JSONObject(result);
					if (jo.getInt("code") == 1000) {
						ElectricVehicleBean bean = new Gson().fromJson(jo.getString("data"), ElectricVehicleBean.class);
						Glide.with(getActivity())
								.load(MyConstant.aresip + "AppletInterface/" + bean.getImage())
								.diskCacheStrategy(DiskCacheStrategy.NONE)
								.into(img_ddzxc_xsz);
						ermsx();
					}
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

	// 生成二维码
	public void ermsx() throws Exception {
		StringBuffer ermstr = new StringBuffer();
		ermstr.append("ddchpzl=");
		ermstr.append(vehicle.getHpzl());
		ermstr.append("&ddchphm=");
		ermstr.append(vehicle.getHphm());
		ermstr.append("&datetime=");
		ermstr.append(TimeFormat.getTimeMillis());
		String erm = DesUtil.encrypt(ermstr.toString(), DESKey.getKey());
		new QRCodeCreateUtil().createQRImage(erm, img_ddzxc_xszewm);
		final int seq = ++ermxSeq;
		new Thread() {
			public void run() {
				try {
					Thread.sleep(60000);
					handler.sendMessage(handler.obtainMessage(4, seq, 0));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	private void findview() {
		tv_ddzxc_xsz_hphm = (TextView) view.findViewById(R.id.tv_ddzxc_xsz_hphm);
		img_ddzxc_xsz = (ImageView) view.findViewById(R.id.img_ddzxc_xsz);
		img_ddzxc_xszewm = (ImageView) view.findViewById(R.id.img_ddzxc_xszewm);
		img_ddzxc_xszewm.setOnClickListener(new OnClickListener() {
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
