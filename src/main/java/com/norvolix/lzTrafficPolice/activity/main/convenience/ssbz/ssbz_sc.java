/*
 * Lets the user file a traffic-facility suggestion. The user picks a facility type and a
 * suggestion type from two spinners and attaches photos through a picker screen, while the Baidu
 * location client fills in coordinates and a street address. Pressing upload shows a progress
 * dialog and starts a worker thread. That thread first posts each photo as a multipart request
 * (uploadPicture, then uploadFile). Only if every photo gets the reply "success" does it post the
 * form fields (uploadData). Results reach the UI through handler codes 1, 2 and 11, and the photos
 * and the form record carry the same photo_relation value.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience.ssbz;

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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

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
import java.util.concurrent.ExecutionException;

public class ssbz_sc extends Activity {

	Button button_back, button_next;
	TextView menu;
	private View parentView;
	private EditText et_location, et_address, et_sbxx, et_time;
	/**
	 * Last items picked in the two spinners. Each stays null until its spinner reports a
	 * selection, and uploadData sends it as it is.
	 */
	private String str_sbjylx, str_sbsslx;
	private Spinner sbsslx; // 设备设施类型
	private Spinner sbjylx; // 设备建议类型
	private String path;
	String username, photo_relation;
	/**
	 * Paths of the chosen photos, in display order. The picker appends to it, onActivityResult
	 * trims it to nine, the long-press dialog removes from it, and uploadPicture sends each one
	 * with a 1-based type number.
	 */
	public List<String> filecontent1 = new ArrayList<String>();
	UserVO user = new UserVO();
	/**
	 * Coordinates from the latest location fix. Until the first callback arrives they stay 0, so
	 * an early upload sends the GPS value "0.0,0.0" and an empty address.
	 */
	private double mlongitude = 0;
	private double mlatitede = 0;
	private String myLocationAddress = "";
	private LayoutInflater mInflater;
	// 百度基础定位SDK
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private ImageButton button1;
	private ProgressDialog mDialog;
	/**
	 * Set once when the activity object is built, so both the shown time and the submitted
	 * suggestionDate are the time the screen opened, not the time of submission.
	 */
	String nowtime = getCurrentDate();
	/**
	 * Request code passed to startActivityForResult, and the only code onActivityResult handles.
	 */
	public static final int TO_SELECT_PHOTO = 3;		//从相册中选择
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		parentView = getLayoutInflater().inflate(R.layout.ssbz_sc, null);
		setContentView(parentView);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// Looks up the views. It has to run after setContentView and before the listener setup
		// below, which uses the views it finds.
		initView();
		button_back.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("交通设施建议");
		// Shared by the upload click, which shows it, and by handler, which dismisses it on every
		// result code.
		mDialog = new ProgressDialog(ssbz_sc.this);
		mDialog.setCanceledOnTouchOutside(false);

		mInflater = LayoutInflater.from(ssbz_sc.this);
		// ==================================================百度定位
		mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 60000 ms (one minute). Together with setIsNeedAddress(true), each
		// callback also carries a street address.
		option.setScanSpan(60000);
		option.setIsNeedAddress(true);
		option.setLocationNotify(false);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		// =====================================
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		username = user.getYHDH();
		photo_relation = username + getCurrentTime();
		// 设备设施类型 下拉框
		sbsslx.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Remembers the chosen facility type so that uploadData can send it later.
				str_sbsslx = (String) sbsslx.getSelectedItem();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// 设备建议类型 下拉框
		sbjylx.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				str_sbjylx = (String) sbjylx.getSelectedItem();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		 et_sbxx.setText(str_sbsslx);
		 et_time.setText(nowtime);

		// Opens the picture picker. The chosen paths come back in onActivityResult.
		button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ssbz_sc.this,
						PictureChooseActivity.class);
				// 直接开启图片选择页面
				startActivityForResult(intent, TO_SELECT_PHOTO);
			}
		});

	}

	/**
	 * Posts one photo to MyConstant.uploadAdvicePicture as multipart/form-data and returns the
	 * server reply after DES decryption. It writes seven text parts first: ifAdd, name, path,
	 * relation, type, system and version number. Each part is a boundary line, a
	 * Content-Disposition header, a blank line and the URL-encoded value. The file part follows,
	 * then the closing boundary. The method returns null if connecting, writing or reading throws;
	 * if only the decryption throws, it returns the undecrypted reply.
	 */
	private String uploadFile(String picPath, String newName,
			String photo_relation1, String photo_type) {
		String actionUrl = MyConstant.uploadAdvicePicture;
		String BOUNDARY = "******"; // 边界标识
		String PREFIX = "--";
		String LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data"; // 内容类型
		String response = "";
		HttpURLConnection con = null;
		DataOutputStream ds = null;
		FileInputStream fStream = null;
		InputStream is = null;
		try {
			URL url = new URL(actionUrl);
			con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false); // 不允许使用缓存
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			// The boundary in this header must match the one written before each part, or the
			// server cannot split the body.
			con.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="
					+ BOUNDARY);
			ds = new DataOutputStream(con.getOutputStream());

			// Each part opens with "--" plus the boundary. The empty line written after the header
			// separates the part headers from the value.
			ds.writeBytes(PREFIX + BOUNDARY + LINE_END);
			ds.writeBytes("Content-Disposition: form-data; "
					+ "name=\"" + "  ifAdd  " + "\"" + LINE_END);
			ds.writeBytes(LINE_END);
			ds.writeBytes(URLEncoder.encode("yes", "UTF-8") + LINE_END);

			ds.writeBytes(PREFIX + BOUNDARY + LINE_END);

			ds.writeBytes("Content-Disposition: form-data; "
					+ "name=\"" + " trafFacSuggestionPhoto_Name " + "\""
					+ LINE_END);
			ds.writeBytes(LINE_END);
			ds.writeBytes(URLEncoder.encode(newName, "UTF-8") + LINE_END);

			ds.writeBytes(PREFIX + BOUNDARY + LINE_END);
			ds.writeBytes("Content-Disposition: form-data; "
					+ "name=\"" + " trafFacSuggestionPhoto_path " + "\""
					+ LINE_END);
			ds.writeBytes(LINE_END);
			ds.writeBytes(URLEncoder.encode(picPath, "UTF-8") + LINE_END);

			ds.writeBytes(PREFIX + BOUNDARY + LINE_END);
			ds.writeBytes("Content-Disposition: form-data; "
					+ "name=\"" + " trafFacSuggestion_relation " + "\""
					+ LINE_END);
			ds.writeBytes(LINE_END);
			ds.writeBytes(URLEncoder.encode(photo_relation1, "UTF-8") + LINE_END);

			ds.writeBytes(PREFIX + BOUNDARY + LINE_END);
			ds.writeBytes("Content-Disposition: form-data; "
					+ "name=\"" + " trafFacSuggestionPhoto_Type " + "\""
					+ LINE_END);
			ds.writeBytes(LINE_END);
			ds.writeBytes(URLEncoder.encode(photo_type, "UTF-8") + LINE_END);

			ds.writeBytes(PREFIX + BOUNDARY + LINE_END);
			ds.writeBytes("Content-Disposition: form-data; "
					+ "name=\"" + " versionSystem " + "\"" + LINE_END);
			ds.writeBytes(LINE_END);
			ds.writeBytes(URLEncoder.encode("Android", "UTF-8") + LINE_END);

			ds.writeBytes(PREFIX + BOUNDARY + LINE_END);
			ds.writeBytes("Content-Disposition: form-data; "
					+ "name=\"" + " versionNumber " + "\"" + LINE_END);
			ds.writeBytes(LINE_END);
			ds.writeBytes(URLEncoder.encode(MyConstant.versionNumber, "UTF-8")
					+ LINE_END);

			ds.writeBytes(PREFIX + BOUNDARY + LINE_END);
			// The file part uses newName, so the server sees the generated name rather than the
			// local file name.
			ds.writeBytes("Content-Disposition: form-data; " + "name=\"file\"; "
					+ "filename=\"" + newName + "\"" + LINE_END);

			ds.writeBytes(LINE_END);

			/* 取得文件的FileInputStream */
			fStream = new FileInputStream(picPath);
			/* 设置每次写入8192bytes */
			int bufferSize = 8192;/* 8KB */
			// The file is copied in 8192-byte chunks, so the whole image never has to sit in
			// memory.
			byte[] buffer = new byte[bufferSize];

			int length = -1;
			/* 从文件读取数据到缓冲区 */
			while ((length = fStream.read(buffer)) != -1) {
				/* 将资料写入DataOutputStream中 */
				ds.write(buffer, 0, length);
			}
			ds.writeBytes(LINE_END);
			// The closing delimiter ends with an extra "--", which marks the end of the multipart
			// body.
			ds.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
			/* close streams */
			fStream.close();
			ds.flush();

			/* 取得Response内容 */
			is = con.getInputStream();
			if (is == null)
				return null;

			// Collects the whole reply into memory 1 KB at a time before decoding it as UTF-8.
			ByteArrayOutputStream buffer_pic = new ByteArrayOutputStream();
			byte[] barry = new byte[1024];
			int lengths = -1;
			while ((lengths = is.read(barry)) != -1) {
				buffer_pic.write(barry, 0, lengths);
			}

			byte[] endata = buffer_pic.toByteArray();
			response = new String(new String(endata, "UTF-8"));
			ds.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(fStream);
			closeQuietly(ds);
			closeQuietly(is);
			if (con != null) {
				con.disconnect();
			}
		}
		System.out.println("解密前：" + response);
		try {
			// Decrypts with the key from DESKey. uploadPicture compares the decrypted text with
			// "success".
			response = DesUtil.decrypt(response, DESKey.getKey());
			response = new String(response.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("解密后：" + response);
		return response;
	}

	/**
	 * Created on the main thread, so messages sent from the upload worker are handled there. Code
	 * 1 closes the screen after a toast, code 2 reports failure, and code 11 reports that fewer
	 * than three photos were chosen.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "提交成功",
						Toast.LENGTH_SHORT).show();
			    ssbz_sc.this.finish();
			    ActivityUtil.getInstance().exit();
					break;
			case 2:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "提交失败",
						Toast.LENGTH_SHORT).show();
				break;
			case 11:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "请添加至少3张照片",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};


	/**
	 * Handles both the upload and back buttons. The upload runs on its own thread because Android
	 * forbids network access on the main thread.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {

			case R.id.btn_ssupload:
				mDialog.setTitle("上传");
				mDialog.setMessage("正在提交数据，请稍后...");
				mDialog.show();
				new Thread(new Runnable() {
					@Override
					public void run() {
						uploadPicture();
						// flag is still 1 here only when uploadPicture sent every photo and got
						// "success" for each one.
						if(flag==1){
							uploadData();
						}
					}
				}).start();

				break;
			case R.id.back:
				ssbz_sc.this.finish();
				break;

			}

		}
	};

	/**
	 * During uploadPicture, type numbers the photos 1, 2, 3 and so on. flag controls whether
	 * uploadData runs after the photos.
	 */
	int type = 0, flag = 1;

	/**
	 * Sends the suggestion record, linked to the photos through the same photo_relation, via
	 * MyAsyncTask to MyConstant.uploadAdviceData. The reply "success" posts code 1 and any other
	 * reply, including null, posts code 2.
	 */
	private void uploadData() {

		Map<String, String> ZhuZhi_Attribute = new HashMap<String, String>();
		ZhuZhi_Attribute.put("trafFacSuggestion_relation", photo_relation);
		ZhuZhi_Attribute.put("actionType", "addTrafficFacilitiesSuggestion");// 添加交通设施建议
		ZhuZhi_Attribute.put("SJHM", user.getSJHM().toString());// 手机号码
		ZhuZhi_Attribute.put("YHDH", user.getYHDH().toString());// 用户代号
		ZhuZhi_Attribute.put("userType", user.getUserType().toString());// 用户类别
		ZhuZhi_Attribute.put("suggestionDate", nowtime);// 建议时间
		ZhuZhi_Attribute.put("suggestionType", str_sbjylx);// 设施建议类型
		ZhuZhi_Attribute.put("facilitiesType", str_sbsslx);// 设施类型
		ZhuZhi_Attribute.put("describe", et_sbxx.getText().toString());// 描述
		// Sent as "longitude,latitude", the same format the location field shows.
		ZhuZhi_Attribute.put("GPS", mlongitude + "," + mlatitede);// 定位GPS信息
		ZhuZhi_Attribute.put("address", myLocationAddress);// 定位具体位置，详单地址

		// 开启一个线程
		MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.uploadAdviceData, "", ZhuZhi_Attribute);
		// 执行该线程并获得返回值
		String result = null;
		String[] params = { "" };
		try {
			// get() blocks this worker thread until the task finishes and hands back its result
			// string.
			result = asyncTask.execute(params).get();
			System.out.println("result：" + result);
			if (result != null && result.equals("success"))
			{
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			} else {
				Message message = handler.obtainMessage();
				message.what = 2;
				handler.sendMessage(message);
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Finds the form views once. The back button's listener is set in onCreate and the upload
	 * button's here, and both use titleListener.
	 */
	private void initView()
	{
		button_back = (Button) findViewById(R.id.back);
		button_next = (Button) findViewById(R.id.btn_ssupload);

		et_sbxx = (EditText) findViewById(R.id.et_ssinfo);
		et_location = (EditText) findViewById(R.id.ss_locationinfo);
		et_address = (EditText) findViewById(R.id.ss_addressinfo);
		et_time = (EditText) findViewById(R.id.et_nowtime);

		sbsslx = (Spinner) findViewById(R.id.sp_jtsslx);
		sbjylx = (Spinner) findViewById(R.id.sp_jtjylx);

		// 上传的照片
		button1 = (ImageButton) findViewById(R.id.add_advice_pic);
		// Clicks on the upload button reach the R.id.btn_ssupload branch of titleListener.
		button_next.setOnClickListener(titleListener);
	}

	/**
	 * Needs at least three photos; with fewer it posts code 11 and sets flag to 0 so that
	 * uploadData is skipped. Otherwise it sends the photos in list order with type 1, 2, 3 and so
	 * on. At the first reply other than "success" it posts code 2, sets flag to 0 and stops, and
	 * any photos already sent stay on the server.
	 */
	private void uploadPicture() {
		type = 0;
		if (filecontent1 != null && filecontent1.size() >= 3) {
			for (int i = 0; i < filecontent1.size(); i++) {
				type = type + 1;
				String photo_type = type + "";

				String photo_name = null;
				String picPath = filecontent1.get(i);
				// Keeps the original extension: "/sdcard/a.jpg" gives ".jpg". Each path must
				// contain a "." or substring(-1) throws.
				String end = picPath.substring(picPath.lastIndexOf("."));
				// The new name is the user's SFZMHM, then a millisecond timestamp, then the
				// extension.
				String newName = user.getSFZMHM() + getCurrentTime() + end;

				photo_name = newName;

				/* 执行文件上传 */
				String ShowResult = uploadFile(picPath, photo_name,photo_relation, photo_type);
				System.out.println("ShowResult" + '\n' + ShowResult);
				if (!"success".equals(ShowResult)) {
					flag = 0;
					Message message = handler.obtainMessage();
					message.what = 2;
					handler.sendMessage(message);
					return;
				}
				// Reset after each successful photo, so the flag reflects the latest result.
				flag = 1;
			}
		} else {
			Message message = handler.obtainMessage();
			message.what = 11;
			handler.sendMessage(message);
			flag = 0;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result from the picker request with result code 20 and non-null data is used.
		// Anything else leaves the list unchanged.
		if (requestCode ==TO_SELECT_PHOTO && resultCode == 20 &&data != null) {
			Bundle extras = data.getExtras();
			ArrayList<String> tempArrayList = extras.getStringArrayList(PictureChooseActivity.PICTURE);
			if (!tempArrayList.isEmpty()) {
				for (int i = 0; i < tempArrayList.size(); i++) {

					filecontent1.add(tempArrayList.get(i));
				}
				// Drops entries from the end until nine remain. For example, 7 existing photos
				// plus 4 new ones make 11, and the last two new ones are discarded.
				while (filecontent1.size() > 9) {
					filecontent1.remove(filecontent1.size() - 1);
				}
				initView(1);
			}
		}
	}

	/**
	 * Rebuilds the thumbnail strip from filecontent1. Both shown callers pass sign 1, which is the
	 * only branch that finds the layout and fills it.
	 */
	private void initView(int sign) {
		LinearLayout many_picture = null;
		if (sign == 1) {
			many_picture = (LinearLayout) findViewById(R.id.many_picture);
		}
		many_picture.removeAllViews();
		if (sign == 1) {
			for (int i = 0; i < filecontent1.size(); i++) {
				path = filecontent1.get(i);
				// These copies are captured by the listeners. position stays correct because the
				// strip is rebuilt after every removal.
				final int position = i;
				final int index = sign;
				View view = mInflater.inflate(R.layout.activity_index_gallery_item, many_picture, false);
				ImageView img = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);

				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of the width and height to save memory; a 4000x3000 image
				// becomes 1000x750.
				options.inSampleSize = 4;
				Bitmap bitmap = BitmapFactory.decodeFile(path, options);
				img.setImageBitmap(bitmap);

				img.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						System.out.println("vID:" + v.getId());
						// 去图片浏览界面
						Intent photoIntent = new Intent(ssbz_sc.this, photoScrollActivity.class);
						Bundle bundle = new Bundle();
						if (index == 1) {
							// Sends the path of the tapped photo to the viewer screen under the
							// key "path".
							bundle.putString("path", filecontent1.get(position));
						}
						photoIntent.putExtras(bundle);
						startActivity(photoIntent);

					}
				});
				//长按移除
				img.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						AlertDialog dialog = new AlertDialog.Builder(ssbz_sc.this).create();
						dialog.setIcon(R.drawable.goh);
						dialog.setTitle("移除？");
						dialog.setMessage("确定要移除照片吗？");
						dialog.setButton("确定", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								if (index == 1) {
									// Removes the first entry equal to that path, then redraws so
									// that the remaining thumbnails get fresh positions.
									filecontent1.remove(filecontent1.get(position));
									initView(index);
								}
							}

						});
						dialog.show();
						return true;
					}
				});

				many_picture.addView(view);
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// Stops the location updates that were started in onCreate.
		mLocationClient.stop();
	}

	// =====================================百度定位====================================================

	/**
	 * 实现实时位置回调监听
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Stores the fix for uploadData and shows the coordinates and address in the two
			// read-only-purpose fields.
			if (location != null) {
				mlongitude = location.getLongitude();
				mlatitede = location.getLatitude();

				myLocationAddress = location.getAddrStr();
				et_location.setText(mlongitude + "," + mlatitede);
				et_address.setText(myLocationAddress);
			}
		}
	}

	// =========================================================================================

	private String getCurrentDate() {
		// Produces the "yyyy-MM-dd HH:mm:ss" form that is shown on the screen and sent as
		// suggestionDate.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	private String getCurrentTime() {
		// A 17-digit timestamp with milliseconds and no separators. It is used in photo_relation
		// and in the names of uploaded photos.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyyMMddHHmmssSSS");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}
}
