package com.norvolix.lzTrafficPolice.activity.main.business.yearReservation;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.activity.main.business.YearReservationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import standin.StandInServer;

/** 车检预约: book an inspection from my appointments, manage my appointments, choose the business first. */
@RunWith(RobolectricTestRunner.class)
public class VehicleCheckAppointmentTest {

    static final String ID = "620102198805123412";

    @Test
    public void booksMyMotorcycleIntoAPlanAndTakesAPlace() {
        TestApp.signIn("13893101234");
        YearReservationActivity mine = Robolectric.buildActivity(YearReservationActivity.class).setup().get();
        waitFor(() -> mine.findViewById(R.id.go_appointment) != null);
        click(mine, R.id.go_appointment);

        VehicleCheckAllTypeActivity types = open(VehicleCheckAllTypeActivity.class, mine);
        ((ListView) types.findViewById(R.id.businessTypeList)).performItemClick(null, 0, 0);
        CJYYNotification materials = open(CJYYNotification.class, types);
        click(materials, R.id.btn_agree);
        YearAnnouncementActivity notice = open(YearAnnouncementActivity.class, materials);
        click(notice, R.id.btn_agree);

        YearAppointmentPlanQueryActivity query = open(YearAppointmentPlanQueryActivity.class, notice);
        ((Spinner) query.findViewById(R.id.vehicleType)).setSelection(2);
        ((EditText) query.findViewById(R.id.testDate)).setText("2035-06-01");
        ((EditText) query.findViewById(R.id.testDate1)).setText("2035-06-30");
        click(query, R.id.btn_submit);

        TestApp.SlowReply slow = new TestApp.SlowReply("vehicleCheckAppointmentPlanServlet.do", "getVehicleCheckAppointmentPlanListByPlanDate");
        YearAppointmentPlanActivity plans = open(YearAppointmentPlanActivity.class, query);
        assertFalse(slow.answered()); // the list opens while the server has not answered
        slow.release();
        ListView list = (ListView) plans.findViewById(R.id.appointment_plan);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        YearAppointmentPlanShowActivity plan = open(YearAppointmentPlanShowActivity.class, plans);
        assertEquals("兰州市第一机动车安全技术检验站", text(plan, R.id.checkPlace));
        assertEquals("2035-06-05", text(plan, R.id.checkDate));
        assertEquals("6", text(plan, R.id.peopleSurplusNum));
        assertEquals("在用", text(plan, R.id.ifNewCar));
        click(plan, R.id.btn_1);

        TestApp.SlowReply cars = new TestApp.SlowReply("vehicleRegisterServlet.do", "getBDVehicleInformationListByYHDH");
        YearAppointmentRegisterActivity register = open(YearAppointmentRegisterActivity.class, plan);
        assertFalse(cars.answered()); // the form opens while the server has not answered
        cars.release();
        waitFor(() -> ((Spinner) register.findViewById(R.id.myCar)).getAdapter() != null);
        ((Spinner) register.findViewById(R.id.myCar)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) register.findViewById(R.id.edit_name)).setText("张明远");
        TestApp.SlowReply add = new TestApp.SlowReply("vehicleCheckAppointmentUserServlet.do", "addVehicleCheckAppointmentUser");
        click(register, R.id.btn_submit);
        assertFalse(add.answered()); // the form answers while the server has not
        add.release();
        waitForToast("提交成功");
        assertTrue(register.isFinishing());

        assertEquals("5", StandInServer.str(StandInServer.first("inspectionPlans", "planID", "VP350605A"), "peopleSurplusNum"));
        List<JsonObject> booked = StandInServer.where("inspectionAppointments", "userID", ID, "planID", "VP350605A");
        assertEquals(1, booked.size());
        assertEquals("B5E731", StandInServer.str(booked.get(0), "HPHM"));
        assertEquals("2", StandInServer.str(booked.get(0), "appointmentState"));
        assertEquals("13893101234", StandInServer.str(booked.get(0), "tel"));
    }

    @Test
    public void listsMyAppointmentsShowsOneWithItsCodeAndWayThereAndCancelsIt() throws Exception {
        TestApp.signIn("13893101234");
        YearReservationActivity mine = Robolectric.buildActivity(YearReservationActivity.class).setup().get();
        waitFor(() -> mine.findViewById(R.id.yearList) != null
                && ((ListView) mine.findViewById(R.id.yearList)).getAdapter() != null);
        ListView list = (ListView) mine.findViewById(R.id.yearList);
        assertEquals(1, list.getAdapter().getCount());

        click(mine, R.id.morehistroy);
        YearReservationHistoryActivity history = open(YearReservationHistoryActivity.class, mine);
        waitFor(() -> history.findViewById(R.id.yearList) != null
                && ((ListView) history.findViewById(R.id.yearList)).getAdapter() != null);
        ListView all = (ListView) history.findViewById(R.id.yearList);
        assertEquals(3, all.getAdapter().getCount());
        assertEquals("已取消", rowText(all, 1, R.id.appointmentState));
        assertEquals("已完成", rowText(all, 2, R.id.appointmentState));

        list.performItemClick(null, 0, 0);
        TestApp.SlowReply one = new TestApp.SlowReply("vehicleCheckAppointmentUserServlet.do", "findVehicleCheckAppointmentUserByAppointmentID");
        YearAppointmentManager manager = open(YearAppointmentManager.class, mine);
        assertFalse(one.answered()); // the screen opens while the server has not answered
        one.release();
        waitFor(() -> text(manager, R.id.state).equals("预约成功"));
        assertEquals("B3K265", text(manager, R.id.HPHM));
        assertEquals("预约成功", text(manager, R.id.state));
        assertEquals("2035-06-12", text(manager, R.id.examDate));
        assertEquals("兰州市第一机动车安全技术检验站", text(manager, R.id.examPlace));
        assertEquals("09:00-11:30", text(manager, R.id.exam_time));
        assertEquals("可以取消", text(manager, R.id.if_cancel));
        assertEquals("监测站:兰州市第一机动车安全技术检验站;\n预约日期:2035-06-12;\n车牌号码:B3K265;\n身份证:" + ID,
                TestApp.qrText((ImageView) manager.findViewById(R.id.sweepIV)));

        click(manager, R.id.button_navi);
        waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null);
        Intent route = shadowOf(manager).getNextStartedActivity();
        assertEquals(RoutePlanDemo.class.getName(), route.getComponent().getClassName());
        assertEquals("36.0902", route.getStringExtra("endLat"));
        assertEquals("103.6987", route.getStringExtra("endLon"));

        click(manager, R.id.btn_1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        TestApp.SlowReply cancel = new TestApp.SlowReply("vehicleCheckAppointmentUserServlet.do", "cancelVehicleCheckAppointmentUser");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancel.answered()); // the screen answers while the server has not
        cancel.release();
        waitForToast("提交成功");
        assertTrue(manager.isFinishing());
        assertEquals("4", StandInServer.str(StandInServer.first("inspectionAppointments", "appointmentID", "CJ2035061201"), "appointmentState"));
        assertEquals("13", StandInServer.str(StandInServer.first("inspectionPlans", "planID", "VP350612A"), "peopleSurplusNum"));
    }

    @Test
    public void theChosenBusinessShowsItsMaterialsAndGoesWithTheBooking() {
        TestApp.signIn("13893101234");
        VehicleCheckAllTypeActivity types = Robolectric.buildActivity(VehicleCheckAllTypeActivity.class).setup().get();
        ListView list = (ListView) types.findViewById(R.id.businessTypeList);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("摩托车安全技术检验", rowText(list, 2, R.id.typename));
        list.performItemClick(null, 2, 2);

        CJYYNotification materials = open(CJYYNotification.class, types);
        assertEquals(StandInServer.str(StandInServer.first("handleBusiness", "handleBusinessID", "CJYY03"), "needContent"),
                text(materials, R.id.information_text));
        click(materials, R.id.btn_agree);
        YearAnnouncementActivity notice = open(YearAnnouncementActivity.class, materials);
        assertEquals(StandInServer.str(StandInServer.first("appointmentNotices", "aptNoticeType", "CJYY"), "aptNoticeContent"),
                text(notice, R.id.announcement_text));
        click(notice, R.id.btn_agree);

        YearAppointmentPlanQueryActivity query = open(YearAppointmentPlanQueryActivity.class, notice);
        ((Spinner) query.findViewById(R.id.vehicleType)).setSelection(2);
        ((EditText) query.findViewById(R.id.testDate)).setText("2035-06-19");
        click(query, R.id.rb_s);
        click(query, R.id.btn_submit);
        YearAppointmentPlanActivity plans = open(YearAppointmentPlanActivity.class, query);
        waitFor(() -> ((ListView) plans.findViewById(R.id.appointment_plan)).getAdapter() != null);
        ((ListView) plans.findViewById(R.id.appointment_plan)).performItemClick(null, 0, 0);
        YearAppointmentPlanShowActivity plan = open(YearAppointmentPlanShowActivity.class, plans);
        assertEquals("摩托车安全技术检验", text(plan, R.id.businessName));
        assertEquals("新车", text(plan, R.id.ifNewCar));
        click(plan, R.id.btn_1);
        assertEquals("摩托车安全技术检验", shadowOf(plan).getNextStartedActivity().getStringExtra("businessName"));
    }

    /** Builds the screen the previous one started, with the intent it was started with. */
    static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String rowText(ListView list, int position, int id) {
        return ((android.widget.TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
