package com.norvolix.lzTrafficPolice.activity.main.business.education;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** 审验教育预约管理: an education appointment from my list, with its QR code, the way there and its cancel. */
@RunWith(RobolectricTestRunner.class)
public class EduAppointmentManagerTest {

    @Test
    public void showsMyAppointmentLeadsThereAndCancelsIt() {
        TestApp.signIn("13893101234");
        MyEducationActivity mine = Robolectric.buildActivity(MyEducationActivity.class).setup().get();
        waitFor(() -> mine.findViewById(R.id.appointmentList) != null
                && ((ListView) mine.findViewById(R.id.appointmentList)).getAdapter() != null);
        ListView list = (ListView) mine.findViewById(R.id.appointmentList);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(EduAppointmentManager.class.getName(), next.getComponent().getClassName());

        EduAppointmentManager manager = Robolectric.buildActivity(EduAppointmentManager.class, next).setup().get();
        assertEquals("预约成功", text(manager, R.id.state));
        assertEquals("2035-06-12", text(manager, R.id.examDate));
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
        assertEquals("4", StandInServer.str(StandInServer.first("eduAppointments", "appointmentID", "SY2035061201"), "appointmentState"));
        assertEquals("29", StandInServer.str(StandInServer.first("eduPlans", "planID", "EP350612A"), "peopleSurplusNum"));
    }

    @Test
    public void aPastAppointmentCannotBeCancelled() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("appointmentID", "SY2024031501");
        EduAppointmentManager manager = Robolectric.buildActivity(EduAppointmentManager.class, intent).setup().get();
        assertEquals("已完成", text(manager, R.id.state));
        assertEquals("无法取消", text(manager, R.id.if_cancel));
        assertEquals(View.GONE, manager.findViewById(R.id.btn_1).getVisibility());
    }
}
