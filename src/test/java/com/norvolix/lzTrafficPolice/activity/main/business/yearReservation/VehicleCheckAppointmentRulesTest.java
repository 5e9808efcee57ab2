package com.norvolix.lzTrafficPolice.activity.main.business.yearReservation;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

/** 车检预约: what the query and booking screens and the server refuse. */
@RunWith(RobolectricTestRunner.class)
public class VehicleCheckAppointmentRulesTest {

    @Test
    public void theQueryNeedsAStartDateNotAfterTheEnd() {
        TestApp.signIn("13893101234");
        YearAppointmentPlanQueryActivity query = Robolectric.buildActivity(YearAppointmentPlanQueryActivity.class).setup().get();
        click(query, R.id.btn_submit);
        waitForToast("请选择时间");
        ((EditText) query.findViewById(R.id.testDate)).setText("2035-06-19");
        ((EditText) query.findViewById(R.id.testDate1)).setText("2035-06-05");
        click(query, R.id.btn_submit);
        waitForToast("结束时间在开始时间之前");
        assertNull(shadowOf(query).getNextStartedActivity());
    }

    @Test
    public void aSmallCarIsNotBooked() {
        TestApp.signIn("13893101234");
        YearAppointmentRegisterActivity register = register("VP350612A", "小型汽车", "12");
        click(register, R.id.car_other);
        ((Spinner) register.findViewById(R.id.spinner_vehicleType)).setSelection(1);
        ((EditText) register.findViewById(R.id.edit_carNumber)).setText("8m920");
        ((EditText) register.findViewById(R.id.edit_lastNumber)).setText("0000");
        TestApp.SlowReply lookup = new TestApp.SlowReply("vehicleInformationServlet.do", "findVehicleInformationListByHPZlandHPHM");
        click(register, R.id.btn_infor);
        assertFalse(lookup.answered()); // the form answers while the server has not
        lookup.release();
        waitForToast("您可能输入有误，查询的车辆不存在。");

        ((EditText) register.findViewById(R.id.edit_carNumber)).setText("8m920");
        ((EditText) register.findViewById(R.id.edit_lastNumber)).setText("8841");
        click(register, R.id.btn_infor);
        waitForToast("该车信息正确");
        ((EditText) register.findViewById(R.id.edit_name)).setText("张明远");
        click(register, R.id.btn_submit);
        waitForToast("目前不接受小汽车车检预约，抱歉");
        assertEquals(4, StandInServer.records("inspectionAppointments").size());
        assertEquals("12", StandInServer.str(StandInServer.first("inspectionPlans", "planID", "VP350612A"), "peopleSurplusNum"));
    }

    @Test
    public void aFullPlanIsNotBooked() {
        TestApp.signIn("13893101234");
        Intent query = new Intent().putExtra("vehicleType", "摩托车").putExtra("checkDate", "2035-06-05")
                .putExtra("checkEndDate", "2035-06-05").putExtra("ifNewCar", "0");
        YearAppointmentPlanActivity plans = Robolectric.buildActivity(YearAppointmentPlanActivity.class, query).setup().get();
        ListView list = (ListView) plans.findViewById(R.id.appointment_plan);
        TestApp.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        YearAppointmentPlanShowActivity full = VehicleCheckAppointmentTest.open(YearAppointmentPlanShowActivity.class, plans);
        assertEquals("0", TestApp.text(full, R.id.peopleSurplusNum));
        assertEquals(View.GONE, full.findViewById(R.id.btn_1).getVisibility());

        // the last place of a plan goes to someone else while the booking form is open
        YearAppointmentRegisterActivity register = register("VP350605A", "摩托车", "6");
        StandInServer.first("inspectionPlans", "planID", "VP350605A").addProperty("peopleSurplusNum", "0");
        TestApp.waitFor(() -> ((Spinner) register.findViewById(R.id.myCar)).getAdapter() != null);
        ((Spinner) register.findViewById(R.id.myCar)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) register.findViewById(R.id.edit_name)).setText("张明远");
        click(register, R.id.btn_submit);
        waitForToast("名额已满，请选择其他时间段预约");
        assertTrue(register.isFinishing());
        assertEquals(4, StandInServer.records("inspectionAppointments").size());
    }

    @Test
    public void anotherOnesVehicleIsBookedOnlyByAnAgent() {
        TestApp.signIn("13909318866");
        YearAppointmentRegisterActivity register = register("VP350626A", "摩托车", "12");
        click(register, R.id.car_other);
        ((Spinner) register.findViewById(R.id.spinner_vehicleType)).setSelection(6);
        ((EditText) register.findViewById(R.id.edit_carNumber)).setText("5E731");
        ((EditText) register.findViewById(R.id.edit_lastNumber)).setText("3456");
        click(register, R.id.btn_infor);
        waitForToast("该车信息正确");
        ((EditText) register.findViewById(R.id.edit_name)).setText("王建国");
        click(register, R.id.btn_submit);
        waitForToast("你不是代理人，无法使用代理人选项");
        assertFalse(register.isFinishing());

        click(register, R.id.agent2);
        click(register, R.id.btn_submit);
        waitForToast("提交成功");
        List<JsonObject> booked = StandInServer.where("inspectionAppointments", "planID", "VP350626A");
        assertEquals(1, booked.size());
        assertEquals("620104198107224518", StandInServer.str(booked.get(0), "userID"));
        assertEquals("B5E731", StandInServer.str(booked.get(0), "HPHM"));
        assertEquals("1", StandInServer.str(booked.get(0), "agent"));
    }

    @Test
    public void aBookingSentWithNoNetworkIsReportedAsFailed() {
        TestApp.signIn("13893101234");
        YearAppointmentRegisterActivity register = register("VP350605A", "摩托车", "6");
        TestApp.waitFor(() -> ((Spinner) register.findViewById(R.id.myCar)).getAdapter() != null);
        ((Spinner) register.findViewById(R.id.myCar)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) register.findViewById(R.id.edit_name)).setText("张明远");
        shadowOf((ConnectivityManager) register.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(register, R.id.btn_submit);
        waitForToast("系统请求处理超时");
    }

    /** The booking form of a plan, as the plan's detail screen opens it. */
    @Test
    public void anErrorTextShowsNoPlans() {
        TestApp.signIn("13893101234");
        Runnable restore = TestApp.failingServer("vehicleCheckAppointmentPlanServlet.do", "getVehicleCheckAppointmentPlanListByPlanDate", "failed");
        try {
            Intent query = new Intent().putExtra("vehicleType", "摩托车").putExtra("checkDate", "2035-06-05")
                    .putExtra("checkEndDate", "2035-06-05").putExtra("ifNewCar", "0");
            YearAppointmentPlanActivity plans = Robolectric.buildActivity(YearAppointmentPlanActivity.class, query).setup().get();
            TestApp.waitFor(() -> plans.findViewById(R.id.appointment_plan_text).getVisibility() == View.VISIBLE);
        } finally {
            restore.run();
        }
    }

    private static YearAppointmentRegisterActivity register(String planID, String vehicleType, String surplus) {
        JsonObject plan = StandInServer.first("inspectionPlans", "planID", planID);
        Intent intent = new Intent().putExtra("planID", planID).putExtra("place", StandInServer.str(plan, "placeName"))
                .putExtra("vehicleType", vehicleType).putExtra("planDate", StandInServer.str(plan, "planDate"))
                .putExtra("peopleCountNum", StandInServer.str(plan, "peopleCountNum")).putExtra("peopleSurplusNum", surplus)
                .putExtra("ifNewCar", "0");
        return Robolectric.buildActivity(YearAppointmentRegisterActivity.class, intent).setup().get();
    }
}
