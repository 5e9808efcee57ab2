package com.norvolix.lzTrafficPolice.activity.main.updateUserTel;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.started;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Nothing in the app opens this screen, and nothing names a place for it: it is opened here as the signed-in citizen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNumberActivityTest {

    @Test
    public void theBoundPhoneChangesWithTheCodeSentToTheNewNumber() {
        TestApp.signIn("18919315678");
        UpdateNumberActivity screen = Robolectric.buildActivity(UpdateNumberActivity.class).setup().get();
        assertEquals("620103199203156621", text(screen, R.id.updatenuber_sfzh));
        assertEquals("18919315678", text(screen, R.id.updatenuber_old_num));

        type(screen, R.id.updatenuber_pwd, "lz654321");
        type(screen, R.id.updatenuber_new_num, "13893101234");
        click(screen, R.id.btn_update_num);
        waitForToast("新的手机号码也被注册。");
        type(screen, R.id.updatenuber_new_num, "13709312468");
        click(screen, R.id.btn_update_num);
        waitForToast("短信已发送");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_update_code).getVisibility());

        type(screen, R.id.updatenuber_yzm, "12345");
        click(screen, R.id.btn_update_code);
        waitForToast("验证码错误");
        type(screen, R.id.updatenuber_yzm, StandInServer.lastCode("13709312468"));
        click(screen, R.id.btn_update_code);
        waitForToast("修改成功，重新登录。");
        assertEquals(LoginActivity.class.getName(), started(screen).getComponent().getClassName());
        assertNotNull(StandInServer.first("users", "SJHM", "13709312468", "SFZMHM", "620103199203156621"));
    }

    @Test
    public void aWrongPasswordAndAnEmptyNewNumberAreTold() {
        TestApp.signIn("18919315678");
        UpdateNumberActivity screen = Robolectric.buildActivity(UpdateNumberActivity.class).setup().get();
        type(screen, R.id.updatenuber_pwd, "lz654321");
        click(screen, R.id.btn_update_num);
        waitForToast("请输入新电话号码");
        type(screen, R.id.updatenuber_pwd, "lz654320");
        type(screen, R.id.updatenuber_new_num, "13709312468");
        click(screen, R.id.btn_update_num);
        waitForToast("不存在对应用户");
        assertEquals(null, StandInServer.lastCode("13709312468"));
    }
}
