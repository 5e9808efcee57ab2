package com.norvolix.lzTrafficPolice.activity.menuActivity;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.NOLoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.AppointmentAllTypeActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.YearReservationActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.appointment.AnnouncementActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.MyCGSBusinessAppointment;
import com.norvolix.lzTrafficPolice.activity.main.business.education.MyEducationActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment.MyElectrocar;
import com.norvolix.lzTrafficPolice.postal.activity.MyPostalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menus that lead into the appointments: 预约业务 (my appointments by kind) and 导办 (book by business). */
@RunWith(RobolectricTestRunner.class)
public class AppointmentMenusTest {

    @Test
    public void appointmentMenuOpensEachKindWhenLoggedIn() {
        TestApp.signIn("13893101234");
        AppointmentActivity menu = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        assertOpens(menu, R.id.cgsywyy_rl, MyCGSBusinessAppointment.class);
        assertOpens(menu, R.id.cjyy_rl, YearReservationActivity.class);
        assertOpens(menu, R.id.jkyy_rl, AnnouncementActivity.class);
        assertOpens(menu, R.id.ddcyy_rl, MyElectrocar.class);
        assertOpens(menu, R.id.syjyyy_rl, MyEducationActivity.class);
        assertOpens(menu, R.id.yzyw_rl, MyPostalService.class);
        assertFalse(menu.isFinishing());
    }

    @Test
    public void guideMenuBooksByBusinessTypeForAVerifiedUser() {
        TestApp.signIn("13893101234");
        BusinessGuideActivity guide = Robolectric.buildActivity(BusinessGuideActivity.class).setup().get();
        click(guide, R.id.ddcyw_rl);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(AppointmentAllTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("businessType"));
        click(guide, R.id.jdcyw_rl);
        assertEquals("1", shadowOf(guide).getNextStartedActivity().getStringExtra("businessType"));
        click(guide, R.id.jszyw_rl);
        assertEquals("2", shadowOf(guide).getNextStartedActivity().getStringExtra("businessType"));
    }

    // ---- the gates ----

    @Test
    public void appointmentMenuAsksAGuestToLogIn() {
        AppointmentActivity menu = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        assertOpens(menu, R.id.cgsywyy_rl, NOLoginActivity.class);
        assertOpens(menu, R.id.yzyw_rl, NOLoginActivity.class);
        assertFalse(menu.isFinishing());
    }

    @Test
    public void guideMenuSendsAGuestToLogIn() {
        BusinessGuideActivity guide = Robolectric.buildActivity(BusinessGuideActivity.class).setup().get();
        assertOpens(guide, R.id.jdcyw_rl, NOLoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideMenuSendsAnUnverifiedUserToRealNameVerification() {
        TestApp.signIn("18919315678");
        BusinessGuideActivity guide = Robolectric.buildActivity(BusinessGuideActivity.class).setup().get();
        click(guide, R.id.jszyw_rl);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您登录的帐号未经过实名认证,现在去实名验证吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PersonalInforVerify.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    private static void assertOpens(Activity menu, int row, Class<?> screen) {
        click(menu, row);
        assertEquals(screen.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
