package com.norvolix.lzTrafficPolice.appliaction;

import android.app.Application;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

/**
 * 全局应用程序：保存登录状态（登录的手机号），同意隐私政策后初始化第三方SDK
 */
public class ApplicationUtil extends Application {
    private static ApplicationUtil ins;
    private boolean sdkInitialized = false;
    private String username;//登录的手机号
    private String weather;

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
        // 以前已同意过隐私政策（标记为false），直接初始化，跳过登录界面恢复的进程也能使用SDK
        SharedPreferences privacyPolicy = getSharedPreferences("privacyPolicy", MODE_PRIVATE);
        if (!privacyPolicy.getBoolean("privacyPolicy", true)) {
            initialize(this);
        }
    }

    public static ApplicationUtil getIns() {
        return ins;
    }

    /**
     * 初始化第三方SDK（同意隐私政策后调用，多次调用只初始化一次）
     */
    public static synchronized void initialize(ApplicationUtil app) {
        if (app.sdkInitialized) {
            return;
        }
        app.sdkInitialized = true;
        SDKInitializer.initialize(app);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        x.Ext.init(app);
        JPushInterface.init(app);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWeather() {
        return weather;
    }
}
