// Stand-in for ShareSDK's WechatHandlerActivity: the Activity WeChat starts to hand the app a request.
// There is no WeChat here; the request is read from the extras WeChat's SDK puts in the Intent
// ("_wxapi_command_type": 3 = get a message from the app (open it), 4 = show a message; an app-extension
// payload's text in "_wxappextendobject_extInfo"), handed to the handler the subclass overrides, and the
// Activity closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WXMediaMessage msg = new WXMediaMessage();
        if (intent.hasExtra("_wxappextendobject_extInfo")) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = intent.getStringExtra("_wxappextendobject_extInfo");
            msg.mediaObject = object;
        }
        int command = intent.getIntExtra("_wxapi_command_type", 0);
        if (command == 3) {
            onGetMessageFromWXReq(msg);
        } else if (command == 4) {
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    /** WeChat asks the app to open (launch request). */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks the app to show a message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
