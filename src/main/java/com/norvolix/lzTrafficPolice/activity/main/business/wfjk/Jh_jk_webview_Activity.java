/*
 * Fetches the URL of a payment page and shows it in a WebView. onCreate reads the local user and
 * sends actionType getwfjkjkurl, functionName BMJK, the SJHM and SFZMHM values and an MD5 digest
 * of both to MyConstant.wfjkurl through MyAsyncTask. It blocks until the reply arrives. A non-null
 * reply goes in a message to the handler, which enables JavaScript and zoom and loads the reply as
 * a URL.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.wfjk;

import android.app.Activity;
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

public class Jh_jk_webview_Activity extends Activity {

	WebView jh_jk_webview;
	Button button_back;
	Button userinfo;
	TextView menu;
	UserVO user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.jh_jk_webview_activity);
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

		UserInfoDAO dao = new UserInfoDAO(getApplicationContext());
		// user has to be non-null, since its getters are called below outside the try, where a
		// null would throw during onCreate.
		user = dao.SearchUserInfoToLocal();

		userinfo = (Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("驾考缴款");
		
		findview();
		
		Map<String,String> conditions=new HashMap<String,String>();
		
		conditions.put("actionType", "getwfjkjkurl");
		conditions.put("SJHM", user.getSJHM());
		conditions.put("SFZMHM", user.getSFZMHM());
		// The digest input joins both labels and values with no separator; SJHM a and SFZMHM b
		// give "SJHM=aSFZMHM=b".
		conditions.put("MD5", MD5Util.md5("SJHM="
				+ user.getSJHM() + "SFZMHM=" + user.getSFZMHM()));
		conditions.put("functionName", "BMJK");
		MyAsyncTask asyncTask=new MyAsyncTask(getApplicationContext(), MyConstant.wfjkurl, "", conditions);
		
		try {
			// get() blocks until the task completes; any exception here is dropped, and then
			// nothing is loaded.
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

	private void findview(){
		jh_jk_webview = (WebView) findViewById(R.id.jh_jk_webview);
	}

	/**
	 * The handler runs after onCreate returns, so findview has already set jh_jk_webview.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String result = (String)msg.obj;

			jh_jk_webview.getSettings().setJavaScriptEnabled(true);
			jh_jk_webview.setWebChromeClient(new WebChromeClient());
			// With a plain WebViewClient, links the page follows load inside this WebView instead
			// of going to a browser.
			jh_jk_webview.setWebViewClient(new WebViewClient());
			jh_jk_webview.loadUrl(result);

			jh_jk_webview.getSettings().setSupportZoom(true);
			jh_jk_webview.getSettings().setBuiltInZoomControls(true);            
			jh_jk_webview.getSettings().setDisplayZoomControls(false);  
		}
	};

}
