/*
 * Runs a remote vehicle lookup behind a captcha and hands each match to ExpireDateShowActivity.
 * The search click first checks the typed code against getCode, which is the code read from the
 * shared Code instance; the image tap, every failure and onResume all replace it. On a match it
 * builds a parameter map from the plate, the spinner type and the last-number field, and waits for
 * MyAsyncTask on a worker thread. It then parses the JSON on the main thread, stores each
 * CarInfoVO in SQLite through SearchCarInfoDAO and starts the display screen with that record's
 * XH.
 */
package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.car.SearchCarInfoDAO;
import com.norvolix.lzTrafficPolice.util.Code;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.CarInfoVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ExpiredDateQueryActivity extends Activity {
	Button button_back;
	Button userinfo;
	TextView menu;
	private ProgressDialog mDialog;
	SearchCarInfoDAO scifd;// 车辆信息表操作类	
	private EditText vc_code = null;// 验证码输入框
	private ImageView vc_image = null;// 验证码图片
	private String getCode = null;// 记录验证码
	private Button search_car_info = null;// 查询按钮
	private EditText HPHM;
	private Spinner HPZL;
	private EditText lastNumber;
	View.OnClickListener titleListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.back){
				// Back is routed through onBackPressed, which by default finishes this activity.
				onBackPressed();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.query_car1);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		mDialog = new ProgressDialog(this);
		button_back = (Button)findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("报废日期查询");
		// Keeps the keyboard hidden when the form opens, and pans the window instead of resizing
		// it when the keyboard appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		scifd = new SearchCarInfoDAO(getApplicationContext());
		HPHM = (EditText) findViewById(R.id.cphm);
		HPZL = (Spinner) findViewById(R.id.cllx);		
		lastNumber = (EditText) findViewById(R.id.lastNumber);
		
		// 显示验证码图片
		vc_image = (ImageView) this.findViewById(R.id.vc_image);
		vc_image.setImageBitmap(Code.getInstance().getBitmap());
		// 记录当前验证码，供查询时校验
		vc_code = (EditText) this.findViewById(R.id.vc_code);
		// In every place the code string is read right after the bitmap, so getCode holds the
		// value fetched after the most recent picture.
		getCode = Code.getInstance().getCode();
		vc_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				vc_image
				.setImageBitmap(Code.getInstance().getBitmap());
				getCode = Code.getInstance().getCode();
			}

		});
		search_car_info = (Button) findViewById(R.id.search_carinfo);
		search_car_info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The input is trimmed and lower-cased and then compared exactly, so " Ab3d " is
				// checked as "ab3d".
				String problem = vc_code.getText().toString().trim().toLowerCase();
				if (problem == null || problem.equals("")) {
					Toast.makeText(ExpiredDateQueryActivity.this, "没有填写验证码", 2).show();
					vc_image.setImageBitmap(Code.getInstance().getBitmap());
					getCode = Code.getInstance().getCode();
					vc_code.setText("");
				} else if (!problem.equals(getCode)) {
					Toast.makeText(ExpiredDateQueryActivity.this, "验证码填写不正确", 2).show();

					vc_image.setImageBitmap(Code.getInstance().getBitmap());
					getCode = Code.getInstance().getCode();
					vc_code.setText("");
				} else {// 验证码正确
					
					mDialog.setTitle("查询");    
					mDialog.setMessage("正在查询服务器数据，请稍后...");    
					mDialog.show();   
					// 获取3个查询条件
					String cphm = HPHM.getText().toString();// 车牌号码
					// The plate typed by the user gets a "B" prefix, so "12345" is sent as
					// "B12345".
					cphm="B"+cphm;
					String cllx = HPZL.getSelectedItem().toString();// 车辆类型
			        // The spinner shows type names, and TypeUtil maps the selected name to the id
			        // sent as HPZL.
			        String type=TypeUtil.getTypeIDByName(cllx);
					System.out.println("type:"+type);
					String lastNumberFDJ = lastNumber.getText().toString();// 发动机号后四位
					Map<String,String> map = new HashMap<String,String>();
					map.put("actionType", "findVehicleInformationListByHPZlandHPHM");
					map.put("HPHM", cphm);
					map.put("HPZL", type);
					map.put("FDJH4W", lastNumberFDJ);
					// The server is told the action type and the function name "BFRQCX" alongside
					// the three search values.
					String functionName = "BFRQCX";
					map.put("functionName", functionName);
					final MyAsyncTask myAsyncTask = new MyAsyncTask(
							getApplicationContext(), MyConstant.vehicleQueryUrl, "", map);
					// The blocking wait runs on a plain Thread so the click handler returns at
					// once and the progress dialog keeps drawing.
					new Thread() {
						public void run() {
					try {
						// get() blocks this background thread until the task ends; the result is
						// handled on the main thread.
						final String result = myAsyncTask
								.execute(new String[]{"CarQuery"}).get();
						runOnUiThread(new Runnable() {
							public void run() {
	                    System.out.println("result"+result);
						// A null result and an empty JSON array both count as no match; this path
						// leaves the current captcha in place.
						if(result==null||"[]".equals(result)){
	                    	mDialog.cancel();				
	    					Toast.makeText(ExpiredDateQueryActivity.this, "查询失败，没有符合数据", 3000).show();
	                    }else{
	                    JsonToObjectUtil jtou = new JsonToObjectUtil();
						List<CarInfoVO> carinfoVO = jtou
								.getCarInfoVOByJsonString(result);
						// 获取结果并反映到页面上
						if(carinfoVO.size()==0){//查询数据为零
							vc_image.setImageBitmap(Code.getInstance().getBitmap());
							getCode = Code.getInstance().getCode();
							mDialog.cancel();				
							Toast.makeText(ExpiredDateQueryActivity.this, "查询失败，没有符合数据", 3000).show();
						}
						for(CarInfoVO vo :carinfoVO){
							CarInfoVO tempVO =  scifd.SearchSingleCarInfoByXH(vo.getXH());
							
							// Deleting an existing row with the same XH before adding keeps one
							// row per XH, so the display screen reads the fresh data.
							if(tempVO!=null){//先保存，再跳转
								scifd.deleteInfoByXH(vo.getXH());
							}
							scifd.addCarInfoToSqlite(vo);
							Intent intent = new Intent();
							intent.setClass(ExpiredDateQueryActivity.this, ExpireDateShowActivity.class);
							intent.putExtra("XH", vo.getXH());
							// Every match starts its own display screen, so several matches stack
							// several screens with the last one on top.
							startActivity(intent);
							mDialog.cancel();				
						}
	                    }
							}
						});

					} catch (InterruptedException e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
						mDialog.cancel();
						Toast.makeText(ExpiredDateQueryActivity.this, "查询失败，请稍后重试", 3000).show();
							}
						});
					} catch (ExecutionException e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
						mDialog.cancel();
						Toast.makeText(ExpiredDateQueryActivity.this, "查询失败，请稍后重试", 3000).show();
							}
						});
					}
						}
					}.start();
				
				
				}

			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and again on every return from the display screen, so each new
		// search needs a freshly shown captcha.
		vc_image.setImageBitmap(Code.getInstance().getBitmap());
		getCode = Code.getInstance().getCode();
		vc_code.setText("");
	}
	
	
}
