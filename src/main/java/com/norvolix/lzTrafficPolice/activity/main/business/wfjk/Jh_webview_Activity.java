/*
 * Shows the jds extra in tv_jds, then fetches a payment page URL. onCreate sends actionType
 * getwfjkurl, functionName WFJK, SJHM, SFZMHM and an MD5 digest of the two to MyConstant.wfjkurl
 * through MyAsyncTask and blocks on the result. A non-null result is passed to the handler, which
 * finds the WebView itself, enables JavaScript and zoom, and loads the result as a URL.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.wfjk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.norvolix.lzTrafficPolice.util.MD5Util;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;

public class Jh_webview_Activity extends Activity{
	
	WebView webView1;
	Button button_back;
	Button userinfo;
	TextView menu;
	UserVO user;
	TextView tv_jds;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.jh_webview_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				if(arg0.getId() == R.id.back)
				{
					finish();
				}
			}
		});
		userinfo = (Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);			
		menu.setText("违法缴款");
		
		UserInfoDAO dao = new UserInfoDAO(getApplicationContext());
		// user has to be non-null, because its getters below run outside the try block.
		user = dao.SearchUserInfoToLocal();
		
		Intent intent = this.getIntent();
		// jds comes from Wfjk_1_Activity, which copies it from its own JDSBH extra; if that extra
		// was absent it is null here.
		String jds = intent.getStringExtra("jds");
		
		tv_jds = (TextView) findViewById(R.id.tv_jds);
		tv_jds.setText(jds);
		
		Map<String, String> conditions = new HashMap<String, String>();
		conditions.put("actionType","getwfjkurl");
		conditions.put("SJHM", user.getSJHM());
		conditions.put("SFZMHM",user.getSFZMHM());
		// Digest input is "SJHM=" + SJHM + "SFZMHM=" + SFZMHM with no separator between the pairs.
		conditions.put("MD5", MD5Util.md5("SJHM="+ user.getSJHM() + "SFZMHM=" + user.getSFZMHM()));
		conditions.put("functionName", "WFJK");
		
		MyAsyncTask asyncTask = new MyAsyncTask(
				getApplicationContext(), MyConstant.wfjkurl, "", conditions);
		try {
			// Blocks until the task finishes; exceptions are swallowed, and then the WebView stays
			// empty.
			String result=asyncTask.execute("").get();
			Log.i("info", result);		
			if(result != null){
				Message msg = Message.obtain();
				msg.obj = result;
				handler.sendMessage(msg);
			}
			
		} catch (Exception e) {
		}
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String result = (String)msg.obj;
			// The WebView is looked up here rather than in onCreate; the content view is already
			// set, because the message is handled after onCreate returns.
			webView1 = (WebView) findViewById(R.id.jh_webview);
			webView1.getSettings().setJavaScriptEnabled(true);
			webView1.setWebChromeClient(new WebChromeClient());
			webView1.setWebViewClient(new WebViewClient());
			webView1.loadUrl(result);
			
			
			webView1.getSettings().setSupportZoom(true);
			webView1.getSettings().setBuiltInZoomControls(true);            
			webView1.getSettings().setDisplayZoomControls(false);          
			
		}
	};

}
