package com.norvolix.lzTrafficPolice.activity.main.business.wfcl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.dtqf.ProcessingResults;
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 违法处理: one unhandled violation; the button has it handled online (writeIllegaAndScore) and
 * shows the decision number on ProcessingResults.
 */
public class wfcl extends Activity {
	TextView CPHM, WFSJ, WFDD, WFXW, YJFJ, WFJFS, CLZT;
	Button btn_wfcl;
	TextView tv_bncl;
	IllegalInfoVO illegalInfoVO;
	String sjhm, userId, dsr, ZJCX, DABH;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Intent intent = new Intent(wfcl.this, ProcessingResults.class);
				intent.putExtra("JDSBH", (String) msg.obj);
				intent.putExtra("type", "wfcl");
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(wfcl.this, "处理失败,请稍后重试", Toast.LENGTH_LONG).show();
				btn_wfcl.setEnabled(true);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head();
		Intent intent = getIntent();
		illegalInfoVO = (IllegalInfoVO) intent.getSerializableExtra("illegalInfoVO");
		sjhm = intent.getStringExtra("sjhm");
		userId = intent.getStringExtra("userId");
		dsr = intent.getStringExtra("dsr");
		ZJCX = intent.getStringExtra("ZJCX");
		DABH = intent.getStringExtra("DABH");
		findview();
		btn_wfcl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btn_wfcl.setEnabled(false);
				new Thread() {
					@Override
					public void run() {
						writeIllega();
					}
				}.start();
			}
		});
	}

	private void head() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.wfcl);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		Button button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.menu);
		title.setVisibility(View.VISIBLE);
		title.setText("违法处理");
	}

	// 在线处理违法：成功时返回决定书编号
	void writeIllega() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("actionType", "writeIllegaAndScore");
		map.put("xh", illegalInfoVO.getXH());
		map.put("jszh", userId);
		map.put("dabh", DABH);
		map.put("zjcx", ZJCX);
		map.put("dsr", dsr);
		map.put("fzjg", illegalInfoVO.getFZJG());
		map.put("fkje", illegalInfoVO.getFKJE());
		map.put("sjhm", sjhm);
		map.put("xym", MD5Util.md5(sjhm + "SALT_PLACEHOLDER"));
		MyAsyncTask task = new MyAsyncTask(getApplicationContext(), MyConstant.qf, "", map);
		Message msg = handler.obtainMessage(2);
		try {
			JSONObject json = new JSONObject(task.execute("").get());
			if (json.getInt("code") == 1000) {
				msg = handler.obtainMessage(1, json.getString("data"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}

	private void findview() {
		CPHM = (TextView) findViewById(R.id.CPHM);
		WFSJ = (TextView) findViewById(R.id.WFSJ);
		WFDD = (TextView) findViewById(R.id.WFDD);
		WFXW = (TextView) findViewById(R.id.WFXW);
		YJFJ = (TextView) findViewById(R.id.YJFJ);
		WFJFS = (TextView) findViewById(R.id.WFJFS);
		CLZT = (TextView) findViewById(R.id.CLZT);
		btn_wfcl = (Button) findViewById(R.id.btn_wfcl);
		tv_bncl = (TextView) findViewById(R.id.tv_bncl);
		btn_wfcl.setText("确认处理");
		CPHM.setText(illegalInfoVO.getHPHM());
		WFSJ.setText(illegalInfoVO.getWFSJ());
		WFDD.setText(illegalInfoVO.getWFDZ());
		WFXW.setText(illegalInfoVO.getWFXW());
		YJFJ.setText(illegalInfoVO.getFKJE());
		WFJFS.setText(illegalInfoVO.getWFJFS());
		CLZT.setText("1".equals(illegalInfoVO.getCLBJ()) ? "已处理" : "未处理");
		// 已处理的违法不能再处理
		if ("1".equals(illegalInfoVO.getCLBJ())) {
			btn_wfcl.setVisibility(View.GONE);
			tv_bncl.setVisibility(View.VISIBLE);
			tv_bncl.setText("该违法已处理");
		}
	}
}
