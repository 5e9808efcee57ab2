package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import static com.norvolix.lzTrafficPolice.util.HttpUtils.closeQuietly;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 车辆信息绑定（一般绑定）: binds a vehicle with photos of the two pages of its driving licence, for
 * review by the office. The photos are uploaded first (VehicleBondingPicUrl), then the binding is
 * sent with their server paths (VehicleBondingMoreUrl). The title button opens the fast binding.
 */
public class VehicleBondingMoreActivity extends Activity {

	UserVO user;
	private TextView yhdh;
	private Spinner cllx;
	private EditText cphm;
	private EditText fdjhm;
	private ImageButton button_xsz1lj, button_xsz2lj;
	private Button btn_submit;
	private LayoutInflater mInflater;
	private ProgressDialog mDialog;
	List<PicturePathVO> picList = new ArrayList<PicturePathVO>();
	private String path_xsz1;
	private String path_xsz2;
	private String XSZ1LJ;
	private String XSZ2LJ;
	boolean uploadPicture = false;

	public static final int TO_SELECT_XSZ1 = 5;
	public static final int TO_SELECT_XSZ2 = 6;

	static final String[] HPZL_NAMES = { "小型汽车", "大型汽车", "小型新能源汽车", "大型新能源汽车", "普通摩托车", "轻便摩托车", "挂车" };

	Button button_back;
	Button userinfo;
	TextView menu;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mDialog.cancel();
				Toast.makeText(VehicleBondingMoreActivity.this, "提交成功，我们会在一周内给你短信提醒", 3000).show();
				finish();
				break;
			case 2:
				mDialog.cancel();
				Toast.makeText(VehicleBondingMoreActivity.this, "已存在绑定信息或该信息目前待审核", 3000).show();
				break;
			case 3:
				mDialog.cancel();
				Toast.makeText(VehicleBondingMoreActivity.this, "上传失败", 3000).show();
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(VehicleBondingMoreActivity.this, "照片文件上传失败", 2000).show();
				break;
			case 5:
				mDialog.cancel();
				Toast.makeText(VehicleBondingMoreActivity.this, "提交的车辆信息有误", 3000).show();
				break;
			case 11:
				Toast.makeText(VehicleBondingMoreActivity.this, "车牌号码为空", 2000).show();
				break;
			case 12:
				Toast.makeText(VehicleBondingMoreActivity.this, "发动机号为空", 2000).show();
				break;
			case 17:
				Toast.makeText(VehicleBondingMoreActivity.this, "有照片为空", 2000).show();
				break;
			case 99:
				mDialog.cancel();
				Toast.makeText(VehicleBondingMoreActivity.this, "出错", 2000).show();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.vehicle_bonding_more);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		userinfo.setText("快捷绑定");
		userinfo.setVisibility(View.VISIBLE);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("车辆信息绑定");

		mInflater = LayoutInflater.from(this);
		mDialog = new ProgressDialog(this);

		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		yhdh = (TextView) findViewById(R.id.yhdh);
		yhdh.setText(user.getYHDH());

		cllx = (Spinner) findViewById(R.id.cllx);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, HPZL_NAMES);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cllx.setAdapter(adapter);
		cphm = (EditText) findViewById(R.id.cphm);
		fdjhm = (EditText) findViewById(R.id.fdjhm);

		button_xsz1lj = (ImageButton) findViewById(R.id.button_xsz1lj);
		button_xsz1lj.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(VehicleBondingMoreActivity.this, PictureChooseActivity.class), TO_SELECT_XSZ1);
			}
		});
		button_xsz2lj = (ImageButton) findViewById(R.id.button_xsz2lj);
		button_xsz2lj.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(VehicleBondingMoreActivity.this, PictureChooseActivity.class), TO_SELECT_XSZ2);
			}
		});

		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkInputData()) {
					mDialog.setTitle("验证");
					mDialog.setMessage("正在上传照片和车辆信息，请稍后...");
					mDialog.show();
					new Thread(new Runnable() {
						@Override
						public void run() {
							uploadPicture();
							Message msg = handler.obtainMessage();
							if (!uploadPicture) {
								msg.what = 4;
								handler.sendMessage(msg);
								return;
							}
							Map<String, String> params = new HashMap<String, String>();
							params.put("YHDH", user.getYHDH());
							params.put("SFZMHM", user.getSFZMHM());
							params.put("SJHM", user.getSJHM());
							params.put("YHLX", "1");
							params.put("HPZL", TypeUtil.getTypeIDByName(cllx.getSelectedItem().toString()));
							params.put("HPHM", "B" + cphm.getText().toString().trim().toUpperCase());
							params.put("FDJH", fdjhm.getText().toString().trim());
							params.put("XSZ1LJ", XSZ1LJ);
							params.put("XSZ2LJ", XSZ2LJ);
							params.put("functionName", "CLXXBD");
							MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.VehicleBondingMoreUrl, "", params);
							try {
								String dataresult = task.execute("").get();
								if (dataresult == null) {
									msg.what = 99;
								} else if (dataresult.equals("success")) {
									msg.what = 1;
								} else if (dataresult.equals("failed1")) {
									msg.what = 2;
								} else if (dataresult.equals("failed2")) {
									msg.what = 5;
								} else {
									msg.what = 3;
								}
								handler.sendMessage(msg);
							} catch (InterruptedException e) {
								e.printStackTrace();
								msg.what = 99;
								handler.sendMessage(msg);
							} catch (ExecutionException e) {
								e.printStackTrace();
								msg.what = 99;
								handler.sendMessage(msg);
							}
						}
					}).start();
				}
			}
		});
	}

	/**
	 * Plate and engine number must be filled in and both licence pages chosen.
	 */
	protected boolean checkInputData() {
		Message msg = handler.obtainMessage();
		if (cphm.getText().toString().trim().equals("")) {
			msg.what = 11;
		} else if (fdjhm.getText().toString().trim().equals("")) {
			msg.what = 12;
		} else if (path_xsz1 == null || path_xsz2 == null) {
			msg.what = 17;
		} else {
			return true;
		}
		handler.sendMessage(msg);
		return false;
	}

	/**
	 * Uploads both pages; each reply is "{path,...}" and its first item is the stored path.
	 */
	protected void uploadPicture() {
		picList.clear();
		PicturePathVO path1 = new PicturePathVO();
		path1.setPicPath(path_xsz1);
		path1.setPictureType("XSZ1LJ");
		path1.setPicture_relation(user.getYHDH() + "xsz1");
		picList.add(path1);
		PicturePathVO path2 = new PicturePathVO();
		path2.setPicPath(path_xsz2);
		path2.setPictureType("XSZ2LJ");
		path2.setPicture_relation(user.getYHDH() + "xsz2");
		picList.add(path2);

		uploadPicture = true;
		for (int i = 0; i < picList.size(); i++) {
			String picturepath = picList.get(i).getPicPath();
			String name = user.getSFZMHM() + picList.get(i).getPictureType()
					+ picturepath.substring(picturepath.lastIndexOf("."));
			String picResult = uploadFile(picturepath, name, picList.get(i).getPicture_relation(),
					picList.get(i).getPictureType());
			if (picResult == null || picResult.equals("failed") || picResult.lastIndexOf("}") < 1) {
				uploadPicture = false;
				return;
			}
			String[] resultStrings = picResult.substring(1, picResult.lastIndexOf("}")).split(",");
			if (i == 0) {
				XSZ1LJ = resultStrings[0];
			} else {
				XSZ2LJ = resultStrings[0];
			}
		}
	}

	// Posts the picture as multipart form data and returns the decrypted server reply
	private String uploadFile(String uploadFile, String fileName, String picture_relation, String picType) {
		String result = "";
		String end = "\r\n";
		String twoHyphens = "--";
		String boundary = "******";
		HttpURLConnection httpUrlConnection = null;
		DataOutputStream dos = null;
		FileInputStream fis = null;
		InputStream is = null;
		try {
			httpUrlConnection = (HttpURLConnection) new URL(MyConstant.VehicleBondingPicUrl).openConnection();
			httpUrlConnection.setDoInput(true);
			httpUrlConnection.setDoOutput(true);
			httpUrlConnection.setUseCaches(false);
			httpUrlConnection.setRequestMethod("POST");
			httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
			httpUrlConnection.setRequestProperty("Charset", "UTF-8");
			httpUrlConnection.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
			dos = new DataOutputStream(httpUrlConnection.getOutputStream());

			dos.writeBytes(twoHyphens + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\"picName\"" + end);
			dos.writeBytes(end);
			dos.writeBytes(URLEncoder.encode(fileName, "UTF-8") + end);
			dos.writeBytes(twoHyphens + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\"picture_relation\"" + end);
			dos.writeBytes(end);
			dos.writeBytes(URLEncoder.encode(picture_relation, "UTF-8") + end);
			dos.writeBytes(twoHyphens + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\"picType\"" + end);
			dos.writeBytes(end);
			dos.writeBytes(URLEncoder.encode(picType, "UTF-8") + end);
			dos.writeBytes(twoHyphens + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + end);
			dos.writeBytes(end);
			fis = new FileInputStream(uploadFile);
			byte[] buffer = new byte[8192];
			int count = 0;
			while ((count = fis.read(buffer)) != -1) {
				dos.write(buffer, 0, count);
			}
			fis.close();
			dos.writeBytes(end);
			dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
			dos.flush();

			is = httpUrlConnection.getInputStream();
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			byte[] bb = new byte[1024];
			int bcount = 0;
			while ((bcount = is.read(bb)) != -1) {
				bs.write(bb, 0, bcount);
			}
			result = new String(bs.toByteArray(), "UTF-8");
			dos.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(fis);
			closeQuietly(dos);
			closeQuietly(is);
			if (httpUrlConnection != null) {
				httpUrlConnection.disconnect();
			}
		}
		try {
			result = DesUtil.decrypt(result, DESKey.getKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != 20 || data == null) {
			return;
		}
		ArrayList<String> list = data.getExtras().getStringArrayList(PictureChooseActivity.PICTURE);
		if (list == null || list.isEmpty()) {
			return;
		}
		// The last picture chosen is the page's photo.
		String path = list.get(list.size() - 1);
		if (requestCode == TO_SELECT_XSZ1) {
			path_xsz1 = path;
			initView(path, R.id.ll_xsz1lj);
		} else if (requestCode == TO_SELECT_XSZ2) {
			path_xsz2 = path;
			initView(path, R.id.ll_xsz2lj);
		}
	}

	/**
	 * Shows the chosen photo in its page's row; a tap opens it full screen, a long press removes it.
	 */
	private void initView(final String path, final int layoutId) {
		final LinearLayout geng = (LinearLayout) findViewById(layoutId);
		geng.removeAllViewsInLayout();
		View view = mInflater.inflate(R.layout.activity_index_gallery_item, geng, false);
		ImageView img = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 4;
		Bitmap bm = BitmapFactory.decodeFile(path, options);
		img.setImageBitmap(bm);
		img.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(VehicleBondingMoreActivity.this, photoScrollActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("path", path);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		img.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				AlertDialog alert = new AlertDialog.Builder(VehicleBondingMoreActivity.this).create();
				alert.setIcon(R.drawable.goh);
				alert.setTitle("移除？");
				alert.setMessage("确定要移除照片吗？");
				alert.setButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						geng.removeAllViewsInLayout();
						if (layoutId == R.id.ll_xsz1lj) {
							path_xsz1 = null;
						} else {
							path_xsz2 = null;
						}
					}
				});
				alert.show();
				return true;
			}
		});
		geng.addView(view);
	}

	View.OnClickListener titleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.userinfo:
				startActivity(new Intent(VehicleBondingMoreActivity.this, VehicleBondingActivity.class));
				break;
			default:
				break;
			}
		}
	};
}
