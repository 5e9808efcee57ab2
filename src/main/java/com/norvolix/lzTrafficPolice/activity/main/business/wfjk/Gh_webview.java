/*
 * Builds a payment page from a gateway request. onCreate loads the locally stored user and fills a
 * map with gateway, app and path entries plus a packed parameter string. It posts the map through
 * MyAsyncTask to MyConstant.wfjkghurk and waits for the reply. A non-null reply is treated as a
 * URL and passed in a message to handler, which configures gh_webview and loads it. findview must
 * run before that message is handled, because the handler reads gh_webview.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.wfjk;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.util.HashMap;
import java.util.Map;

public class Gh_webview extends Activity {

	WebView gh_webview;
	Button button_back;
	Button userinfo;
	TextView menu;
	UserVO user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, and the custom title layout can
		// only be set after both.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.jh_jk_webview_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar_gh);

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
		user = dao.SearchUserInfoToLocal();

		userinfo = (Button) findViewById(R.id.userinfo);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("违法缴款");
		
		findview();
		
		Map<String,String> conditions=new HashMap<String,String>();
		
		conditions.put("gw", "https://gw.open.icbc.com.cn/ui");
		conditions.put("app", "YOUR_APP_ID");
		conditions.put("url", "/wapb/payment/V1/entry");
		// The value packs key=value pairs into one string, and each pair ends with CRLF, so the
		// string also ends with CRLF.
		conditions.put("params", "computeId=21\r\nareaCode=02105\r\nuserId=demo-user\r\nreturnUrl=null\r\npageId=2\r\npayitemCode=PJ160016011000014761\r\ncustomInfo=null\r\n");
		
		MyAsyncTask asyncTask=new MyAsyncTask(getApplicationContext(), MyConstant.wfjkghurk, "", conditions);
		
		try {
			// get() blocks this thread until the task returns; any failure or interruption goes to
			// the catch, which shows a toast. String.valueOf logs a null result as the text null.
			String result=asyncTask.execute("").get();
			Log.i("info", String.valueOf(result));		
			if(result != null){
				Message msg = Message.obtain();
				msg.obj = result;
				// The message is queued rather than handled inline, so handleMessage runs on this
				// looper only after onCreate returns.
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Toast.makeText(Gh_webview.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	private void findview(){
		gh_webview = (WebView) findViewById(R.id.jh_jk_webview);
	}

	/**
	 * The handler is created during construction, so it is bound to the looper of the thread that
	 * builds the activity.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String result = (String)msg.obj;

			gh_webview.getSettings().setDomStorageEnabled(true);
			gh_webview.getSettings().setJavaScriptEnabled(true);
			gh_webview.setWebChromeClient(new WebChromeClient());
			// This client is replaced by the later setWebViewClient call, so certificate errors
			// from then on go to the overriding client.
			gh_webview.setWebViewClient(new WebViewClient());
			gh_webview.loadUrl(result);

			WebSettings settings = gh_webview.getSettings();
			settings.setTextZoom(100);

			// JsObject is registered under the same name its toString returns.
			gh_webview.addJavascriptInterface(new JsObject(), "injectedObject");
			gh_webview.setWebViewClient(new WebViewClient(){
				@Override    
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { 
					// Any certificate error cancels the load instead of proceeding.
					handler.cancel();
				} 
			}); 

			gh_webview.getSettings().setSupportZoom(true);
			gh_webview.getSettings().setBuiltInZoomControls(true);            
			// Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
			gh_webview.getSettings().setDisplayZoomControls(false);
		}
	};

	final class JsObject {
		@Override
		public String toString() { 
			return "injectedObject"; 
		} 
	}
}
