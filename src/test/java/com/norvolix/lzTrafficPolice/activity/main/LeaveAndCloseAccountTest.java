package com.norvolix.lzTrafficPolice.activity.main;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.started;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment.FragmentSystem;
import com.norvolix.lzTrafficPolice.fragment_system.cancellation.CancellationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LeaveAndCloseAccountTest {

    @Test
    public void logOutFromTheSystemTabOfEitherHome() {
        TestApp.signIn("13893101234");
        logsOut(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestApp.signIn("13909318866");
        logsOut(Robolectric.buildActivity(MainActivityPolice.class).setup().get());
    }

    @Test
    public void leavingTheCitizenHomeAsksFirstAndForgetsWhoWasLoggedIn() {
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertNull(ApplicationUtil.getIns().getUsername());
    }

    @Test
    public void aClosedAccountCanNoLongerLogIn() {
        TestApp.signIn("18919315678");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View system = systemTab(home);
        tapTile(system, R.id.zx_fl);
        tap(ShadowDialog.getLatestDialog(), R.id.btn_dis);
        assertNotNull(StandInServer.first("users", "SJHM", "18919315678"));

        tapTile(system, R.id.zx_fl);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CancellationDialog);
        tap(confirm, R.id.btn_submit);
        Intent login = started(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(StandInServer.first("users", "SJHM", "18919315678"));

        LoginActivity again = TestApp.launch();
        type(again, R.id.inputUserName, "18919315678");
        type(again, R.id.inputPassword, "lz654321");
        click(again, R.id.buttonLogin);
        waitForToast("用户不存在");
    }

    private static void logsOut(FragmentActivity home) {
        systemTab(home).findViewById(R.id.btn_out).performClick();
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(new UserInfoDAO(home).SearchUserInfoToLocal().getSJHM());
    }

    private static View systemTab(FragmentActivity home) {
        click(home, R.id.layout_system);
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentSystem) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no system tab");
    }

    private static void tapTile(View tab, int id) {
        tab.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click on a dialog's view, then what it posts (ButterKnife takes one click per frame). */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
