package com.norvolix.lzTrafficPolice.activity.rlsb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.http.OkHttpClientSingle;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 人脸识别：拍一张本人照片，连同登录用户的身份证明号码发到人脸比对服务器。
 * 返回结果码10002，"mesage"为服务器的JSON {code, message}（1000为比对成功），
 * 没有照片或网络出错时为"error"。
 */
public class FaceRecognition extends Activity {

	private static final int TAKE_PHOTO = 1;
	private static final int RESULT_FACE = 10002;

	private TextView tv_face_tip;
	private File photo;
	private boolean comparing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_face_recognition);
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_face_tip = (TextView) findViewById(R.id.tv_face_tip);
		photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "face.jpg");
		// 没拿到比对结果就离开时，调用者收到"error"
		giveBack("error");
		if (savedInstanceState == null) {
			photo.delete();
			tv_face_tip.setText("请正对镜头拍摄本人照片");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
			startActivityForResult(intent, TAKE_PHOTO);
		} else if (savedInstanceState.getBoolean("comparing")) {
			compare();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("comparing", comparing);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != TAKE_PHOTO) {
			return;
		}
		if (resultCode == RESULT_OK && photo.length() > 0) {
			compare();
		} else {
			finish();
		}
	}

	/** 在工作线程里把照片和身份证明号码发给比对服务器，回到界面线程交出结果 */
	private void compare() {
		tv_face_tip.setText("正在比对，请稍候...");
		comparing = true;
		final UserVO user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String reply;
				try {
					RequestBody body = new MultipartBody.Builder()
							.setType(MultipartBody.FORM)
							.addFormDataPart("SFZMHM", user.getSFZMHM())
							.addFormDataPart("file", photo.getName(),
									RequestBody.create(MediaType.parse("image/jpeg"), photo))
							.build();
					Request request = new Request.Builder().url(MyConstant.facerecongnition).post(body).build();
					Response response = OkHttpClientSingle.getInstance().newCall(request).execute();
					reply = response.isSuccessful() ? response.body().string() : "error";
					response.close();
				} catch (Exception e) {
					e.printStackTrace();
					reply = "error";
				}
				final String mesage = reply;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						giveBack(mesage);
						finish();
					}
				});
			}
		}).start();
	}

	private void giveBack(String mesage) {
		Intent intent = new Intent();
		intent.putExtra("mesage", mesage);
		setResult(RESULT_FACE, intent);
	}
}
