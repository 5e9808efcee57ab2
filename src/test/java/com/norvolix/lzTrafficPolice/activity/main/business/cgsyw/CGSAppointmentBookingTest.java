package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.AppointmentAllTypeActivity;
import com.norvolix.lzTrafficPolice.activity.menuActivity.BusinessGuideActivity;
import com.norvolix.lzTrafficPolice.view.mycalender.DateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.List;

import standin.StandInServer;

/** 车管所业务预约: from the business guide through materials, notice, applicant, office and time to the booking. */
@RunWith(RobolectricTestRunner.class)
public class CGSAppointmentBookingTest {

    static final String ID = "620102198805123412";

    @Test
    public void booksAVehicleTransferAndTakesAPlaceOfTheSlot() {
        TestApp.signIn("13893101234");
        BusinessGuideActivity guide = Robolectric.buildActivity(BusinessGuideActivity.class).setup().get();
        click(guide, R.id.jdcyw_rl);

        AppointmentAllTypeActivity types = open(AppointmentAllTypeActivity.class, guide);
        assertEquals("机动车业务", text(types, R.id.menu));
        ListView businesses = (ListView) types.findViewById(R.id.businessTypeList);
        assertEquals(3, businesses.getAdapter().getCount());
        businesses.performItemClick(null, 1, 1);

        TestApp.SlowReply allTypes = new TestApp.SlowReply("cgsywAppointmentPlanServlet.do", "findAllHandleBusiness");
        CGSNotification materials = open(CGSNotification.class, types);
        assertFalse(allTypes.answered()); // the materials open while the server has not answered
        allTypes.release();
        assertTrue(text(materials, R.id.information_text).contains("二手车销售统一发票"));
        click(materials, R.id.btn_agree);
        TestApp.SlowReply slow = new TestApp.SlowReply("appointmentNoticeServlet.do", "getAppointmentNoticeByType");
        CGSAnnouncementActivity notice = open(CGSAnnouncementActivity.class, materials);
        assertFalse(slow.answered()); // the notice opens while the server has not answered
        slow.release();
        waitFor(() -> text(notice, R.id.announcement_text).contains("身份证明"));
        click(notice, R.id.btn_agree);

        AppointmentUserMaterials applicant = open(AppointmentUserMaterials.class, notice);
        assertEquals("张明远", text(applicant, R.id.name));
        ((EditText) applicant.findViewById(R.id.CJHHLW)).setText("135792");
        ((EditText) applicant.findViewById(R.id.vehicle_Number)).setText("B3K265");
        click(applicant, R.id.vehicleType);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("小型汽车", text(applicant, R.id.vehicleType));
        click(applicant, R.id.btn_add);

        CGSAppointmentPlaceListActivity offices = open(CGSAppointmentPlaceListActivity.class, applicant);
        waitFor(() -> offices.findViewById(R.id.location_list) != null
                && ((ListView) offices.findViewById(R.id.location_list)).getAdapter() != null);
        ListView places = (ListView) offices.findViewById(R.id.location_list);
        assertEquals(1, places.getAdapter().getCount());
        assertEquals("兰州市公安局交通警察支队车辆管理所", rowText(places, 0, R.id.placeName));
        assertEquals("9", rowText(places, 0, R.id.count));
        places.performItemClick(null, 0, 0);

        CGSAppointmentTimeChooseActivity time = open(CGSAppointmentTimeChooseActivity.class, offices);
        LocalDate day = LocalDate.now().plusDays(3);
        AlertDialog slots = pickDay(time, day);
        assertEquals(day + " 剩余可预约 5 人", ((TextView) slots.findViewById(R.id.tv_date_infor)).getText().toString());
        GridView grid = (GridView) slots.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals("09:00", text(time, R.id.time_choose));
        grid = (GridView) anotherDayDropsTheSlot(time, day).findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        click(time, R.id.btn_1);

        CGSAppointmentRegisterActivity register = open(CGSAppointmentRegisterActivity.class, time);
        assertEquals("机动车转移登记", text(register, R.id.businessName));
        assertEquals(day + "  09:00", text(register, R.id.checkDate));
        assertEquals("135792", text(register, R.id.CJHHLW));
        click(register, R.id.btn_1);
        waitForToast("预约成功");
        Intent mine = shadowOf(register).getNextStartedActivity();
        assertEquals(MyCGSBusinessAppointment.class.getName(), mine.getComponent().getClassName());

        assertEquals("4", StandInServer.str(StandInServer.first("cgsPlans", "planID", "CP101A"), "peopleSurplusNum"));
        List<JsonObject> booked = StandInServer.where("cgsAppointments", "userID", ID, "planID", "CP101A");
        assertEquals(1, booked.size());
        assertEquals("2", StandInServer.str(booked.get(0), "appointmentState"));
        assertEquals("机动车转移登记", StandInServer.str(booked.get(0), "bussinessName"));
        assertEquals("JDC", StandInServer.str(booked.get(0), "businessType"));
        assertEquals("小型汽车", StandInServer.str(booked.get(0), "cllx"));
        assertEquals("B3K265", StandInServer.str(booked.get(0), "cphm"));
    }

    /** Builds the screen the last started intent of the activity names. */
    public static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * After a slot of the day is picked, taps a day beside it and closes its slots: no slot is left to
     * book. Then opens the day's slots again.
     */
    public static AlertDialog anotherDayDropsTheSlot(Activity screen, LocalDate day) {
        ShadowAlertDialog.reset();
        pickDay(screen, day.getDayOfMonth() > 1 ? day.minusDays(1) : day.plusDays(1)).dismiss();
        click(screen, R.id.btn_1);
        waitForToast("点击日历选择日期后，选择时间点");
        ShadowAlertDialog.reset();
        return pickDay(screen, day);
    }

    /** Turns the calendar to the day's month, taps the day and waits for the dialog of its slots. */
    public static AlertDialog pickDay(Activity screen, LocalDate day) {
        while (!text(screen, R.id.calendar_bar_tv_date).equals(day.getYear() + "年" + day.getMonthValue() + "月")) {
            click(screen, R.id.calendar_bar_iv_next);
        }
        GridView grid = (GridView) screen.findViewById(R.id.calendar_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            DateEntity cell = (DateEntity) grid.getChildAt(i).getTag();
            if (cell.year == day.getYear() && cell.month == day.getMonthValue() && cell.day == day.getDayOfMonth()) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                        && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gridview) != null);
                return ShadowAlertDialog.getLatestAlertDialog();
            }
        }
        fail("no cell for " + day);
        return null;
    }

    /**
     * Taps today and leaves the screen by its back button while the server holds the day's slots, then
     * lets the reply come: true if a dialog of slots was shown on the closed screen.
     */
    public static boolean slotsShownAfterLeaving(ActivityController<? extends Activity> screen, String servlet, String action) {
        TestApp.SlowReply slow = new TestApp.SlowReply(servlet, action);
        GridView grid = (GridView) screen.get().findViewById(R.id.calendar_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((DateEntity) grid.getChildAt(i).getTag()).isToday) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        click(screen.get(), R.id.back);
        screen.pause().stop().destroy();
        slow.release();
        waitFor(() -> !progress.isShowing());
        return ShadowAlertDialog.getLatestAlertDialog() != progress;
    }

    /** Turns the calendar forward as far as it goes and returns the month it shows last. */
    public static String lastMonth(Activity screen) {
        String shown;
        do {
            shown = text(screen, R.id.calendar_bar_tv_date);
            click(screen, R.id.calendar_bar_iv_next);
        } while (!shown.equals(text(screen, R.id.calendar_bar_tv_date)));
        return shown;
    }
}
