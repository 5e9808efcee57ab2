package com.norvolix.lzTrafficPolice.activity.main.business;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.NOLoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.appointment.AnnouncementActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.MyCGSBusinessAppointment;
import com.norvolix.lzTrafficPolice.activity.main.business.education.MyEducationActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment.MyElectrocar;
import com.norvolix.lzTrafficPolice.postal.activity.MyPostalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的预约: how many open appointments of each kind I have, and each kind's own list. */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentActivityTest {

    @Test
    public void countsMyOpenAppointmentsAndOpensEachKind() {
        TestApp.signIn("13893101234");
        MyAppointmentActivity mine = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        waitFor(() -> mine.findViewById(R.id.textview1) != null);
        // confirmed, not yet attended and not past: 2 education, 1 e-bike; postal orders below state 8: 3
        assertEquals("近期2条记录", text(mine, R.id.textview5));
        assertEquals("近期1条记录", text(mine, R.id.textview4));
        assertEquals("近期3条记录", text(mine, R.id.textview6));

        assertOpens(mine, R.id.cgsywyy_rl, MyCGSBusinessAppointment.class);
        assertOpens(mine, R.id.cjyy_rl, YearReservationActivity.class);
        assertOpens(mine, R.id.jkyy_rl, AnnouncementActivity.class);
        assertOpens(mine, R.id.ddcyy_rl, MyElectrocar.class);
        assertOpens(mine, R.id.syjyyy_rl, MyEducationActivity.class);
        assertOpens(mine, R.id.yzyw_rl, MyPostalService.class);
    }

    @Test
    public void withoutLoginEveryKindAsksToLogIn() {
        MyAppointmentActivity mine = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        waitFor(() -> mine.findViewById(R.id.textview1) != null);
        assertEquals("暂无记录", text(mine, R.id.textview5));
        assertOpens(mine, R.id.ddcyy_rl, NOLoginActivity.class);
        assertOpens(mine, R.id.yzyw_rl, NOLoginActivity.class);
    }

    private static void assertOpens(MyAppointmentActivity mine, int row, Class<?> screen) {
        click(mine, row);
        assertEquals(screen.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
