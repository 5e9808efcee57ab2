/*
 * Collects HPHM, an HPZL type chosen in a spinner and lastNumber, checks a locally drawn
 * verification code, and then runs the vehicle query on a background thread. The thread builds a
 * parameter map, runs MyAsyncTask and blocks on its result. It parses the JSON into CarInfoVO
 * records, replaces each one in the local store by its XH, and starts CarInfoShowActivity for each
 * record. Empty answers and failures are sent to handler as what == 4, which shows a toast on the
 * main thread and draws a new code. getCode holds the text of the code currently shown and is
 * reset on every refresh, including in onResume.
 */
package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

public class CarQueryByCarNumberActivity extends Activity {
	Button button_back;
	Button userinfo;
	private TextView menu;

	SearchCarInfoDAO scifd;

	private EditText HPHM;
	private Spinner HPZL;
	private EditText lastNumber;
	
	private EditText vc_code = null;
	private ImageView vc_image = null;

	/**
	 * This is the expected text for the image in vc_image. Each place that redraws vc_image also
	 * resets it, so the check always compares the input with the code the user can see.
	 */
	private String getCode = null;
	private Button search_car_info = null;
	
	
	View.OnClickListener titleListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				CarQueryByCarNumberActivity.this.onBackPressed();
				break;
			default:
				break;
			}

		}
	};

	private ProgressDialog mDialog;

	/**
	 * The handler is created during field initialisation on the main thread, so handleMessage runs
	 * there, where toasts and view changes are allowed. The worker thread only posts messages, and
	 * only what == 4 gets an action; any other value is just printed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.out.println("msg.what----" + msg.what);
			if (msg.what == 4) {// query returned no data
				mDialog.cancel();
				Toast.makeText(CarQueryByCarNumberActivity.this, "\u67e5\u8be2\u5931\u8d25\uff0c\u6ca1\u6709\u7b26\u5408\u6570\u636e", 3000).show();
				vc_image.setImageBitmap(Code.getInstance().getBitmap());
				getCode = Code.getInstance().getCode();
				vc_code.setText("");

			}
		}
	};
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.query_car);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		mDialog = new ProgressDialog(this);
		
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);

		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);

		menu.setText("\u673a\u52a8\u8f66\u4fe1\u606f\u67e5\u8be2");
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
								| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		scifd = new SearchCarInfoDAO(getApplicationContext());

		HPHM = (EditText) findViewById(R.id.cphm);
		HPZL =  (Spinner) findViewById(R.id.cllx);
		lastNumber =  (EditText) findViewById(R.id.lastNumber);
		
		
		
		//vc
		vc_image = (ImageView) findViewById(R.id.vc_image);
		vc_image.setImageBitmap(Code.getInstance().getBitmap());
		vc_code = (EditText) findViewById(R.id.vc_code);
		getCode = Code.getInstance().getCode();
		vc_image.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				vc_image.setImageBitmap(Code.getInstance().getBitmap());
				getCode = Code.getInstance().getCode();
			}
		});
		
		search_car_info = (Button) findViewById(R.id.search_carinfo);
		
		search_car_info.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// The input is trimmed and lower-cased before the comparison, so spaces around the
				// typed code do not fail the check.
				String inputCode = vc_code.getText().toString().trim().toLowerCase();
				if (inputCode == null || inputCode.equals("")) {
					Toast.makeText(CarQueryByCarNumberActivity.this, "\u6ca1\u6709\u586b\u5199\u9a8c\u8bc1\u7801", 2).show();
					// refresh the verification code
					vc_image.setImageBitmap(Code.getInstance().getBitmap());
					getCode = Code.getInstance().getCode();
					vc_code.setText("");
				} else if (!inputCode.equals(getCode)) {
					Toast.makeText(CarQueryByCarNumberActivity.this, "\u9a8c\u8bc1\u7801\u586b\u5199\u4e0d\u6b63\u786e", 2).show();
					// refresh the verification code
					vc_image.setImageBitmap(Code.getInstance().getBitmap());
					getCode = Code.getInstance().getCode();
					vc_code.setText("");
				} else {
					// Only a code that matches reaches the query. The dialog is shown before the
					// thread starts, and the thread cancels it when it gets a result or hits a
					// failure.
					mDialog.setTitle("\u67e5\u8be2");
					mDialog.setMessage("\u6b63\u5728\u67e5\u8be2\u670d\u52a1\u5668\u6570\u636e\uff0c\u8bf7\u7a0d\u540e...");
					mDialog.show();
					
					// The query runs on a new thread because get() below blocks until MyAsyncTask
					// finishes, and blocking the main thread would freeze the screen.
					new Thread(new Runnable() {
						public void run() {
							Message msg = handler.obtainMessage();
							// plate numbers are queried with the "B" prefix
							String mcphm = "B" + HPHM.getText().toString();
							// convert the plate type name to its ID
							String typehpzl = HPZL.getSelectedItem().toString();
							// Maps the spinner text back to its ID, the reverse of the mapping
							// CarInfoShowActivity uses for display.
							String lasthpzl=TypeUtil.getTypeIDByName(typehpzl);
							String paigiage = lastNumber.getText().toString();

							// The fixed values actionType and functionName are sent with the three
							// user values: HPHM with its prefix, the HPZL ID, and lastNumber under
							// the key FDJH4W.
							Map<String, String> params = new HashMap<String, String>();
							params.put("actionType",
									"findVehicleInformationListByHPZlandHPHM");

							params.put("HPHM", mcphm);
							params.put("HPZL", lasthpzl);
							params.put("FDJH4W", paigiage);
							params.put("functionName", "JDCCX");
							MyAsyncTask mas = new MyAsyncTask(getApplicationContext(),MyConstant.vehicleQueryUrl, "",params);

							try {
								// On InterruptedException or ExecutionException a stack trace is
								// printed and the handler is sent what == 4.
								String result = mas.execute("CarQuery").get();

								// A null or empty answer is handled the same way as an answer with
								// no records.
								if (result == null || "".equals(result)) {
									// no data returned
									mDialog.cancel();
									msg.what = 4;
									handler.sendMessage(msg);
								} else {
									System.out.println("result" + result);
									JsonToObjectUtil jto = new JsonToObjectUtil();
									List<CarInfoVO> civs = jto
											.getCarInfoVOByJsonString(result);
									// An empty list sends what == 4, and the loop below then runs
									// zero times.
									if (civs.size() == 0) {
										// no data returned
										mDialog.cancel();
										msg.what = 4;
										handler.sendMessage(msg);
									}
									
									// store each result locally and show it
									for(CarInfoVO civ : civs) {
										// Deleting before adding keeps the newly fetched data for
										// each XH, so a repeated search of the same vehicle
										// replaces its stored row.
										if (scifd.SearchSingleCarInfoByXH(civ.getXH()) != null) {
											scifd.deleteInfoByXH(civ.getXH());
										}
										// The record is stored before startActivity because
										// CarInfoShowActivity reads it from the store by XH, not
										// from the intent.
										scifd.addCarInfoToSqlite(civ);
										
										Intent intent = new Intent();
										intent.setClass(CarQueryByCarNumberActivity.this, CarInfoShowActivity.class);
										
										intent.putExtra("XH", civ.getXH());
										// One screen is started per record, so three records open
										// three CarInfoShowActivity screens stacked, with the last
										// on top.
										startActivity(intent);
										
										mDialog.cancel();
									}
									
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
								mDialog.cancel();
								msg.what = 4;
								handler.sendMessage(msg);
							} catch (ExecutionException e) {
								e.printStackTrace();
								mDialog.cancel();
								msg.what = 4;
								handler.sendMessage(msg);
							}
						}
					}).start();
				}
			}
		});
		
	
		
		
		
	}

	@Override
	protected void onResume() {
		// Runs after onCreate and on every return to the foreground, for example back from
		// CarInfoShowActivity. It draws a fresh code and clears the input, so a code that was
		// already used cannot be submitted again.
		super.onResume();
		vc_image.setImageBitmap(Code.getInstance().getBitmap());
		getCode = Code.getInstance().getCode();
		vc_code.setText("");
	}
	 
	
}
