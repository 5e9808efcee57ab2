/*
 * Shows a news page in a WebView. The URL comes from the trafficMIURL extra; when that is null or
 * empty, getServerMessage looks up the item by the pushMsgID extra and takes the first result's
 * URL, or an empty string if the lookup gave nothing. onCreate then sets up JavaScript, zoom,
 * storage and file-access settings before loading the page, and onDestroy hides and destroys the
 * WebView before the activity itself is torn down.
 */
package com.norvolix.lzTrafficPolice.activity.main.road;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.TrafficManagementInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences lint's API-level checks for the whole class, so the newer WebSettings calls below are
 * not flagged.
 */
@SuppressLint("NewApi")
public class TrafficManagerDateShowActivity extends Activity {
	Button button_back;
	Button userinfo;
	TextView menu;

	/**
	 * Kept as a field so onPause and onDestroy can reach the same view that onCreate loads.
	 */
	private WebView webView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.vehicle_notice);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button)findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		menu = (TextView) findViewById(R.id.menu);
		menu.setText("交警资讯");
		menu.setVisibility(View.VISIBLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		Intent intent = getIntent();
		String url = intent.getStringExtra("trafficMIURL");
		// Used only when no URL extra was passed, as the ID for the server lookup.
		String trafficMIID = intent.getStringExtra("pushMsgID");
		if(url==null||url.equals("")){
			List<TrafficManagementInformation> list = getServerMessage(trafficMIID);
			// Falls back to an empty string when the lookup returns null or no items, so loadUrl
			// is never given null.
			url = (list != null && !list.isEmpty()) ? list.get(0).getTrafficMIURL() : "";
		}
		System.out.println("url" + url);

		// 加载需要显示的网页
		webView = (WebView)findViewById(R.id.webView1);
		
		webView.setWebChromeClient(new WebChromeClient());
		// Setting a WebViewClient keeps link navigation inside this view instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());

		WebSettings webSettings = webView.getSettings();
		// 支持javascript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setSupportZoom(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webSettings.setUseWideViewPort(true);// 是否支持viewport属性，默认值 false
		// File URLs may be loaded, but the two calls below stop pages opened from files reading
		// other files or other origins.
		webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// setLayerType exists only from this API level, hence the version check; on older
			// devices the view keeps its default layer.
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		webView.loadUrl(url);
	}

	@Override
	protected void onPause() {
		webView.reload();
		super.onPause();
	}

	View.OnClickListener titleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}

	};

	/**
	 * Returns null when the reply is null or the task fails before parsing starts; otherwise a
	 * list, possibly empty, in the reply's order.
	 */
	public List<TrafficManagementInformation> getServerMessage(String id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("functionName", "LKBB");
		params.put("trafficMIID", id);
		MyAsyncTask myAsyncTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.getTrafficManagerDataByID, "", params);
		String result = null;
		List<TrafficManagementInformation> trafficlist = null;
		try {
			result = myAsyncTask.execute("").get();
			// The list is created before parsing, so a parse failure further down still returns a
			// non-null, possibly empty list.
			if (result != null) {
				trafficlist = new ArrayList<TrafficManagementInformation>();
				// Turns [{...}] into {...}; with no closing bracket lastIndexOf gives -1,
				// substring throws, and the catch below returns the empty list.
				result = result.substring(1, result.lastIndexOf("]"));
				JSONObject obj = new JSONObject(result);
				JSONArray ainfo = obj.getJSONArray("TrafficManagementInformation");

				for (int i = 0; i < ainfo.length(); i++) {
					JSONObject item = new JSONObject(ainfo.get(i).toString());
					TrafficManagementInformation traffic = new TrafficManagementInformation();
					traffic.setTrafficMIID(item.getString("trafficMIID"));
					traffic.setTrafficMITitle(item.getString("trafficMITitle"));
					traffic.setTrafficMIDate(item.getString("trafficMIDate"));
					traffic.setTrafficMIURL(item.getString("trafficMIURL"));
					trafficlist.add(traffic);
				}
			}
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException | StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return trafficlist;
	}

	@Override
	protected void onDestroy() {
		// Hidden and destroyed before super.onDestroy, so the WebView is released while the
		// activity still exists.
		webView.setVisibility(View.GONE);
		webView.destroy();
		super.onDestroy();
	}
}
