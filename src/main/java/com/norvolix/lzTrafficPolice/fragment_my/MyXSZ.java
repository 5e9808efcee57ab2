/*
 * Shows the electronic vehicle licence for one vehicle whose HPHM, HPZL, FDJH and DJZSBH arrive as
 * intent extras from MyXSZList. onCreate displays the plate number and renders a QR image from the
 * DES-encrypted vehicle fields. All of it happens synchronously in onCreate, with no network
 * access.
 */
package com.norvolix.lzTrafficPolice.fragment_my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.QRCodeCreateUtil;
import com.norvolix.lzTrafficPolice.vo.CarInfoVO;

import java.util.List;

public class MyXSZ  extends Activity{
	Button button_back ;
	TextView menu;
	Button userinfo;
	//资源控件初始化
	private TextView CPHM;
	private ImageView EWM;
	String CPHMStr,HPZLStr,DJZSBHStr,FDJH;
	List<CarInfoVO> carInfoList=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_myelexsz);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					MyXSZ.this.finish();
				} 
			}
		});
		userinfo=(Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("电子行驶证");
		Intent i=getIntent();
		// Extra keys must match those MyXSZList's handler puts; a missing extra reads as null.
		CPHMStr=i.getStringExtra("HPHM");
		HPZLStr=i.getStringExtra("HPZL");
		FDJH=i.getStringExtra("FDJH");
		DJZSBHStr=i.getStringExtra("DJZSBH");
		findview();
		CPHM.setText(CPHMStr);
		//生成车辆二维码
		QRCodeCreateUtil qrUtil=new QRCodeCreateUtil();
		try {
			// The payload joins the three fields with ';', e.g. HPHM "A1", HPZL "02", FDJH "X9"
			// give "A1;02;X9" before encryption; a failure is only printed and the image stays
			// blank.
			qrUtil.createQRImage(DesUtil.encrypt((CPHMStr+";"+HPZLStr+";"+FDJH), DESKey.getKey()), EWM);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 控件事件初始化
	 */
	private void findview(){
		CPHM=(TextView) findViewById(R.id.cphm);//号牌号码
		EWM=(ImageView) findViewById(R.id.EWM);
	}

}
