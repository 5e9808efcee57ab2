package com.norvolix.lzTrafficPolice.fragment_business.passcheck;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.AcceptanceDocumentActivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.AddVehicleActiivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.VehiclePassActivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.VehiclePassChoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** 大货车通行证申请 (business tab): a company's application with a checked vehicle, its roads and times, and a photo. */
@RunWith(RobolectricTestRunner.class)
public class TruckPassApplyTest {

    @Test
    public void appliesForAPassWithAVehicleItsRoadsAndAPhoto() throws Exception {
        VehiclePassActivity form = openForm();
        ShadowActivity.IntentForResult ask = shadowOf(form).getNextStartedActivityForResult();
        AddVehicleActiivity vehicle = Robolectric.buildActivity(AddVehicleActiivity.class, ask.intent).setup().get();
        fillVehicle(vehicle, "B6T215");
        click(vehicle, R.id.btn_addvehicle_wc);
        waitFor(vehicle::isFinishing);
        assertEquals(1002, shadowOf(vehicle).getResultCode());
        shadowOf(form).receiveResult(ask.intent, 1002, shadowOf(vehicle).getResultIntent());
        assertEquals("桂B6T215", text(((ListView) form.findViewById(R.id.lv_vehiclepass_vehicle)).getAdapter().getView(0, null, null),
                R.id.tv_vehiclepass_hphm));

        fillForm(form, "运输起点：柳南区物流园");
        ((CheckBox) form.findViewById(R.id.cb_vehiclepass_1)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_vehiclepass_3)).setChecked(true);
        click(form, R.id.ll_vehiclepass_addfile);
        ShadowActivity.IntentForResult choose = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PictureChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("licence.jpg"));
        shadowOf(form).receiveResult(choose.intent, 20, new Intent().putStringArrayListExtra(PictureChooseActivity.PICTURE, picked));
        shadowOf(form).clearNextStartedActivities();

        click(form, R.id.btn_vehiclepass_tj);
        AcceptanceDocumentActivity notice = TestApp.next(form, AcceptanceDocumentActivity.class);
        assertEquals("新办证", text(notice, R.id.tv_bjmc));
        assertEquals("柳州市顺达物流有限公司", text(notice, R.id.tv_sqdw));
        String applyNo = text(notice, R.id.tv_lsh);
        List<JsonObject> rows = StandInServer.where("truckPassApplications", "applyNo", applyNo);
        assertEquals(1, rows.size());
        assertEquals("桂B6T215", StandInServer.str(rows.get(0), "carNo"));
        assertEquals("2", StandInServer.str(rows.get(0), "carPasscardType"));
        assertEquals("3", StandInServer.str(rows.get(0), "carPasscardDate"));
        assertEquals("柳石路#", StandInServer.str(rows.get(0), "carRoadLine"));
        assertEquals("营业执照机动车行驶证", StandInServer.str(rows.get(0), "applyDoc"));
        assertEquals("待审核", StandInServer.str(rows.get(0), "applyStatus"));
        waitFor(() -> StandInServer.first("truckPassApplyRecords", "LSH", applyNo, "YHDH", "620102198805123412") != null
                && StandInServer.first("truckPassApplyFiles", "applyNo", applyNo, "fileName", "licence.jpg") != null);
    }

    @Test
    public void refusesAVehicleWithUnprocessedViolationsAnUnknownOneAndAFormWithoutItsStart() {
        VehiclePassActivity form = openForm();
        ShadowActivity.IntentForResult ask = shadowOf(form).getNextStartedActivityForResult();
        AddVehicleActiivity vehicle = Robolectric.buildActivity(AddVehicleActiivity.class, ask.intent).setup().get();
        fillVehicle(vehicle, "B2H608");
        click(vehicle, R.id.btn_addvehicle_wc);
        TestApp.waitForToast("存在违法未处理");
        type(vehicle, R.id.ed_addvehicle_cphh, "B0A000");
        click(vehicle, R.id.btn_addvehicle_wc);
        TestApp.waitForToast("未查询到车辆");
        assertTrue(!vehicle.isFinishing());

        fillForm(form, "");
        click(form, R.id.btn_vehiclepass_tj);
        TestApp.waitForToast("运输起点");
    }

    @Test
    public void takesTheSameRoadForTheNextVehicle() {
        VehiclePassActivity form = openForm();
        AddVehicleActiivity vehicle = Robolectric.buildActivity(AddVehicleActiivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        fillVehicle(vehicle, "B6T215");
        click(vehicle, R.id.ll_addvehicle_next);
        waitFor(() -> text(vehicle, R.id.ed_addvehicle_cphh).isEmpty());
        fillVehicle(vehicle, "B9D337");
    }

    /** The application form, from the business tab's 大货车通行证, with 添加车辆 clicked. */
    private static VehiclePassActivity openForm() {
        TestApp.signIn("13893101234");
        VehiclePassChoice choice = (VehiclePassChoice) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.dhctxz_rl);
        click(choice, R.id.ll_vehiclepasschoice_sq);
        VehiclePassActivity form = TestApp.next(choice, VehiclePassActivity.class);
        click(form, R.id.ll_vehiclepass_add);
        return form;
    }

    /** A large truck: plate, weight, both times from the picker, 普货大车通行证, 全天可通行, the road 柳石路. */
    private static void fillVehicle(AddVehicleActiivity vehicle, String plate) {
        Spinner roads = (Spinner) vehicle.findViewById(R.id.sp_addvehicle_txld);
        Spinner periods = (Spinner) vehicle.findViewById(R.id.sp_addvehicle_txsd);
        waitFor(() -> roads.getAdapter() != null && periods.getAdapter() != null
                && ((Spinner) vehicle.findViewById(R.id.sp_addvehicle_txzlb)).getAdapter() != null);
        assertEquals("请选择通行路段", roads.getAdapter().getItem(0));
        assertEquals("航鹰大道", roads.getAdapter().getItem(1));
        type(vehicle, R.id.ed_addvehicle_cphh, plate);
        type(vehicle, R.id.ed_addvehicle_zzl, "25");
        for (int picker : new int[] {R.id.ll_addvehicle_starttime, R.id.ll_addvehicle_endtime}) {
            click(vehicle, picker);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ((Spinner) vehicle.findViewById(R.id.sp_addvehicle_txzlb)).setSelection(1);
        periods.setSelection(2);
        roads.setSelection(2, false);
        waitFor(() -> vehicle.findViewById(R.id.lv_addvehicle_txld).getVisibility() == android.view.View.VISIBLE);
    }

    private static void fillForm(VehiclePassActivity form, String start) {
        type(form, R.id.ed_vehiclepass_sqr, "柳州市顺达物流有限公司");
        type(form, R.id.ed_vehiclepass_applyOperatorName, "刘伟");
        type(form, R.id.ed_vehiclepass_lxdh, "13893101234");
        type(form, R.id.ed_vehiclepass_sqly, "城区配送建材");
        type(form, R.id.ed_vehiclepass_ysqd, start);
        type(form, R.id.ed_vehiclepass_yszd, "柳北区沙塘工业园");
    }

    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
