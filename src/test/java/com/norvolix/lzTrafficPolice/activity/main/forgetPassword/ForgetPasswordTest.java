package com.norvolix.lzTrafficPolice.activity.main.forgetPassword;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.started;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Test
    public void aForgottenPasswordIsSetAnewWithTheSmsCode() {
        LoginActivity login = TestApp.launch();
        click(login, R.id.forgetpassword);
        UsernameVerify phone = Robolectric.buildActivity(UsernameVerify.class, started(login)).setup().get();
        type(phone, R.id.edit_tel, "18919315678");
        click(phone, R.id.button_next);
        ForgetPasswordVerify reset = Robolectric.buildActivity(ForgetPasswordVerify.class, started(phone)).setup().get();
        waitFor(() -> "189****5678".equals(text(reset, R.id.tel)));
        assertEquals("6201**********6621", text(reset, R.id.idcard));

        click(reset, R.id.btn_dxyzm);
        waitForToast("短信验证码发送成功");
        type(reset, R.id.edit_dxyzm, "12345");
        type(reset, R.id.newpassword, "Lx888666");
        type(reset, R.id.repassword, "Lx888666");
        click(reset, R.id.button_sure);
        waitForToast("手机验证码错误！");
        type(reset, R.id.edit_dxyzm, StandInServer.lastCode("18919315678"));
        click(reset, R.id.button_sure);

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修改成功，返回登陆界面。", shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started(reset).getComponent().getClassName());
        assertEquals(MD5Util.md5("Lx888666"), StandInServer.str(StandInServer.first("users", "SJHM", "18919315678"), "MM"));
    }

    @Test
    public void aWrongPhoneAnUnknownOneAnOfficersAndDifferingPasswordsAreTold() {
        UsernameVerify phone = Robolectric.buildActivity(UsernameVerify.class).setup().get();
        type(phone, R.id.edit_tel, "1891931567");
        click(phone, R.id.button_next);
        waitForToast("请输入正确的手机号码");

        open("13000000000");
        waitForToast("无法获取手机号码对应用户信息");
        open("13909318866");
        waitForToast("用户类型不允许重置");

        ForgetPasswordVerify reset = open("13893101234");
        waitFor(() -> "138****1234".equals(text(reset, R.id.tel)));
        type(reset, R.id.edit_dxyzm, "12345");
        click(reset, R.id.button_sure);
        waitForToast("输入空值！");
        type(reset, R.id.newpassword, "Lx888666");
        type(reset, R.id.repassword, "Lx888667");
        click(reset, R.id.button_sure);
        waitForToast("两次输入的密码不一致！");
        assertEquals(MD5Util.md5("lz123456"), StandInServer.str(StandInServer.first("users", "SJHM", "13893101234"), "MM"));
    }

    private static ForgetPasswordVerify open(String phone) {
        return Robolectric.buildActivity(ForgetPasswordVerify.class, new Intent().putExtra("tel", phone)).setup().get();
    }
}
