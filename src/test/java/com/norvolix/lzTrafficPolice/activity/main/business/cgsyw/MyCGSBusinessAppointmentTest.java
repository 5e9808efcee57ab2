package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.open;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import standin.StandInServer;

/** 我的车管所预约: my coming appointments, all of them, one with its code and the way there, and its cancel. */
@RunWith(RobolectricTestRunner.class)
public class MyCGSBusinessAppointmentTest {

    @Test
    public void listsMyAppointmentsShowsOneWithItsCodeAndWayThereAndCancelsIt() throws Exception {
        TestApp.signIn("13893101234");
        MyCGSBusinessAppointment mine = Robolectric.buildActivity(MyCGSBusinessAppointment.class).setup().get();
        waitFor(() -> mine.findViewById(R.id.appointmentList) != null
                && ((ListView) mine.findViewById(R.id.appointmentList)).getAdapter() != null);
        ListView list = (ListView) mine.findViewById(R.id.appointmentList);
        assertEquals(2, list.getAdapter().getCount());
        String day = LocalDate.now().plusDays(14).toString();
        assertEquals(day, rowText(list, 0, R.id.index));
        assertEquals("预约成功", rowText(list, 0, R.id.appointmentState));

        click(mine, R.id.morehistroy);
        CGSBusinessAppointmentHistory history = open(CGSBusinessAppointmentHistory.class, mine);
        waitFor(() -> history.findViewById(R.id.appointmentList) != null
                && ((ListView) history.findViewById(R.id.appointmentList)).getAdapter() != null);
        ListView all = (ListView) history.findViewById(R.id.appointmentList);
        assertEquals(4, all.getAdapter().getCount());
        assertEquals("已完成", rowText(all, 2, R.id.appointmentState));
        assertEquals("已取消", rowText(all, 3, R.id.appointmentState));

        list.performItemClick(null, 0, 0);
        TestApp.SlowReply slow = new TestApp.SlowReply("cgsywAppointmentUserServlet.do", "findCGSYWAppointmentUserByAppointmentID");
        CGSAppointmentManager manager = open(CGSAppointmentManager.class, mine);
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        waitFor(() -> text(manager, R.id.state).equals("预约成功"));
        assertEquals("驾驶证换证", text(manager, R.id.bussinessName));
        assertEquals("预约成功", text(manager, R.id.state));
        assertEquals(day, text(manager, R.id.examDate));
        assertEquals("兰州市公安局交通警察支队车辆管理所", text(manager, R.id.examPlace));
        assertEquals("09:00", text(manager, R.id.exam_time));
        assertEquals("可以取消", text(manager, R.id.if_cancel));
        String code = TestApp.qrText((ImageView) manager.findViewById(R.id.sweepIV));
        assertEquals("type:CGSYWAppointment;appointmentID:CGA001;", DesUtil.decrypt(code, DESKey.getKey()));

        click(manager, R.id.button_navi);
        waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null);
        Intent route = shadowOf(manager).getNextStartedActivity();
        assertEquals(RoutePlanDemo.class.getName(), route.getComponent().getClassName());
        assertEquals("36.0713", route.getStringExtra("endLat"));
        assertEquals("103.7652", route.getStringExtra("endLon"));

        click(manager, R.id.btn_1);
        TestApp.SlowReply cancel = new TestApp.SlowReply("cgsywAppointmentUserServlet.do", "cancelCGSYWAppointmentUser");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancel.answered()); // the screen answers while the server has not
        cancel.release();
        waitForToast("提交成功");
        assertTrue(manager.isFinishing());
        assertEquals("4", StandInServer.str(StandInServer.first("cgsAppointments", "appointmentID", "CGA001"), "appointmentState"));
        assertEquals("5", StandInServer.str(StandInServer.first("cgsPlans", "planID", "CP101E"), "peopleSurplusNum"));

        MyCGSBusinessAppointment again = Robolectric.buildActivity(MyCGSBusinessAppointment.class).setup().get();
        waitFor(() -> again.findViewById(R.id.appointmentList) != null);
        assertEquals(1, ((ListView) again.findViewById(R.id.appointmentList)).getAdapter().getCount());
    }
}
