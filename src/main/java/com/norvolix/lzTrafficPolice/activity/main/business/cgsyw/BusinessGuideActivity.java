/*
 * Menu screen for vehicle-office business with a vehicle tile and a driving-licence tile. A tap
 * first checks login by the username held in ApplicationUtil. A user who is not logged in goes to
 * NOLoginActivity. A logged-in user is reloaded from local storage and, only if SQZT is "2", goes
 * to AppointmentAllTypeActivity with businessType "1" or "2". Any other status shows a dialog
 * offering PersonalInforVerify, and confirm, cancel and the back key all finish this screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.NOLoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.AppointmentAllTypeActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class BusinessGuideActivity extends Activity{
	//用于显示该界面的名称
	private TextView menu;
	//用于回退
	private Button button_back;
	private RelativeLayout imageButton1=null,imageButton2=null;
	//用户信息
	UserVO user = null;

	//为业务按钮绑定单击事件的监听器
	View.OnClickListener businessClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Both cases run the same flow and differ only in the businessType passed on.
			int id = v.getId();
			switch (id) {
			case R.id.jdcyw_rl://机动车预约
				if(hasLogin()) {//判断用户是否已经登录
					ApplicationUtil applicationUtil = (ApplicationUtil) getApplicationContext(); 
					String userName = applicationUtil.getUsername();
					//获取用户信息
					user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
					// Only an exact "2" passes; null, "" or any other value shows the dialog. A
					// null user from the DAO would throw here.
					if(user.getSQZT()!=null && !"".equals(user.getSQZT())&&"2".equals(user.getSQZT())) {
						Intent intent  = new Intent(BusinessGuideActivity.this, AppointmentAllTypeActivity.class);
						// "1" tells the next screen this is vehicle business.
						intent.putExtra("businessType", "1");
						startActivity(intent);
					}else {
						final AlertDialog alertDialog=new AlertDialog.Builder(BusinessGuideActivity.this)
								.setTitle("温馨提示").setMessage("您登录的帐号未经过实名认证,现在去实名验证吗？").setPositiveButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int arg1) {
										Intent intent=new Intent(BusinessGuideActivity.this,PersonalInforVerify.class);
										startActivity(intent);
										finish();
									}

								}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int arg1) {
										finish();
									}
								}).create();
						alertDialog.show();
						// The back key dismisses the dialog and finishes this screen, the same
						// result as the cancel button.
						alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
						{
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode,
												 KeyEvent event)
							{
								if (keyCode == KeyEvent.KEYCODE_BACK)
								{
									System.out.println("dismiss  listener----------");
									alertDialog.dismiss();
									finish();
									return false;
								}
								return false;
							}
						});
						// Touches outside the dialog do not dismiss it, so the user must pick an
						// option or press back.
						alertDialog.setCanceledOnTouchOutside(false);
					}
				}else{
					//跳转到登录或注册页
					Intent intent= new Intent(BusinessGuideActivity.this,NOLoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.jszyw_rl://驾驶证预约
				if(hasLogin()) {//判断用户是否已经登录
					ApplicationUtil applicationUtil = (ApplicationUtil) getApplicationContext();
					String userName = applicationUtil.getUsername();
					//获取用户信息
					user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
					if(user.getSQZT()!=null && !"".equals(user.getSQZT())&&"2".equals(user.getSQZT())) {
						Intent intent  = new Intent(BusinessGuideActivity.this, AppointmentAllTypeActivity.class);
						// "2" tells the next screen this is driving-licence business.
						intent.putExtra("businessType", "2");
						startActivity(intent);
					}else {
						final AlertDialog alertDialog=new AlertDialog.Builder(BusinessGuideActivity.this)
								.setTitle("温馨提示").setMessage("您登录的帐号未经过实名认证,现在去实名验证吗？").setPositiveButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int arg1) {
										Intent intent=new Intent(BusinessGuideActivity.this,PersonalInforVerify.class);
										startActivity(intent);
										finish();
									}

								}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int arg1) {
										finish();
									}
								}).create();
						alertDialog.show();
						alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
						{
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode,
												 KeyEvent event)
							{
								if (keyCode == KeyEvent.KEYCODE_BACK)
								{
									System.out.println("dismiss  listener----------");
									alertDialog.dismiss();
									finish();
									return false;
								}
								return false;
							}
						});
						alertDialog.setCanceledOnTouchOutside(false);
					}
				}else{
					//跳转到登录或注册页
					Intent intent= new Intent(BusinessGuideActivity.this,NOLoginActivity.class);
					startActivity(intent);
				}
				break;

			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		// requestWindowFeature above must come before setContentView. setFeatureInt below must
		// come after it.
		setContentView(R.layout.menu_guide);
		ActivityUtil.getInstance().addActivity(this);
		//设置窗口特征（显示退出按钮和label）
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		//获取titlebar的返回按钮
		button_back = (Button) findViewById(R.id.back);
		//为button_back设置点击响应器
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int option_select = view.getId();
				if (option_select == R.id.back) {
					// Finishes directly instead of calling onBackPressed, unlike the
					// applicant-materials screen.
					finish();
				}
			}
		});
		//设置header上的文字
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("车管所业务");
		imageButton1 = (RelativeLayout) findViewById(R.id.jdcyw_rl);
		imageButton2 = (RelativeLayout) findViewById(R.id.jszyw_rl);
		imageButton1.setOnClickListener(businessClickListener);
		imageButton2.setOnClickListener(businessClickListener);
		
		ApplicationUtil applicationUtil = (ApplicationUtil) getApplication(); 
		String userName = applicationUtil.getUsername();
		//获取用户信息
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
	}

	/**
	 * True for any non-null, non-empty username, including one made only of spaces.
	 */
	protected boolean hasLogin() {
		String username = ((ApplicationUtil) getApplication()).getUsername();

		if ( username==null || username.equals("") ){
			return false;
		} else {
			return true;
		}
	}
}
