/*
 * Lets a logged-in driver ask to change the phone number and email on record for one vehicle.
 * onCreate loads the vehicle named by the "XH" intent extra through SearchCarInfoDAO, shows its
 * fields and current contacts, and wires up the save button. On save, checkData validates both new
 * entries first. The old record, the applicant's identity fields and the new contacts are then
 * posted through MyAsyncTask from a worker thread. Both stages report back as Message codes to the
 * shared handler, which closes the progress dialog, shows a toast, and after success returns to
 * LoginActivity.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.updateInformation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.car.SearchCarInfoDAO;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.TypeUtil;
import com.norvolix.lzTrafficPolice.vo.CarInfoVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * <pre>
 * 
 * 描述：申请修改车辆信息
 * 
 * </pre>
 */

public class InformationChangeActivity extends Activity {

	private Button btn_save;
	private Button button_back;
	private Button userinfo;
	private TextView menu;
	private TextView HPZL;
	private TextView HPHM;
	private TextView YYQZ;
	private TextView QZBFQZ;
	private TextView FZJG;
	private TextView CLPP1;
	private TextView SYR;
	private TextView ownerTel;
	private TextView ownerEmail;
	private EditText ownerTel1;
	private EditText ownerEmail1;
	/**
	 * Created in onCreate only when a username is set, and used there to look up the vehicle.
	 */
	SearchCarInfoDAO scifd;
	/**
	 * Shown while a submit is running; every handler case cancels it.
	 */
	private ProgressDialog mDialog;

	
	
	/**
	 * Runs on the main thread and turns result codes into toasts. Codes 1, 2 and 9 come from a
	 * submit and codes 3 and 4 from checkData; any other code, such as 0, does nothing.
	 */
	Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {		
			System.out.println("msg.what----"+msg.what);
			switch (msg.what){
			case 1:
				mDialog.cancel();
				//申请提交成功，重新登录系统
				Toast.makeText(InformationChangeActivity.this, "提交成功，重新登录", 2000).show();
				// Success sends the user to LoginActivity and finishes this screen, so pressing
				// back does not return to the submitted form.
				Intent intent = new Intent(InformationChangeActivity.this,LoginActivity.class);
				intent.putExtra("startType", false);
				startActivity(intent);
				InformationChangeActivity.this.finish();
				break;
			case 2:
				//已存在申请中的变更申请
				mDialog.cancel();
				Toast.makeText(InformationChangeActivity.this, "已存在申请中的变更申请", 2000).show();;
				
				break;
			case 9://申请信息有误的提示
				mDialog.cancel();
				Toast.makeText(InformationChangeActivity.this, "申请信息错误", 2000).show();
				
				break;
			case 3:
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "联系方式格式不对", 2000).show();
				
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(getApplicationContext(), "电子邮箱格式不对", 2000).show();
				
				break;
				
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and its layout set
		// with setFeatureInt after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.owner_infor);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		// userinfo gets the same listener, but that listener acts only on the back id, so clicks
		// on userinfo do nothing.
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);

		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("车辆信息");
		
		mDialog = new ProgressDialog(this);
		//获取登录的司机信息
		UserInfoDAO userinfodao=new UserInfoDAO(getApplicationContext());
		String username=((ApplicationUtil)getApplication()).getUsername();
		// Read from local storage and kept final so the save listener can send the applicant's
		// SFZMHM and SFZMMC.
		final UserVO user=userinfodao.SearchUserInfoToLocal();	
		// With no username, only the title bar is set up and the save button gets no listener.
		if(username!=null&&!"".equals(username)){
			scifd = new SearchCarInfoDAO(getApplicationContext());
			HPZL = (TextView) findViewById(R.id.HPZL);
			HPHM = (TextView) findViewById(R.id.HPHM);
			YYQZ = (TextView) findViewById(R.id.YYQZ);
			QZBFQZ = (TextView) findViewById(R.id.QZBFQZ);
			FZJG = (TextView) findViewById(R.id.FZJG);
			CLPP1 = (TextView) findViewById(R.id.CLPP1);
			SYR = (TextView) findViewById(R.id.SYR);
			
			
			// The launching intent must carry extras with an "XH" key, which selects the vehicle
			// record.
			String carXh = this.getIntent().getExtras().getString("XH");
			final CarInfoVO cifv = scifd.SearchSingleCarInfoByXH(carXh);
			if(cifv != null){
				//显示当前车辆信息
				
						String hpzl = TypeUtil.getTypeNameByID(cifv.getHPZL());

						HPZL.setText(hpzl);
						HPHM.setText(cifv.getHPHM());
						// Keeps at most the first 10 characters: a 19-character value shows only
						// characters 0 to 9, and null shows as empty.
						YYQZ.setText(cifv.getYYQZ() == null ? "" : cifv.getYYQZ().length() > 10 ? cifv.getYYQZ().substring(0, 10) : cifv.getYYQZ());
						QZBFQZ.setText(cifv.getQZBFQZ() == null ? "" : cifv.getQZBFQZ().length() > 10 ? cifv.getQZBFQZ().substring(0, 10) : cifv.getQZBFQZ());
						FZJG.setText(cifv.getFZJG());
						CLPP1.setText(cifv.getCLPP1());
						SYR.setText(cifv.getSYR());
					
			}else{
				//车辆信息为空
				System.out.println("车辆信息为空");
			}

			ownerTel = (TextView) findViewById(R.id.ownerTel);
			ownerEmail = (TextView) findViewById(R.id.ownerEmail);
			ownerTel1 = (EditText) findViewById(R.id.ownerTel1);
			ownerEmail1 = (EditText) findViewById(R.id.ownerEmail1);
			btn_save = (Button) findViewById(R.id.btn_save);

			// The read-only fields show the contacts on record, and the editable fields take the
			// new values.
			ownerTel.setText(cifv.getSJHM());
			ownerEmail.setText(cifv.getDZYX());
			
			//单击提交事件
			btn_save.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//检测填写的信息是否合理：当前检测包括邮箱、手机号码是否合理
					if(checkData()){
						mDialog.setTitle("提交中");
						mDialog.setMessage("正在提交数据，请稍后...");
						mDialog.show();
						//上传信息
						Map<String,String> actionMap = new HashMap<String,String>();
						//车辆变更信息
						actionMap.put("BGSJHM", ownerTel1.getText().toString());//变更手机号码
						actionMap.put("BGDZYX",ownerEmail1.getText().toString());//变更电子邮箱						
						//原车辆信息：
						actionMap.put("XH", cifv.getXH());
						actionMap.put("HPZL", cifv.getHPZL());
						actionMap.put("HPHM", cifv.getHPHM());
						actionMap.put("DJZSBH", cifv.getDJZSBH());
						//申请人信息
						actionMap.put("SFZMHM", user.getSFZMHM());
						actionMap.put("SFZHMC", user.getSFZMMC());						
						//车辆信息
						actionMap.put("YYQZ", cifv.getYYQZ());
						actionMap.put("YQJYQZBFQZ", cifv.getYQJYQZBFQZ());
						actionMap.put("QZBFQZ", cifv.getQZBFQZ());
						actionMap.put("FZJG", cifv.getFZJG());
						actionMap.put("ZT", cifv.getZT());
						actionMap.put("SJHM", cifv.getSJHM());
						actionMap.put("DZYX", cifv.getDZYX());
						actionMap.put("CLPP1", cifv.getCLPP1());	
						actionMap.put("FDJH", cifv.getFDJH());	
						actionMap.put("SYR", cifv.getSYR());	
						actionMap.put("GXSJ", cifv.getGXSJ());	

						
						//申请信息
						actionMap.put("actionType", "sqbgVehicleInformation");
						actionMap.put("functionName", "CZXXBG");
						//调用远程异步请求处理
						final MyAsyncTask my = new MyAsyncTask(getApplicationContext(), MyConstant.updateVehicleInfor, "", actionMap);
						// Obtained on the main thread and filled in on the worker, so each submit
						// gets its own message and sends it at most once.
						final Message msg = handler.obtainMessage();
						new Thread() {
							public void run() {
						try {
							// get() waits for the task's result on this worker thread, not the
							// main thread. The messages sent below are handled on the main
							// thread. Any reply other than the three strings listed, no reply
							// (offline), or an exception, sends no message.
							String ret = my.execute(new String[]{""}).get();
							if("success".equals(ret)){
								msg.what =1;
								handler.sendMessage(msg);//提交成功，重新登录
							}else if("failed1".equals(ret)){
								msg.what =2;
								handler.sendMessage(msg);//已存在着变更申请
							}else if ("failed2".equals(ret)){
								msg.what =9;
								handler.sendMessage(msg);//申请信息错误
							}					
						} catch (InterruptedException | ExecutionException e) {
							e.printStackTrace();
						}	
							}
						}.start();
					}
								
				}
			});
			
		}
	}



	/**
	 * 
	 * 描述：单击监听事件函数
	 * 
	 */
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				InformationChangeActivity.this.finish();
			}
		}

	};
	
	
	
	/**
	 * 
	 * 描述：检测填写合理性函数
	 * @return  
	 *	boolean  		如果填写成功返回true，反之返回false
	 */
	 protected boolean checkData() {			 
			int emailexit=0;
			int telexit=0;
			//存储检测返回状态
			int emailCheckFlag = 0;
			int telCheckFlag = 0;
			//消息机制
			Message msg=handler.obtainMessage();
			//收集填写的信息				
			String email = ownerEmail1.getText().toString();
			String number=ownerTel1.getText().toString();
			//验证电话号码和邮箱的格式是否正确			
			telCheckFlag = DataFormatUtil.isTelNumber(number) == true ? 1 :3;
			emailCheckFlag = DataFormatUtil.isEmail(email) == true ? 1 :4;
			//当电话号码和邮箱都不对时候只提示一个
			switch (telCheckFlag) {
			case 1:
				telexit=1;
				break;
			case 3:
				msg.what = 3;
				break;
			}
			
			// The email switch runs second, so when both entries are invalid msg.what ends as 4
			// and only the email toast shows. When only the phone is invalid, it stays 3.
			switch (emailCheckFlag) {
			case 1:
				emailexit=1;
				break;
			case 4:
				msg.what = 4;
				break;
			}
			// The message is sent even when both checks pass; msg.what is then 0, which the
			// handler ignores.
			handler.sendMessage(msg);
			//只有当电话号码和邮箱都正确时候才能进行提交
			if( emailexit==0 || telexit ==0){
				return false;
			}
			return true;
		}
}
