/*
 * Receives requests forwarded by the ShareSDK WeChat handler base: a non-null get-message request
 * starts this app's own launch activity, and a show-message request whose payload is an app-extend
 * object shows a short toast of its extInfo text.
 */
package com.norvolix.lzTrafficPolice.activity.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg){
        if (msg != null){
            Intent iLaunchMyself = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg){
        // instanceof is false for null, so only WXAppExtendObject payloads reach the cast below.
        if (msg != null && msg.mediaObject != null
                && msg.mediaObject instanceof WXAppExtendObject){
            Toast.makeText(this, ((WXAppExtendObject) msg.mediaObject).extInfo,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
