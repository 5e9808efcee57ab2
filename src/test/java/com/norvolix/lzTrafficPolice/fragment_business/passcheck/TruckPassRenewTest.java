package com.norvolix.lzTrafficPolice.fragment_business.passcheck;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.AcceptanceDocumentActivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.VehiceleReplacementActivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.VehiclePassChoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import standin.StandInServer;

/** 大货车通行证换证 (business tab): an own pass found by its plate, renewed with an attached document; another account's refused. */
@RunWith(RobolectricTestRunner.class)
public class TruckPassRenewTest {

    @Test
    public void renewsAPassFoundByItsPlateWithAnAttachedDocument() throws Exception {
        VehiceleReplacementActivity renew = open("B6T215");
        waitFor(() -> text(renew, R.id.ed_vehiclepass_sqr).equals("柳州市顺达物流有限公司"));
        assertEquals("柳南区航鹰大道物流园", text(renew, R.id.ed_vehiclepass_ysqd));
        ListView vehicles = (ListView) renew.findViewById(R.id.lv_clxx);
        assertEquals(1, vehicles.getAdapter().getCount());

        click(renew, R.id.ll_vehiclepass_addfile);
        ShadowActivity.IntentForResult pick = shadowOf(renew).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        File document = new File(RuntimeEnvironment.getApplication().getFilesDir(), "申请书.pdf");
        Files.write(document.toPath(), "%PDF-1.4 申请书".getBytes(StandardCharsets.UTF_8));
        shadowOf(renew).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        shadowOf(renew).clearNextStartedActivities(); // the picker's start is not the screen the submit opens
        ListView files = (ListView) renew.findViewById(R.id.lv_vehiclepass_file);
        assertEquals("申请书.pdf", text(files.getAdapter().getView(0, null, files), R.id.tv_vehiclepass_hphm));

        click(renew, R.id.btn_vehiclepass_tj);
        AcceptanceDocumentActivity notice = TestApp.next(renew, AcceptanceDocumentActivity.class);
        assertEquals("换证", text(notice, R.id.tv_bjmc));
        String applyNo = text(notice, R.id.tv_lsh);
        List<JsonObject> rows = StandInServer.where("truckPassApplications", "applyNo", applyNo);
        assertEquals(1, rows.size());
        assertEquals("桂B6T215", StandInServer.str(rows.get(0), "carNo"));
        assertEquals("航鹰大道#柳石路#", StandInServer.str(rows.get(0), "carRoadLine"));
        waitFor(() -> StandInServer.first("truckPassApplyRecords", "LSH", applyNo, "YHDH", "620102198805123412") != null
                && StandInServer.first("truckPassApplyFiles", "applyNo", applyNo, "fileName", "申请书.pdf") != null);
    }

    @Test
    public void anotherAccountsPassIsNotRenewed() {
        VehiceleReplacementActivity renew = open("B2H608");
        TestApp.waitForToast("只有在本账号申请的才能进行换证");
        assertEquals("", text(renew, R.id.ed_vehiclepass_sqr));
        for (int field : new int[] {R.id.ed_vehiclepass_sqr, R.id.ed_vehiclepass_lxdh, R.id.ed_vehiclepass_sqly,
                R.id.ed_vehiclepass_ysqd, R.id.ed_vehiclepass_yszd}) {
            type(renew, field, "柳州");
        }
        click(renew, R.id.btn_vehiclepass_tj);
        TestApp.waitForToast("车辆信息不能为空，请添加车辆");
    }

    private static VehiceleReplacementActivity open(String plate) {
        TestApp.signIn("13893101234");
        VehiclePassChoice choice = (VehiclePassChoice) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.dhctxz_rl);
        click(choice, R.id.ll_vehiclepasschoice_hz);
        VehiceleReplacementActivity renew = TestApp.next(choice, VehiceleReplacementActivity.class);
        type(renew, R.id.car, plate);
        click(renew, R.id.btn_cx);
        return renew;
    }
}
