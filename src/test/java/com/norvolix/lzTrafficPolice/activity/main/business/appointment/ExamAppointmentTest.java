package com.norvolix.lzTrafficPolice.activity.main.business.appointment;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** 考试预约: booking a driving-licence exam seat from the notice, and managing my exam appointments. */
@RunWith(RobolectricTestRunner.class)
public class ExamAppointmentTest {

    private static final String ID = "620102198805123412";

    @Test
    public void booksASeatOfAnExamSessionFromTheNotice() {
        TestApp.signIn("13893101234");
        AnnouncementActivity notice = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        click(notice, R.id.btn_agree);
        PreregisteredExaminationActivity mine = open(PreregisteredExaminationActivity.class, notice);
        waitFor(() -> mine.findViewById(R.id.go_appointment) != null);
        click(mine, R.id.go_appointment);

        AppointmentMemberQueryActivity query = open(AppointmentMemberQueryActivity.class, mine);
        ((Spinner) query.findViewById(R.id.examType)).setSelection(2);
        ((EditText) query.findViewById(R.id.edit_name)).setText("张明远");
        TestApp.SlowReply member = new TestApp.SlowReply("examAppointmentPlanServlet.do", "getExamUserByUserMsg");
        click(query, R.id.btn_submit);
        assertFalse(member.answered()); // the screen answers while the server has not
        member.release();
        waitForToast("匹配成功");

        AppointmentPlanQueryActivity conditions = open(AppointmentPlanQueryActivity.class, query);
        assertEquals("科目三", text(conditions, R.id.examType));
        ((Spinner) conditions.findViewById(R.id.vehicleType)).setSelection(6);
        ((EditText) conditions.findViewById(R.id.testDate)).setText("2035-06-01");
        ((EditText) conditions.findViewById(R.id.testDate1)).setText("2035-06-30");
        click(conditions, R.id.btn_submit);

        TestApp.SlowReply planList = new TestApp.SlowReply("examAppointmentPlanServlet.do", "getExamAppointmentPlanListByConditions");
        AppointmentPlanActivity plans = open(AppointmentPlanActivity.class, conditions);
        assertFalse(planList.answered()); // the list opens while the server has not answered
        planList.release();
        ListView list = (ListView) plans.findViewById(R.id.appointment_plan);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);

        AppointmentPlanShowActivity session = open(AppointmentPlanShowActivity.class, plans);
        assertEquals("兰州九州驾驶人考场", text(session, R.id.examPlace));
        assertEquals("3", text(session, R.id.peopleSurplusNum));
        click(session, R.id.btn_1);

        TestApp.SlowReply schools = new TestApp.SlowReply("drivingSchoolServlet.do", "getAllDrivingSchoolList");
        ExamRegisterActivity register = open(ExamRegisterActivity.class, session);
        assertFalse(schools.answered()); // the screen opens while the server has not answered
        schools.release();
        assertEquals("K3-0610-01", text(register, R.id.testIndex));
        assertEquals("2035-06-10", text(register, R.id.testDate));
        waitFor(() -> ((Spinner) register.findViewById(R.id.schoolName)).getAdapter() != null);
        ((Spinner) register.findViewById(R.id.schoolName)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.SlowReply slow = new TestApp.SlowReply("examAppointmentUserServlet.do", "addExamAppointmentUser");
        click(register, R.id.btn_submit);
        assertFalse(slow.answered()); // the screen answers while the server has not
        slow.release();
        waitForToast("提交成功");
        assertTrue(register.isFinishing());

        assertEquals("2", StandInServer.str(StandInServer.first("examPlans", "planID", "XP350610K3A"), "peopleSurplusNum"));
        List<JsonObject> booked = StandInServer.where("examAppointments", "userID", ID, "planID", "XP350610K3A");
        assertEquals(1, booked.size());
        assertEquals("科目三", StandInServer.str(booked.get(0), "kskm"));
        assertEquals("EN2035003", StandInServer.str(booked.get(0), "examNameListID"));
        assertEquals("兰州安宁驾校", StandInServer.str(booked.get(0), "drivingSchoolName"));
        assertEquals("2", StandInServer.str(booked.get(0), "appointmentState"));
    }

    @Test
    public void listsMyExamAppointmentsShowsOneAndCancelsIt() {
        TestApp.signIn("13893101234");
        PreregisteredExaminationActivity mine = Robolectric.buildActivity(PreregisteredExaminationActivity.class).setup().get();
        waitFor(() -> mine.findViewById(R.id.examList) != null
                && ((ListView) mine.findViewById(R.id.examList)).getAdapter() != null);
        ListView list = (ListView) mine.findViewById(R.id.examList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("预约成功", ((Map<?, ?>) list.getAdapter().getItem(0)).get("appointmentState"));
        assertEquals("已取消", ((Map<?, ?>) list.getAdapter().getItem(1)).get("appointmentState"));
        list.performItemClick(null, 0, 0);

        AppointmentManager manager = open(AppointmentManager.class, mine);
        assertEquals("科目二", text(manager, R.id.subject));
        assertEquals("预约成功", text(manager, R.id.state));
        assertEquals("2035-06-12", text(manager, R.id.examDate));
        assertEquals("K2-0612-01", text(manager, R.id.examNumber));
        assertEquals("08:30-12:00", text(manager, R.id.exam_time));
        assertEquals("允许", text(manager, R.id.if_cancel));

        click(manager, R.id.btn_1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("提交成功");
        assertTrue(manager.isFinishing());
        JsonObject cancelled = StandInServer.first("examAppointments", "appointmentID", "EA2035061201");
        assertEquals("4", StandInServer.str(cancelled, "appointmentState"));
        assertEquals("2", StandInServer.str(cancelled, "ifCancel"));
        assertEquals("20", StandInServer.str(StandInServer.first("examPlans", "planID", "XP350612K2"), "peopleSurplusNum"));
    }

    // ---- rules and error paths ----

    @Test
    public void eligibilityIsAskedForTheSubjectChosenWhenQuerying() {
        TestApp.signIn("13893101234");
        AppointmentMemberQueryActivity query = Robolectric.buildActivity(AppointmentMemberQueryActivity.class).setup().get();
        ((EditText) query.findViewById(R.id.edit_name)).setText("张明远");
        click(query, R.id.btn_submit);
        waitForToast("预约名单不存在该用户");
        assertEquals(View.VISIBLE, query.findViewById(R.id.appointment_text).getVisibility());
        assertNull(shadowOf(query).getNextStartedActivity());

        ((Spinner) query.findViewById(R.id.examType)).setSelection(1);
        click(query, R.id.btn_submit);
        waitForToast("匹配成功");
        Intent next = shadowOf(query).getNextStartedActivity();
        assertEquals("科目二", next.getStringExtra("examType"));
        assertEquals("张明远", next.getStringExtra("userName"));
    }

    @Test
    public void plansAskForAStartDateAndALicenceType() {
        Intent intent = new Intent().putExtra("userName", "张明远").putExtra("examType", "科目三");
        AppointmentPlanQueryActivity conditions = Robolectric.buildActivity(AppointmentPlanQueryActivity.class, intent).setup().get();
        ((Spinner) conditions.findViewById(R.id.vehicleType)).setSelection(6);
        click(conditions, R.id.btn_submit);
        waitForToast("请选择时间");

        ((Spinner) conditions.findViewById(R.id.vehicleType)).setSelection(0);
        ((EditText) conditions.findViewById(R.id.testDate)).setText("2035-06-01");
        click(conditions, R.id.btn_submit);
        waitForToast("请选择准考车型");
        assertNull(shadowOf(conditions).getNextStartedActivity());
    }

    @Test
    public void aFullSessionOffersNoBooking() {
        Intent intent = new Intent().putExtra("userName", "张明远").putExtra("examType", "科目三")
                .putExtra("licenceType", "C1").putExtra("examDate", "2035-06-01").putExtra("examEndDate", "2035-06-30");
        AppointmentPlanActivity plans = Robolectric.buildActivity(AppointmentPlanActivity.class, intent).setup().get();
        waitFor(() -> ((ListView) plans.findViewById(R.id.appointment_plan)).getAdapter() != null);
        ((ListView) plans.findViewById(R.id.appointment_plan)).performItemClick(null, 1, 1);
        AppointmentPlanShowActivity session = open(AppointmentPlanShowActivity.class, plans);
        assertEquals("K3-0610-02", text(session, R.id.examNumber));
        assertEquals(View.GONE, session.findViewById(R.id.btn_1).getVisibility());
    }

    /** Opens the screen the given one started last, with the intent it was started with. */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
