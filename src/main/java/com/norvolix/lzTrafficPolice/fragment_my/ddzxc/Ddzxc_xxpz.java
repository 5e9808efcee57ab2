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
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.util.TimeFormat;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 学习凭证: the photo of the user's e-bike learning voucher and a QR code that a police officer scans
 * (EleCardActivity, marker "ddcsfzmhm"). The QR code holds the time it was made and is refused after
 * 60 s; then a tap on it makes a new one.
 */
public class Ddzxc_xxpz extends Fragment {
	View view;
	ImageView img_ddzxc_xxpz;
	ImageView img_ddzxc_xxpzewm;
	UserVO user;
	boolean expired = false;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 4) {
				expired = true;
				img_ddzxc_xxpzewm.setImageResource(R.drawable.ewmsx);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.ddzxc_xxpz, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findview();
		intidata();
	}

	private void intidata() {
		user = ((Ddzxc_dzzj) getActivity()).getUser_2();
		RequestParams params = new RequestParams(MyConstant.ddzxc_dzzj_xxpz_zp);
		params.addBodyParameter("actiontype", "xxpz");
		params.addBodyParameter("sfzhm", user.getSFZMHM());
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jo = new JSONObject(result);
					if (jo.getInt("code") == 1000) {
						Glide.with(getActivity())
								.load(MyConstant.aresip + "AppletInterface/" + jo.getString("data"))
								.diskCacheStrategy(DiskCacheStrategy.NONE)
								.into(img_ddzxc_xxpz);
						ermsx();
					} else {
						Toast.makeText(getActivity(), "请先去学习获取学习凭证", Toast.LENGTH_LONG).show();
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
		ermstr.append("ddcsfzmhm=");
		ermstr.append(user.getSFZMHM());
		ermstr.append("&datetime=");
		ermstr.append(TimeFormat.getTimeMillis());
		String erm = DesUtil.encrypt(ermstr.toString(), DESKey.getKey());
		new QRCodeCreateUtil().createQRImage(erm, img_ddzxc_xxpzewm);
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

	private void findview() {
		img_ddzxc_xxpz = (ImageView) view.findViewById(R.id.img_ddzxc_xxpz);
		img_ddzxc_xxpzewm = (ImageView) view.findViewById(R.id.img_ddzxc_xxpzewm);
		img_ddzxc_xxpzewm.setOnClickListener(new OnClickListener() {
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
