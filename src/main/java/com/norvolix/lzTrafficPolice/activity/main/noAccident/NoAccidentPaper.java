/*
 * Shows a no-accident certificate receipt as a web page and lets the user save it to the device as
 * an image. onCreate sets up the custom title bar, turns its right-hand button into a save button,
 * and loads the receipt page for the printNum passed by the launching Intent. A tap on the save
 * button draws the WebView's captured picture into a same-sized bitmap and passes it to
 * CopyWebPhoto under a time-stamped name built by getCurrentTime.
 */
package com.norvolix.lzTrafficPolice.activity.main.noAccident;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.CopyWebPhoto;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 无事故证明回执单
 */
public class NoAccidentPaper extends Activity {
	
	Button button_back;
	TextView menu;
	Button setting;
	
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView and setFeatureInt after it. That
		// order lets the titlebar layout replace the default title; requesting the feature after
		// the content is set throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.web_view_noaccident);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		button_back = (Button) findViewById(R.id.back);
		button_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//返回
		    	onBackPressed();
			}
		});
		
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("无事故证明回执单");
		
		setting = (Button) findViewById(R.id.userinfo);
		setting.setVisibility(View.VISIBLE);
		setting.setText("保存本地"); 
		//添加点击监听事件
		setting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LinearLayout ll = (LinearLayout) findViewById(R.id.panel);
				Picture picture = webView.capturePicture();        
		        int webViewW = picture.getWidth();        
		        int webVieH= picture.getHeight();  
		        // A page not yet laid out gives a zero width or height, and createBitmap rejects
		        // zero sizes, so in that case no image is written.
		        if (webViewW > 0 && webVieH > 0) {
					Bitmap bitmap = Bitmap.createBitmap(webViewW, webVieH, Bitmap.Config.ARGB_8888);
		                
		            Canvas canvas = new Canvas(bitmap);
					picture.draw(canvas);
					CopyWebPhoto copyWebPhoto = new CopyWebPhoto();
					// The suffix is the 14-digit yyyyMMddHHmmss stamp, so saves made in different
					// seconds get different names.
					String name_time = "无事故证明_"+getCurrentTime();
					copyWebPhoto.sevaPhoto(NoAccidentPaper.this,name_time,"柳州交警APP截图",bitmap);
		        }
				Toast.makeText(getApplicationContext(), "保存成功！", 3000).show();
			}
		});
		
		
		webView = (WebView) findViewById(R.id.webView1);
		Intent intent = getIntent();
		//取得printNum值
		String printNum = intent.getStringExtra("printNum");
		//防止中文乱码
		webView.getSettings().setDefaultTextEncodingName("utf-8");

		webView.addJavascriptInterface(this,"javatojs");
		webView.setScrollContainer(false);
		webView.setScrollbarFadingEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// The parameters are joined with '&', so the constant is expected to already carry a query
		// string. The page is then picked by printNum, with type=phone.
		webView.loadUrl(MyConstant.noAccidentPrint+"&printNum="+printNum+"&type=phone");
		webView.getSettings().setNeedInitialFocus(false);
		    
		WebSettings webSettings = webView.getSettings();  
        //设置缩放
		webSettings.setSupportZoom(true);  
		// Built-in controls enable pinch zoom, while the next line hides the on-screen zoom
		// buttons.
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
	}
	
	 /**
	  * Formats the current local time to seconds, e.g. 14:05:09 becomes the last six digits
	  * 140509.
	  */
	 private String getCurrentTime()
	{   
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date currentTime = new Date();
		return simpleDateFormat.format(currentTime);  
	}
}
