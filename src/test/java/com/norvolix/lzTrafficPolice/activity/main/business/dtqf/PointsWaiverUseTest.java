package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.activity.main.business.dtqf.PointsWaiverExamTest.faceMatches;
import static com.norvolix.lzTrafficPolice.activity.main.business.dtqf.PointsWaiverExamTest.openSelect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.StandInServer;

/** 学法免分 消分 and 清分记录: a credit spent on a minor violation of my small car, and my applications. */
@RunWith(RobolectricTestRunner.class)
public class PointsWaiverUseTest {

    static final String ID = "620102199107081520";

    @Test
    public void aCreditWaivesTheMinorViolationOfMyCar() {
        TestApp.signIn("13919461528");
        DtqfActivity_select select = openSelect();
        assertEquals("通过考试获取的免分次数:1", text(select, R.id.dtqf_yczjf));
        click(select, R.id.ll_qxf);
        faceMatches(select);

        Intent toVehicles = shadowOf(select).getNextStartedActivity();
        assertEquals("陈思琪", toVehicles.getStringExtra("userName"));
        TestApp.SlowReply slow = new TestApp.SlowReply("vehicleRegisterServlet.do", "getBDVehicleInformationListByYHDH");
        Dtqf_qxf vehicles = Robolectric.buildActivity(Dtqf_qxf.class, toVehicles).setup().get();
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        ListView vehicleList = (ListView) vehicles.findViewById(R.id.lv_dtqf_qxf);
        waitFor(() -> vehicleList.getAdapter() != null);
        View car = vehicleList.getAdapter().getView(0, null, vehicleList);
        assertEquals("小型汽车", text(car, R.id.CPZL));
        slow = new TestApp.SlowReply("DriverAndVeh", "checkDriverAndVeh");
        StandInServer.Endpoint held = StandInServer.start().route("DriverAndVeh", "checkDriverAndVeh");
        AtomicBoolean asked = new AtomicBoolean();
        StandInServer.start().on("DriverAndVeh", "checkDriverAndVeh", request -> { asked.set(true); return held.answer(request); });
        vehicleList.performItemClick(car, 0, 0);
        waitFor(asked::get);
        assertFalse(slow.answered()); // the tap's check is asked while the screen does not wait for it
        slow.release();

        slow = new TestApp.SlowReply("Illegalinquiries", "queryIllega");
        Dtqf_qxf_1 violations = open(Dtqf_qxf_1.class, vehicles);
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        ListView violationList = (ListView) violations.findViewById(R.id.lv_dtqf_qxf1);
        waitFor(() -> violationList.getAdapter() != null);
        assertEquals(1, violationList.getAdapter().getCount());
        violationList.performItemClick(null, 0, 0);

        mfcl detail = open(mfcl.class, violations);
        assertEquals("3分", text(detail, R.id.WFJFS));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_wfcl).getVisibility());
        click(detail, R.id.btn_wfcl);
        ProcessingResults result = open(ProcessingResults.class, detail);

        JsonObject violation = StandInServer.first("violations", "XH", "620100240000833");
        assertEquals("1", StandInServer.str(violation, "CLBJ"));
        assertEquals("决定书编号：" + StandInServer.str(violation, "JDSBH"), text(result, R.id.tv_ProcessingResults_jdsbh));
        assertEquals("2", StandInServer.str(StandInServer.first("licences", "SFZMHM", ID), "LJJF"));
        JsonObject app = StandInServer.first("revocationScoreApps", "XH", "620100240000833");
        assertEquals("陈思琪", StandInServer.str(app, "userName"));
        assertEquals("0", StandInServer.str(app, "appState"));
        assertEquals(2, StandInServer.first("integrals", "userID", ID).get("usedScore").getAsInt());
    }

    @Test
    public void myApplicationsOpenFromTheSelectionPageNewestFirst() {
        TestApp.signIn("13893101234");
        DtqfActivity_select select = openSelect();
        assertEquals("清分记录", text(select, R.id.userinfo));
        click(select, R.id.userinfo);

        Dtqf_qfjl records = open(Dtqf_qfjl.class, select);
        ListView list = (ListView) records.findViewById(R.id.lv_dtqf_qfjl);
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("天水南路盘旋路", text(newest, R.id.WFDD));
        assertEquals("申请不通过", text(newest, R.id.CQZT));
        assertEquals("申请通过", text(list.getAdapter().getView(1, null, list), R.id.CQZT));
    }

    @Test
    public void withNoCreditLeftTheWaiverAsksForTheExamFirst() {
        TestApp.signIn("13893101234");
        DtqfActivity_select select = openSelect();
        assertEquals("通过考试获取的免分次数:0", text(select, R.id.dtqf_yczjf));
        click(select, R.id.ll_qxf);
        TestApp.waitForToast("您目前没有可以使用的免分，请先去考试");
        assertNull(shadowOf(select).peekNextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
