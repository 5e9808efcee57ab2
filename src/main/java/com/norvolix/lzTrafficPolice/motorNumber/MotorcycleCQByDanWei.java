/*
 * Collects a unit's name, address, phone number and organization code plus one business-licence
 * photo, then submits them in two network steps. The photo is chosen through PictureChooseActivity
 * and its path is kept in filecontent. On submit, the form is checked field by field on the UI
 * thread. A worker thread then uploads the photo with a hand-built multipart POST, and if the
 * server returns a stored file name, it posts the form with that name via MyAsyncTask. Every
 * outcome goes back as a Message whose what code the handler turns into a toast, dismissing the
 * progress dialog and, on success, closing the screen.
 */
package com.norvolix.lzTrafficPolice.motorNumber;

import static com.norvolix.lzTrafficPolice.util.HttpUtils.closeQuietly;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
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
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * <p> 
 * 描述：摩托车抽签 - 单位信息及营业执照照片
 *
 */
public class MotorcycleCQByDanWei extends Activity {

	Button button_back;
	Button userinfo;
	TextView menu;

	// 摩托车抽签 单位信息 界面
	ImageView mt_img;
	EditText mt_user;
	EditText mt_address;
	EditText mt_phone;
	EditText mt_zzjgdm;
	Button mt_btn;
	/**
	 * Absolute path of the chosen licence photo. It stays empty until a photo comes back from the
	 * picker, and the submit check refuses to proceed while it is null or empty.
	 */
	public String filecontent = "";
	/**
	 * Name sent for the uploaded photo. It is built once in onCreate, so every submit from the
	 * same screen instance reuses it.
	 */
	String photoname="";

	/**
	 * Shown when the upload starts and dismissed by every handler case that reports a result.
	 */
	private ProgressDialog mDialog;
	/**
	 * Request code passed to startActivityForResult and checked again in onActivityResult to
	 * recognise the picker's reply.
	 */
	public static final int TO_SELECT_PHOTO = 3;

	UserVO user;
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.motorcyclecqbydanwei);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);

		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		menu.setVisibility(View.VISIBLE);
		menu.setText("单位抽签");

		mDialog = new ProgressDialog(this);
		mDialog.setCanceledOnTouchOutside(false);

		user = new UserVO();
		// The locally stored user supplies YHDH for the photo name and the uploaderIDCard field,
		// and SJHM for uploaderTel.
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		// The photo name is YHDH, then the literal MTCCQ, then the 14-digit timestamp from
		// getCurrentTime, so it changes at one-second resolution.
		photoname = user.getYHDH()+"MTCCQ"+getCurrentTime();

		findview();


	}

	private void findview() {

		mt_img = (ImageView) findViewById(R.id.mt_img);
		mt_user = (EditText) findViewById(R.id.mt_user);
		mt_address = (EditText) findViewById(R.id.mt_address);
		mt_phone = (EditText) findViewById(R.id.mt_phone);
		mt_zzjgdm = (EditText) findViewById(R.id.mt_zzjgdm);
		mt_btn = (Button) findViewById(R.id.mt_btn);

		mt_img.setOnClickListener(new OnClickListener() {// 选择照片 跳转

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MotorcycleCQByDanWei.this,
						PictureChooseActivity.class);
				startActivityForResult(intent, TO_SELECT_PHOTO);
			}
		});

		mt_btn.setOnClickListener(listener);

	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only replies to this screen's picker request with result code 20 are handled; any other
		// reply leaves the current photo unchanged.
		if(requestCode==TO_SELECT_PHOTO && resultCode==20){

			if(data!=null){
				Bundle bundle=data.getExtras();
				ArrayList<String> list = bundle.getStringArrayList(PictureChooseActivity.PICTURE);
				// When several paths come back, the loop leaves only the last one in filecontent;
				// for example, three paths keep the third.
				if(!list.isEmpty()){
					for (int i = 0; i < list.size(); i++) {
						this.filecontent = list.get(i);
					}
				}
				if(filecontent!=null&&!filecontent.equals("")){
					BitmapFactory.Options  opts = new  BitmapFactory.Options(); 
					// An inSampleSize of 4 decodes a quarter of the width and height, so a
					// 4000x3000 photo becomes a 1000x750 preview. Only the preview is scaled; the
					// upload reads the original file.
					opts.inSampleSize=4;
					Bitmap mBitmap=BitmapFactory.decodeFile(filecontent, opts);
					mt_img.setImageBitmap(mBitmap);
				}

			}

		}
	}



	/**
	 * Runs on the worker thread started by the submit listener. It returns the server reply after
	 * DES decryption, the raw reply if decryption throws, an empty string if connecting or writing
	 * fails, or null if no input stream is obtained.
	 */
	private String uploadFile(String filecontent) {
		String s = "";
		String url = MyConstant.MotorcycleUploadPicture;
		HttpURLConnection con = null;
		DataOutputStream ds = null;
		FileInputStream fStream = null;
		InputStream is = null;
		try {
			URL urlConnection = new URL(url);
			con = (HttpURLConnection) urlConnection
					.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");

			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			// The boundary declared here must match the --****** separators and the closing
			// --******-- written below, or the server cannot split the parts.
			con.setRequestProperty("Content-Type", "multipart/form-data;"
					+ "boundary=" + "******");

			ds = new DataOutputStream(con.getOutputStream());

			//versionSystem
			ds.writeBytes("--" + "******" + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; name=\" versionSystem "+"\"" + "\r\n");
			ds.writeBytes("\r\n");
			ds.writeBytes(URLEncoder.encode("Android", "UTF-8") + "\r\n");

			//versionNumber
			ds.writeBytes("--" + "******" + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; name=\" versionNumber"+" \"" + "\r\n");
			ds.writeBytes("\r\n");
			ds.writeBytes(URLEncoder.encode(MyConstant.versionNumber, "UTF-8") + "\r\n");


			//photoname
			ds.writeBytes("--" + "******" + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; name=\" filename "+"\"" + "\r\n");
			ds.writeBytes("\r\n");
			ds.writeBytes(URLEncoder.encode(photoname, "UTF-8") + "\r\n");



			ds.writeBytes("--" + "******" + "\r\n");
			// The file part carries photoname as its filename, and the raw bytes are copied 8 KB
			// at a time straight from disk.
			ds.writeBytes("Content-Disposition: form-data; name=\"file\"; "
					+ "filename=\"" + photoname + "\"" + "\r\n");
			ds.writeBytes("\r\n");
			fStream = new FileInputStream(filecontent);

			int bufferSize = 8192;
			byte[] buffer = new byte[bufferSize];

			int length = -1;
			while ((length = fStream.read(buffer)) != -1) {
				ds.write(buffer, 0, length);
			}
			fStream.close();
			ds.writeBytes("\r\n");
			// The trailing -- marks the last boundary. The body is flushed before getInputStream
			// so the whole request is sent before the reply is read.
			ds.writeBytes("--" + "******" + "--" + "\r\n");
			ds.flush();

			is = con.getInputStream();
			if (is == null)
				return null;
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buffer2 = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer2)) != -1) {
				outStream.write(buffer2, 0, len);
			}
			byte[] data = outStream.toByteArray();
			String responseBody = new String(data, "UTF-8");


			try {
				// s holds the undecrypted reply first, so if decryption throws, the caller still
				// gets the raw text.
				s = new String(responseBody);
				String value2 = s;

				//对返回的字符串进行解密
				String key=DESKey.getKey();
				// The decrypted text is what the caller strips of braces and compares with failed.
				value2=DesUtil.decrypt(value2, key);
				value2=new String(value2.getBytes("UTF-8"));

				s = value2;

			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			ds.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes whatever streams were opened and disconnects, on both the normal path and
			// after an exception midway.
			closeQuietly(fStream);
			closeQuietly(ds);
			closeQuietly(is);
			if (con != null) {
				con.disconnect();
			}
		}
		return s;
	}


	//返回按键
	OnClickListener titleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back){
				finish();
			}
		}
	};


	//提交按键
	OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.mt_btn) {

				// Checks run in order and stop at the first failure, each with its own toast: unit
				// name, address, phone (empty, then format via DataFormatUtil.isTelNumber),
				// organization code, then the photo.
				if ("".equals(mt_user.getText().toString())) {
					Toast.makeText(MotorcycleCQByDanWei.this, "单位信息不能为空", Toast.LENGTH_LONG).show();
				} else if ("".equals(mt_address.getText().toString())) {
					Toast.makeText(MotorcycleCQByDanWei.this, "单位地址不能为空", Toast.LENGTH_LONG).show();
				} else if ("".equals(mt_phone.getText().toString())) {
					Toast.makeText(MotorcycleCQByDanWei.this, "单位电话不能为空", Toast.LENGTH_LONG).show();
				}else if(!DataFormatUtil.isTelNumber(mt_phone.getText().toString())){
					Toast.makeText(MotorcycleCQByDanWei.this, "单位电话格式不对", Toast.LENGTH_LONG).show();
				} else if ("".equals(mt_zzjgdm.getText().toString())) {
					Toast.makeText(MotorcycleCQByDanWei.this, "组织机构代码证不能为空", Toast.LENGTH_LONG).show();
				}else if((filecontent == null || "".equals(filecontent))){
					Toast.makeText(MotorcycleCQByDanWei.this, "营业执照照片不能为空", Toast.LENGTH_LONG).show();
				}else {
					mDialog.setMessage("正在提交数据，请等待服务器响应...");
					mDialog.show();

					// Network work runs off the UI thread, and results come back only through
					// handler messages.
					new Thread(){
						@Override
						public void run() {
							// 上传照片并返回字符串参数至服务器
							String filename = MotorcycleCQByDanWei.this.uploadFile(filecontent);
							// 对照片上传后返回的文件名字符串进行判断 不为空则去掉{}后进行数据的上传
							if (filename != null&& !filename.equals("")) {
								// Braces around the reply are stripped before comparing with
								// failed; for example, {abc.jpg} becomes abc.jpg.
								if (filename.contains("{")) {
									filename = filename.replace("{", "").replace("}","");
								}
								if (!filename.equals("failed")) {
									//表示服务器接收图片成功，返回存储在服务器端的文件名
									uploadData(filename);
								} else {
									// Code 1 reports that the server answered failed to the photo
									// upload.
									Message message = handler.obtainMessage();
									message.what = 1;
									handler.sendMessage(message);
								}
							} else {
								// Code 0 covers a null or empty reply from uploadFile, which
								// includes every caught exception there.
								Message message = handler.obtainMessage();
								message.what = 0;
								handler.sendMessage(message);
							}
						}
					}.start();

				}
			}

		}
	};

	/**
	 * Created as a field while the activity is constructed on the UI thread, so handleMessage runs
	 * there and may touch the dialog and toasts. Codes 0 and 1 come from the photo step, and 2 to
	 * 6 come from uploadData.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch(msg.what) {
			case 0:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "上传图片网络异常！", 3000).show();
				break;

			case 1:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "上传图片失败！", 3000).show();
				break;

			case 2:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "提交成功！", 3000).show();
				// Only success closes the screen; every other code leaves the form filled in for
				// another try.
				finish();
				break;

			case 3:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "有数据为空",	3000).show();
				break;

			case 4:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "服务器添加数据失败",	3000).show();
				break;

			case 5:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "网络异常", 3000).show();
				break;

			case 6:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "网络异常", 3000).show();
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Called on the worker thread after a successful photo upload. filename is the server-side
	 * name, sent as registPicture alongside the form fields read from the EditTexts.
	 */
	private void uploadData(String filename) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("actionType", "addMotorUnitRegister");
		params.put("uploaderTel", user.getSJHM());
		params.put("uploaderIDCard", user.getYHDH());
		params.put("unitTel", mt_phone.getText().toString());
		params.put("unitAddress", mt_address.getText().toString());
		params.put("unitName", mt_user.getText().toString());
		params.put("unitID", mt_zzjgdm.getText().toString());
		params.put("registPicture", filename);

		MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.MotorcycleDraw, "", params);
		String dataResult = null;
		try {
			// get() blocks this worker thread until MyAsyncTask finishes. If it is interrupted or
			// fails, dataResult stays null and code 5 is sent.
			dataResult = asyncTask.execute("").get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		System.out.println("dataResult :"+dataResult);

		// Reply mapping: null gives 5, faled gives 3, false gives 4, success gives 2, and any
		// other text gives 6.
		if (dataResult == null) {

			Message message = handler.obtainMessage();
			message.what = 5;
			handler.sendMessage(message);

		} else if ("faled".equals(dataResult)) {

			Message message = handler.obtainMessage();
			message.what = 3;
			handler.sendMessage(message);

		} else if ("false".equals(dataResult)) {
			Message message = handler.obtainMessage();
			message.what = 4;
			handler.sendMessage(message);

		} else if ("success".equals(dataResult)) {

			Message message = handler.obtainMessage();
			message.what = 2;
			handler.sendMessage(message);

		} else {

			Message message = handler.obtainMessage();
			message.what = 6;
			handler.sendMessage(message);

		}

	}



	/**
	 * Formats the current local time as yyyyMMddHHmmss, giving 14 digits at one-second resolution.
	 */
	private String getCurrentTime(){
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
		return df.format(new Date());// new Date()为获取当前系统时间
	}

}
