/*
 * Shows the signed-in user's driving-licence binding and status. onCreate loads the local user
 * record and fetches the licence binding record from the server, waiting for the reply. It then
 * branches first on the user's SQZT and then on the licence's BDSH: a dialog that closes or
 * redirects the screen, the two binding entry points, or the bound licence. In the bound case a
 * background thread fetches the driver details and posts to the handler, which fills in validity
 * and points. The licence and driverInfoMessageVO fields carry data between these steps, so the
 * licence must be loaded before the driver details are requested.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.updateInformation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.LicenseBondingActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.LicenseBondingFastActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;
import com.norvolix.lzTrafficPolice.vo.LicenceMessageVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongViewCast")
public class LicenseInformationActivity extends Activity{

	private LinearLayout ly_yc; 
	private LinearLayout go_bonding_more;
	private LinearLayout go_bonding_fast;
	private TextView hasLicense;
	private LinearLayout license_rl;
	private TextView TVlicense;
	private Button btn_update;
private TextView tv_jszyxqz,tv_sjgxsj,tv_qmhz,tv_clhz,tv_jszsj,tv_sttjzm,img_rd;
	/**
	 * Assigned in onCreate from getLicenceFormServer; null means the server gave no binding
	 * record. getDriverInfoMessageVO reads it and also rewrites its DABH with spaces removed.
	 */
	LicenceMessageVO licence;
	/**
	 * Written by the worker thread started in the BDSH "2" branch and read by the handler; the
	 * handler reads this field, not msg.obj.
	 */
	DriverInfoMessageVO driverInfoMessageVO;
	
	/**
	 * Created in a field initializer, so it is bound to the thread that constructs the activity,
	 * the main thread; that is why handleMessage may update views posted from the worker thread.
	 */
	Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			// Both dates must match this exact pattern; if either fails to parse, the
			// ParseException skips every view update below, including the points text.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d = new Date();
			try {
				 
				// date1 is SYYXQZ and drives tv_jszsj; date2 is YXQZ and drives tv_qmhz and also
				// appears as the validity text.
				Date date1 = sdf.parse(driverInfoMessageVO.getSYYXQZ());
				Date date2 = sdf.parse(driverInfoMessageVO.getYXQZ());
				Log.i("info", date2.before(d)+"...."+date1.before(d));
				tv_jszyxqz.setText("驾驶证有效期止:"+driverInfoMessageVO.getYXQZ());
				tv_sjgxsj.setText("数据更新时间:"+driverInfoMessageVO.getGXSJ());
				Log.i("info", driverInfoMessageVO.getLJJF());
				// An empty points value leaves the view at its layout text; otherwise it is
				// suffixed with 分, so LJJF "6" shows as "6分".
				if(!"".equals(driverInfoMessageVO.getLJJF()))
				img_rd.setText(driverInfoMessageVO.getLJJF()+"分");
				if(!"".equals(date2)){
				// A date strictly before the current moment counts as overdue and is painted red;
				// equal or later shows normal in the default colour.
				if(date2.before(d))
				{
					tv_qmhz.setTextColor(Color.RED);tv_qmhz.setText("逾期");
				}
				else
				{
					tv_qmhz.setText("正常"); 
				}
				if(date1.before(d))
				{
					tv_jszsj.setTextColor(Color.RED);
					tv_jszsj.setText("逾期");
				}
				else
					tv_jszsj.setText("正常");
				}
				 
				 
			} catch (ParseException e) {
				e.printStackTrace();
			}
				
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt
		// afterwards, for the titlebar layout to replace the default title.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.licensece_bonded);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,  
                R.layout.titlebar);   
        
        // These title views belong to the titlebar layout, so they can only be looked up after
        // setFeatureInt has inflated it.
        button_back = (Button)findViewById(R.id.back);  
        userinfo  = (Button)findViewById(R.id.userinfo); 
		userinfo.setVisibility(View.VISIBLE);
         userinfo.setText("信息变更");
          button_back.setOnClickListener(titleListener);  
          userinfo.setOnClickListener(titleListener);  
        
        menu = (TextView) findViewById(R.id.menu);  
        menu.setVisibility(View.VISIBLE);
        menu.setText("我的驾驶证");  
		
		go_bonding_more = (LinearLayout) findViewById(R.id.go_bonding_more); 
		go_bonding_fast = (LinearLayout) findViewById(R.id.go_bonding_fast);
		hasLicense = (TextView) findViewById(R.id.hasLicense);
		license_rl = (LinearLayout) findViewById(R.id.license_rl);
		TVlicense = (TextView) findViewById(R.id.license);
		btn_update = (Button) findViewById(R.id.btn_update);
		tv_jszyxqz =  (TextView) findViewById(R.id.tv_jszyxqz);
		tv_sjgxsj =  (TextView) findViewById(R.id.tv_sjgxsj);
		tv_qmhz =  (TextView) findViewById(R.id.tv_qmhz);
		tv_clhz =  (TextView) findViewById(R.id.tv_clhz);
		tv_jszsj =  (TextView) findViewById(R.id.tv_jszsj);
		tv_sttjzm =  (TextView) findViewById(R.id.tv_sttjzm);
		img_rd =  (TextView) findViewById(R.id.img_jf);
		ly_yc =  (LinearLayout) findViewById(R.id.ly_yc);
		// The user record comes from local storage; its SFZMHM keys the server lookup and its SQZT
		// selects the branch below.
		UserInfoDAO userDAO = new UserInfoDAO(this.getApplicationContext()); 
		final	UserVO vo = userDAO.SearchUserInfoToLocal();
	
		 licence  = new LicenceMessageVO();
		 // execute().get() inside this call makes onCreate wait until the server replies before
		 // any branch runs.
		 licence =   getLicenceFormServer(vo.getSFZMHM());
			// A null or empty SQZT sends the user to identity verification; "1" and "3" get their
			// own dialogs; only other values reach the licence checks.
			if(vo.getSQZT()==null||"".equals(vo.getSQZT()))
			{
				 AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您登录的帐号未进过实名认证,现在去实名验证吗？")
						    .setPositiveButton("确定",new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(
											LicenseInformationActivity.this,
											PersonalInforVerify.class);
									LicenseInformationActivity.this.startActivity(intent);
									LicenseInformationActivity.this.finish();
									
								}
			} ).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					LicenseInformationActivity.this.finish();
				}
			}).create();
			    alertDialog.show(); 
				// Back dismisses the dialog and finishes the activity, so the screen is never left
				// showing without a decision; returning false lets the key event continue
				// normally.
				alertDialog.setOnKeyListener(new OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if(keyCode == KeyEvent.KEYCODE_BACK)
						{
							System.out.println("dismiss  listener----------");
							alertDialog.dismiss();
							LicenseInformationActivity.this.finish();
							
							return false;
						}
						return false;
					}
				});
			    // With outside touches disabled, the dialog can only be left through its buttons
			    // or the back key, each of which finishes the activity.
			    alertDialog.setCanceledOnTouchOutside(false);
			}
			
			else if(vo.getSQZT().equals("1")){
				 AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您提交的实名认证信息正在审核，无法使用该功能。")
						    .setPositiveButton("确定",new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									LicenseInformationActivity.this.finish();
								}
			} ).create();
			    alertDialog.show(); 
				alertDialog.setOnKeyListener(new OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
						if(keyCode == KeyEvent.KEYCODE_BACK)
						{
							System.out.println("dismiss  listener----------");
							alertDialog.dismiss();
							LicenseInformationActivity.this.finish();
							
							return false;
						}return false;
					}
				});
				alertDialog.setCanceledOnTouchOutside(false);
			}
			else if(vo.getSQZT().equals("3")){
				AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您上次提交的实名认证信息审核失败，是否重新提交信息。")
			    .setPositiveButton("确定",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								LicenseInformationActivity.this,
								PersonalInforVerify.class);
						LicenseInformationActivity.this.startActivity(intent);
						LicenseInformationActivity.this.finish();
						
					}
				} ).setNegativeButton("取消",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								LicenseInformationActivity.this.finish();
							}
						}).create();
				alertDialog.show();
				alertDialog.setOnKeyListener(new OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
						if(keyCode == KeyEvent.KEYCODE_BACK)
						{
							System.out.println("dismiss  listener----------");
							alertDialog.dismiss();
							LicenseInformationActivity.this.finish();
							
							return false;
						}return false;
					}
				});
				alertDialog.setCanceledOnTouchOutside(false);
			}
			else{
		// A missing binding record shows both binding entry points and hides the licence panel,
		// the update button and ly_yc, the same layout as BDSH "3". BDSH values other than "1",
		// "2" and "3" change nothing and keep the layout defaults.
		if(licence==null){
			go_bonding_more.setVisibility(View.VISIBLE);
			go_bonding_fast.setVisibility(View.VISIBLE);
			hasLicense.setVisibility(View.VISIBLE);
			license_rl.setVisibility(View.GONE);
			btn_update.setVisibility(View.GONE);
			ly_yc.setVisibility(View.GONE);
			go_bonding_more.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(LicenseInformationActivity.this,LicenseBondingActivity.class);
					LicenseInformationActivity.this
							.startActivity(intent);
				}
			});  
			go_bonding_fast.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(LicenseInformationActivity.this,LicenseBondingFastActivity.class);
					LicenseInformationActivity.this.startActivity(intent);
				} 
			});
		}else if(licence.getBDSH().equals("1")){
			AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您提交的驾驶证信息正在审核，无法使用该功能。")
				    .setPositiveButton("确定",new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
									LicenseInformationActivity.this.finish();
						}
} ).create();
alertDialog.show(); 
alertDialog.setOnKeyListener(new OnKeyListener() {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			System.out.println("dismiss  listener----------");
			alertDialog.dismiss();
			LicenseInformationActivity.this.finish();
			return false;
		}
		return false;
	}
});
alertDialog.setCanceledOnTouchOutside(false);
		}else if(licence.getBDSH().equals("2")){
			// Driver details are fetched off the main thread and sent to the handler only when
			// SYYXQZ is present. getDriverInfoMessageVO returns a non-null object even on failure,
			// so this SYYXQZ test is what screens out failed requests.
			new Thread(){
				public void run() {
					driverInfoMessageVO = getDriverInfoMessageVO();
					if(driverInfoMessageVO!=null&&driverInfoMessageVO.getSYYXQZ()!=null)
					{
						Message msg = new Message();
						msg.obj = driverInfoMessageVO;
						handler.sendMessage(msg);
					}
				}
			}.start();
			System.out.println("BDSH=2");
			go_bonding_more.setVisibility(View.GONE);
			go_bonding_fast.setVisibility(View.GONE);
			hasLicense.setVisibility(View.GONE);
			license_rl.setVisibility(View.VISIBLE);
			// The number shown is the record's SFZMHM, formatted by DataFormatUtil.IdCardShow.
			TVlicense.setText("驾驶证号："+DataFormatUtil.IdCardShow(licence.getSFZMHM()));
			btn_update.setVisibility(View.VISIBLE);
			btn_update.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(LicenseInformationActivity.this,LicenseInfoChangeNotice.class);
					LicenseInformationActivity.this
							.startActivity(intent);
				}
			});
		}else if(licence.getBDSH().equals("3")){
			go_bonding_more.setVisibility(View.VISIBLE);
			go_bonding_fast.setVisibility(View.VISIBLE);
			hasLicense.setVisibility(View.VISIBLE);
			license_rl.setVisibility(View.GONE);
			btn_update.setVisibility(View.GONE);
			ly_yc.setVisibility(View.GONE);
			go_bonding_more.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(LicenseInformationActivity.this,LicenseBondingActivity.class);
					LicenseInformationActivity.this
							.startActivity(intent);
				}
			});  
			go_bonding_fast.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(LicenseInformationActivity.this,LicenseBondingFastActivity.class);
					LicenseInformationActivity.this.startActivity(intent);
				} 
			});
		}
  }
				
	}

	/**
	 * Requests the driver details for the loaded licence and fills a new value object from the
	 * response. Any exception is swallowed, so the caller gets an object holding only the fields
	 * set before the failure.
	 */
	private DriverInfoMessageVO getDriverInfoMessageVO() {
		DriverInfoMessageVO vo = new DriverInfoMessageVO();
		Map<String,String> params = new HashMap<String,String>();
		params.put("SFZMHM", licence.getSFZMHM());
		// Spaces are removed and the trimmed value is stored back into the licence. The last four
		// characters are then sent, so "1234 5678" becomes "12345678" and sends "5678"; a value of
		// four characters or fewer is sent whole.
		licence.setDABH(licence.getDABH().replace(" ", ""));
		params.put("DABH4W", licence.getDABH().length()>4?licence.getDABH().substring(licence.getDABH().length()-4, licence.getDABH().length()):licence.getDABH());
		MyAsyncTask asyncTask = new MyAsyncTask(
				getApplicationContext(), MyConstant.driverMessageUrl, "", params);
		try { 
			
			String reqResult = "";
			reqResult = asyncTask.execute("").get();
			// The response is taken as a one-element array. Dropping the first character and
			// everything from the last "]" turns "[{...}]" into the single object "{...}".
			String reg = reqResult.substring(1, reqResult.lastIndexOf("]"));
			 JSONObject jsonObject = new JSONObject(reg.toString());
			 JSONArray jsonArray = jsonObject.getJSONArray("JSRJXXX");
			  // Each array entry overwrites the same fields, so with several entries only the last
			  // one's values remain.
			  for (int i = 0; i < jsonArray.length(); i++) {  
				  JSONObject object = new JSONObject(jsonArray.get(i)
							.toString());
				 vo.setLJJF(object.getString("LJJF"));
				 vo.setYXQZ(object.getString("YXQZ"));
				 vo.setGXSJ(object.getString("GXSJ"));
				 vo.setSYYXQZ(object.getString("SYYXQZ"));
			  }
			Log.i("info", reg.toString());
		} catch (Exception e) {
		}
		return vo;
	}

	
	/**
	 * Looks up the licence binding record for an ID number and returns null when the reply is null
	 * or the JSON array is empty. On a caught exception it returns whatever object had been built
	 * so far: null before the first entry, or a partly filled object if the failure came midway
	 * through an entry.
	 */
	private LicenceMessageVO getLicenceFormServer(String SFZMHM) {
		Map<String,String> params = new HashMap<String,String>();
		params.put("SFZMHM", SFZMHM);
		params.put("actionType", "getDriverRegisterMessageBySFZMHM");
		MyAsyncTask asyncTask = new MyAsyncTask(
				getApplicationContext(), MyConstant.getLicenceByIDCardUrl, "", params);
		LicenceMessageVO vo = null;
		try {
			String result = asyncTask.execute("").get(); 
			System.out.println("我的驾驶证："+result);
			if(result==null)
			 return vo;
			// Same unwrapping as in getDriverInfoMessageVO; a reply with no "]" throws
			// StringIndexOutOfBoundsException, which is caught and yields null.
			String reg = result.substring(1, result.lastIndexOf("]"));
			 JSONObject jsonObject = new JSONObject(reg.toString());
			 JSONArray jsonArray = jsonObject.getJSONArray("SQ_HLWZCYHBDJSZXX");
			  for (int i = 0; i < jsonArray.length(); i++) {  
				  // A new object per entry means the last entry wins, and every listed key must be
				  // present or getString throws JSONException.
				  vo = new LicenceMessageVO();
				  JSONObject object = new JSONObject(jsonArray.get(i).toString());
				  vo.setSFZMHM(object.getString("SFZMHM")); 
				  vo.setYHDH(object.getString("YHDH"));
				  vo.setYHLX(object.getString("YHLX"));
				  vo.setSXH(object.getString("SXH"));
				  vo.setSFZMMC(object.getString("SFZMMC"));
				  vo.setDABH(object.getString("DABH"));
				  vo.setXH(object.getString("XH"));
				  vo.setXM(object.getString("XM"));
				  vo.setFZJG(object.getString("FZJG"));
				  vo.setCCBDSJ(object.getString("CCBDSJ"));
				  vo.setGXSJ(object.getString("GXSJ")); 
				  vo.setBZ(object.getString("BZ"));
				  vo.setJLZT(object.getString("JLZT"));
				  vo.setJSZ1LJ(object.getString("JSZ1LJ"));
				  vo.setJSZ2LJ(object.getString("JSZ2LJ"));
				  vo.setBDSH(object.getString("BDSH"));
			  }
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return vo;
	}

	/**
	 * Assigned in onCreate from the titlebar layout; titleListener handles clicks on these by view
	 * id.
	 */
	private Button button_back;  
    private TextView menu;  
    private Button userinfo; // 信息变更按钮.

    /**
     * One listener serves both title buttons: back finishes this screen, and userinfo opens
     * LicenseInformationChangesActivity while keeping this screen on the back stack.
     */
    OnClickListener titleListener = new OnClickListener() {  
  
        @Override  
        public void onClick(View v) {  
  
            switch (v.getId()) {  
            case R.id.back: {// 返回.  
                finish();  
                break;  
            }  
            case R.id.userinfo: { 
				Intent intent = new Intent(LicenseInformationActivity.this,LicenseInformationChangesActivity.class);
				startActivity(intent);
                break;  
            }  
            }  
        }  
    };  
}
