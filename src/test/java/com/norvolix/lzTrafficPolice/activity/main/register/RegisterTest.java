package com.norvolix.lzTrafficPolice.activity.main.register;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.started;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void aNewCitizenRegistersWithTheSmsCodeOfHisPhone() {
        LoginActivity login = TestApp.launch();
        click(login, R.id.buttonRegister);
        TelIdentificationActivity sms = Robolectric.buildActivity(TelIdentificationActivity.class, started(login)).setup().get();
        type(sms, R.id.edit_tel, "13619318827");
        click(sms, R.id.btn_dxyzm);
        waitForToast("发送成功");
        type(sms, R.id.edit_dxyzm, "12345");
        click(sms, R.id.button_next);
        waitForToast("验证码不正确");
        type(sms, R.id.edit_dxyzm, StandInServer.lastCode("13619318827"));
        click(sms, R.id.button_next);

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(sms)).setup().get();
        assertEquals("13619318827", text(register, R.id.edit_tel));
        type(register, R.id.edit_userID, "620102199506123310");
        type(register, R.id.password, "Lz2024ab");
        type(register, R.id.rePassword, "Lz2024ab");
        click(register, R.id.button_submit);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        JsonObject user = StandInServer.first("users", "SJHM", "13619318827");
        assertEquals("620102199506123310", StandInServer.str(user, "SFZMHM"));
        assertEquals(MD5Util.md5("Lz2024ab"), StandInServer.str(user, "MM"));
    }

    @Test
    public void aRegisteredPhoneDifferingPasswordsAndARegisteredIdNumberAreRefused() {
        TelIdentificationActivity sms = Robolectric.buildActivity(TelIdentificationActivity.class).setup().get();
        type(sms, R.id.edit_tel, "13893101234");
        click(sms, R.id.btn_dxyzm);
        waitForToast("该用户已注册");
        assertEquals(View.VISIBLE, sms.findViewById(R.id.result).getVisibility());
        assertNull(StandInServer.lastCode("13893101234"));

        Intent checked = new Intent().putExtra("tel", "13619318827").putExtra("code", StandInServer.newCode("13619318827"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, checked).setup().get();
        type(register, R.id.edit_userID, "620102198805123412");
        type(register, R.id.password, "Lz2024ab");
        type(register, R.id.rePassword, "Lz2024ac");
        click(register, R.id.button_submit);
        waitForToast("两次密码不一致");
        type(register, R.id.password, "Lz2024ab");
        type(register, R.id.rePassword, "Lz2024ab");
        click(register, R.id.button_submit);
        waitForToast("身份证已被注册");
        assertFalse(register.isFinishing());
        assertNull(StandInServer.first("users", "SJHM", "13619318827"));
    }
}
