/*
 * Lets the user look up traffic violations either by vehicle (plate, vehicle type, last four
 * engine digits) or by driving licence (ID number, last four digits of the file number), behind an
 * image captcha. A click on the search button shows the progress dialog and starts a worker
 * thread. That thread checks the input, sends a blocking request through MyAsyncTask, replaces the
 * matching local records with the parsed reply and opens the result screen. Each early exit posts
 * a numeric what code to handler, which closes the dialog and reports it. deviceID is set at the
 * end of onCreate and sent with every query, and the expected captcha in getCode is renewed on
 * resume and after captcha errors.
 */
package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.BlankPageActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.VehicleBondingActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.IllegalInfoDAO;
import com.norvolix.lzTrafficPolice.dao.driver.SearchDriverMessageDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.Code;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class IllegalQueryByCar extends Activity {

	private Spinner CLLX;		//车辆类型
	private EditText ET_CPHM;
	private LinearLayout linear2;
	private LinearLayout linear3;
	/**
	 * Chooses between the two query modes; its selection is copied into typeStr and decides which
	 * input block is visible.
	 */
	private Spinner queryType ;
	/**
	 * Starts as the vehicle mode so a click before any spinner callback takes the vehicle branch;
	 * any other text takes the licence branch.
	 */
	private String typeStr = "机动车违法查询";
	
	private EditText LastNumber;  //发动机后4位
	private EditText JSZHM;     // 驾驶证号码
	private EditText DABHHSW;   // 驾驶证档案编号后四位
	private ProgressDialog mDialog;
	/*添加验证码*/
	private EditText vc_code = null;
	private ImageView vc_image = null;
	/**
	 * Expected captcha answer, replaced each time a new captcha bitmap is shown; the typed text is
	 * compared against it.
	 */
	private String getCode = null;
	private Button search_carillegal_info = null;
	TextView menu;

	/**
	 * Sent as the deviceID parameter of both queries; stays "loginUser" unless onCreate replaces
	 * it from the user record or the visitor preference.
	 */
	String deviceID = "loginUser";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.illegal_query_car);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		//for title bar
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("违法查询");
	
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);  
		
		ET_CPHM =(EditText) findViewById(R.id.edit_cphm);
		queryType = (Spinner) findViewById(R.id.queryType);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		mDialog = new ProgressDialog(this);
		
		LastNumber = (EditText) findViewById(R.id.lastNumber);	
		CLLX = (Spinner) findViewById(R.id.SP_cllx);	
		JSZHM = (EditText) findViewById(R.id.JSZHM);
		DABHHSW = (EditText) findViewById(R.id.DABHHSW);
		/*添加验证码*/	
		vc_image = (ImageView)findViewById(R.id.vc_image);	
		vc_image.setImageBitmap(Code.getInstance().getBitmap());	
		vc_code = (EditText)findViewById(R.id.vc_code);		
		getCode = Code.getInstance().getCode();		
		// Tapping the image draws a fresh captcha and updates the expected answer together, so the
		// shown picture and getCode stay paired.
		vc_image.setOnClickListener(new View.OnClickListener(){		
			@Override		
			public void onClick(View arg0) {		
				vc_image.setImageBitmap(Code.getInstance().getBitmap());		
				getCode = Code.getInstance().getCode();		
			}		
		});		
		search_carillegal_info = (Button)findViewById(R.id.search_carinfo);		
	
		queryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Only the two known labels change visibility; any other label leaves both blocks
				// as they were.
				typeStr = queryType.getSelectedItem().toString();
				if(typeStr.equals("机动车违法查询")){
					linear2.setVisibility(View.VISIBLE);
					linear3.setVisibility(View.GONE);
				}else if(typeStr.equals("驾驶证违法查询")){
					linear2.setVisibility(View.GONE);
					linear3.setVisibility(View.VISIBLE);				
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}   
		});
			
		search_carillegal_info.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {

				mDialog.setTitle("查询");
				mDialog.setMessage("正在查询服务器数据，请稍后...");
				mDialog.show();		
				// The query runs off the main thread because MyAsyncTask.get() below blocks until
				// the reply arrives.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						
						String typeID = "";
						String lastNumber = "";
						String plate = "";
						IllegalInfoDAO illDAO = new IllegalInfoDAO(getApplicationContext());

						// One Message is taken per click and sent at most once, since every send
						// is followed by a return or ends that branch.
						Message msg = handler.obtainMessage();
						// The typed code is trimmed and lowercased, then compared exactly with
						// getCode: blank input gives code 3 and a mismatch gives code 4.
						String texts = vc_code.getText().toString().trim().toLowerCase();
						if(texts==null||texts.equals("")){
							msg.what=3;
							handler.sendMessage(msg);
						}else{
						if(!texts.equals(getCode)){		
							msg.what = 4;		
							handler.sendMessage(msg);		
						}else{
					
						System.out.println("查询类型：" + typeStr);
						
						/*机动车违法查询*/
						if(typeStr.equals("机动车违法查询")){
							// The typed plate is prefixed with "B", so typing "12345" sends
							// "B12345"; an empty field leaves just "B" and gives code 5.
							plate = "B"+ET_CPHM.getText().toString().trim();
							if(plate == null || plate.equals("B")){
								msg.what = 5;
								handler.sendMessage(msg);
								return;
							}else{
								//车辆类型ID
								String typeName=CLLX.getSelectedItem().toString();			
								// The spinner label is turned into the HPZL parameter through
								// TypeUtil.
								typeID = TypeUtil.getTypeIDByName(typeName);
								System.out.println("type:" + typeID);
								
								//发动机后4位数字
								lastNumber = LastNumber.getText().toString().trim();
								
								Map<String,String> params = new HashMap<String, String>();
								params.put("HPHM", plate);
								params.put("HPZL", typeID);
								params.put("FDJH4W", lastNumber);
								params.put("deviceID", deviceID);
								params.put("functionName", "JDCWFCX");
								// functionName JDCWFCX and the HPHM/HPZL/FDJH4W keys form the
								// vehicle query sent to VehicleIllQueryUrl.
								MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.VehicleIllQueryUrl, "", params);
								try {
									String result = myAsyncTask.execute("").get();
									
									if(result != null){
										System.out.println("result:" + result);
										// Two literal replies are handled before parsing:
										// "noVehicle" gives code 9 (toast) and "overSelectLimit"
										// gives code 10 (opens BlankPageActivity).
										if(result.equals("noVehicle")){
											msg.what = 9;
											handler.sendMessage(msg);
											return;
										}else if("overSelectLimit".equals(result)){
											msg.what = 10;
											handler.sendMessage(msg);
											return;
										}
										
										JsonToObjectUtil toObjectUtil=new JsonToObjectUtil();
										List<IllegalInfoVO> layList = toObjectUtil.getIllegalInfoVOByJsonString(result);
										// The old records are deleted before the parsed list is
										// added, so the list screen shows only this query's
										// results.
										illDAO.DeleteAllInfo();
										illDAO.addIllagelInfo(layList);
									}else{
										// A null reply clears the stored records but still falls
										// through to the list screen, which then has nothing to
										// show.
										illDAO.DeleteAllInfo();
									}
					
								} catch (InterruptedException e) {
									e.printStackTrace();
									msg.what = 11;
									handler.sendMessage(msg);
									return;
								} catch (ExecutionException e) {
									e.printStackTrace();
									msg.what = 11;
									handler.sendMessage(msg);
									return;
								}			
								
								// Reached only after the request completed and the local table was
								// refreshed.
								Intent it1=new Intent(IllegalQueryByCar.this,illegalListShowActivity.class);
								// The plate is passed with its "B" prefix, together with the type
								// ID and engine digits used for the request.
								it1.putExtra("CPHM", plate);
								it1.putExtra("CLLX", typeID);
								it1.putExtra("lastNumber", lastNumber);
								it1.putExtra("menu", "机动车违法查询");
								startActivity(it1);
								mDialog.cancel();
								
							}
						}else{
							// 驾驶证违法查询 
							
							String JSZHMstring = JSZHM.getText().toString().trim();	
							// 非空判断
							if(JSZHMstring ==null || JSZHMstring.equals("")){
								msg.what = 6;
								handler.sendMessage(msg);
								return;
							}else{
								// 判断车驾驶证号码是否正确
								if(!DataFormatUtil.isIDcard(JSZHMstring)){
									msg.what = 1;
									handler.sendMessage(msg);
									return;
								}
								String DABHHSWstring = DABHHSW.getText().toString().trim();	
								
								// The file-number suffix is checked only by length: "0123" passes,
								// while "123" or "12345" gives code 2.
								if(DABHHSWstring.length() != 4){
									msg.what = 2;
									handler.sendMessage(msg);
									return;
								}
								
								Map<String,String> params = new HashMap<String, String>();
								params.put("SFZMHM", JSZHMstring);
								params.put("DABH4W", DABHHSWstring);
								params.put("deviceID", deviceID);
								params.put("functionName", "JSZWFCX");
								MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.driverMessageUrl, "", params);
								try {
									String drivermessage = myAsyncTask.execute("").get();
									if(drivermessage!=null){
										System.out.println("驾驶证违法："+drivermessage);
										JsonToObjectUtil toObjects=new JsonToObjectUtil();
										List<DriverInfoMessageVO> major = toObjects.getDriverInfoByJsonString(drivermessage);
										SearchDriverMessageDAO dao=new SearchDriverMessageDAO(getApplicationContext());
										// Stored driver records are replaced only when a reply
										// arrives; on a null reply the previous records are left
										// untouched.
										dao.deleteDriverInfoToLocal();
										for(int i=0;i<major.size();i++){
											dao.addDriverMessageToSqlite(major.get(i));
										}
										
									}
									
								} catch (InterruptedException e) {
									e.printStackTrace();
									msg.what = 11;
									handler.sendMessage(msg);
									return;
								} catch (ExecutionException e) {
									e.printStackTrace();
									msg.what = 11;
									handler.sendMessage(msg);
									return;
								}																
																								
								// The result screen is opened with the ID number only; it reads
								// the details from the local driver records written above.
								Intent in = new Intent(IllegalQueryByCar.this,DriverIllegalShowActivity.class);
								in.putExtra("SFZMHM", JSZHMstring);
								in.putExtra("menu", "驾驶证违法查询");
								startActivity(in);
								mDialog.dismiss();
							}
						
						}				
					}
						}
					}
				}).start();
			}
		});
		
		// 判断是否登陆界面
		if(checkLogin()){
			// The logged-in user's stored record supplies deviceID through getSJHM.
			ApplicationUtil appUtil = ((ApplicationUtil)this.getApplicationContext());
			appUtil.getUsername();
			UserInfoDAO dao=new UserInfoDAO(this.getApplicationContext());
			deviceID = dao.SearchUserInfoToLocal().getSJHM();
		}else{
			// Visitors use the "visitorName" preference, falling back to "loginUser" when it is
			// absent.
			SharedPreferences settings = getSharedPreferences("visitorName",
					0);		
			deviceID = settings.getString("visitorName", "loginUser");
			
		}

	}


	// 判断是否显示绑定车辆对话框
	private void showVehicle() {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage("未检测到你绑定过车辆,现在去绑定车辆吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {// 添加"Yes"按钮
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent intent = new Intent(
										IllegalQueryByCar.this,
										VehicleBondingActivity.class);
								startActivity(intent);
								finish();
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).create();
		dialog.show();
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back dismisses the dialog and finishes the activity; returning false leaves the
				// key event unconsumed.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					System.out.println("dismiss  listener----------");
					dialog.dismiss();
					finish();
					return false;
				}
				return false;
			}
		});
		// Touches outside the dialog do not close it, so one of the buttons or back must be used.
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Only the back button id is acted on; the userinfo button has this listener but its clicks do
	 * nothing.
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {

				onBackPressed();
			}
		}
	};
	Button button_back;
	Button userinfo;

	/**
	 * Created with the activity on the main thread, so its cases run there. Each case closes the
	 * progress dialog before reporting.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			System.out.println("msg.what----"+msg.what);
			switch (msg.what) {

			case 1:
				mDialog.cancel();
				Toast.makeText(IllegalQueryByCar.this, "身份证号码不正确", 3000)
						.show();
				break;
			case 2:
				mDialog.cancel();
				Toast.makeText(IllegalQueryByCar.this, "档案编号后四位不正确", 3000)
						.show();
				break;
			case 3:
				mDialog.cancel();
				Toast.makeText(IllegalQueryByCar.this, "没有填写验证码", 3000)		
				.show();	
				// After a captcha error, a new captcha is drawn and the input is cleared, so each
				// wrong or missing answer needs a new code.
				vc_image.setImageBitmap(Code.getInstance().getBitmap());		
				getCode = Code.getInstance().getCode();		
				vc_code.setText("");	
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(IllegalQueryByCar.this, "验证码填写不正确", 3000)		
				.show();	
				vc_image.setImageBitmap(Code.getInstance().getBitmap());		
				getCode = Code.getInstance().getCode();
				vc_code.setText("");
				break;
			case 5:
				mDialog.cancel();
				Toast.makeText(IllegalQueryByCar.this, "没有填写车牌号码", 3000)
						.show();
				break;
			case 6:
				mDialog.cancel();
				Toast.makeText(IllegalQueryByCar.this, "没有填写驾驶证号码", 3000)
						.show();
				break;
			case 9:
				mDialog.cancel();
				Toast.makeText(IllegalQueryByCar.this, "不存在该车辆或该车辆没有违法信息。", 3000).show();
				break;
			case 10:
				mDialog.cancel();
				// A query-limit reply opens a separate page instead of showing a toast.
				Intent intent  = new Intent(IllegalQueryByCar.this,BlankPageActivity.class);
				startActivity(intent);
				break;
			case 11:
				mDialog.cancel();
				Toast.makeText(IllegalQueryByCar.this, "查询失败，请稍后重试", 3000).show();
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		vc_image.setImageBitmap(Code.getInstance().getBitmap());
		getCode = Code.getInstance().getCode();
		vc_code.setText("");
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the progress dialog's window from outliving the activity.
		mDialog.dismiss();
	}

	// 根据用户id查询车辆信息
	private List<VehicleInforVO> getVehicleByYHDH(String yhdh) {
		List<VehicleInforVO> vehicleList = new ArrayList<VehicleInforVO>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("YHDH", yhdh);
		MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.VehicleListByYHDHUrl, "", params);
		try {
			String result = asyncTask.execute("").get();
			System.out.println("机动车结果：" + result);
			if(result!=null&&!"".equals(result)){
				JsonToObjectUtil jsonToObjectUtil = new JsonToObjectUtil();
				vehicleList = jsonToObjectUtil.getVehicleInforByJsonString(result);
			}else{
				System.out.println("查询结果为空");
			}
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		}
		return vehicleList;
	}
	
	/**
	 * A user counts as logged in only when the application's stored username is neither null nor
	 * empty.
	 */
	public boolean checkLogin() {
		
		String token = ((ApplicationUtil)this.getApplication()).getUsername();
		if(token==null||token.equals("")){
			return false;
		}		
		return true;
	}
}
