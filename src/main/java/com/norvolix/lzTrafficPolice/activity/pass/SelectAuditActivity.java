/*
 * Shows the details of one pass-card application, handed over by the list screen in the
 * "ApplyPassCardVO" intent extra, and offers an appointment for it once approved. onCreate sets up
 * the custom title bar, reads the extra, then calls findView to bind the widgets before indata
 * fills them, so that order must hold. The appointment button opens AddApplyPassCardAppointment
 * with only the application's ID.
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
import com.norvolix.lzTrafficPolice.passport.vo.ApplyPassCardVO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;

public class SelectAuditActivity extends Activity {
	Button button_back;
	Button userinfo;
	TextView menu;
	
	TextView lv_LSH ;//流水号
	TextView tv_CLSYR;//车（船）主姓名
	TextView tv_JBRXM;//经办人姓名
	TextView tv_SJHM;//手机号码
	TextView tv_passCardType;//审核(通行证类型)
	TextView tv_SQSJ;//ApplyPassCard列表的申请时间
	TextView tv_SPYJ;//审核意见
	TextView tv_SPSJ;//审核时间
	/**
	 * Application on display, set once from the intent in onCreate and read by indata and by the
	 * appointment click handler.
	 */
	ApplyPassCardVO applyPassCardVO;
	Button btn_yuyue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtil.getInstance().addActivity(this);
		// The custom-title feature has to be requested before setContentView, and the title layout
		// can only be applied after it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(R.layout.selectaudit);
		this.getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		//标题部分的设置
		button_back = (Button)findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					finish();
				}
			}
		});
		userinfo = (Button)findViewById(R.id.userinfo);
		menu = (TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("通行证审核结果");
		// The key must match the one SelectAuditListActivity uses when it puts the row's object
		// into the intent.
		applyPassCardVO = (ApplyPassCardVO)getIntent().getSerializableExtra("ApplyPassCardVO");
		findView();//获取控件
		// indata dereferences every widget field that findView assigns, so it must run second.
		indata();
		btn_yuyue.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SelectAuditActivity.this, com.norvolix.lzTrafficPolice.activity.pass.AddApplyPassCardAppointment.class);
				// The appointment screen receives just the ID, under the key "applyPassCardID".
				intent.putExtra("applyPassCardID", applyPassCardVO.getApplyPassCardID());
				SelectAuditActivity.this.startActivity(intent);
			}
		});
	}
	
	private void indata() {
		//流水号
		lv_LSH.setText(applyPassCardVO.getLSH());
		//车（船）主姓名
		tv_CLSYR.setText(applyPassCardVO.getCLSYR());
		//经办人姓名
		tv_JBRXM.setText(applyPassCardVO.getJBRXM());
		//手机号码
		tv_SJHM.setText(applyPassCardVO.getSJHM());
		//审核(通行证类型)
		String passCardType = applyPassCardVO.getPassCardType();
		// Codes "0" to "5" each map to a type name; any other code falls to default and leaves the
		// layout's own text in the view.
		switch (passCardType) {
		case "0": tv_passCardType.setText("载货汽车市区禁行路段通行证办理");
			break;
		case "1": tv_passCardType.setText("公路运输剧毒化学品行政许可时");
			break;
		case "2": tv_passCardType.setText("超限不可解体物品运输行驶时间、路线、速度指定");
			break;
		case "3": tv_passCardType.setText("在公路上设置交叉道口审批");
			break;
		case "4": tv_passCardType.setText("临时占用和挖掘城市道路审批");
			break;
		case "5": tv_passCardType.setText("铁轮车、履带车和其它可能损害公路路面机具在公路上行驶的审批——行驶时间、路线指定");
			break;

		default:
			break;
		}
		//ApplyPassCard列表的申请时间
		tv_SQSJ.setText(applyPassCardVO.getSQSJ());
		//审核意见
		tv_SPYJ.setText(applyPassCardVO.getSPYJ());
		//审核时间
		tv_SPSJ.setText(applyPassCardVO.getSPSJ());
		//审核状态
		String SPZT = applyPassCardVO.getSPZT();//0---待审核  1---审核通过  2--审核不通过
		// Only status "1" makes the appointment button visible; for "0", "2" or anything else the
		// button keeps whatever visibility the layout gives it.
		if (SPZT.equals("1")) {//审核通过  显示预约
			btn_yuyue.setVisibility(View.VISIBLE);
		}
	}

	private void findView() {
		lv_LSH = (TextView)findViewById(R.id.lv_LSH);//流水号
		tv_CLSYR = (TextView)findViewById(R.id.tv_CLSYR);//车（船）主姓名
		tv_JBRXM = (TextView)findViewById(R.id.tv_JBRXM);//经办人姓名
		tv_SJHM = (TextView)findViewById(R.id.tv_SJHM);//手机号码
		tv_passCardType = (TextView)findViewById(R.id.tv_passCardType);//审核(通行证类型)
		tv_SQSJ = (TextView)findViewById(R.id.tv_SQSJ);//ApplyPassCard列表的申请时间
		tv_SPYJ = (TextView)findViewById(R.id.tv_SPYJ);//审核意见
		tv_SPSJ = (TextView)findViewById(R.id.tv_SPSJ);//审核时间
		btn_yuyue = (Button)findViewById(R.id.btn_yuyue);//预约
	}
	
	
}
