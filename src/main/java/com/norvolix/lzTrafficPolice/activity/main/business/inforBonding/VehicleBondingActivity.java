/*
 * Lets the logged-in user bind a vehicle to their account. initdata loads the user's record from
 * the local database, shows the user code and wires the submit button. On submit a progress dialog
 * opens and a worker thread checks the plate and engine number. It then builds a parameter map
 * from the form and the stored user fields, and runs MyAsyncTask against the bonding URL, waiting
 * for its string reply. Validation failures, server replies and task failures become Message codes
 * posted to handler, which closes the dialog on the UI thread and shows a toast.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class VehicleBondingActivity extends HandFileBaseActivity{
	/**
	 *  车辆信息绑定画面
	 */
	private TextView yhdh;
	//车辆类型
	private Spinner cllx;
	//车牌号码
	private EditText cphm;
	//发动机号码
	private EditText fdjhm;
	//用户类型
	private Spinner YHLX;
	private Button btn_submit;
	String username;
	/**
	 * Built once in initdata and reused on every submit; each handler case except default cancels
	 * it, so it stays up until the worker posts a result.
	 */
	private ProgressDialog mDialog;
	
	/**
	 * Created as a field, so it binds to the looper of the thread that builds the activity, which
	 * lets the worker thread's posts reach the UI. Codes: 1 success, 4 to 7 server replies, 11 to
	 * 16 empty-field notices, 111 interrupted or failed task.
	 */
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			System.out.println("msg.what----"+msg.what);
			switch (msg.what) {
			
			case 1:
				mDialog.cancel();
				Toast.makeText(VehicleBondingActivity.this, "提交成功。", 3000).show();
				// Only success closes the screen; every other code leaves the form open for
				// editing.
				finish();
				break;
			case 4:mDialog.cancel();
			Toast.makeText(VehicleBondingActivity.this, "车辆已绑定，不能重复绑定", 3000).show();
			break;
			case 5:mDialog.cancel();
			Toast.makeText(VehicleBondingActivity.this, "提交的车辆信息有误", 3000).show();
			break;
			case 6:mDialog.cancel();
			Toast.makeText(VehicleBondingActivity.this, "传人空的值", 3000).show();
			break;
			case 7:mDialog.cancel();
			Toast.makeText(VehicleBondingActivity.this, "信息不符，快捷验证失败", 3000).show();
			break;
	
			case 11:
				mDialog.cancel();
				Toast.makeText(VehicleBondingActivity.this, "车牌号码为空", 2000).show();
				break;
			
			case 12:
				mDialog.cancel();
				Toast.makeText(VehicleBondingActivity.this, "发动机号为空", 2000).show();
				break;
			
			case 13:
				mDialog.cancel();
				Toast.makeText(VehicleBondingActivity.this, "顺序号为空", 2000).show();
				break;

			case 14:
				mDialog.cancel();
				Toast.makeText(VehicleBondingActivity.this, "机动车序号为空", 2000).show();
				break;

			case 15:
				mDialog.cancel();
				Toast.makeText(VehicleBondingActivity.this, "发证机关为空", 2000).show();
				break;

			case 16:
				mDialog.cancel();
				Toast.makeText(VehicleBondingActivity.this, "所有人为空", 2000).show();
				break;

			case 111:mDialog.cancel();
				Toast.makeText(VehicleBondingActivity.this, "程序异常", 2000).show();
			
				break;
			default:
				break;
			}
		}

	};
	
	@Override
	public void intiview() {
		
	}

	@Override
	protected int initlayout() {
		
		// This layout supplies the view ids looked up in initdata.
		return R.layout.vehicle_bonding;
	}

	@Override
	public void initdata() {
		
		mDialog=new ProgressDialog(this);
		//取出应用内全局变量所存的用户名
		final ApplicationUtil appUtil=(ApplicationUtil)getApplication();  
		username=appUtil.getUsername();
		//调用dao 去本地数据库中取出用户信息 转换为javabean返回出来。
		UserInfoDAO userInfoDAO=new UserInfoDAO(this.getApplicationContext());
		// The local user record gives the YHDH shown below and the SFZMHM, SJHM and YHDH sent with
		// each request; it is final so the click thread can read it.
		final UserVO userVO=userInfoDAO.SearchUserInfoToLocal();

		//用户代号
		yhdh = (TextView) findViewById(R.id.yhdh);
		yhdh.setText(userVO.getYHDH());
		
		cllx = (Spinner) findViewById(R.id.cllx);

		 cphm = (EditText) findViewById(R.id.cphm); 
		
		fdjhm = (EditText) findViewById(R.id.fdjhm);
	
		//用户类型
		YHLX=(Spinner) findViewById(R.id.sp_yhlx);
		
		//提交按钮
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.setTitle("验证");
				mDialog.setMessage("正在验证数据是否正确，请稍后...");
				mDialog.show();
				// Both branches return false, so no key is consumed and the dialog keeps its
				// default key handling.
				mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							return false;
						} else {
							return false;
						}
					}
				});	
				mDialog.setCanceledOnTouchOutside(false);
				// The request runs off the UI thread because get() below blocks until the task
				// finishes.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						if (checkInputData()) {
							
							Message msg=handler.obtainMessage();
							//用户类型
						    String hylx=null;
							String YHLXname=YHLX.getSelectedItem().toString();
							// Only the exact label "个人" maps to "1"; any other selection sends
							// "2".
							if(YHLXname.equals("个人")){
								hylx="1";
							}else{
								hylx="2";
							}
							//车牌类型
							String clczlb_;
							String clczlb=cllx.getSelectedItem().toString();
							// The spinner's display name is turned into the type ID the server
							// expects.
							clczlb_=TypeUtil.getTypeIDByName(clczlb);
							//车牌号码
							String HPHM=cphm.getText().toString().trim().toUpperCase();
							//发动机号码
							String FDJH=fdjhm.getText().toString();

							//创建hashmap准备参数
							HashMap<String,String> maps = new HashMap<String,String>();
							// The plate is trimmed and upper-cased, then prefixed with "B": typing
							// " a123 " sends "BA123".
							maps.put("HPHM", "B"+HPHM);
							maps.put("HPZL", clczlb_);
							maps.put("FDJH", FDJH);
							maps.put("SFZMHM", userVO.getSFZMHM());
							maps.put("SJHM", userVO.getSJHM());
							maps.put("YHDH", userVO.getYHDH());
							maps.put("YHLX", hylx);
							maps.put("functionName", "CLXXBD");
							
							
							MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.VehicleBondingUrl, "", maps);
							try {
								//执行异步任务
								String returnResult = myAsyncTask.execute("").get();
								System.out.println("机动车绑定返回结果"+returnResult);
								
								// Reply mapping: "success" gives 1, "failed1" 4, "failed2" 5,
								// "failed3" 6; anything else, including null, gives 7.
								if (returnResult != null&&returnResult.equals("success")) {
									msg.what=1;
									handler.sendMessage(msg);
									
								}else if ("failed1".equals(returnResult)) {
									msg.what=4;
									handler.sendMessage(msg);
								}else if ("failed2".equals(returnResult)) {
									msg.what=5;
									handler.sendMessage(msg);
								}else if ("failed3".equals(returnResult)) {
									msg.what=6;
									handler.sendMessage(msg);
								}else{
									msg.what=7;
									handler.sendMessage(msg);
								}
							} catch (InterruptedException e) { 
								e.printStackTrace();
								// An interrupted wait and a failure inside the task both report
								// code 111.
								msg.what=111;
								handler.sendMessage(msg);
							} catch (ExecutionException e) { 
								e.printStackTrace();
								msg.what=111;
								handler.sendMessage(msg);
							}
							
						}
						
					}
				}).start();
			}
		});
		
	}

/**
 * Runs on the worker thread. The plate is checked first, so at most one notice (11, then 12) is
 * posted, and the false return stops the caller from sending a request.
 */
protected boolean checkInputData() {
	
	String cphmStr = cphm.getText().toString().trim().toUpperCase();
	// Unlike the plate, the engine number is not trimmed, so a value of only spaces passes the
	// check and is sent as typed.
	String fdjhmStr = fdjhm.getText().toString();
	

	Message msg=handler.obtainMessage();

	if (cphmStr.equals("")) {
		msg.what = 11;
		handler.sendMessage(msg);
		return false;
	}
	if (fdjhmStr.equals("")) {
		msg.what = 12;
		handler.sendMessage(msg);
		return false;
	}

	return true;
	
}

/**
 * Closes the screen when the clicked view has the id back.
 */
View.OnClickListener titleListener = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
			VehicleBondingActivity.this.finish();
		}
	}
};

@Override
protected String inittitle() {
	
		// Title text for this screen: vehicle information binding.
		return "车辆信息绑定";
}
	
}
