package com.norvolix.lzTrafficPolice.activity.main.business.education;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.anotherDayDropsTheSlot;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.lastMonth;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.open;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.pickDay;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.rowText;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.slotsShownAfterLeaving;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.menuActivity.AppointmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import standin.StandInServer;

/** 审验教育预约: from the appointments menu through business, materials, notice, applicant, place and time to the booking. */
@RunWith(RobolectricTestRunner.class)
public class EduAppointmentBookingTest {

    @Test
    public void booksAReviewEducationAtTheTappedPlaceAndTakesAPlaceOfTheSlot() {
        TestApp.signIn("13893101234");
        AppointmentActivity menu = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        click(menu, R.id.syjyyy_rl);
        MyEducationActivity mine = open(MyEducationActivity.class, menu);
        waitFor(() -> mine.findViewById(R.id.go_appointment) != null);
        click(mine, R.id.go_appointment);

        Runnable restore = TestApp.failingServer("syjyxxAppointmentPlanServlet.do", "findSYJYXXHandleBusiness", "failed");
        try {
            Robolectric.buildActivity(EduAppTypeActivity.class).setup();
            waitForToast("获取业务类型失败"); // an error text shows as a failed load, not a crash
        } finally {
            restore.run();
        }
        TestApp.SlowReply slow = new TestApp.SlowReply("syjyxxAppointmentPlanServlet.do", "findSYJYXXHandleBusiness");
        EduAppTypeActivity types = open(EduAppTypeActivity.class, mine);
        assertFalse(slow.answered()); // the list opens while the server has not answered
        slow.release();
        ListView businesses = (ListView) types.findViewById(R.id.type_list);
        waitFor(() -> businesses.getAdapter() != null);
        assertEquals(2, businesses.getAdapter().getCount());
        assertEquals("驾驶证审验教育", rowText(businesses, 0, R.id.typename));
        businesses.performItemClick(null, 0, 0);

        EduNotification materials = open(EduNotification.class, types);
        assertTrue(text(materials, R.id.information_text).contains("审验教育学习"));
        click(materials, R.id.btn_agree);
        EduAnnouncementActivity notice = open(EduAnnouncementActivity.class, materials);
        click(notice, R.id.btn_agree);

        AppointmentUserMaterials applicant = open(AppointmentUserMaterials.class, notice);
        assertEquals("张明远", text(applicant, R.id.name));
        ((EditText) applicant.findViewById(R.id.ZJCX)).setText("C1");
        click(applicant, R.id.btn_add);

        // the place of the earliest slot comes first, though the places are listed the other way round
        EduAppointmentPlaceListActivity places = open(EduAppointmentPlaceListActivity.class, applicant);
        waitFor(() -> places.findViewById(R.id.location_list) != null
                && ((ListView) places.findViewById(R.id.location_list)).getAdapter() != null);
        ListView rows = (ListView) places.findViewById(R.id.location_list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("城关区驾驶人审验教育点", rowText(rows, 0, R.id.placeName));
        assertEquals("39", rowText(rows, 0, R.id.count));
        rows.performItemClick(null, 0, 0);

        EduAppointmentTimeChooseActivity time = open(EduAppointmentTimeChooseActivity.class, places);
        assertEquals("地址：兰州市城关区雁滩路3300号", text(time, R.id.address));
        LocalDate day = LocalDate.now().plusDays(3);
        AlertDialog slots = pickDay(time, day);
        assertEquals(day + " 剩余可预约 20 人", ((TextView) slots.findViewById(R.id.tv_date_infor)).getText().toString());
        GridView grid = (GridView) slots.findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        waitForToast("该时间段已被预约。");
        grid.performItemClick(null, 1, 1);
        assertEquals("14:30", text(time, R.id.time_choose));
        grid = (GridView) anotherDayDropsTheSlot(time, day).findViewById(R.id.gridview);
        grid.performItemClick(null, 1, 1);
        click(time, R.id.btn_1);

        EduAppointmentRegisterActivity register = open(EduAppointmentRegisterActivity.class, time);
        assertEquals("驾驶证审验教育", text(register, R.id.businessName));
        assertEquals(day + "  14:30", text(register, R.id.checkDate));
        assertEquals("城关区驾驶人审验教育点", text(register, R.id.checkPlace));
        assertEquals("C1", text(register, R.id.ZJCX));
        click(register, R.id.btn_1);
        waitForToast("预约成功");
        assertEquals(MyEducationActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        assertEquals("19", StandInServer.str(StandInServer.first("eduPlans", "planID", "EP402B"), "peopleSurplusNum"));
        List<JsonObject> booked = StandInServer.where("eduAppointments", "userID", "620102198805123412", "planID", "EP402B");
        assertEquals(1, booked.size());
        assertEquals("2", StandInServer.str(booked.get(0), "appointmentState"));
        assertEquals("C1", StandInServer.str(booked.get(0), "ZJCX"));
    }

    @Test
    public void anErrorTextForTheDayShowsNoSlot() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("businessName", "驾驶证审验教育").putExtra("placeName", "城关区驾驶人审验教育点")
                .putExtra("placeGPS", "103.8652,36.0558").putExtra("myllStr", "103.834,36.061").putExtra("aptUserSaveID", "620102198805123412");
        EduAppointmentTimeChooseActivity time = Robolectric.buildActivity(EduAppointmentTimeChooseActivity.class, intent).setup().get();
        Runnable restore = TestApp.failingServer("syjyxxAppointmentPlanServlet.do", "getSYJYXXAppointmentPlanListByConditions", "failed");
        try {
            AlertDialog slots = pickDay(time, LocalDate.now().plusDays(3));
            assertEquals(0, ((GridView) slots.findViewById(R.id.gridview)).getAdapter().getCount());
        } finally {
            restore.run();
        }
    }

    @Test
    public void leavingWhileTheDayIsQueriedShowsNoSlotsOnTheClosedScreen() {
        Intent intent = new Intent().putExtra("businessName", "驾驶证审验教育").putExtra("placeName", "城关区驾驶人审验教育点")
                .putExtra("placeGPS", "103.8652,36.0558").putExtra("myllStr", "103.834,36.061").putExtra("aptUserSaveID", "620102198805123412");
        assertFalse(slotsShownAfterLeaving(Robolectric.buildActivity(EduAppointmentTimeChooseActivity.class, intent).setup(),
                "syjyxxAppointmentPlanServlet.do", "getSYJYXXAppointmentPlanListByConditions"));
    }

    @Test
    public void openedInJanuaryTheCalendarGoesForwardToDecember() {
        Intent intent = new Intent().putExtra("placeGPS", "103.8652,36.0558").putExtra("myllStr", "103.834,36.061");
        EduAppointmentTimeChooseActivity time = Robolectric.buildActivity(EduAppointmentTimeChooseActivity.class, intent).setup().get();
        time.thisMonth = 1; // as if opened in January of this year
        assertEquals(LocalDate.now().getYear() + "年12月", lastMonth(time));
    }
}
