/*
 * Collects a driving licence number, a file number of at least four characters and a 3- or 5-year
 * choice, checks them on the form, then sends them with the locally stored user's SJHM and YHDH to
 * the server as an addNoAccidentProof request. A valid submit click shows a modal progress dialog
 * and starts a worker thread that runs uploadData, which blocks on MyAsyncTask and maps the reply
 * string to a message code from 1 to 7. The Handler turns each code into a toast, dismisses the
 * dialog and clears flag. On success it calls ActivityUtil's exit and opens NoAccidentActivity.
 * The worker thread and the UI thread share flag and resultStr.
 */
package com.norvolix.lzTrafficPolice.activity.main.noAccident;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

@SuppressLint("WrongViewCast") public class NoAccidentApply extends Activity{
	Button button_back;
	TextView userinfo;
	private EditText ET_idcard,ET_fileNumber;
	UserVO user;
	/**
	 * Defaults to "3", so a submit without touching the radio group sends a 3-year request; only
	 * the RG_year listener changes it.
	 */
	String yearCount="3";
	private RadioButton RadioButton1,RadioButton2;
    private RadioGroup RG_year;
    /**
     * Holds an unrecognised server reply so the UI-thread handler can show it as the code 7 toast;
     * the worker thread writes it just before sending that message.
     */
    String resultStr;
    /**
     * Set to 1 on a valid submit and back to 0 by handleMessage when any reply message arrives.
     */
    int flag=0;//判断提交过程中，禁止用户点击返回按钮，防止应用崩溃。
	@SuppressLint("WrongViewCast") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.noaccident_apply);//显示布局
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);//显示标题栏
		button_back = (Button) findViewById(R.id.back);
		userinfo = (TextView) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		TextView menu =(TextView) findViewById(R.id.menu);//显示标题
		menu.setVisibility(View.VISIBLE);
        menu.setText("无事故证明申请");

		ActivityUtil.getInstance().addActivity(this);// 添加当前页面到堆栈
		ApplicationUtil appUtil = ((ApplicationUtil) getApplicationContext());
		appUtil.getUsername();
		// Loaded once here; uploadData later reads its SJHM and YHDH fields for the request.
		user=new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		ET_idcard=(EditText) findViewById(R.id.idcard);
		ET_fileNumber=(EditText) findViewById(R.id.fileNumber);
			
		RG_year=(RadioGroup) findViewById(R.id.RG_year);	
		RadioButton1=(RadioButton) findViewById(R.id.RadioButton1);	
		RadioButton2=(RadioButton) findViewById(R.id.RadioButton2);	
		// Maps the checked button to the year string; any other checked id leaves yearCount as it
		// was.
		RG_year.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();// 获取选中的单选按钮的ID
		        if(radioButtonId==RadioButton1.getId()){
		        	yearCount="3";
		        }
		        if(radioButtonId==RadioButton2.getId()){
		        	yearCount="5";
		        }
			}
		});
		
		// Created once and reused for every submit, so the title, message and key listener set
		// below are applied again on each attempt.
		mDialog=new ProgressDialog(this);
		((Button)findViewById(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure: empty licence, empty file
				// number, file number shorter than four characters, then licence format via
				// DataFormatUtil.isIDcard; for example a file number "123" fails the third check
				// and the format check never runs.
				if(ET_idcard.getText().toString().equals(""))
					{Toast.makeText(getApplicationContext(),"请填写车主驾驶证", 3000).show();}
				else if(ET_fileNumber.getText().toString().equals(""))
					{Toast.makeText(getApplicationContext(),"请填写车主档案编号", 3000).show();}
				else if(ET_fileNumber.getText().toString().length()<4)
					{Toast.makeText(getApplicationContext(),"请输入车主后四位档案编号", 3000).show();}
				else if(DataFormatUtil.isIDcard(ET_idcard.getText().toString())==false)
					{Toast.makeText(getApplicationContext(),"驾驶证格式不对", 3000).show();}
				else
				{
					// From here until the reply is handled the title-bar back button does nothing,
					// because titleListener checks this flag. Hardware back is held off by the dialog's key listener
					// instead.
					flag=1;
					Log.i("info", flag+"...");
					//显示进度条让用户等待
					mDialog.setCanceledOnTouchOutside(false);
					mDialog.setTitle("稍等");
					mDialog.setMessage("正在验证数据，请稍后...");
					mDialog.show();
					mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							// Returns true for every key, so the dialog never handles back itself;
							// a first back press just calls show again.
							if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
								mDialog.show();//屏蔽进度条取消事件
							}
							return true;
						}
					});
					//开启线程提交要处理的数据
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							uploadData();
						}
					}).start();
				}
			}
		});
	}
	/*
	 * 提交数据到服务器，进行无事故证明申请
	 */
	protected void uploadData() {
		// Reads the EditText values from the worker thread; XB is derived from the licence number
		// by DataFormatUtil.getGenderFromIdCard.
		Map<String, String> param = new HashMap<String, String>();
		param.put("SFZMHM", ET_idcard.getText().toString());
		param.put("DABH", ET_fileNumber.getText().toString());
		param.put("XB", DataFormatUtil.getGenderFromIdCard(ET_idcard.getText().toString()));
		param.put("SJHM", user.getSJHM());
		Log.i("info",user.getYHDH());
		param.put("YHDH", user.getYHDH());
		param.put("yearCount", yearCount);
		param.put("actionType", "addNoAccidentProof");
		MyAsyncTask WSQuery1 = new MyAsyncTask(getApplicationContext(), MyConstant.noaccident, "", param);
		String result="";
		try {
			// get() blocks this worker thread until the task finishes; if it is interrupted or the
			// task throws, result stays "" and code 1 is sent.
			result = WSQuery1.execute(new String[]{""}).get();
			System.out.println("result:"+result);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		Message message=handler.obtainMessage();
		// Known reply strings map to codes 2 to 6; null or empty gives 1, and any other text is
		// kept in resultStr and sent as code 7, so the server's own wording is shown.
		if(result==null || result.equals("")){
			message.what=1;
			handler.sendMessage(message);
		}else if(result.equals("success")){
			message.what=2;
			handler.sendMessage(message);
		}else if(result.equals("noJSZ")){
			message.what=3;
			handler.sendMessage(message);
		}else if(result.equals("failed")){
			message.what=4;
			handler.sendMessage(message);
		}else if(result.equals("failedDB")){
			message.what=5;
			handler.sendMessage(message);
		}else if(result.equals("existApply")){
			message.what=6;
			handler.sendMessage(message);
		}else{
			resultStr=result;
			message.what=7;
			handler.sendMessage(message);
		}
	}
	ProgressDialog mDialog;
	/**
	 * Built as a field while the activity is constructed on the UI thread, so handleMessage runs
	 * there and can touch the dialog and views that the worker thread leaves alone.
	 */
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			flag=0;// 提交已结束，返回按钮恢复可用
			switch (msg.what) {
			case 1:
				mDialog.dismiss();
				 Toast.makeText(getApplicationContext(), "程序异常", 3000).show();
				 break;
			case 2:
                 	mDialog.dismiss();
                 	Toast.makeText(getApplicationContext(), "提交成功,系统正在匹配相关事故证明数据,请30秒后前往“我的申请”中查看", 6000).show();
                 	// Calls ActivityUtil's exit, with which this activity registered itself in
                 	// onCreate, and only then starts NoAccidentActivity.
                 	ActivityUtil.getInstance().exit();// 退出应用
                	Intent intent = new Intent(getApplicationContext(),NoAccidentActivity.class);
                	startActivity(intent);
                	break;
			case 3:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "没有该驾驶证，或者不是柳州籍驾驶员。", 3000).show();
				break;
			case 4:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "提交失败", 3000).show();
				break;
			case 5:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "申请数据提交出错", 3000).show();
				break;
			case 6:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "存在待审核的申请", 3000).show();
				break;
			case 7:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), resultStr, 3000).show();
				break;
			default:
				break;
			}
		}
		
	};
	// 标题栏点击事件处理
	View.OnClickListener titleListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the back id is handled; userinfo clicks also reach this listener and do
			// nothing.
			switch (v.getId()) {
			case R.id.back: {
				if(flag!=1){//判断是否已提交用户数据，如果已提交，禁止点击，防止应用崩溃。
					onBackPressed();
				}
				break;
			}
			
			}
		}
	};
}
