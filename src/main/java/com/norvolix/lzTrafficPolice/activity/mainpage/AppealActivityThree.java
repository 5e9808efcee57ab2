package com.norvolix.lzTrafficPolice.activity.mainpage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.PictureUploadUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.copy.CarCopy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 套牌车申诉第三步：选择申诉照片，上传照片后提交第二步填写的申诉信息（Sfinal.getCc()）。
 * 车辆所有人为单位（extra clsyr）时还须提供机动车所有人身份证明和申明委托。
 */
public class AppealActivityThree extends Activity {

	// 照片在服务器数据中的字段名、界面上的位置和名称；前REQUIRED张必选，OWNER_FROM起的三张在单位车辆时必选
	static final String[] FIELDS = { "picFront", "picBack", "picLeft", "BARZJZM", "BARZJFM", "JDCXSZZM", "JDCXSZFM",
			"JDCSYRSFZMZM", "JDCSYRSFZMFM", "SMWT", "picRight", "picQT" };
	static final int[] VIEWS = { R.id.appeal_picfront, R.id.appeal_picback, R.id.appeal_picleft, R.id.appeal_barzjzm,
			R.id.appeal_barzjfm, R.id.appeal_jdcxszzm, R.id.appeal_jdcxszfm, R.id.appeal_jdcsyrsfzmzm,
			R.id.appeal_jdcsyrsfzmfm, R.id.appeal_smwt, R.id.appeal_picright, R.id.appeal_picqt };
	static final String[] NAMES = { "违法车辆正前方", "违法车辆正后方", "违法车辆正左方", "办案人证件正面", "办案人证件反面",
			"机动车行驶证正面", "机动车行驶证反面", "机动车所有人身份证明正面", "机动车所有人身份证明反面", "申明委托", "违法车辆正右方", "其它" };
	static final int REQUIRED = 7;
	static final int OWNER_FROM = 7;

	Button button_back, button_submit;
	TextView menu;
	CarCopy cc;
	String clsyr;
	String[] paths = new String[FIELDS.length];
	ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_appal_three);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("套牌车申诉");
		menu.setVisibility(View.VISIBLE);

		cc = Sfinal.getCc();
		clsyr = getIntent().getStringExtra("clsyr");
		// 个人车辆由车主本人申诉，单位车辆由受委托人申诉
		cc.setIfOneself(ownerIsUnit() ? "0" : "1");
		findViewById(R.id.appeal_owner_ll).setVisibility(ownerIsUnit() ? View.VISIBLE : View.GONE);

		for (int i = 0; i < VIEWS.length; i++) {
			final int index = i;
			findViewById(VIEWS[i]).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(AppealActivityThree.this, PictureChooseActivity.class);
					intent.putExtra("type", "1");
					startActivityForResult(intent, index);
				}
			});
		}

		mDialog = new ProgressDialog(this);
		mDialog.setCanceledOnTouchOutside(false);
		button_submit = (Button) findViewById(R.id.appeal_submit);
		button_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int last = ownerIsUnit() ? OWNER_FROM + 3 : REQUIRED;
				for (int i = 0; i < last; i++) {
					if (paths[i] == null) {
						Toast.makeText(getApplicationContext(), "请选择" + NAMES[i] + "照片", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				mDialog.setTitle("上传");
				mDialog.setMessage("正在提交申诉，请稍后...");
				mDialog.show();
				new Thread(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(submit() ? 1 : 2);
					}
				}).start();
			}
		});
	}

	private boolean ownerIsUnit() {
		return "单位".equals(clsyr);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选图界面以结果码20返回所选照片
		if (resultCode == 20 && data != null && requestCode < FIELDS.length) {
			ArrayList<String> list = data.getStringArrayListExtra(PictureChooseActivity.PICTURE);
			if (list != null && !list.isEmpty()) {
				paths[requestCode] = list.get(0);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;
				((ImageView) findViewById(VIEWS[requestCode])).setImageBitmap(BitmapFactory.decodeFile(paths[requestCode], options));
			}
		}
	}

	/**
	 * 上传照片，再提交申诉数据
	 */
	private boolean submit() {
		String relation = cc.getTP_SJHM() + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
		Map<String, String> map = new HashMap<String, String>();
		PictureUploadUtil util = new PictureUploadUtil();
		for (int i = 0; i < FIELDS.length; i++) {
			String serverPath = "";
			if (paths[i] != null) {
				String fileName = relation + "_" + FIELDS[i] + paths[i].substring(paths[i].lastIndexOf("."));
				serverPath = util.uploadFile(MyConstant.uploadCopyPicture, paths[i], fileName, relation);
				if (serverPath == null || serverPath.equals("") || serverPath.equals("failed")) {
					return false;
				}
			}
			map.put(FIELDS[i], serverPath);
		}
		map.put("DSR", cc.getTP_DSR());
		map.put("SJHM", cc.getTP_SJHM());
		map.put("CLLX", cc.getTP_CLLX());
		map.put("CLHP", cc.getTP_CPHM());
		map.put("LXDZ", cc.getTP_LXDZ());
		map.put("GZR", cc.getTP_GZR());
		map.put("GZDD", cc.getTP_GZDD());
		map.put("WFSJ", cc.getTP_WFSJ());
		map.put("WFDD", cc.getTP_WFDD());
		map.put("ifOneself", cc.getIfOneself());
		MyUpload upload = new MyUpload(getApplicationContext(), MyConstant.uploadCopyData, "", map);
		try {
			return "success".equals(upload.execute("").get());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mDialog.dismiss();
			if (msg.what == 1) {
				Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
				// 回到我的申诉列表，关闭申诉的各个步骤
				Intent intent = new Intent(AppealActivityThree.this, AppealActivityList.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
