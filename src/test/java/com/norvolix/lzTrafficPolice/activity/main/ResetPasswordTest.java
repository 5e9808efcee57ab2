package com.norvolix.lzTrafficPolice.activity.main;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.started;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Test
    public void aCitizenChangesHisPasswordFromTheSystemTab() {
        ResetPassword reset = openFromTheSystemTab();
        type(reset, R.id.idcard, "620102198805123412");
        TestApp.SlowReply slow = new TestApp.SlowReply("userServlet.do", "changeUserPassword");
        fill(reset, "lz123456", "Lz778899", "Lz778899");
        assertFalse(slow.answered()); // the screen answers while the server has not
        slow.release();
        assertEquals(LoginActivity.class.getName(), confirmed(reset).getComponent().getClassName());
        assertEquals(MD5Util.md5("Lz778899"), StandInServer.str(StandInServer.first("users", "SJHM", "13893101234"), "MM"));
    }

    @Test
    public void anEmptyFieldTheSamePasswordAWrongOneAndDifferingRepeatsAreTold() {
        ResetPassword reset = openFromTheSystemTab();
        fill(reset, "lz123456", "Lz778899", "Lz778899");
        waitForToast("输入空值！");
        type(reset, R.id.idcard, "620102198805123412");
        fill(reset, "lz123456", "lz123456", "lz123456");
        waitForToast("新密码与旧密码一致！");
        fill(reset, "lz123457", "Lz778899", "Lz778899");
        waitForToast("用户信息错误！");
        fill(reset, "lz123456", "Lz778899", "Lz778890");
        waitForToast("两次输入的密码不一致！");
        assertEquals(MD5Util.md5("lz123456"), StandInServer.str(StandInServer.first("users", "SJHM", "13893101234"), "MM"));
    }

    @Test
    public void anOfficerWithTheDefaultPasswordChangesItBeforeReachingHisHome() {
        LoginActivity login = TestApp.launch();
        Intent forced = logIn(login, "050412", "0000");
        assertEquals(ResetPasswordForPolice.class.getName(), forced.getComponent().getClassName());
        ResetPasswordForPolice reset = Robolectric.buildActivity(ResetPasswordForPolice.class, forced).setup().get();
        // the change cannot be skipped: back leads to the login screen
        click(reset, R.id.back);
        assertEquals(LoginActivity.class.getName(), started(reset).getComponent().getClassName());

        fill(reset, "0000", "Jj135790", "Jj135791");
        waitForToast("两次输入的密码不一致！");
        TestApp.SlowReply slow = new TestApp.SlowReply("userServlet.do", "changePolicePassword");
        fill(reset, "0000", "Jj135790", "Jj135790");
        assertFalse(slow.answered()); // the screen answers while the server has not
        slow.release();
        assertEquals(LoginActivity.class.getName(), confirmed(reset).getComponent().getClassName());
        assertEquals(MainActivityPolice.class.getName(), logIn(TestApp.launch(), "050412", "Jj135790").getComponent().getClassName());
    }

    private static ResetPassword openFromTheSystemTab() {
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.layout_system);
        Fragment system = home.getSupportFragmentManager().getFragments().get(1);
        system.getView().findViewById(R.id.xgmm_rl).performClick();
        return Robolectric.buildActivity(ResetPassword.class, started(home)).setup().get();
    }

    private static void fill(Activity reset, String old, String password, String repeat) {
        type(reset, R.id.oldpassword, old);
        type(reset, R.id.newpassword, password);
        type(reset, R.id.repassword, repeat);
        click(reset, R.id.button_sure);
    }

    /** The success dialog's button: back to the login screen. */
    private static Intent confirmed(Activity reset) {
        // a shown one: the login screen's update-check dialog is the latest before it
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修改成功，返回登陆界面。", shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return started(reset);
    }

    private static Intent logIn(LoginActivity login, String user, String password) {
        type(login, R.id.inputUserName, user);
        type(login, R.id.inputPassword, password);
        click(login, R.id.buttonLogin);
        return started(login);
    }
}
