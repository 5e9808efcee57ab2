/*
 * Collects the ID-card number that the screen title asks for, to finish a registration made
 * through a third-party login. The token type, token and phone number arrive as Intent extras from
 * dsfdlbdsj. Pressing the confirm button sends those values and the typed number in one request on
 * a worker thread. The code parses the reply into a user, replaces the locally stored user with it
 * and records its phone number as the application's username. It then opens MainActivity and
 * closes this screen; if any exception occurs on that path, a failure toast is shown instead.
 */
package com.norvolix.lzTrafficPolice.activity.main.dsfdl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.JsonToObjectUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;

public class dsfdlbdsfzhm extends Activity {
	EditText ed_dsfdl_sfzhm;
	Button btb_dsfdl_bdsfz_qd;
	/**
	 * type, typeId and sjhm are copied from the Intent extras in onCreate and sent unchanged as
	 * tokenType, token and SJHM; they are null if the caller did not supply them.
	 */
	String type;
	String typeId;
	String sjhm;
	UserInfoDAO suifDao;//获取用户dao 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Custom-title features must be requested before setContentView, and the titlebar layout
		// can only be installed after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.dsfdlbdsfzhm);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		Button back = (Button) findViewById(R.id.back);
		Button userinfo = (Button) findViewById(R.id.userinfo);
		//设置显示
		userinfo.setVisibility(View.VISIBLE);
		// The back button is hidden, so its finish listener only matters if it is made visible
		// again.
		back.setVisibility(View.GONE);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dsfdlbdsfzhm.this.finish();
			}
		});
		TextView menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("绑定身份证注册");
		// These extras are filled by dsfdlbdsj when the server reports no user for the phone
		// number.
		Intent befor = getIntent();	
		type =befor.getStringExtra("type");
		typeId =befor.getStringExtra("typeId");
		sjhm = befor.getStringExtra("sjhm");
		suifDao = new UserInfoDAO(getApplicationContext());
		ed_dsfdl_sfzhm = (EditText)findViewById(R.id.ed_dsfdl_sfzhm);
		btb_dsfdl_bdsfz_qd =(Button) findViewById(R.id.btb_dsfdl_bdsfz_qd);
		btb_dsfdl_bdsfz_qd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//提交
				addbdsfzhm();
			}
		});
	}

	/**
	 * The request is built on the UI thread, but execute("").get() waits on a worker thread, so
	 * the screen stays responsive while the reply is pending.
	 */
	private void addbdsfzhm() {
		Map<String, String> params = new HashMap<String, String>();
	 	 params.put("tokenType", type);
	 	 params.put("token", typeId);
	 	 params.put("SJHM", sjhm);
	 	 // Spaces are stripped from the typed number, so "1234 5678" is sent as "12345678".
	 	 params.put("SFZMHM", ed_dsfdl_sfzhm.getText().toString().replace(" ", ""));
	 	 params.put("actionType", "registerByThirdLogin");
	 	 final MyAsyncTask asyncTask =new MyAsyncTask(getApplicationContext(),MyConstant.LoginbyToken, "", params);	 	 
		new Thread() {
			public void run() {
	 	try {
			 // get() blocks only this worker thread until the reply string arrives; an
			 // interruption or a task failure jumps straight to the catch.
			 String jsonStr = asyncTask.execute("").get();
			 Log.i("info", jsonStr);
			 //将json串返回为java对象
			 JsonToObjectUtil jtoUtil = new JsonToObjectUtil();
			 UserVO user = new UserVO();
			 // An exception from parsing, from either DAO call or from setUsername also lands in
			 // the catch, so the user sees the same failure toast.
			 user = jtoUtil.getUserVOdsfdl(jsonStr);
			// 先删本地数据
				suifDao.deleteAllUser();
				// user插入本地
				suifDao.addUserInfoToLocal(user);
				((ApplicationUtil) getApplication()).setUsername(user.getSJHM());
				// The startActivity and finish calls are posted back to the UI thread because this
				// code runs on the worker thread.
				runOnUiThread(new Runnable() {
					public void run() {
				Intent mainintent = new Intent(dsfdlbdsfzhm.this, MainActivity.class);
				dsfdlbdsfzhm.this.startActivity(mainintent);
				dsfdlbdsfzhm.this.finish();
					}
				});
		 	} catch (Exception e) {
			 	e.printStackTrace();
			 	// Toasts must be shown from the UI thread, so the failure message is posted with
			 	// runOnUiThread.
			 	runOnUiThread(new Runnable() {
			 		public void run() {
			 	Toast.makeText(dsfdlbdsfzhm.this, "注册失败，请稍后重试", Toast.LENGTH_SHORT).show();
			 		}
			 	});
		 	}
			}
		}.start();
		
	}
}
