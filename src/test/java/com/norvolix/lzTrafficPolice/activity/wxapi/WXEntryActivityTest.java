package com.norvolix.lzTrafficPolice.activity.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Back from WeChat: its requests reach the app's WXEntryActivity, which opens the app or shows the message. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aLaunchRequestOpensTheAppAndAShownMessageIsToasted() {
        WXEntryActivity launch = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(3)).setup().get();
        Intent opened = shadowOf(launch).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        Intent show = fromWeChat(4).putExtra("_wxappextendobject_extInfo", "来自微信的消息");
        WXEntryActivity shown = Robolectric.buildActivity(WXEntryActivity.class, show).setup().get();
        TestApp.waitForToast("来自微信的消息");
        assertTrue(shown.isFinishing());
    }

    /** A request as WeChat's SDK puts it in the Intent it starts the entry Activity with. */
    private static Intent fromWeChat(int command) {
        return new Intent(ApplicationUtil.getIns(), WXEntryActivity.class).putExtra("_wxapi_command_type", command);
    }
}
