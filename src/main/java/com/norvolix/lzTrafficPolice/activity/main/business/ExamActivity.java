/*
 * Shows an online exam page in a WebView under a custom title bar with back and refresh buttons.
 * On create it reads the locally stored user, picks one of two exam addresses by user type and
 * passes the login values as query parameters. One shared click listener either closes the
 * activity or reloads the current page, and onDestroy tears the WebView down.
 */
package com.norvolix.lzTrafficPolice.activity.main.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

public class ExamActivity extends Activity{

	
	Button button_back = null;
	 Button userinfo = null;
	UserVO user = new UserVO();
	private WebView webView = null;
	    
	@SuppressLint("NewApi") @SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, and setFeatureInt must come
		// after it, or the custom title bar is not applied.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.webview_exam);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		this.button_back = (Button)findViewById(R.id.back);
		this.userinfo = (Button)findViewById(R.id.userinfo);
		this.button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		//使刷新按钮出现
		userinfo.setVisibility(View.VISIBLE);
		userinfo.setText("刷新");
		webView = (WebView)findViewById(R.id.webView1);
		//设置支持javascript
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		webView.setWebChromeClient( new WebChromeClient());
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient( new WebViewClient());
		//处理在线考试URL
		UserInfoDAO userInfoDao = new UserInfoDAO(getApplicationContext());
		user = userInfoDao.SearchUserInfoToLocal();
		// The null check runs before equals, so a user without a stored type does not throw. Any
		// other type, including null, takes the else branch to the public exam address.
		if(user.getUserType()!=null&&user.getUserType().equals("jj01")) {
			// Uri.encode escapes each value, so characters such as & or = in a password cannot
			// split the query string.
			String urlString = MyConstant.PoliceExamUrl+"?userName="+Uri.encode(user.getYHDH())+"&password="+Uri.encode(user.getMM());
			webView.loadUrl(urlString);
		}else {
			System.out.println("群众："+user.getSFZMHM());
			String urlString = MyConstant.examUrl+"?userName="+Uri.encode(user.getSFZMHM())+"&password="+Uri.encode(user.getMM());
	        webView.loadUrl(urlString);
		}
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
	}
		

	    /**
	     * Both title buttons share this listener and branch on the clicked view's id.
	     */
	    View.OnClickListener titleListener = new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            int id = v.getId();
	            switch (id) {
	            	case R.id.back:
						finish();
						break;
					case R.id.userinfo:
						System.out.println("点击刷新");
						String currentUrl = webView.getUrl();
						//地址中带有密码，只输出查询参数之前的部分
						System.out.println("当前网页地址："+(currentUrl == null ? null : currentUrl.split("\\?")[0]));
						// This reloads whatever page is showing now, which may no longer be the
						// starting exam URL after navigation.
						webView.loadUrl(webView.getUrl());
						break;
					default:
						break;
					}
	             }
	     };
	        
	     @Override
		protected void onDestroy() {
	    	 // The WebView is destroyed before super.onDestroy, so it must not be touched after
	    	 // this point.
	    	 webView.setVisibility(View.GONE);
	    	 webView.destroy();
			super.onDestroy();
		}
		
		
}
