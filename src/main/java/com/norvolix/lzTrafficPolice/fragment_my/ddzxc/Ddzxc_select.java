/*
 * Menu screen for the electric-bicycle section with three entries: an exam reached through a
 * camera permission check and face recognition, a comparison step that needs a learning voucher,
 * and the e-credential screen. The exam path runs checkPermission, then startFaceRecognition with
 * request code 10007, and onActivityResult parses the returned JSON to decide whether to open
 * Dzzxc_exam. The voucher path posts the user's ID number and, on success, opens Ddzxc_Bd with the
 * voucher id. The locally stored user is loaded in onCreate and read by both network paths.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.rlsb.FaceRecognition;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean.LearningvoucherVO;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view.activity.StudyTimeActivity;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Ddzxc_select extends Activity {

	TextView tv_ddzxc_exam;//考试

	TextView tv_ddzxc_db;

	TextView tv_ddzxc_xxpz;
	
	UserVO user;
	/**
	 * Holds the last voucher returned by getDzpz; replaced on each successful query.
	 */
	LearningvoucherVO vo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head();
		findview();
		// Loaded after the listeners are attached, which works because they read user only on a
		// later click.
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
	}

	private void head() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // 声明窗体为自定义
		setContentView(R.layout.ddzxc_select);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		Button bt = (Button) this.findViewById(R.id.back);
		final Button userinfo = (Button) this.findViewById(R.id.userinfo);
		userinfo.setVisibility(View.VISIBLE);
		userinfo.setText("学习时间");
		userinfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Ddzxc_select.this, StudyTimeActivity.class));
			}
		});
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		TextView textView = (TextView) findViewById(R.id.menu);
		textView.setVisibility(View.VISIBLE);
		textView.setText("电动自行车电子证件");
	}

	private void findview() {
		tv_ddzxc_exam = (TextView) findViewById(R.id.tv_ddzxc_exam);
		tv_ddzxc_db = (TextView) findViewById(R.id.tv_ddzxc_db);
		tv_ddzxc_xxpz = (TextView) findViewById(R.id.tv_ddzxc_xxpz);
		tv_ddzxc_exam.setOnClickListener(listener);
		tv_ddzxc_db.setOnClickListener(listener);
		tv_ddzxc_xxpz.setOnClickListener(listener);
	}

	/**
	 * One listener serves all three entries and dispatches on the clicked view's id.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		public void onClick(View v) {
			switch(v.getId()){
				case R.id.tv_ddzxc_exam:
					checkPermission();
					break;
				case R.id.tv_ddzxc_db:
					getDzpz();
					break;
				case R.id.tv_ddzxc_xxpz:
					Intent intent = new Intent(Ddzxc_select.this,Ddzxc_dzzj.class);
					startActivity(intent);
					break;
			}
		}
	};

	private void getDzpz() {
		RequestParams params = new RequestParams(MyConstant.ddzxc_dzzj_xxpz);
		params.addBodyParameter("actionType", "selectxxpz");
		params.addBodyParameter("sfzhm", user.getSFZMHM());
		x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
				try {
					JSONObject js = new JSONObject(s);
					// getString returns the code as text whether the server sends a number or a
					// string, so either form compares equal to "1000".
					if (js.getString("code").equals("1000")) {
						Gson gson = new Gson();
						String data = js.getString("data");
						System.out.println(data);
						vo = gson.fromJson(data, LearningvoucherVO.class);
						Intent intent = new Intent(Ddzxc_select.this, Ddzxc_Bd.class);
						// Ddzxc_Bd receives the voucher id and the ID number as extras under these
						// keys.
						intent.putExtra("t_LearningvoucherId", vo.getT_LearningvoucherId());
						intent.putExtra("sfzhm", user.getSFZMHM());
						startActivity(intent);
					} else {
						// Any code other than 1000 is treated as no voucher yet, and only a toast
						// is shown.
						Toast.makeText(getApplicationContext(), "请先去学习获取学习凭证", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cancelled) {

            }

            @Override
            public void onFinished() {

            }
        });

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only the result of the request started in startFaceRecognition with result code
		// 10002; every other result goes straight to the superclass call below.
		if(requestCode == 10007 && resultCode == 10002){
			String msg = data.getStringExtra("mesage");
			// A null, empty or literal "error" message counts as a failed comparison; otherwise
			// the message is parsed as JSON, code 1000 opens the exam and any other code shows the
			// server's message.
			if (msg == null || "".equals(msg) || msg.equals("error")) {
				Toast.makeText(getApplicationContext(), "比对错误", Toast.LENGTH_LONG).show();
			}else{
				JSONObject json;
				try {
					json = new JSONObject(msg);
					int code = json.getInt("code");
					if (code == 1000) {
						startActivity(new Intent(this,Dzzxc_exam.class));
					} else {
						Toast.makeText(getApplicationContext(), json.getString("message"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}


		super.onActivityResult(requestCode, resultCode, data);
	}

	void startFaceRecognition (){
		Intent intent = new Intent(this,FaceRecognition.class);
		startActivityForResult(intent,10007);
	}

	/**
	 * 检查权限
	 */
	void checkPermission (){


		RxPermissions rxPermission = new RxPermissions(this);

		// requestEach emits one Permission per requested permission, so with only CAMERA accept
		// runs once per request, and only a grant leads to face recognition.
		rxPermission.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
			@Override
			public void accept(Permission permission) throws Exception {
				if (permission.granted) {
					startFaceRecognition();

				} else if (permission.shouldShowRequestPermissionRationale) {
					Toast.makeText(Ddzxc_select.this,"请先同意权限申请",Toast.LENGTH_SHORT).show();
					// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
				} else {
					// 用户拒绝了该权限，并且选中『不再询问
					Toast.makeText(Ddzxc_select.this,"请先同意权限申请",Toast.LENGTH_SHORT).show();
				}
			}
		});
	}


}
