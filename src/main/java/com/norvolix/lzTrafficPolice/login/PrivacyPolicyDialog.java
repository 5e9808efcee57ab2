/*
 * Shows the privacy policy as a web page inside a dialog styled CustomDialog, with an agree toggle
 * and two buttons. The agreed flag, flipped by the toggle row, gates the submit button. Only when
 * it is set does submit store false under "privacyPolicy", close the dialog, call the activity's
 * setPermissions and initialize the application. The dismiss button closes the dialog and calls
 * setPermissions without storing anything. ButterKnife wires the views and clicks in onCreate, so
 * the view fields are unset before that.
 */
package com.norvolix.lzTrafficPolice.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.util.ServerSetting;

/**
 * 隐私政策
 */
public class PrivacyPolicyDialog extends Dialog {
    @BindView(R.id.wv_privacyPolicy)
    WebView wv_privacyPolicy;
    @BindView(R.id.img_login_rememberPassWord)
    ImageView img_login_rememberPassWord;
    /**
     * Starts false for every new dialog and is not read back from preferences, so the user must
     * tap the toggle row before submit goes through.
     */
    boolean agreed = false;
    /**
     * Used for preferences, toasts and callbacks; both buttons cast it to LoginActivity, so the
     * dialog has to be built with that activity.
     */
    Context context;
    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacypolicy);
        // Must follow setContentView so the annotated views exist; setWebView then relies on the
        // bound web view.
        ButterKnife.bind(this);
        setWebView();
    }

    /**
     * 加载网页
     */
    private void setWebView() {
        wv_privacyPolicy.getSettings().setDomStorageEnabled(true);
        // DOM storage and JavaScript are turned on so the loaded page can run its scripts.
        wv_privacyPolicy.getSettings().setJavaScriptEnabled(true);
        wv_privacyPolicy.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // external browser.
        wv_privacyPolicy.setWebViewClient(new WebViewClient());
        wv_privacyPolicy.loadUrl(ServerSetting.address("http://privacy.example:28080/APKDownload/yinsi.html"));

        wv_privacyPolicy.getSettings().setTextZoom(100);//设置缩放比例为100%，即不缩放
        // Pinch zoom stays available, but the next line hides the on-screen zoom buttons.
        wv_privacyPolicy.getSettings().setSupportZoom(true);
        wv_privacyPolicy.getSettings().setBuiltInZoomControls(true);
        wv_privacyPolicy.getSettings().setDisplayZoomControls(false);
    }

    @OnClick({R.id.btn_submit, R.id.ll_login_rememberPassWord, R.id.btn_dismiss})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (agreed) {
                    // commit writes synchronously, so the value is stored before the dialog closes
                    // and the follow-up calls run.
                    context.getSharedPreferences("privacyPolicy", Context.MODE_PRIVATE).edit().putBoolean("privacyPolicy", false).commit();
                    dismiss();
                    ((LoginActivity) context).setPermissions();
                    // Runs only after consent and after setPermissions has been called.
                    ApplicationUtil.initialize(ApplicationUtil.getIns());
                } else {
                    Toast.makeText(context, "请先同意隐私政策", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_login_rememberPassWord:
                // The flag and the icon are flipped together, so the image always shows the
                // current consent state.
                if (agreed) {
                    agreed = false;
                    img_login_rememberPassWord.setImageResource(R.mipmap.login_no_remember);
                } else {
                    agreed = true;
                    img_login_rememberPassWord.setImageResource(R.mipmap.login_remember);
                }
                break;
            case R.id.btn_dismiss:
                // Closing without consent still calls setPermissions, but nothing is stored and
                // initialize is not called.
                dismiss();
                ((LoginActivity) context).setPermissions();
                break;
        }
    }
}
