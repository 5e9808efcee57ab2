package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.open;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.fromHome;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.rowText;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.util.DateTime;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.VehiclePassProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** 大货车通行证审核 (police business tab): the waiting applications, a citizen's opened with its vehicle and approved, which its progress screen then shows. */
@RunWith(RobolectricTestRunner.class)
public class Police_VehiclePassAuditTest {

    @Test
    public void captainApprovesAnApplicationAfterLookingAtItsVehicles() {
        Police_VehiclePassListActivity list = fromHome(MainActivityPolice.class, ReportTrafficTest.OFFICER, R.id.rl_dhctxz,
                Police_VehiclePassListActivity.class);
        ListView applications = rows(list, R.id.lv_vehiclePass);
        assertEquals(2, applications.getAdapter().getCount());
        assertEquals("柳州市顺达物流有限公司", rowText(applications, 0, R.id.tv_vehiclepasslist_item_applyCompany));
        assertEquals("2024-06-15 09:45:30", rowText(applications, 0, R.id.tv_vehiclepasslist_item_datetime));
        assertEquals("待审核", text(progress(), R.id.tv_vehiclepassprocess_hpzt));

        applications.performItemClick(null, 0, 0);
        Police_VehicelePassDetailsActivity details = open(Police_VehicelePassDetailsActivity.class, list);
        waitFor(() -> text(details, R.id.tv_vehiclepassdetails_lsh).equals("2024061509456"));
        assertEquals("否", text(details, R.id.tv_vehiclepassdetails_hnt));
        ListView cars = rows(details, R.id.lv_clxx);
        assertEquals(1, cars.getAdapter().getCount());
        assertEquals("大型汽车牌号", rowText(cars, 0, R.id.CPZL));

        cars.performItemClick(null, 0, 0);
        Police_VehicelePassCarInfoActivity car = open(Police_VehicelePassCarInfoActivity.class, details);
        assertEquals("桂B9D337", text(car, R.id.tv_vehiclepassdetails_hphm));
        waitFor(() -> text(car, R.id.tv_vehiclepassdetails_txsd).equals("7:00-9:00、17:00-19:00禁止通行"));
        waitFor(() -> text(car, R.id.tv_vehiclepassdetails_txzlb).equals("普货大车通行证"));

        click(details, R.id.btn_sh);
        Dialog audit = ShadowDialog.getLatestDialog();
        audit.findViewById(R.id.btn_sh).performClick();
        waitForToast("支队长姓名不能为空");
        ((EditText) audit.findViewById(R.id.ed_zdzxm)).setText("刘卫东");
        ((EditText) audit.findViewById(R.id.ed_zdzsqyj)).setText("同意通行");
        audit.findViewById(R.id.btn_sh).performClick();
        waitFor(details::isFinishing);

        JsonObject apply = StandInServer.first("truckPassApplications", "applyNo", "2024061509456");
        assertEquals("刘卫东", StandInServer.str(apply, "captainCheckerName"));
        assertEquals("同意通行", StandInServer.str(apply, "captainCheckerInfo"));
        assertEquals(DateTime.getDate(), StandInServer.str(apply, "captainCheckerTime"));
        assertTrue(!audit.isShowing());
        VehiclePassProcess progress = progress();
        assertEquals("已审核", text(progress, R.id.tv_vehiclepassprocess_hpzt));
        assertEquals("刘卫东", text(progress, R.id.tv_vehiclepassprocess_zdzshrxm));

        Police_VehiclePassListActivity again = Robolectric.buildActivity(Police_VehiclePassListActivity.class).setup().get();
        ListView waiting = rows(again, R.id.lv_vehiclePass);
        assertEquals(1, waiting.getAdapter().getCount());
        assertEquals("2024052014078", rowText(waiting, 0, R.id.tv_vehiclepasslist_item_applyNo));
    }

    /** The citizen's 审核意见 screen of application 2024061509456, as 申请记录 opens it, once it has loaded. */
    private static VehiclePassProcess progress() {
        VehiclePassProcess process = Robolectric.buildActivity(VehiclePassProcess.class,
                new Intent().putExtra("applyNo", "2024061509456")).setup().get();
        waitFor(() -> text(process, R.id.tv_vehiclepassprocess_lsh).equals("2024061509456"));
        return process;
    }
}
