/*
 * Shows a menu of four announcement categories. Tapping a row opens GuideProcessesActivity with a
 * "menu" heading string and a "type" code, so that one screen serves every category. The back
 * button in the custom title bar closes the activity, and hasLogin checks the application-wide
 * username.
 */
package com.norvolix.lzTrafficPolice.activity.main.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.convenience.guide.GuideProcessesActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;

public class AnnounceActivity extends Activity {
	private Button button_back;
	private TextView menu;
	private RelativeLayout  imageButton1 = null,imageButton2 = null,imageButton3 = null,imageButton4=null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom-title feature must be requested before setContentView, because Android
		// rejects window features requested after the content is set; setFeatureInt then swaps in
		// the title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		 setContentView(R.layout.main_menu_announce);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		// This listener is attached only to the back button, so its switch can only reach the back
		// case.
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch(v.getId()){
				case R.id.back:
					finish();
					break;
				default:
					break;
				}

			}
		});
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("公告信息");
		
		imageButton1 = (RelativeLayout) findViewById(R.id.flfg_rl);
		imageButton2 = (RelativeLayout)findViewById(R.id.cjgg_rl);
		imageButton3 = (RelativeLayout)findViewById(R.id.swxx_rl);
		imageButton4 = (RelativeLayout)findViewById(R.id.bxyw_rl);
		// All four rows share one listener, which picks the target row by view id.
		imageButton1.setOnClickListener(itemClickListener);
		imageButton2.setOnClickListener(itemClickListener);
		imageButton3.setOnClickListener(itemClickListener);
		imageButton4.setOnClickListener(itemClickListener);
	}
	/**
	 * Each case sends its own heading and type code; the codes sent are "1", "3", "4" and "5" in
	 * row order, so code "2" is never sent from this listener.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.flfg_rl:
				Intent flfgIntent = new Intent(AnnounceActivity.this, GuideProcessesActivity.class);
				flfgIntent.putExtra("menu", "法律法规");
				flfgIntent.putExtra("type", "1");
				startActivity(flfgIntent);
				break;
			case R.id.cjgg_rl:
				Intent cjggIntent = new Intent(AnnounceActivity.this, GuideProcessesActivity.class);
				cjggIntent.putExtra("menu", "车检公告");
				cjggIntent.putExtra("type", "3");
				startActivity(cjggIntent);
				break;
			case R.id.swxx_rl:
				Intent swxxIntent = new Intent(AnnounceActivity.this, GuideProcessesActivity.class);
				swxxIntent.putExtra("menu", "税务信息");
				swxxIntent.putExtra("type", "4");
				startActivity(swxxIntent);
				break;
			case R.id.bxyw_rl:
				Intent bxywIntent = new Intent(AnnounceActivity.this, GuideProcessesActivity.class);
				bxywIntent.putExtra("menu", "保险业务");
				bxywIntent.putExtra("type", "5");
				startActivity(bxywIntent);
				break;
			
			default:
				break;
			}
		}
	};
	
	/**
	 * Returns true only when the Application, cast to ApplicationUtil, holds a username that is
	 * neither null nor empty; both null and "" count as logged out.
	 */
	protected boolean hasLogin(){
		String username =  ((ApplicationUtil)AnnounceActivity.this.getApplication()).getUsername();
		if(username==null||username.equals(""))return false;
		else return true;
		
	}
}
