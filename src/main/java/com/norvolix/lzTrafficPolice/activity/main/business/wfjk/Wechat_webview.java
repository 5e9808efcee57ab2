package com.norvolix.lzTrafficPolice.activity.main.business.wfjk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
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

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.util.ServerSetting;

import java.util.HashMap;
import java.util.Map;

public class Wechat_webview extends Activity {

	WebView gh_webview;
	Button button_back;
	Button userinfo;
	TextView menu;
	UserVO user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.jh_jk_webview_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar_gh);

		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (arg0.getId() == R.id.back) {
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

		// These headers go only with the first load; that is why shouldOverrideUrlLoading builds
		// its own map for each later navigation.
		Map<String, String> extralheader = new HashMap<String, String>();
		extralheader.put("Referer", "https://www.traffic-pay.example");
		WebSettings settings = gh_webview.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		gh_webview.getSettings().setJavaScriptEnabled(true);
		gh_webview.setWebChromeClient(new WebChromeClient());
		gh_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		gh_webview.getSettings().setTextZoom(100);

		gh_webview.getSettings().setSupportZoom(true);
		gh_webview.getSettings().setBuiltInZoomControls(true);
		gh_webview.getSettings().setDisplayZoomControls(false);

		WebViewClient client = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				Log.i("info", url);
				// WeChat pay links are handed to the WeChat app
				if (url.startsWith("weixin://wap/pay?")) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri uri = Uri.parse(url);
					intent.setData(uri);
					// If no installed app handles the weixin scheme, startActivity throws
					// ActivityNotFoundException, and nothing here catches it.
					startActivity(intent);
				} else {
					Map<String, String> extralheader = new HashMap<String, String>();
					extralheader.put("Referer", "https://www.traffic-pay.example");
					view.loadUrl(url, extralheader);
				}
				// Returning true for every URL means the WebView never navigates by itself; the
				// else branch loads the URL explicitly, and a pay link leaves the current page in
				// place.
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the request instead of proceeding.
				handler.cancel();

			}
		};
		gh_webview.setWebViewClient(client);
		gh_webview.loadUrl(
				ServerSetting.address("https://www.traffic-pay.example/IllegalPayment/trafficFine2.html"),
				extralheader);

	}

	private void findview() {
		gh_webview = (WebView) findViewById(R.id.jh_jk_webview);
	}

}
