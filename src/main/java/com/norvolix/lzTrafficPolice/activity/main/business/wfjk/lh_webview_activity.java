/*
 * Decodes a QR code bundled as lh_ewm.jpg with ZXing and loads the decoded text, passed through
 * ServerSetting.address, into a WebView with JavaScript and pinch zoom. The image must exist and
 * decode, as onCreate uses both the bitmap and the decode result without null checks.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.wfjk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ServerSetting;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

//联合支付
public class lh_webview_activity extends Activity{
	WebView webView1;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jh_webview_activity);
		InputStream in = getClass().getResourceAsStream("/assets/lh_ewm.jpg");
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		// The stream is closed right after decoding, since the bitmap no longer needs it; a close
		// failure is only logged.
		try { if (in != null) in.close(); } catch (IOException e) { Log.i("info", e+"..."); }
		Result result = parseQRcodeBitmap(bitmap);
		Log.i("info",result.getText()+"...");
		webView1=(WebView)findViewById(R.id.jh_webview);
		webView1.getSettings().setJavaScriptEnabled(true);
		webView1.setWebChromeClient(new WebChromeClient());
		webView1.setWebViewClient(new WebViewClient());
		webView1.getSettings().setTextZoom(100);
		// 把图片设置为适应屏幕的大小
		webView1.getSettings().setUseWideViewPort(true);
		webView1.getSettings().setLoadWithOverviewMode(true);
		webView1.loadUrl(ServerSetting.address(result.getText()));
		// 设置可以支持缩放  
        webView1.getSettings().setSupportZoom(true);  
		// 设置出现缩放工具  
		webView1.getSettings().setBuiltInZoomControls(true);  
		//取消缩放条  
		webView1.getSettings().setDisplayZoomControls(false); 
	}
	private Result parseQRcodeBitmap(Bitmap bitmap) {  
	    //解析转换类型UTF-8  
	    Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();  
	    // TRY_HARDER trades speed for accuracy, and PURE_BARCODE tells ZXing the image holds only
	    // the code with no surrounding content.
	    hints.put(DecodeHintType.CHARACTER_SET, "utf-8");  
	    hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);  
	    hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);  
	    int width = bitmap.getWidth();  
	    int height = bitmap.getHeight();  
	    // One ARGB int per pixel, e.g. a 300 by 300 image needs 90000 entries.
	    int[] pixels = new int[width * height];  
	    /** 
	     * getPixels(int[] pixels, int offset, int stride,  
	     *                   int x, int y, int width, int height) 
	     *                    参数1:用于接收位图颜色值的数组 
	     *                    参数2:第一个颜色值写入的数组索引值 
	     *                    参数3:x方向子集的跨度，必须大于或者等于图片的宽度，绝对值 
	     *                    参数4,5:x,y表示开始点的坐标 
	     *                    参数6:解析的区域的宽度 
	     *                    参数7:解析的区域的高度 
	     * */  
	    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);  
	    //初始化数据，解析  
	    Result result = null;  
	    // The luminance source turns ARGB into grey levels, and HybridBinarizer thresholds them
	    // into black and white for the QR reader.
	    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);  
	    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));  
	    QRCodeReader reader = new QRCodeReader();  
	    try {  
	         // If no code is found or it fails its checks, decode throws; the error is logged and
	         // null is returned.
	         result = reader.decode(binaryBitmap, hints);
	    } catch (Exception e) {  
	    	Log.i("info", e+"...");
	    }  
		return result;  
	}  
}
