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
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.util.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** 大货车通行证审核 (police business tab): the waiting applications, one opened with its vehicles, then approved. */
@RunWith(RobolectricTestRunner.class)
public class Police_VehiclePassAuditTest {

    @Test
    public void captainApprovesAnApplicationAfterLookingAtItsVehicles() {
        Police_VehiclePassListActivity list = fromHome(MainActivityPolice.class, ReportTrafficTest.OFFICER, R.id.rl_dhctxz,
                Police_VehiclePassListActivity.class);
        ListView applications = rows(list, R.id.lv_vehiclePass);
        assertEquals(2, applications.getAdapter().getCount());
        assertEquals("兰州城建混凝土有限公司", rowText(applications, 0, R.id.tv_vehiclepasslist_item_applyCompany));

        applications.performItemClick(null, 0, 0);
        Police_VehicelePassDetailsActivity details = open(Police_VehicelePassDetailsActivity.class, list);
        waitFor(() -> text(details, R.id.tv_vehiclepassdetails_lsh).equals("2024052100118"));
        assertEquals("是", text(details, R.id.tv_vehiclepassdetails_hnt));
        ListView cars = rows(details, R.id.lv_clxx);
        assertEquals(2, cars.getAdapter().getCount());
        assertEquals("大型汽车牌号", rowText(cars, 1, R.id.CPZL));

        cars.performItemClick(null, 1, 1);
        Police_VehicelePassCarInfoActivity car = open(Police_VehicelePassCarInfoActivity.class, details);
        assertEquals("甘A·D3522", text(car, R.id.tv_vehiclepassdetails_hphm));
        waitFor(() -> text(car, R.id.tv_vehiclepassdetails_txsd).equals("夜间（22:00-次日6:00）"));
        waitFor(() -> text(car, R.id.tv_vehiclepassdetails_txzlb).equals("长期通行证"));

        click(details, R.id.btn_sh);
        Dialog audit = ShadowDialog.getLatestDialog();
        audit.findViewById(R.id.btn_sh).performClick();
        waitForToast("支队长姓名不能为空");
        ((EditText) audit.findViewById(R.id.ed_zdzxm)).setText("刘卫东");
        ((EditText) audit.findViewById(R.id.ed_zdzsqyj)).setText("同意通行");
        audit.findViewById(R.id.btn_sh).performClick();
        waitFor(details::isFinishing);

        JsonObject apply = StandInServer.first("truckPassApplies", "applyNo", "2024052100118");
        assertEquals("刘卫东", StandInServer.str(apply, "captainCheckerName"));
        assertEquals("同意通行", StandInServer.str(apply, "captainCheckerInfo"));
        assertEquals(DateTime.getDate(), StandInServer.str(apply, "captainCheckerTime"));
        assertTrue(!audit.isShowing());

        Police_VehiclePassListActivity again = Robolectric.buildActivity(Police_VehiclePassListActivity.class).setup().get();
        ListView waiting = rows(again, R.id.lv_vehiclePass);
        assertEquals(1, waiting.getAdapter().getCount());
        assertEquals("2024052200231", rowText(waiting, 0, R.id.tv_vehiclepasslist_item_applyNo));
    }
}
