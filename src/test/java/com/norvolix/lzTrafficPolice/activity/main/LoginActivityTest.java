package com.norvolix.lzTrafficPolice.activity.main;

import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.login.dialog.PoliceLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Opens the login screen and lets its update check answer first (current version: login allowed). */
    private LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitForToast("当前版本是最新版。");
        return login;
    }

    private Intent logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.inputUserName)).setText(user);
        ((EditText) login.findViewById(R.id.inputPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        ShadowActivity shadow = shadowOf(login);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void citizenLogsInToTheCitizenHome() {
        Intent next = logIn(open(), "13893101234", "lz123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13893101234", ApplicationUtil.getIns().getUsername());
        assertEquals("620102198805123412", new UserInfoDAO(ApplicationUtil.getIns()).SearchUserInfoToLocal().getSFZMHM());
    }

    @Test
    public void officerLogsInToThePoliceHome() {
        Intent next = logIn(open(), "050321", "jj123456");
        assertEquals(MainActivityPolice.class.getName(), next.getComponent().getClassName());
        waitFor(() -> StandInServer.first("loginReminders", "tel", "13909318866") != null);
    }

    @Test
    public void officerWithSmsStepEntersTheCode() {
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.inputUserName)).setText("050376");
        ((EditText) login.findViewById(R.id.inputPassword)).setText("jj654321");
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PoliceLoginDialog
                && StandInServer.lastCode("15393127789") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_yzm)).setText("1234567");
        dialog.findViewById(R.id.btn_submit).performClick();
        waitForToast("验证码输入有误");
        ((EditText) dialog.findViewById(R.id.ed_yzm)).setText(StandInServer.lastCode("15393127789"));
        dialog.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivityPolice.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreToldAndNothingOpens() {
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.inputPassword)).setText("lz123456");
        login.findViewById(R.id.buttonLogin).performClick();
        waitForToast("用户名为空");
        ((EditText) login.findViewById(R.id.inputUserName)).setText("13893101234");
        ((EditText) login.findViewById(R.id.inputPassword)).setText("wrong");
        login.findViewById(R.id.buttonLogin).performClick();
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ApplicationUtil.getIns().getUsername());
    }
}
