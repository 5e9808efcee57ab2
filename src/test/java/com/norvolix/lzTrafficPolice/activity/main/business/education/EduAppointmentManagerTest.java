package com.norvolix.lzTrafficPolice.activity.main.business.education;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.open;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.activity.menuActivity.AppointmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import standin.StandInServer;

/** 审验教育预约管理: my education appointments, all of them, one with its QR code, the way there and its cancel. */
@RunWith(RobolectricTestRunner.class)
public class EduAppointmentManagerTest {

    @Test
    public void showsMyAppointmentLeadsThereAndCancelsIt() {
        TestApp.signIn("13893101234");
        AppointmentActivity menu = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        click(menu, R.id.syjyyy_rl);
        MyEducationActivity mine = open(MyEducationActivity.class, menu);
        waitFor(() -> mine.findViewById(R.id.appointmentList) != null
                && ((ListView) mine.findViewById(R.id.appointmentList)).getAdapter() != null);
        ListView list = (ListView) mine.findViewById(R.id.appointmentList);
        assertEquals(2, list.getAdapter().getCount());
        String day = LocalDate.now().plusDays(8).toString();
        assertEquals(day, rowText(list, 0, R.id.index));

        click(mine, R.id.morehistroy);
        EduBusinessAppointmentHistory history = open(EduBusinessAppointmentHistory.class, mine);
        waitFor(() -> history.findViewById(R.id.appointmentList) != null);
        ListView all = (ListView) history.findViewById(R.id.appointmentList);
        assertEquals(4, all.getAdapter().getCount());
        assertEquals("已完成", rowText(all, 2, R.id.appointmentState));
        assertEquals("已取消", rowText(all, 3, R.id.appointmentState));

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(EduAppointmentManager.class.getName(), next.getComponent().getClassName());

        EduAppointmentManager manager = Robolectric.buildActivity(EduAppointmentManager.class, next).setup().get();
        assertEquals("预约成功", text(manager, R.id.state));
        assertEquals(day, text(manager, R.id.examDate));
        assertEquals("兰州市交警支队审验教育中心", text(manager, R.id.examPlace));
        assertEquals("09:00-11:00", text(manager, R.id.exam_time));
        assertEquals("可以取消", text(manager, R.id.if_cancel));
        assertNotNull(((ImageView) manager.findViewById(R.id.sweepIV)).getDrawable());

        click(manager, R.id.button_navi);
        waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null);
        Intent route = shadowOf(manager).getNextStartedActivity();
        assertEquals(RoutePlanDemo.class.getName(), route.getComponent().getClassName());
        assertEquals("36.0705", route.getStringExtra("endLat"));
        assertEquals("103.7668", route.getStringExtra("endLon"));

        click(manager, R.id.btn_1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForToast("提交成功");
        assertTrue(manager.isFinishing());
        assertEquals("4", StandInServer.str(StandInServer.first("eduAppointments", "appointmentID", "SYA001"), "appointmentState"));
        assertEquals("29", StandInServer.str(StandInServer.first("eduPlans", "planID", "EP401A"), "peopleSurplusNum"));
    }

    @Test
    public void aPastAppointmentCannotBeCancelled() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("appointmentID", "SYA003");
        EduAppointmentManager manager = Robolectric.buildActivity(EduAppointmentManager.class, intent).setup().get();
        assertEquals("已完成", text(manager, R.id.state));
        assertEquals("无法取消", text(manager, R.id.if_cancel));
        assertEquals(View.GONE, manager.findViewById(R.id.btn_1).getVisibility());
    }
}
