package com.norvolix.lzTrafficPolice.activity.mainpage;

import static com.norvolix.lzTrafficPolice.util.HttpUtils.closeQuietly;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加位置签到：定位得到经纬度和地址，加照片，先上传照片再提交签到记录（照片与记录以关联号相连）
 */
public class LocationSign extends Activity {
	Button button_back, btn_upload;
	TextView menu;
	EditText et_gps, et_address, et_remark;
	LinearLayout ll_pictures;
	ProgressDialog mDialog;
	UserVO user;
	PoliceInformationVO police;
	List<String> pictures = new ArrayList<String>();
	public LocationClient mLocationClient;
	public static final int TO_SELECT_PHOTO = 3;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			mDialog.dismiss();
			switch (msg.what) {
			case 1:
				Toast.makeText(getApplicationContext(), "签到成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_location_sign);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("位置签到");
		et_gps = (EditText) findViewById(R.id.et_sign_gps);
		et_address = (EditText) findViewById(R.id.et_sign_address);
		et_remark = (EditText) findViewById(R.id.et_sign_remark);
		ll_pictures = (LinearLayout) findViewById(R.id.sign_pictures);
		ImageButton add_pic = (ImageButton) findViewById(R.id.add_sign_pic);
		btn_upload = (Button) findViewById(R.id.btn_sign_upload);
		mDialog = new ProgressDialog(this);
		mDialog.setCanceledOnTouchOutside(false);

		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		police = new PoliceInformationDAO(getApplicationContext()).getPoliceInformationByTel(user.getSJHM());

		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location != null) {
					et_gps.setText(location.getLongitude() + "," + location.getLatitude());
					// 地址只在还空着时填入，民警改过的不覆盖
					if (et_address.getText().toString().equals("") && location.getAddrStr() != null) {
						et_address.setText(location.getAddrStr());
					}
				}
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(60000);
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();

		add_pic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(LocationSign.this, PictureChooseActivity.class);
				startActivityForResult(intent, TO_SELECT_PHOTO);
			}
		});
		btn_upload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (et_gps.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "正在定位，请稍后", Toast.LENGTH_SHORT).show();
				} else if (et_address.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "当前地址为空", Toast.LENGTH_SHORT).show();
				} else if (pictures.isEmpty()) {
					Toast.makeText(getApplicationContext(), "没有添加照片", Toast.LENGTH_SHORT).show();
				} else {
					mDialog.setTitle("上传");
					mDialog.setMessage("正在提交数据，请稍后...");
					mDialog.show();
					final String gps = et_gps.getText().toString();
					final String address = et_address.getText().toString();
					final String remark = et_remark.getText().toString();
					new Thread(new Runnable() {
						public void run() {
							Message msg = handler.obtainMessage();
							msg.what = upload(gps, address, remark) ? 1 : 2;
							handler.sendMessage(msg);
						}
					}).start();
				}
			}
		});
	}

	/**
	 * 先逐张上传照片，全部成功后提交签到记录
	 */
	private boolean upload(String gps, String address, String remark) {
		String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
		String relation = user.getSJHM() + time;
		for (int i = 0; i < pictures.size(); i++) {
			String path = pictures.get(i);
			String picName = police.getPolice_userid() + time + i + path.substring(path.lastIndexOf("."));
			if (!"success".equals(uploadFile(path, picName, relation))) {
				return false;
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("actionType", "addLocationCheckRecord");
		params.put("locationCheck_relation", relation);
		params.put("police_userid", police.getPolice_userid());
		params.put("police_tel", user.getSJHM());
		params.put("locationCheck_GPS", gps);
		params.put("locationCheck_address", address);
		params.put("locationCheck_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		params.put("remark", remark);
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.uploadSignData, "", params);
		try {
			return "success".equals(task.execute("").get());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 上传一张照片（multipart），返回解密后的回复
	 */
	private String uploadFile(String path, String picName, String relation) {
		String end = "\r\n";
		String boundary = "******";
		String result = null;
		HttpURLConnection conn = null;
		DataOutputStream ds = null;
		FileInputStream fStream = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(MyConstant.uploadSignpicture).openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			ds = new DataOutputStream(conn.getOutputStream());
			String[][] fields = { { "locationCheckPhoto_Name", picName }, { "locationCheck_relation", relation },
					{ "locationCheckPhoto_Type", "1" }, { "versionSystem", "Android" },
					{ "versionNumber", MyConstant.versionNumber } };
			for (String[] field : fields) {
				ds.writeBytes("--" + boundary + end);
				ds.writeBytes("Content-Disposition: form-data; name=\"" + field[0] + "\"" + end);
				ds.writeBytes(end);
				ds.writeBytes(URLEncoder.encode(field[1], "UTF-8") + end);
			}
			ds.writeBytes("--" + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + picName + "\"" + end);
			ds.writeBytes(end);
			fStream = new FileInputStream(path);
			byte[] buffer = new byte[8192];
			int length;
			while ((length = fStream.read(buffer)) != -1) {
				ds.write(buffer, 0, length);
			}
			fStream.close();
			ds.writeBytes(end);
			ds.writeBytes("--" + boundary + "--" + end);
			ds.flush();
			in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			ds.close();
			in.close();
			result = new String(out.toByteArray(), "UTF-8");
			result = DesUtil.decrypt(result, DESKey.getKey());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fStream);
			closeQuietly(ds);
			closeQuietly(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == TO_SELECT_PHOTO && resultCode == 20 && intent != null) {
			List<String> selected = intent.getStringArrayListExtra(PictureChooseActivity.PICTURE);
			if (selected != null && !selected.isEmpty()) {
				pictures.addAll(selected);
				// 最多保留9张照片
				while (pictures.size() > 9) {
					pictures.remove(pictures.size() - 1);
				}
				showPictures();
			}
		}
	}

	private void showPictures() {
		ll_pictures.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < pictures.size(); i++) {
			final String path = pictures.get(i);
			View itemView = inflater.inflate(R.layout.activity_index_gallery_item, ll_pictures, false);
			ImageView img = (ImageView) itemView.findViewById(R.id.id_index_gallery_item_image);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			img.setImageBitmap(BitmapFactory.decodeFile(path, options));
			img.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(LocationSign.this, photoScrollActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("path", path);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			img.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					new AlertDialog.Builder(LocationSign.this).setTitle("移除？").setMessage("确定要移除照片吗？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									pictures.remove(path);
									showPictures();
								}
							}).setNegativeButton("取消", null).show();
					return true;
				}
			});
			ll_pictures.addView(itemView);
		}
	}

	@Override
	protected void onDestroy() {
		mLocationClient.stop();
		super.onDestroy();
	}
}
