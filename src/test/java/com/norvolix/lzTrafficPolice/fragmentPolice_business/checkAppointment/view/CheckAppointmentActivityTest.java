package com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.view;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.fromHome;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/** 查验预约到场 (police business tab): the scanned appointment is shown and its arrival confirmed. */
@RunWith(RobolectricTestRunner.class)
public class CheckAppointmentActivityTest {

    @Test
    public void scannedAppointmentIsShownAndMarkedArrived() {
        CheckAppointmentActivity screen = fromHome(MainActivityPolice.class, ReportTrafficTest.OFFICER, R.id.rl_checkAppointment,
                CheckAppointmentActivity.class);

        // an unknown code shows nothing, and confirming before a match sends nothing
        scan(screen, "CY20240601999999");
        click(screen, R.id.btn_submit);
        assertEquals("", text(screen, R.id.tv_czName));

        scan(screen, "CY20240601100002");
        waitFor(() -> text(screen, R.id.tv_czName).equals("兰州恒通物流有限公司"));
        assertEquals("甘A·K7710", text(screen, R.id.tv_cphm));
        assertEquals("兰州市车辆管理所安宁分所", text(screen, R.id.tv_placeName));
        assertEquals("2024-06-01 10:00-11:00", text(screen, R.id.tv_planTime));
        assertEquals("0", StandInServer.str(StandInServer.first("vehicleInspAppointments", "appointmentID", "CY2024060101"), "ifArrive"));

        click(screen, R.id.btn_submit);
        waitFor(() -> "1".equals(StandInServer.str(StandInServer.first("vehicleInspAppointments", "appointmentID", "CY2024060102"), "ifArrive")));
    }

    /** Taps the scan button and answers the scanner as it does: RESULT_OK with the code under "result". */
    private static void scan(CheckAppointmentActivity screen, String code) {
        click(screen, R.id.ewm_button);
        ShadowActivity.IntentForResult scanner = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("result", code));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
