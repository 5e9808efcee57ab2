/*
 * Runs the driver-information query screen: it shows a captcha image, checks the typed captcha,
 * licence number and four-character archive suffix on a background thread, then fetches matching
 * records through MyAsyncTask. The records replace the rows in the local SearchDriverMessageDAO
 * table, and DriverMessageShowActivity is then started to read them back by licence number. Each
 * validation failure or request failure becomes a numbered Message, and handler turns it into a
 * toast on the UI thread. The getCode field is shared by the worker thread, the handler and the
 * lifecycle methods, and must always match the bitmap on screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class DriverMessageActivity extends Activity{
	
	Button button_back;
	Button userinfo;
	private ProgressDialog mDialog;
	private EditText JSZHM;	//驾驶证号码
	private EditText LastNumber; //驾驶证档案编号后四位
	private EditText vc_code = null;
	private ImageView vc_image = null;
	
	/**
	 * Text of the captcha now shown in vc_image. Each place that draws a new bitmap also reloads
	 * this value, so the two stay paired.
	 */
	private String getCode = null;
	private Button search_carillegal_info = null;
	private TextView menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用自定义标题栏,设置页面内容
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// requestWindowFeature必须在setContentView执行之前
		setContentView(R.layout.drivermessage_search);
		// 使用自定义标题栏的方法，将如下代码置于setContentView之后
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// Both title buttons share titleListener, which reacts only to the back id, so a tap on
		// userinfo does nothing.
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("驾驶员信息查询");
		/*设置EditText默认隐藏键盘*/
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		/* 初始化ProgressDialog */
		mDialog = new ProgressDialog(DriverMessageActivity.this);
		
		JSZHM = (EditText) findViewById(R.id.JSZHM);
		LastNumber = (EditText) findViewById(R.id.lastNumber);
		LastNumber = (EditText) findViewById(R.id.lastNumber);
		
		vc_image = (ImageView) findViewById(R.id.vc_image);
		vc_image.setImageBitmap(Code.getInstance().getBitmap());
		vc_code = (EditText) findViewById(R.id.vc_code);
		// First captcha pair; onResume draws another pair right after onCreate, so this one is
		// replaced before the user sees the screen.
		getCode = Code.getInstance().getCode();
		vc_image.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				// 点击图片执行的操作
				vc_image.setImageBitmap(Code.getInstance().getBitmap());
				getCode = Code.getInstance().getCode();
			}
		});
		search_carillegal_info = (Button) findViewById(R.id.search_carillegal_info);
		// The dialog is shown here on the UI thread, and the checks and the blocking request run
		// on a new thread so the screen keeps responding. Each click starts its own thread.
		search_carillegal_info.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				mDialog.setTitle("查询");
				mDialog.setMessage("正在查询服务器数据，请稍后...");
				mDialog.show();
				new Thread(new Runnable() {				
					public void run() {
						// Only one message is sent per run, and only when a check or the request
						// fails; a successful run sends none.
						Message msg = handler.obtainMessage();
						
						// The typed code is trimmed and lower-cased, then compared with getCode by
						// exact equals.
						String v_code = vc_code.getText().toString().trim().toLowerCase();
						if(v_code == null || v_code.equals("")){
							msg.what = 3;
							handler.sendMessage(msg);
							return;
						}
						// A wrong code gives what 4, which draws a fresh captcha, so a user gets
						// one try per image.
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
						// Checks run in a fixed order: captcha, empty number, number format, then
						// suffix length; only the first failure is reported.
						if(!DataFormatUtil.isIDcard(szHM)){
							msg.what = 1;
				            handler.sendMessage(msg);
				            return;
						}
						String lastnumber = LastNumber.getText().toString().trim();
						// Only the length is checked, not the characters; for example "12" has
						// length 2 and gives what 2, while "ab12" passes.
						if(lastnumber.length() != 4){
							msg.what = 2;
							handler.sendMessage(msg);
							return;
						}
						// Request parameters: licence number, archive suffix and the server
						// function name that selects this query.
						Map<String, String> mapbefore = new HashMap<String, String>();
						mapbefore.put("SFZMHM",szHM);
						mapbefore.put("DABH4W",lastnumber);
						mapbefore.put("functionName", "JSYCX");
						
						MyAsyncTask myTask = new MyAsyncTask(DriverMessageActivity.this.getApplicationContext(),MyConstant.driverMessageUrl,"",mapbefore);
						try {
							// get() blocks this worker thread until the task ends. An interrupted
							// or failed task is printed and reported to the user, and the result
							// screen is not opened.
							String jsonFromNet = myTask.execute(new String[]{""}).get();
							// A null reply leaves the local table as it was.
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
							e.printStackTrace();
							msg.what = 6;
							handler.sendMessage(msg);
							return;
						} catch (ExecutionException e) {
							e.printStackTrace();
							msg.what = 6;
							handler.sendMessage(msg);
							return;
						}
						
						// This screen opens even when the request returned null. It then
						// shows whatever the local table holds for szHM.
						Intent intent = new Intent(DriverMessageActivity.this,DriverMessageShowActivity.class);
						intent.putExtra("jszhm", szHM);
						intent.putExtra("lastNumber", lastnumber);
						startActivity(intent);
						// The dialog is dismissed only after the result screen is started, so it
						// covers the whole wait.
						mDialog.cancel();
					}
				}).start();
			}		
		});	
	}
	
	
	/**
	 * Created as a field, so it is bound to the looper of the thread that builds the activity, and
	 * handleMessage runs there. Every case closes the progress dialog before showing its toast.
	 */
	Handler handler = new Handler() {
		// 重写handleMessage方法,根据msg中what的值,判断是哪个方法中发过来的信息
		public void handleMessage(Message msg) {
			System.out.println("msg.what----" + msg.what);
			switch (msg.what) { 
			case 1:
				mDialog.cancel();
			      String szcard = "身份证号码不正确";
		          Toast.makeText(DriverMessageActivity.this, szcard,2).show();
		          break;
			case 2:
				mDialog.cancel();
				Toast.makeText(DriverMessageActivity.this, "档案编号后四位不正确", 2).show();
				break;
			// Captcha errors (3 and 4) also draw a new image, reload getCode and clear the field;
			// the other cases keep the user's input.
			case 3:
				mDialog.cancel();
				String vh_code = "没有填写验证码";
				Toast.makeText(DriverMessageActivity.this,vh_code,2).show();
				vc_image.setImageBitmap(Code.getInstance().getBitmap());
				getCode = Code.getInstance().getCode();
				vc_code.setText("");
				break;
			case 4:
				mDialog.cancel();
				vh_code = "验证码填写不正确";
				Toast.makeText(DriverMessageActivity.this,vh_code,2).show();
				vc_image.setImageBitmap(Code.getInstance().getBitmap());
				getCode = Code.getInstance().getCode();
				vc_code.setText("");
				break;
			case 5:
				mDialog.cancel();
				Toast.makeText(DriverMessageActivity.this, "没有填写驾驶证号码", 2).show();
				break;
			// Code 6 comes only from an interrupted or failed request, and in that case the result
			// screen is not opened.
			case 6:
				mDialog.cancel();
				Toast.makeText(DriverMessageActivity.this, "查询失败，请稍后再试", 2).show();
				break;
			default:
				break;
			}
		}
	};
	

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
		// Runs after onCreate and on every return to this screen, for example back from the result
		// screen, so a captcha that was already used cannot be submitted again.
		vc_image.setImageBitmap(Code.getInstance().getBitmap());
		getCode = Code.getInstance().getCode();
		vc_code.setText("");
	}

}
