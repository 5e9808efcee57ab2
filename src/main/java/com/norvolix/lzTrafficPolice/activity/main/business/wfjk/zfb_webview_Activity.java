/*
 * Opens a fixed payment page, passed through ServerSetting.address, in a WebView under a custom
 * title bar whose back button closes the screen.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.wfjk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.util.ServerSetting;

//支付宝
public class zfb_webview_Activity extends Activity {
	
	Button button_back;
	TextView menu;
	Button userinfo;
	UserVO user;
	
	WebView gh_webview;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView and set after it, as Android requires for a custom
		// title.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		setContentView(R.layout.jh_jk_webview_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar_gh); 
		 
		button_back=(Button) findViewById(R.id.back);
        button_back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(v.getId()==R.id.back){
					zfb_webview_Activity.this.finish();
				}	
			}
        	
        });
        user=new UserInfoDAO(this.getApplicationContext()).SearchUserInfoToLocal();
        userinfo=(Button) findViewById(R.id.userinfo);
        
        menu=(TextView) findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText("违法缴款");
		
		// Binds gh_webview; it must run before the settings below, which use that field.
		findview();
		// DOM storage and JavaScript are turned on before loadUrl so the page can use them from
		// its first load.
		gh_webview.getSettings().setDomStorageEnabled(true);
		gh_webview.getSettings().setJavaScriptEnabled(true); 
		gh_webview.setWebChromeClient(new WebChromeClient());
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		gh_webview.setWebViewClient(new WebViewClient());
		gh_webview.loadUrl(ServerSetting.address("https://www.traffic-pay.example/IllegalPayment/trafficFine1.html"));
		gh_webview.getSettings().setTextZoom(100);
		// 设置可以支持缩放  
        gh_webview.getSettings().setSupportZoom(true);  
		// 设置出现缩放工具  
		gh_webview.getSettings().setBuiltInZoomControls(true);  
		//取消缩放条  
		gh_webview.getSettings().setDisplayZoomControls(false); 
	}

	private void findview() {
			gh_webview = (WebView) findViewById(R.id.jh_jk_webview);
	}
}
