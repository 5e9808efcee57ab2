/*
 * Lets the user type or scan a detention voucher and opens DetainInfoActivity for it. A scan goes
 * to MipcaActivityCapture, and onActivityResult checks that the text is "450200" followed by 10
 * digits, then puts those 10 digits into the input field. The query button accepts only a
 * 10-character entry, shows a progress dialog and passes the entry to DetainInfoActivity with
 * "450200" prepended. The dialog is cancelled in onStop and onDestroy.
 */
package com.norvolix.lzTrafficPolice.activity.main.business;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_my.MyCarActivity;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

public class DetainInfoQureyActivity extends Activity {

	/**
	 * The same code is matched in onActivityResult to recognise the scan result.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;
	private EditText QZCSPZ;
	private TextView TV_sm, TV_mycar;
	private Button button_query;
	private ProgressDialog mDialog;
	Button button_back;
    TextView menu;
    private TextView mTextView;//扫描结果
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);//启用自定义标题栏
		setContentView(R.layout.detain_info_qurey);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		
		button_back=(Button)findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		menu=(TextView)findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("扣车信息查询");
        //设定软键盘状态
        getWindow().setSoftInputMode(WindowManager.LayoutParams. SOFT_INPUT_STATE_HIDDEN
        		| WindowManager.LayoutParams. SOFT_INPUT_ADJUST_PAN);
        
		QZCSPZ = (EditText) findViewById(R.id.QZCSPZ);//扣车通知凭证
		mDialog = new ProgressDialog(this);

		TV_sm = (TextView) findViewById(R.id.sm);
		TV_mycar = (TextView) findViewById(R.id.mycar);
		button_query = (Button) findViewById(R.id.btn_query); // 查询按钮
		mTextView = (TextView) findViewById(R.id.result);
		
		// 二维码扫描
		TV_sm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(DetainInfoQureyActivity.this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
			}
		});
		
		// 绑定车牌->我的车辆
		TV_mycar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(DetainInfoQureyActivity.this,MyCarActivity.class);
                startActivity(intent);
			}		
		});
		

		//点击查询执行操作
		button_query.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Any 10-character entry passes; for example, "1234567890" is sent as
				// "4502001234567890".
				if(QZCSPZ.getText().toString().length()==10){
	                mDialog.setTitle("查询");
	                mDialog.setMessage("正在查询服务器数据，请稍后...");
	                // The dialog stays up until onStop cancels it, once the detail screen covers
	                // this one.
	                mDialog.show();
					Intent intent=new Intent();
					intent.setClass(DetainInfoQureyActivity.this, DetainInfoActivity.class);
					intent.putExtra("QZCSPZ","450200"+QZCSPZ.getText().toString());
					startActivity(intent);
				}else{
					Toast.makeText(DetainInfoQureyActivity.this, "强制措施凭证格式不对", 2000).show();
				}
			}
		});
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		mDialog.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDialog.cancel();
	}
	
	/**
	 * 处理二维码扫描结果
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				// 显示扫描到的内容
				String mResultstr = bundle.getString("result");
				mTextView.setText(mResultstr);
				
				// 使用正则表达式判断扫码结果是不是450200加10位数字的格式
				if (!mResultstr.matches("^450200\\d{10}$")) {
					Toast.makeText(this, "强制措施凭证格式不对", 2000).show();
				} else {
					// 第6-16位强制措施凭证
					String pz = mResultstr.substring(6, 16);
					QZCSPZ.setText(pz);
				}
			}
			break;
		}
	}
	
    View.OnClickListener titleListener=new View.OnClickListener() {
        public void onClick(View v) {
            int id=v.getId();
            if(id==R.id.back){
                // The title bar's back button closes only this screen.
                DetainInfoQureyActivity.this.finish();
            }
        }
    };
}
