package com.norvolix.lzTrafficPolice.activity.main.business.wfcl;

import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.dtqf.ProcessingResults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** 违法处理: my vehicle, its unhandled violation, handled online with a decision number. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    @Test
    public void handlesAViolationOfMyVehicle() {
        TestApp.signIn("13893101234");
        Vehicle vehicles = Robolectric.buildActivity(Vehicle.class).setup().get();
        ListView list = (ListView) vehicles.findViewById(R.id.lv_wfcl_vehicle);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("B3K265", ((TextView) row.findViewById(R.id.CPHM)).getText().toString());

        list.performItemClick(row, 0, 0);
        waitFor(() -> shadowOf(vehicles).peekNextStartedActivity() != null);
        Intent toList = shadowOf(vehicles).getNextStartedActivity();
        assertEquals(HandleIllegality.class.getName(), toList.getComponent().getClassName());
        assertEquals("620100123456", toList.getStringExtra("DABH"));

        TestApp.SlowReply slow = new TestApp.SlowReply("Illegalinquiries", "queryIllega");
        HandleIllegality violations = Robolectric.buildActivity(HandleIllegality.class, toList).setup().get();
        assertFalse(slow.answered()); // the list opens while the server has not answered
        slow.release();
        ListView unhandled = (ListView) violations.findViewById(R.id.lv_dtqf_qxf1);
        waitFor(() -> unhandled.getAdapter() != null);
        assertEquals(1, unhandled.getAdapter().getCount());
        unhandled.performItemClick(null, 0, 0);

        wfcl detail = Robolectric.buildActivity(wfcl.class, shadowOf(violations).getNextStartedActivity()).setup().get();
        assertEquals("2024-03-11 08:17:42", text(detail, R.id.WFSJ));
        assertEquals("6分", text(detail, R.id.WFJFS));
        assertEquals("未处理", text(detail, R.id.CLZT));

        TestApp.click(detail, R.id.btn_wfcl);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent toResult = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProcessingResults.class.getName(), toResult.getComponent().getClassName());

        JsonObject handled = StandInServer.first("violations", "XH", "620100240000311");
        assertEquals("1", StandInServer.str(handled, "CLBJ"));
        assertEquals("9", StandInServer.str(StandInServer.first("licences", "SFZMHM", "620102198805123412"), "LJJF"));
        ProcessingResults result = Robolectric.buildActivity(ProcessingResults.class, toResult).setup().get();
        assertEquals("决定书编号：" + StandInServer.str(handled, "JDSBH"), text(result, R.id.tv_ProcessingResults_jdsbh));
        assertEquals(View.GONE, result.findViewById(R.id.btn_ProcessingResults_fh).getVisibility());
    }

    @Test
    public void withoutALicenceOffersToBindOne() {
        TestApp.signIn("18919315678");
        Robolectric.buildActivity(Vehicle.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("绑定驾驶证之后才能使用。现在去绑定驾驶证？", shadowOf(dialog).getMessage().toString());
    }
}
