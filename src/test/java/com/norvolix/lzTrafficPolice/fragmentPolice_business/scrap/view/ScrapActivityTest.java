package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.open;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.choosePhoto;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.fromHome;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.StandInServer;

/** 报废到场 (police business tab): the vehicles of a district, one confirmed on site with a photo. */
@RunWith(RobolectricTestRunner.class)
public class ScrapActivityTest {

    @Test
    public void officerConfirmsAScrapVehicleOnSiteWithAPhoto() throws IOException {
        ScrapActivity list = fromHome(MainActivityPolice.class, ReportTrafficTest.OFFICER, R.id.rl_scarp, ScrapActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.lv_scrap);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        Spinner districts = (Spinner) list.findViewById(R.id.sp_xq);
        assertEquals(3, districts.getCount());

        districts.setSelection(1);
        click(list, R.id.btn_select);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("甘A·B7731", rowText(rows, 0, R.id.tv_hphm));
        assertEquals("待到场", rowText(rows, 0, R.id.tv_state));

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_select).performClick();
        ScrapDetailsActivity details = open(ScrapDetailsActivity.class, list);
        assertEquals("七里河区", text(details, R.id.tv_scrap_jurisdictionName));
        // confirming before a photo is picked only asks for one
        click(details, R.id.btn_sh);
        waitForToast("请先选择照片");
        click(details, R.id.imagebutton);
        choosePhoto(details, "attendance.jpg");
        click(details, R.id.btn_sh);
        waitForToast("确认到场成功");
        assertTrue(details.isFinishing());

        JsonObject scrap = StandInServer.first("scraps", "scrap_id", "3");
        assertEquals("已到场", StandInServer.str(scrap, "type"));
        assertEquals("attendance.jpg", StandInServer.str(scrap, "attendance_photo"));
    }
}
