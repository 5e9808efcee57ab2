/*
 * Screen that shows the privacy policy page in a WebView. Its title comes from inittitle and its
 * layout from activity_privacy. intiview configures the WebView and starts loading an address
 * passed through ServerSetting.address; initdata does nothing.
 */
package com.norvolix.lzTrafficPolice.fragment_system.privacy;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.ServerSetting;

public class PrivacyActivity extends HandFileBaseActivity {
    @BindView(R.id.wv_privacy)
    WebView wv_privacy;
    @Override
    public void intiview() {
        // DOM storage and JavaScript are enabled so scripted pages can run. The plain
        // WebViewClient keeps link navigation inside this WebView instead of handing it to an
        // external browser.
        wv_privacy.getSettings().setDomStorageEnabled(true);
        wv_privacy.getSettings().setJavaScriptEnabled(true);
        wv_privacy.setWebChromeClient(new WebChromeClient());
        wv_privacy.setWebViewClient(new WebViewClient());
        // 定义你想浏览的WEB地址
        wv_privacy.loadUrl(ServerSetting.address("http://traffic-portal.example:28080/APKDownload/yinsi.html"));

        // Sets text zoom to 100 percent, so text is drawn at its normal size.
        wv_privacy.getSettings().setTextZoom(100);
        // 支持缩放(适配到当前屏幕)
        wv_privacy.getSettings().setSupportZoom(true);
        // 使用内置缩放机制
        wv_privacy.getSettings().setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        wv_privacy.getSettings().setDisplayZoomControls(false);
    }

    @Override
    public void initdata() {

    }

    @Override
    protected int initlayout() {
        return R.layout.activity_privacy;
    }

    @Override
    protected String inittitle() {
        return "隐私政策";
    }
}
