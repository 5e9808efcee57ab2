package com.norvolix.lzTrafficPolice.activity.main.more;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.NOLoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.ResetPassword;
import com.norvolix.lzTrafficPolice.activity.menuActivity.SystemAboutActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        SystemAboutActivity about = Robolectric.buildActivity(SystemAboutActivity.class).setup().get();
        // without a login the row leads to the login notice
        click(about, R.id.xtsz_rl);
        assertEquals(NOLoginActivity.class.getName(), next(about).getComponent().getClassName());

        TestApp.signIn("13893101234");
        click(about, R.id.xtsz_rl);
        Intent next = next(about);
        assertEquals(SystemSettingActivity.class.getName(), next.getComponent().getClassName());

        ApplicationUtil app = ApplicationUtil.getIns();
        File cached = new File(app.getCacheDir(), "news.json");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[2048]);
        out.close();
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class, next).setup().get();
        assertEquals("2.00KB", text(settings, R.id.fileSize));

        click(settings, R.id.xgmm_rl);
        assertEquals(ResetPassword.class.getName(), next(settings).getComponent().getClassName());

        click(settings, R.id.qchc_rl);
        waitForToast("缓存已清除");
        assertFalse(cached.exists());
        assertEquals("0Byte", text(settings, R.id.fileSize));

        click(settings, R.id.btn_out);
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertNull(app.getUsername());
        assertNull(new UserInfoDAO(app).SearchUserInfoToLocal().getSJHM());
    }

    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
