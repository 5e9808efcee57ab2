/*
 * Shows the decision-document number after processing, with two buttons. When the "type" extra is
 * "wfcl", the return button is hidden. The jf button opens JK_Activity with the same JDSBH and
 * closes this screen. The return button opens DtqfActivity_select and leaves this screen open.
 * onCreate runs head, findview and initdata in that order because each step needs what the
 * previous one set up.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.wfjk.JK_Activity;

/**
 * 处理结果
 */
public class ProcessingResults extends Activity {
	TextView tv_ProcessingResults_jdsbh;// 决定书编号
	Button btn_ProcessingResults_fh, btn_ProcessingResults_jf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// head sets the content view, findview looks up the widgets in it, and initdata needs
		// those widgets.
		head();
		findview();
		initdata();
	}

	/**
	 * 页面头部显示
	 */
	private void head() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.processingresults);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// 返回键添加点击事件
		Button btn = (Button) this.findViewById(R.id.back);
		Button userinfo = (Button) this.findViewById(R.id.userinfo);
		userinfo.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击清除当前activity
				ProcessingResults.this.finish();
			}
		});
		TextView menu = (TextView) this.findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("清分结果");
	}

	/**
	 * 页面初始化数据
	 */
	private void initdata() {
		Intent in = getIntent();
		String jdsbh = in.getStringExtra("JDSBH");
		String type = in.getStringExtra("type");//判断跳转页面来源标识
		// A null or empty type leaves both buttons visible.
		if (type!=null&&!"".equals(type)) {
			//type等于wfcl时不显示返回按钮
			if (type.equals("wfcl")) {
				btn_ProcessingResults_fh.setVisibility(View.GONE);
			}
		}
		// A missing JDSBH extra is printed as the text "null" by string concatenation.
		tv_ProcessingResults_jdsbh.setText("决定书编号：" + jdsbh);
	}

	/**
	 * 页面布局控件初始化
	 */
	private void findview() {
		// 清分结果决定书编号控件
		tv_ProcessingResults_jdsbh = (TextView) findViewById(R.id.tv_ProcessingResults_jdsbh);
		// 清分结果返回按钮
		btn_ProcessingResults_fh = (Button) findViewById(R.id.btn_ProcessingResults_fh);
		// 清分结果计分按钮
		btn_ProcessingResults_jf = (Button) findViewById(R.id.btn_ProcessingResults_jf);
		// 给控件添加点击事件
		btn_ProcessingResults_fh.setOnClickListener(listener);
		btn_ProcessingResults_jf.setOnClickListener(listener);
	}

	/**
	 * 控件点击事件
	 */
	OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			//关闭当前页面，跳转到JK_Activity
			case R.id.btn_ProcessingResults_jf:
				// Passes the same decision number on, then finishes, so back from JK_Activity
				// skips this screen.
				Intent intent = new Intent(ProcessingResults.this,JK_Activity.class);
				intent.putExtra("JDSBH", getIntent().getStringExtra("JDSBH"));
				startActivity(intent);
				finish();
				break;
			//跳转到清分处理页面
			case R.id.btn_ProcessingResults_fh:
				// This screen is not finished here, so it stays on the back stack below
				// DtqfActivity_select.
				Intent inten = new Intent(ProcessingResults.this,DtqfActivity_select.class);
				startActivity(inten);
				break;

			default:
				break;
			}
		}
	};
}
