package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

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

/** 电动自行车业务预约: from the appointments menu through business, materials, notice, applicant, station and time to the booking. */
@RunWith(RobolectricTestRunner.class)
public class ECBAppointmentBookingTest {

    static final String ID = "620102198805123412";

    @Test
    public void booksARegistrationAndTakesAPlaceOfTheSlot() {
        TestApp.signIn("13893101234");
        AppointmentActivity menu = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        click(menu, R.id.ddcyy_rl);
        MyElectrocar mine = open(MyElectrocar.class, menu);
        waitFor(() -> mine.findViewById(R.id.go_appointment) != null);
        click(mine, R.id.go_appointment);

        TestApp.SlowReply slowTypes = new TestApp.SlowReply("eleBicycleAppointmentPlanServlet.do", "findEleBicycleHandleBusiness");
        ECBAppTypeActivity types = open(ECBAppTypeActivity.class, mine);
        assertFalse(slowTypes.answered()); // the list opens while the server has not answered
        slowTypes.release();
        ListView businesses = (ListView) types.findViewById(R.id.type_list);
        waitFor(() -> businesses.getAdapter() != null);
        assertEquals(2, businesses.getAdapter().getCount());
        assertEquals("电动自行车注册登记", rowText(businesses, 0, R.id.typename));
        businesses.performItemClick(null, 0, 0);

        ECBANotification materials = open(ECBANotification.class, types);
        assertTrue(text(materials, R.id.information_text).contains("产品合格证"));
        click(materials, R.id.btn_agree);
        TestApp.SlowReply slow = new TestApp.SlowReply("appointmentNoticeServlet.do", "getAppointmentNoticeByType");
        ECBAnnouncementActivity notice = open(ECBAnnouncementActivity.class, materials);
        assertFalse(slow.answered()); // the notice opens while the server has not answered
        slow.release();
        waitFor(() -> text(notice, R.id.announcement_text).contains("购车发票"));
        click(notice, R.id.btn_agree);

        ECBUserMaterials applicant = open(ECBUserMaterials.class, notice);
        assertEquals("张明远", text(applicant, R.id.name));
        ((EditText) applicant.findViewById(R.id.CJHHLW)).setText("E20731");
        click(applicant, R.id.btn_add);

        ECBAppointmentPlaceListActivity stations = open(ECBAppointmentPlaceListActivity.class, applicant);
        waitFor(() -> stations.findViewById(R.id.location_list) != null
                && ((ListView) stations.findViewById(R.id.location_list)).getAdapter() != null);
        ListView places = (ListView) stations.findViewById(R.id.location_list);
        assertEquals(3, places.getAdapter().getCount());
        assertEquals("城关区电动自行车登记点（雁滩）", rowText(places, 0, R.id.placeName));
        assertEquals("14", rowText(places, 0, R.id.count));
        places.performItemClick(null, 0, 0);

        ECBAppointmentTimeChooseActivity time = open(ECBAppointmentTimeChooseActivity.class, stations);
        assertEquals("电话：0931-8821236", text(time, R.id.tel));
        LocalDate day = LocalDate.now().plusDays(2);
        AlertDialog slots = pickDay(time, day);
        assertEquals(day + " 剩余可预约 6 人", ((TextView) slots.findViewById(R.id.tv_date_infor)).getText().toString());
        GridView grid = (GridView) slots.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        waitForToast("该时间段已被预约。");
        grid.performItemClick(null, 0, 0);
        assertEquals("09:00", text(time, R.id.time_choose));
        grid = (GridView) anotherDayDropsTheSlot(time, day).findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        click(time, R.id.btn_1);

        ECBAppointmentRegisterActivity register = open(ECBAppointmentRegisterActivity.class, time);
        assertEquals("电动自行车注册登记", text(register, R.id.businessName));
        assertEquals(day + "  09:00", text(register, R.id.checkDate));
        assertEquals("张明远", text(register, R.id.vehicles_name));
        assertEquals("E20731", text(register, R.id.CJHHLW));
        click(register, R.id.btn_1);
        waitForToast("预约成功");
        assertEquals(MyElectrocar.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        assertEquals("5", StandInServer.str(StandInServer.first("elePlans", "planID", "DP301A"), "peopleSurplusNum"));
        List<JsonObject> booked = StandInServer.where("eleAppointments", "userID", ID, "planID", "DP301A");
        assertEquals(1, booked.size());
        assertEquals("2", StandInServer.str(booked.get(0), "appointmentState"));
        assertEquals("E20731", StandInServer.str(booked.get(0), "cjhh6w"));
        assertEquals("0", StandInServer.str(booked.get(0), "ifAgent"));
    }

    @Test
    public void anErrorTextForTheDayShowsNoSlot() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("businessName", "电动自行车注册登记").putExtra("placeName", "城关区电动自行车登记点（雁滩）")
                .putExtra("placeGPS", "103.8727,36.0612").putExtra("myllStr", "103.834,36.061").putExtra("aptUserSaveID", ID);
        ECBAppointmentTimeChooseActivity time = Robolectric.buildActivity(ECBAppointmentTimeChooseActivity.class, intent).setup().get();
        Runnable restore = TestApp.failingServer("eleBicycleAppointmentPlanServlet.do", "getEleBicycleAppointmentPlanListByConditions", "failed");
        try {
            AlertDialog slots = pickDay(time, LocalDate.now().plusDays(2));
            assertEquals(0, ((GridView) slots.findViewById(R.id.gridview)).getAdapter().getCount());
        } finally {
            restore.run();
        }
    }

    @Test
    public void leavingWhileTheDayIsQueriedShowsNoSlotsOnTheClosedScreen() {
        Intent intent = new Intent().putExtra("businessName", "电动自行车注册登记").putExtra("placeName", "城关区电动自行车登记点（雁滩）")
                .putExtra("placeGPS", "103.8727,36.0612").putExtra("myllStr", "103.834,36.061").putExtra("aptUserSaveID", ID);
        assertFalse(slotsShownAfterLeaving(Robolectric.buildActivity(ECBAppointmentTimeChooseActivity.class, intent).setup(),
                "eleBicycleAppointmentPlanServlet.do", "getEleBicycleAppointmentPlanListByConditions"));
    }

    @Test
    public void openedInJanuaryTheCalendarGoesForwardToDecember() {
        Intent intent = new Intent().putExtra("placeGPS", "103.8727,36.0612").putExtra("myllStr", "103.834,36.061");
        ECBAppointmentTimeChooseActivity time = Robolectric.buildActivity(ECBAppointmentTimeChooseActivity.class, intent).setup().get();
        time.thisMonth = 1; // as if opened in January of this year
        assertEquals(LocalDate.now().getYear() + "年12月", lastMonth(time));
    }
}
