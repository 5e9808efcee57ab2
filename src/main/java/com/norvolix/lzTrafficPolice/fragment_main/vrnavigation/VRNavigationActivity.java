/*
 * Shows a web page in a WebView and lets the user save images from it to the device gallery.
 * intiview configures the WebView for JavaScript, zoom, DOM storage and geolocation with caching
 * off, loads the page, and keeps followed links inside the same view. A long press on an image
 * passes the hit's extra string to saveImage. saveImage expects a base64 data URL, decodes it to a
 * Bitmap and hands it to save2Album, which writes a JPEG into the public DCIM directory.
 */
package com.norvolix.lzTrafficPolice.fragment_main.vrnavigation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;

public class VRNavigationActivity extends HandFileBaseActivity {

    @BindView(R.id.wv_VRNavigation_navigation)
    WebView wv_VRNavigation_navigation;


    @Override
    public void intiview() {

        wv_VRNavigation_navigation.getSettings().setJavaScriptEnabled(true);
        wv_VRNavigation_navigation.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_VRNavigation_navigation.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_VRNavigation_navigation.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存
        wv_VRNavigation_navigation.getSettings().setBuiltInZoomControls(true);
        wv_VRNavigation_navigation.getSettings().setSupportZoom(true);
        wv_VRNavigation_navigation.getSettings().setUseWideViewPort(true);
        wv_VRNavigation_navigation.getSettings().setLoadWithOverviewMode(true);
        wv_VRNavigation_navigation.getSettings().setGeolocationEnabled(true);
        wv_VRNavigation_navigation.getSettings().setDomStorageEnabled(true);
        wv_VRNavigation_navigation.requestFocus();
        wv_VRNavigation_navigation.getSettings().setTextSize(WebSettings.TextSize.NORMAL);//设置字体大小
        wv_VRNavigation_navigation.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        wv_VRNavigation_navigation.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条在WebView内侧显示
        wv_VRNavigation_navigation.loadUrl(ServerSetting.address("http://zzx720.com/2019/view.php?id=150"));
        wv_VRNavigation_navigation.setWebChromeClient(new WebChromeClient() {
        });
        wv_VRNavigation_navigation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        wv_VRNavigation_navigation.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

            }

        });
        // This listener replaces the one set earlier; it acts only when the press hits an image,
        // and returning false leaves the press for the WebView to handle as well.
        wv_VRNavigation_navigation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult data = wv_VRNavigation_navigation.getHitTestResult();
                int type = data.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    String picBase64 = data.getExtra();
                    saveImage(picBase64);
                }
                return false;
            }
        });
    }

    private void saveImage(String picBase64) {

        try {
            //通过Base64将其解码成字节数组
            String[] image_data = picBase64.split(","); //逗号前面是 data URL 前缀
            // Index 1 is the base64 payload after the comma, e.g. data:image/png;base64,AAAA gives
            // AAAA; an extra without a comma makes this index throw, which the catch below only
            // logs, so nothing is saved.
            byte[] bitmapArray = Base64.decode(image_data[1], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            // decodeByteArray returns null for bytes that are not an image, and in that case
            // nothing is written.
            if (bitmap != null) {
                // The file name is the current time in milliseconds plus .jpg, so saves made in
                // different milliseconds get distinct names.
                save2Album(bitmap, System.currentTimeMillis() + ".jpg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存bitmap图片到相册
     *
     * @param bitmap   图片
     * @param fileName name is end with .jpg
     */
    private void save2Album(Bitmap bitmap, String fileName) {
        File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File file = new File(fileDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 以JPEG格式保存
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            //  发送广播更新图库
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // The toast shows only when the write and the scan broadcast finished without an
            // exception.
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Nothing is loaded here; the page load happens in intiview.
     */
    @Override
    public void initdata() {

    }

    @Override
    protected int initlayout() {
        return R.layout.activity_vrnavigation;
    }

    @Override
    protected String inittitle() {
        return "车管VR导航";
    }
}
