/*
 * Collects applicant (unit), operator name and contact phone for the permit type given in the
 * "type" extra, and forwards all four values to PassDataUploadActivity. findView binds the fields
 * and also sets the label naming the matter for that type, so type must be read before findView
 * runs. The submit button checks the three fields in order and starts the upload screen only when
 * none of them is empty.
 */
package com.norvolix.lzTrafficPolice.activity.pass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

/**
 * 申报人信息填写页
 * 
 */
public class MaterialAuditActivity extends Activity {

	Button btn_MaterialAudit;
	Button button_back, userinfo;
	TextView menu;
	TextView sp_matters;
	EditText ed_applicant, ed_operator, ed_phone;

	/**
	 * A code from "1" to "6" received from DeclarationGuideActivity; it picks the matter label and
	 * is forwarded on submit.
	 */
	String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.materialaudit);
		ActivityUtil.getInstance().addActivity(this);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// Read before findView, whose switch needs it; a null value there throws
		// NullPointerException.
		type = getIntent().getStringExtra("type");
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (view.getId() == R.id.back) {
					MaterialAuditActivity.this.finish();
				}
			}
		});
		userinfo = (Button) findViewById(R.id.userinfo);
		menu = ((TextView) findViewById(R.id.menu));
		menu.setVisibility(View.VISIBLE);
		menu.setText("申报人信息填写");
		findView();
		btn_MaterialAudit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fields are checked in the order applicant, operator, phone. The first empty one
				// shows its toast and stops the submit, so the user fixes them one at a time.
				if ("".equals(ed_applicant.getText().toString())) {
					Toast.makeText(getApplicationContext(), "申请人（单位）不能为空",
							4000).show();
				} else if ("".equals(ed_operator.getText().toString())) {
					Toast.makeText(getApplicationContext(), "经办人姓名不能为空",
							4000).show();
				} else if ("".equals(ed_phone.getText().toString())) {
					Toast.makeText(getApplicationContext(), "联系方式不能为空", 4000)
							.show();
				} else {
					Intent intent = new Intent(MaterialAuditActivity.this,
							PassDataUploadActivity.class);

					intent.putExtra("applicant", ed_applicant.getText()
							.toString());
					// Concatenating with "" makes a null type arrive as the string "null" rather
					// than as a missing extra.
					intent.putExtra("type", "" + type);
					intent.putExtra("operator", ed_operator.getText()
							.toString());
					intent.putExtra("phone", ed_phone.getText().toString());
					MaterialAuditActivity.this.startActivity(intent);
				}
			}
		});
	}

	private void findView() {
		ed_applicant = (EditText) findViewById(R.id.ed_applicant);
		ed_operator = (EditText) findViewById(R.id.ed_operator);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		sp_matters = (TextView) findViewById(R.id.sp_matters);
		btn_MaterialAudit = (Button) findViewById(R.id.btn_MaterialAudit);
		// Each code names one matter, for example "6" for the downtown truck pass. Any other code
		// leaves the label as the layout set it.
		switch (type) {
		case "1":
			sp_matters
					.setText("机动车载运化学物品及危险物品通行许可——公路运输剧毒化学品行政许可");
			break;
		case "2":
			sp_matters.setText("超限不可解体物品运输行驶时间、路线、速度指定");
			break;
		case "3":
			sp_matters.setText("涉路施工许可——在公路上设置交叉道口审批");
			break;
		case "4":
			sp_matters.setText("涉路施工许可——临时占用和挖掘城市道路审批");
			break;
		case "5":
			sp_matters.setText("铁轮车、履带车和其它可能损害公路路面机具在公路上行驶的审批——行驶时间、路线指定");
			break;
		case "6":
			sp_matters.setText("载货汽车市区禁行路段通行证办理");
			break;
		default:
			break;
		}
	}

}
