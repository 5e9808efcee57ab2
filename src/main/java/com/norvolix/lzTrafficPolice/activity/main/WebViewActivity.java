/*
 * Shows one work-guide article, with the title and date in text views and the body as HTML in a
 * WebView. onCreate sets up the title bar and the WebView. A worker thread then calls
 * getDataFromService with the dataID extra, which blocks on MyAsyncTask and parses the JSON reply
 * into a DataVO. The result goes back to the UI thread, where a null DataVO or any failure while
 * filling the views is caught and reported with a toast.
 */
package com.norvolix.lzTrafficPolice.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.DataVO;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends Activity{
	private Button button_back;
	private WebView webView;
	private TextView menu;
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
      //引入自定义标题栏
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.webview);
        
        webView = (WebView)findViewById(R.id.news_body_webview_content);
        
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar); 
        button_back = (Button) findViewById(R.id.back);      
        button_back.setOnClickListener(titleListener);
        //设置标题
        menu = (TextView)findViewById(R.id.menu);
        final Intent intent = getIntent();
		// A missing menu extra gives null, and the title then shows as empty text.
		String menuTitle = intent.getStringExtra("menu");
        menu.setText(menuTitle);
        menu.setVisibility(View.VISIBLE);
        
        
        webView.getSettings().setDefaultTextEncodingName("utf-8");
   	 	webView.addJavascriptInterface(this, "javatojs");
   	 	webView.setScrollContainer(false);
   	 	webView.setScrollbarFadingEnabled(false);
   	 	webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
   	 	
   	 	webView.getSettings().setNeedInitialFocus(false);
		//不支持页面缩放
		webView.getSettings().setSupportZoom(false);  
		webView.getSettings().setBuiltInZoomControls(false);
		//自适应屏幕
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		//支持手动缩放
		webView.getSettings().setBuiltInZoomControls(true);  
		webView.getSettings().setSupportZoom(true);
		//使用缓存
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// getDataFromService blocks on get(), so it runs here rather than on the UI thread.
		new Thread() {
			public void run() {
		DataVO loaded = null;
		try {
			loaded = getDataFromService(intent.getStringExtra("dataID"));
		} catch (Exception e) {
			// A reply that cannot be read leaves loaded null, which the page below reports.
			e.printStackTrace();
		}
		// Copied into a final local so the UI-thread Runnable can capture it.
		final DataVO data = loaded;
		runOnUiThread(new Runnable() {
			public void run() {
		// A null data makes getTitle throw NullPointerException, which the catch below turns into
		// the failure toast.
		try {
			((TextView)findViewById(R.id.ZT)).setText(data.getTitle());
			((TextView)findViewById(R.id.SJ)).setText(data.getUpdateDate());
			StringBuffer strContent = new StringBuffer();
			// The content goes in as raw HTML inside one paragraph. The style caps its width at
			// 90%, and break-all wraps long unbroken text.
			strContent.append("<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
					+ "<style> p{ width:90% !important; }</style>" +
					"<body><p style=\"word-break:break-all; padding:12px;\">"+data.getContent()+"</p></body></html>");
			webView.loadDataWithBaseURL(null, strContent.toString(), "text/html", "utf-8", null);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(WebViewActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
			
		}
			}
		});
			}
		}.start();
    }
		
		/**
		 * Sends workGuideID and functionName, blocks for the reply, strips the outer brackets and
		 * reads the WORKGUIDE array into one DataVO. It returns null on task or JSON errors. Other
		 * runtime exceptions propagate to the caller's catch.
		 */
		private DataVO getDataFromService(String dataID) {
			DataVO data = new DataVO();
			String result = "";
			Map<String, String> parms = new HashMap<String, String>();
			parms.put("workGuideID", ""+dataID);
			parms.put("functionName", "BSZN");		
			MyAsyncTask asyncTask = new MyAsyncTask(getApplicationContext(), MyConstant.DataUrlByID, "", parms);
			try {
				result = asyncTask.execute("").get();
					System.out.println("webActivity:"+result);
					// Drops the first character and everything from the last ']'. For example,
					// [{"WORKGUIDE":[...]}] becomes {"WORKGUIDE":[...]}. With no ']', lastIndexOf
					// gives -1 and substring throws.
					result = result.substring(1, result.lastIndexOf("]"));
					JSONObject jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.getJSONArray("WORKGUIDE");

					// Every element writes into the same DataVO, so with several entries only the
					// last one remains. An empty array returns a DataVO with no fields set.
					for(int i=0; i<jsonArray.length(); i++)
					{
						JSONObject jo = new JSONObject(jsonArray.get(i).toString());
						// A non-numeric wgID throws NumberFormatException. It is not caught here
						// and reaches the catch around the caller.
						data.setDataID(Integer.parseInt(jo.getString("wgID")));
						data.setTitle(jo.getString("wgTitle"));
						data.setContent(jo.getString("wgContent"));
						data.setUpdateDate(jo.getString("wgDate"));
						data.setType(jo.getString("wgType"));
					}
			} catch (InterruptedException | ExecutionException e) {
				// Returning null makes the UI step show the load-failure toast.
				e.printStackTrace();
				return null;
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			return data;
		}
	 //titlebar中按钮的点击事件
		View.OnClickListener titleListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// Only the back button uses this listener, and it closes the article.
				case R.id.back:
					finish();
					break;
				default:
					break;
				}
			}
		};
}
