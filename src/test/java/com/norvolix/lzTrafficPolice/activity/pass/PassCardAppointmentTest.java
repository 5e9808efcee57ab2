package com.norvolix.lzTrafficPolice.activity.pass;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.open;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.view.mycalender.DateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import standin.StandInServer;

/** 通行证领证预约: book a slot for an approved pass; view my booking, its route, and cancel it. */
@RunWith(RobolectricTestRunner.class)
public class PassCardAppointmentTest {

    @Test
    public void citizenBooksAFreeSlotAfterFindingAnotherFull() {
        SelectAuditListActivity list = PassApplicationTest.openList();
        PassApplicationTest.choose(list, 6);
        ListView rows = (ListView) list.findViewById(R.id.lv_selectaudit);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_select).performClick();
        SelectAuditActivity approved = open(SelectAuditActivity.class, list);
        click(approved, R.id.btn_yuyue);

        AddApplyPassCardAppointment who = open(AddApplyPassCardAppointment.class, approved);
        ((EditText) who.findViewById(R.id.ed_userName)).setText("张明远");
        click(who, R.id.btn_passcar);
        waitForToast("请输入申请人电话");
        ((EditText) who.findViewById(R.id.ed_userTel)).setText("13893101234");
        click(who, R.id.btn_passcar);

        PassCardAppointment booking = open(PassCardAppointment.class, who);
        LocalDate day = LocalDate.now().plusDays(1);
        pickDay(booking, day);
        assertEquals(day.toString(), text(booking, R.id.tv_date));
        click(booking, R.id.btn_submit);
        GridView slots = (GridView) booking.findViewById(R.id.gridview);
        assertEquals(2, slots.getAdapter().getCount());

        slots.performItemClick(null, 1, 1);
        assertEquals("14:30-16:30", text(booking, R.id.tv_passselect));
        assertEquals("当天此点剩余 0人", text(booking, R.id.tv_date_infor));
        click(booking, R.id.btn_pass);
        waitForToast("名额已满");

        slots.performItemClick(null, 0, 0);
        click(booking, R.id.btn_pass);
        assertEquals(MyAppointmentActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        assertTrue(booking.isFinishing());
        List<JsonObject> mine = StandInServer.where("passAppointments", "userID", "620102198805123412", "appointmentState", "2");
        assertEquals(1, mine.size());
        assertEquals("TP101A", StandInServer.str(mine.get(0), "planID"));
        assertEquals("1", StandInServer.str(mine.get(0), "applyPassCardID"));
        assertEquals("2", StandInServer.str(StandInServer.first("passPlans", "planID", "TP101A"), "peopleSurplusNum"));
    }

    @Test
    public void citizenFollowsTheRouteToHerBookingAndCancelsIt() {
        TestApp.signIn("18919315678");
        FristPassCarActivity menu = Robolectric.buildActivity(FristPassCarActivity.class).setup().get();
        click(menu, R.id.ll_yy);
        TestApp.SlowReply slow = new TestApp.SlowReply("applyPassCardAppointmentUserServlet.do", "findApplyPassCardAppointmentUserByYHDH");
        MyAppointmentActivity mine = open(MyAppointmentActivity.class, menu);
        assertFalse(slow.answered()); // the list opens while the server has not answered
        slow.release();
        ListView rows = (ListView) mine.findViewById(R.id.lv_pass);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("预约成功", rowText(rows, 0, R.id.tv_staus));

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_caozuo).performClick();
        PassCarAppointmentData booking = open(PassCarAppointmentData.class, mine);
        assertEquals(View.VISIBLE, booking.findViewById(R.id.btn_qx).getVisibility());
        TestApp.SlowReply plan = new TestApp.SlowReply("applyPassCardAppointmentPlanServlet.do", "findApplyPassCardAppointmentPlanByPlanID");
        click(booking, R.id.tv_yy_ckdh);
        assertFalse(plan.answered()); // the fix is taken while the server has not answered
        plan.release();
        Intent[] route = new Intent[1];
        waitFor(() -> (route[0] = shadowOf(booking).getNextStartedActivity()) != null);
        assertEquals(RoutePlanDemo.class.getName(), route[0].getComponent().getClassName());
        assertEquals("36.0713", route[0].getStringExtra("endLat"));
        assertEquals("103.7652", route[0].getStringExtra("endLon"));

        TestApp.SlowReply cancel = new TestApp.SlowReply("applyPassCardAppointmentUserServlet.do", "cancelApplyPassCardAppointmentUser");
        click(booking, R.id.btn_qx);
        assertFalse(cancel.answered()); // the tap returns while the server has not answered
        cancel.release();
        waitForToast("取消成功");
        assertEquals("已取消", text(booking, R.id.tv_appointmentState));
        assertEquals("4", StandInServer.str(StandInServer.first("passAppointments", "appointmentID", "TX2024052101"), "appointmentState"));
        assertEquals("5", StandInServer.str(StandInServer.first("passPlans", "planID", "TP103A"), "peopleSurplusNum"));
    }

    /** Turns the calendar to the day's month and taps the day. */
    private static void pickDay(PassCardAppointment screen, LocalDate day) {
        while (!text(screen, R.id.calendar_bar_tv_date).equals(day.getYear() + "年" + day.getMonthValue() + "月")) {
            click(screen, R.id.calendar_bar_iv_next);
        }
        GridView grid = (GridView) screen.findViewById(R.id.calendar_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            DateEntity cell = (DateEntity) grid.getChildAt(i).getTag();
            if (cell.year == day.getYear() && cell.month == day.getMonthValue() && cell.day == day.getDayOfMonth()) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no cell for " + day);
    }
}
