/*
 * Shows the required materials and time limit for the permit type chosen by the "type" extra, then
 * passes that same type on to MaterialAuditActivity when the user continues. onCreate reads the
 * type, binds views in findView and fills them in indata, and only then wires the continue button.
 * indata depends on both the type and the bound views.
 */
package com.norvolix.lzTrafficPolice.activity.pass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

/**
 * 道路行政申请申报引导页
 */

public class DeclarationGuideActivity extends Activity {

	Button btn_declarationguide;
	Button button_back, userinfo;
	TextView menu ;
	TextView tv_declarationguide,tv_date;
	/**
	 * Holds a code from "1" to "6" set by the caller; it is forwarded unchanged to the next
	 * screen.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(R.layout.declarationguide);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) this.findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (view.getId() == R.id.back) {
					DeclarationGuideActivity.this.finish();
				}
			}
		});
		userinfo = (Button) this.findViewById(R.id.userinfo);
		menu = ((TextView) this.findViewById(R.id.menu));
		menu.setVisibility(View.VISIBLE);
		menu.setText("应提交资料查看");
		type = getIntent().getStringExtra("type");
		// findView must run before indata, which writes into the views that findView binds.
		findView();
		indata();
		btn_declarationguide.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DeclarationGuideActivity.this,
						MaterialAuditActivity.class);
				intent.putExtra("type", type);
				startActivity(intent);
			}
		});
	}

	private void indata() {
		// A switch on a null String throws NullPointerException, so this screen needs the "type"
		// extra. Any unlisted value leaves both views with their layout text.
		switch (type) {
		case "1":
			tv_declarationguide.setText(getString(R.string.tv_DeclarationGuide_1));
			// Only type "1" gives separate limits for in-province and cross-province cases.
			tv_date.setText("\t承诺办结时限：2个工作日（省内），5个工作日（跨省）");
			break;
		case "2":
			tv_declarationguide.setText(getString(R.string.tv_DeclarationGuide_2));
			tv_date.setText("\t2个工作日");
			break;
		case "3":
			tv_declarationguide.setText(getString(R.string.tv_DeclarationGuide_3));
			tv_date.setText("\t15个工作日");
			break;
		case "4":
			tv_declarationguide.setText(getString(R.string.tv_DeclarationGuide_4));
			tv_date.setText("\t3个工作日");
			break;
		case "5":
			tv_declarationguide.setText(getString(R.string.tv_DeclarationGuide_5));
			tv_date.setText("\t当即办结");
			break;
		case "6":
			tv_declarationguide.setText(getString(R.string.tv_DeclarationGuide_6));
			tv_date.setText("\t5个工作日");
			break;
		default:
			break;
		}
	}

	private void findView() {
		tv_declarationguide = (TextView) findViewById(R.id.tv_declarationguide);
		btn_declarationguide = (Button) findViewById(R.id.btn_declarationguide);
		tv_date = (TextView) findViewById(R.id.tv_date);
	}
}
