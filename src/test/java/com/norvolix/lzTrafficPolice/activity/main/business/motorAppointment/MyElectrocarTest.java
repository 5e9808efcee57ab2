package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.open;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.rowText;
import static com.norvolix.lzTrafficPolice.TestApp.qrText;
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
import com.norvolix.lzTrafficPolice.activity.menuActivity.AppointmentActivity;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import standin.StandInServer;

/** 我的电动自行车预约: my open appointments, all of them, one with its code, materials and the way there, and its cancel. */
@RunWith(RobolectricTestRunner.class)
public class MyElectrocarTest {

    @Test
    public void listsMyAppointmentsShowsOneWithItsCodeAndWayThereAndCancelsIt() throws Exception {
        TestApp.signIn("13893101234");
        AppointmentActivity menu = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        click(menu, R.id.ddcyy_rl);
        MyElectrocar mine = open(MyElectrocar.class, menu);
        waitFor(() -> mine.findViewById(R.id.appointmentList) != null);
        ListView list = (ListView) mine.findViewById(R.id.appointmentList);
        assertEquals(2, list.getAdapter().getCount());
        String day = LocalDate.now().plusDays(12).toString();
        assertEquals(day, rowText(list, 0, R.id.index));
        assertEquals("预约成功", rowText(list, 0, R.id.appointmentState));

        click(mine, R.id.morehistroy);
        ECBBusinessAppointmentHistory history = open(ECBBusinessAppointmentHistory.class, mine);
        waitFor(() -> history.findViewById(R.id.appointmentList) != null);
        ListView all = (ListView) history.findViewById(R.id.appointmentList);
        assertEquals(4, all.getAdapter().getCount());
        assertEquals("已完成", rowText(all, 1, R.id.appointmentState));
        assertEquals("已取消", rowText(all, 2, R.id.appointmentState));

        list.performItemClick(null, 0, 0);
        TestApp.SlowReply slow = new TestApp.SlowReply("eleBicycleAppointmentUserServlet.do", "findEleBicycleAppointmentUserByAppointmentID");
        ECBAppointmentManager manager = open(ECBAppointmentManager.class, mine);
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        waitFor(() -> text(manager, R.id.state).equals("预约成功"));
        assertEquals("预约成功", text(manager, R.id.state));
        assertEquals(day, text(manager, R.id.examDate));
        assertEquals("城关区电动自行车登记点（雁滩）", text(manager, R.id.examPlace));
        assertEquals("09:00-10:00", text(manager, R.id.exam_time));
        assertEquals("可以取消", text(manager, R.id.if_cancel));
        assertEquals("type:EleBicycleAppointment;appointmentID:DDA001;",
                DesUtil.decrypt(qrText((ImageView) manager.findViewById(R.id.sweepIV)), DESKey.getKey()));

        click(manager, R.id.button_data);
        Intent materials = shadowOf(manager).getNextStartedActivity();
        assertEquals(ECBANotification.class.getName(), materials.getComponent().getClassName());
        assertEquals("电动自行车注册登记", materials.getStringExtra("businessName"));
        assertEquals("查询", materials.getStringExtra("intentType"));
        TestApp.SlowReply allTypes = new TestApp.SlowReply("eleBicycleAppointmentPlanServlet.do", "findEleBicycleHandleBusiness");
        ECBANotification notes = Robolectric.buildActivity(ECBANotification.class, materials).setup().get();
        assertFalse(allTypes.answered()); // the materials open while the server has not answered
        allTypes.release();
        waitFor(() -> text(notes, R.id.information_text).contains("产品合格证"));

        click(manager, R.id.button_navi);
        waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null);
        Intent route = shadowOf(manager).getNextStartedActivity();
        assertEquals(RoutePlanDemo.class.getName(), route.getComponent().getClassName());
        assertEquals("36.0612", route.getStringExtra("endLat"));
        assertEquals("103.8727", route.getStringExtra("endLon"));

        click(manager, R.id.btn_1);
        TestApp.SlowReply cancel = new TestApp.SlowReply("eleBicycleAppointmentUserServlet.do", "cancelEleBicycleAppointmentUser");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancel.answered()); // the screen answers while the server has not
        cancel.release();
        waitForToast("提交成功");
        assertTrue(manager.isFinishing());
        assertEquals("4", StandInServer.str(StandInServer.first("eleAppointments", "appointmentID", "DDA001"), "appointmentState"));
        assertEquals("6", StandInServer.str(StandInServer.first("elePlans", "planID", "DP301D"), "peopleSurplusNum"));

        MyElectrocar again = Robolectric.buildActivity(MyElectrocar.class).setup().get();
        waitFor(() -> again.findViewById(R.id.appointmentList) != null);
        assertEquals(1, ((ListView) again.findViewById(R.id.appointmentList)).getAdapter().getCount());
    }
}
