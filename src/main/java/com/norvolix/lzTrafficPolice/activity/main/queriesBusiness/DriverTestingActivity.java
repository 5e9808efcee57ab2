/*
 * Runs the driver inspection query screen. It follows the same captcha, background-thread and
 * local-table flow as the driver-information screen, but sends the JSYSYCX function name and then
 * opens DriverTestingShowActivity. Only the captcha and a non-empty licence number are checked
 * before the request. A failed request is printed, and the result screen still opens and reads
 * whatever the local table holds. hideInputType keeps the soft keyboard from appearing for the
 * three input fields.
 */
package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.driver.SearchDriverMessageDAO;
import com.norvolix.lzTrafficPolice.util.Code;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class DriverTestingActivity extends Activity{
	Button button_back;
	Button userinfo;
	
	private ProgressDialog mDialog;
	private EditText JSZHM;	//驾驶证号码
	private EditText LastNumber; //驾驶证档案编号后四位
	private EditText vc_code = null;
	private ImageView vc_image = null;
	
	/**
	 * Captcha text paired with the bitmap in vc_image; it is reloaded together with the bitmap on
	 * image tap, on captcha errors and in onResume.
	 */
	private String getCode = null;
	private Button search_carillegal_info = null;
	
	TextView menu ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用自定义标题栏,设置页面内容
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// requestWindowFeature必须在setContentView执行之前
		setContentView(R.layout.drivermessage_search1);
		// 使用自定义标题栏的方法，将如下代码置于setContentView之后
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("驾驶员审验查询");
		/*设置EditText默认隐藏键盘*/
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		/* 初始化ProgressDialog */
		mDialog = new ProgressDialog(DriverTestingActivity.this);
		
		JSZHM = (EditText) findViewById(R.id.JSZHM);
		LastNumber = (EditText) findViewById(R.id.lastNumber);
		LastNumber = (EditText) findViewById(R.id.lastNumber);
		
		vc_image = (ImageView) findViewById(R.id.vc_image);
		vc_image.setImageBitmap(Code.getInstance().getBitmap());
		vc_code = (EditText) findViewById(R.id.vc_code);
		getCode = Code.getInstance().getCode();
		vc_image.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				// 点击图片执行的操作
				vc_image.setImageBitmap(Code.getInstance().getBitmap());
				getCode = Code.getInstance().getCode();
			}
		});
		// Called after the setSoftInputMode call above; on newer devices it sets the mode again,
		// and the new value replaces the earlier one.
		hideInputType();
		search_carillegal_info = (Button) findViewById(R.id.search_carillegal_info);
		search_carillegal_info.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				mDialog.setTitle("查询");
				mDialog.setMessage("正在查询服务器数据，请稍后...");
				mDialog.show();
				new Thread(new Runnable() {				
					public void run() {
						// Only one message is sent per run, and only when a check fails; when the
						// request fails, no message is sent.
						Message msg = handler.obtainMessage();
						
						String v_code = vc_code.getText().toString().trim().toLowerCase();
						if(v_code == null || v_code.equals("")){
							msg.what = 3;
							handler.sendMessage(msg);
							return;
						}
						// The typed code is trimmed and lower-cased, then compared with getCode by
						// exact equals; a mismatch gives what 4 and a new captcha.
						if(!v_code.equals(getCode)){
							msg.what = 4;
							handler.sendMessage(msg);
							return;
						}
						String szHM = JSZHM.getText().toString().trim();	//驾驶证号码
						if(szHM == null || szHM.equals("")){
							msg.what = 5;
							handler.sendMessage(msg);
							return;
						}
						// The suffix is not checked here, so an empty string is sent when the
						// field is left blank.
						String lastnumber = LastNumber.getText().toString().trim();
						
						Map<String, String> mapbefore = new HashMap<String, String>();
						mapbefore.put("SFZMHM",szHM);
						mapbefore.put("DABH4W",lastnumber);
						// Same URL as the driver-information query; this function name chooses the
						// inspection query on the server.
						mapbefore.put("functionName", "JSYSYCX");
						
						MyAsyncTask myTask = new MyAsyncTask(DriverTestingActivity.this.getApplicationContext(),MyConstant.driverMessageUrl,"",mapbefore);
						try {
							// get() blocks this worker thread until the task ends.
							String jsonFromNet = myTask.execute(new String[]{""}).get();
							if(jsonFromNet != null){
								JsonToObjectUtil constructjson = new JsonToObjectUtil();
							
								List<DriverInfoMessageVO> listdriverinfo = constructjson.getDriverInfoByJsonString(jsonFromNet);
								
								SearchDriverMessageDAO sdmd = new SearchDriverMessageDAO(getApplicationContext());
								// The table is cleared once before the inserts, so it holds every
								// record of this reply; an empty list leaves it empty.
								sdmd.deleteDriverInfoToLocal();
								for(int i = 0;i < listdriverinfo.size(); i++){
									sdmd.addDriverMessageToSqlite(listdriverinfo.get(i));
								}
							}
						} catch (InterruptedException e) {
							// Both exceptions are only printed; control then falls through and
							// opens the result screen.
							e.printStackTrace();
						} catch (ExecutionException e) {
							e.printStackTrace();
						}
						
						// Reached after a successful reply, a null reply or a caught exception;
						// the result screen then shows whatever the local table holds for szHM.
						Intent intent = new Intent(DriverTestingActivity.this,DriverTestingShowActivity.class);
						intent.putExtra("jszhm", szHM);
						intent.putExtra("lastNumber", lastnumber);
						startActivity(intent);
						// The dialog is dismissed after the result screen is started, so it covers
						// the whole wait.
						mDialog.cancel();
					}
				}).start();
			}		
		});
		
	}
	
	/**
	 * Bound to the looper of the thread that builds the activity. It handles codes 3, 4 and 5, the
	 * only codes this screen sends.
	 */
	Handler handler = new Handler() {
		// 重写handleMessage方法,根据msg中what的值,判断是哪个方法中发过来的信息
		public void handleMessage(Message msg) {
			System.out.println("msg.what----" + msg.what);
			switch (msg.what) { 
			// Captcha errors close the dialog, draw a new image, reload getCode and clear the
			// field.
			case 3:
				mDialog.cancel();
				String vh_code = "没有填写验证码";
				Toast.makeText(DriverTestingActivity.this,vh_code,2).show();
				vc_image.setImageBitmap(Code.getInstance().getBitmap());
				getCode = Code.getInstance().getCode();
				vc_code.setText("");
				break;
			case 4:
				mDialog.cancel();
				vh_code = "验证码填写不正确";
				Toast.makeText(DriverTestingActivity.this,vh_code,2).show();
				vc_image.setImageBitmap(Code.getInstance().getBitmap());
				getCode = Code.getInstance().getCode();
				vc_code.setText("");
				break;
			case 5:
				mDialog.cancel();
				Toast.makeText(DriverTestingActivity.this, "没有填写车牌号码", 2).show();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Only the back id is handled, so a tap on userinfo does nothing.
	 */
	OnClickListener titleListener = new OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so a captcha already used cannot be submitted again.
		vc_image.setImageBitmap(Code.getInstance().getBitmap());
		getCode = Code.getInstance().getCode();
		vc_code.setText("");
	}
	
	/**
	 * 禁止输入框弹出软键盘
	 */
	private void hideInputType() {
		/** 隐藏软键盘 */
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			// On API level 10 and below, TYPE_NULL is set on the three fields, so they take no
			// text input from the soft keyboard.
			JSZHM.setInputType(InputType.TYPE_NULL);
			LastNumber.setInputType(InputType.TYPE_NULL);
			vc_code.setInputType(InputType.TYPE_NULL);
		} else {
			// On newer levels, the window is kept hidden, and setShowSoftInputOnFocus(false) is
			// called on each field through reflection.
			this.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				Class<EditText> cls = EditText.class;
				Method setSoftInputShownOnFocus;
				setSoftInputShownOnFocus = cls.getMethod(
						"setShowSoftInputOnFocus", boolean.class);
				setSoftInputShownOnFocus.setAccessible(true);
				setSoftInputShownOnFocus.invoke(JSZHM, false);
				setSoftInputShownOnFocus.invoke(LastNumber, false);
				setSoftInputShownOnFocus.invoke(vc_code, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
