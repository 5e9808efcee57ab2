/*
 * Shows the service-information menu. onCreate installs a custom title bar, sets its title text
 * and binds six row layouts to one shared click listener. That listener maps the clicked row's id
 * to a target activity and starts it. Two of the rows open the same guide screen, each with
 * different "menu" and "type" extras. The back button finishes the activity, and hasLogin reports
 * whether the application object holds a non-empty username.
 */
package com.norvolix.lzTrafficPolice.activity.menuActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.SettlingIllegalActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.BicycleParking;
import com.norvolix.lzTrafficPolice.activity.main.convenience.guide.GuideProcessesActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.officeLocation.WorkPlaceTypeListActivity;
import com.norvolix.lzTrafficPolice.activity.main.road.TrafficManageConsult;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;

/**
 * 服务信息
 */
public class ServiceInformationActivity extends Activity {
	/**
	 * Clickable rows found in onCreate; each is paired with one layout id and routed by
	 * menuClickListener.
	 */
	private RelativeLayout imageButton1=null;
	private RelativeLayout imageButton2=null;
	private RelativeLayout imageButton3=null;
	private RelativeLayout imageButton4=null;
	private RelativeLayout imageButton5=null;
	private RelativeLayout imageButton6=null;
	private Button button_back;//后退按钮
	private TextView menu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom-title feature has to be requested before setContentView, because Android
		// rejects feature requests once content has been set.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		setContentView(R.layout.menu_service);
		// The custom title layout can only be attached after the content is set, and it supplies
		// the back button and menu text looked up below.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);  
        button_back.setOnClickListener(new OnClickListener() {  
            public void onClick(View v) {  
                if (v.getId() == R.id.back) {  
                    finish();  
                }  
            }  
        }); 
        menu=(TextView) findViewById(R.id.menu);
		// The title text view is made visible and given this screen's title, so the shared
		// titlebar layout shows which menu is open.
		menu.setVisibility(View.VISIBLE);
		menu.setText("服务信息");
		imageButton1=(RelativeLayout)findViewById(R.id.flfg_rl);
		imageButton2=(RelativeLayout)findViewById(R.id.bszn_rl);
		imageButton3=(RelativeLayout)findViewById(R.id.bsdd_rl);
		imageButton4=(RelativeLayout)findViewById(R.id.jjzx_rl);
		imageButton5=(RelativeLayout)findViewById(R.id.wsjf_rl);
		imageButton6=(RelativeLayout)findViewById(R.id.bmzxc_rl);
		// All six rows share one listener, and the view id of the clicked row decides the
		// destination.
		imageButton1.setOnClickListener(menuClickListener);
		imageButton2.setOnClickListener(menuClickListener);
		imageButton3.setOnClickListener(menuClickListener);
		imageButton4.setOnClickListener(menuClickListener);
		imageButton5.setOnClickListener(menuClickListener);
		imageButton6.setOnClickListener(menuClickListener);
	}
	/**
	 * Created as a field initializer, so it already exists when onCreate attaches it to the rows.
	 */
	OnClickListener menuClickListener=new OnClickListener(){

		@Override
		public void onClick(View v) {
			// A click on a view whose id matches no case starts nothing.
			switch(v.getId()){
			case R.id.wsjf_rl:
				Intent intent1=new Intent(ServiceInformationActivity.this,SettlingIllegalActivity.class);
				startActivity(intent1);
				break;
			case R.id.bsdd_rl:
				Intent intent3=new Intent(ServiceInformationActivity.this,WorkPlaceTypeListActivity.class);
				startActivity(intent3);
				break;
			case R.id.bszn_rl://办事指南
				// The guide row and the law row both open GuideProcessesActivity. Only the menu
				// title and the type extra ("3" here, "1" for the law row) differ, and these
				// extras are what tell the two launches apart.
				Intent intent2=new Intent(ServiceInformationActivity.this,GuideProcessesActivity.class);
				intent2.putExtra("menu", "办事指南");
				intent2.putExtra("type", "3");
				startActivity(intent2);
				break;
			case R.id.jjzx_rl://交通管理咨询
				Intent intent4=new  Intent(ServiceInformationActivity.this,TrafficManageConsult.class);
				startActivity(intent4);
				break;
			case R.id.flfg_rl://法律法规
				Intent intent5=new  Intent(ServiceInformationActivity.this,GuideProcessesActivity.class);
				intent5.putExtra("menu", "法律法规");
				intent5.putExtra("type", "1");
				startActivity(intent5);
				break;
			case R.id.bmzxc_rl://自行车存放点
				Intent intent6=new  Intent(ServiceInformationActivity.this,BicycleParking.class);
				startActivity(intent6);
				break;
			}
		}
		
	};
	/**
	 * Returns true only for a non-null, non-empty username from ApplicationUtil; null and "" both
	 * give false.
	 */
	protected boolean hasLogin() {
		ApplicationUtil apputil = ((ApplicationUtil) getApplication());
		String username = apputil.getUsername();// 用户名
		if (username != null && !username.equals("")) {
			return true;
		}
		return false;
	}
}
