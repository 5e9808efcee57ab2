package com.norvolix.lzTrafficPolice.activity.main;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "please log in" page that the screens needing a signed-in user open for guests. */
@RunWith(RobolectricTestRunner.class)
public class NOLoginActivityTest {

    @Test
    public void noLoginPageLeadsToLogin() {
        NOLoginActivity activity = Robolectric.buildActivity(NOLoginActivity.class).setup().get();
        assertEquals("您还没有登录，请先登录后再办理此项业务。", text(activity, R.id.tv_nologin));

        click(activity, R.id.btn_login);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
