package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.menu;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.officer;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.open;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.pick;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.scan;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.submitAndSend;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UpdateLosingVehicleInfoService;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UploadLosingVehicleInfoService;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.detainCar.LosingVehicleDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import standin.StandInServer;

/** 车辆失联, ownerless vehicles the police tow: the report, pound entry and exit, the query. */
@RunWith(RobolectricTestRunner.class)
public class OwnerlessVehicleTest {

    @Test
    public void officerReportsAnOwnerlessTowWithPhotos() throws Exception {
        officer("13909318866");
        AddLosingVehicleActivity report = open(menu(), R.id.rl_add6, AddLosingVehicleActivity.class);
        String serial = text(report, R.id.ZFXLH);
        assertTrue(serial, serial.matches("050321\\d{12}"));
        click(report, R.id.submit);
        assertEquals("没有照片！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(report, R.id.rb_kc);
        ((Spinner) report.findViewById(R.id.SP_vehicleType)).setSelection(1);
        pick(report, R.id.storage_imagebutton, "side.jpg", "plate.jpg");
        submitAndSend(report, UploadLosingVehicleInfoService.class);
        LosingVehicleDAO local = new LosingVehicleDAO(ApplicationUtil.getIns());
        assertEquals(0, local.getCount());
        JsonObject record = StandInServer.first("ownerlessVehicles", "noOwnerVehicleMove_relation", serial);
        assertEquals("01", str(record, "KCFS"));
        assertEquals("01", str(record, "CLLX"));
        assertEquals("U620102", str(record, "WTDW"));
        assertEquals("王建国", str(record, "ZQMJXM"));
        assertEquals("10", str(record, "IFhandle"));
        List<JsonObject> pictures = StandInServer.where("ownerlessPictures", "NoOwnerVehicleMovePicture_relation", serial);
        assertEquals(2, pictures.size());
        assertNotEquals(str(pictures.get(0), "picName"), str(pictures.get(1), "picName"));
    }

    @Test
    public void poundKeeperTakesAReportedVehicleInByItsScannedSerial() throws Exception {
        officer("15393127789");
        AddLosingInGarageActivity entry = open(menu(), R.id.rl_add7, AddLosingInGarageActivity.class);
        ((EditText) entry.findViewById(R.id.QZCSPZ)).setText("050321241015181500");
        // with no network the query matches nothing
        ConnectivityManager connectivity = (ConnectivityManager) entry.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(entry, R.id.button_data);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("匹配失败！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        TestApp.SlowReply slow = new TestApp.SlowReply("/LZKouCheServer/noOwnerVehicleMoveInfoServlet.do", "getNoOwnerVehicleMoveRecordByNOVM_relation");
        click(entry, R.id.button_data);
        assertFalse(slow.answered()); // the query button returns while the server has not answered
        slow.release();
        waitFor(() -> "B3P776".equals(text(entry, R.id.CPHM)));
        scan(entry, R.id.button1, "050321241020093000");
        TestApp.SlowReply scanned = new TestApp.SlowReply("/LZKouCheServer/noOwnerVehicleMoveInfoServlet.do", "getNoOwnerVehicleMoveRecordByNOVM_relation");
        click(entry, R.id.queryResult);
        assertFalse(scanned.answered()); // so does the scanned serial's query button
        scanned.release();
        waitFor(() -> "B7N452".equals(text(entry, R.id.CPHM)));
        assertEquals("匹配成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("小型车", text(entry, R.id.CLLX));
        assertEquals("城关区扣车场", text(entry, R.id.TCCMC));
        pick(entry, R.id.storage_imagebutton, "in.jpg", "in2.jpg");
        submitAndSend(entry, UpdateLosingVehicleInfoService.class);
        LosingVehicleDAO local = new LosingVehicleDAO(ApplicationUtil.getIns());
        assertEquals(0, local.getCount());
        JsonObject record = StandInServer.first("ownerlessVehicles", "noOwnerVehicleMove_relation", "050321241020093000");
        assertEquals("11", str(record, "IFhandle"));
        assertEquals("050376", str(record, "RKZXM"));
        assertEquals("KC620102", str(record, "CLBGDW"));
        assertEquals("0931-8765432", str(record, "TCCDH"));
        assertFalse(str(record, "RKSJ").isEmpty());
        List<JsonObject> pictures = StandInServer.where("ownerlessPictures", "pictureType", "1");
        assertEquals(2, pictures.size());
        // the two photos, sent within a second, are two files on the server
        assertNotEquals(str(pictures.get(0), "picName"), str(pictures.get(1), "picName"));
    }

    @Test
    public void poundKeeperReleasesAHandledOwnerlessVehicle() throws Exception {
        officer("15393127789");
        AddLosingOutBoundActivity exit = open(menu(), R.id.rl_add8, AddLosingOutBoundActivity.class);
        // a serial without its unit's prefix is too short to come from a scan
        scan(exit, R.id.button1, "050321241015181500");
        click(exit, R.id.queryResult);
        waitForToast("支付序列号不正确！");
        ((EditText) exit.findViewById(R.id.QZCSPZ)).setText("050321241015181500");
        TestApp.SlowReply slow = new TestApp.SlowReply("/LZKouCheServer/noOwnerVehicleMoveInfoServlet.do", "getNoOwnerVehicleMoveRecordByNOVM_relation");
        click(exit, R.id.button_data);
        assertFalse(slow.answered()); // the query button returns while the server has not answered
        slow.release();
        waitFor(() -> "B3P776".equals(text(exit, R.id.CPHM)));
        assertEquals("匹配成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) exit.findViewById(R.id.LCR)).setText("李卫");
        pick(exit, R.id.storage_imagebutton, "out.jpg");
        submitAndSend(exit, UpdateLosingVehicleInfoService.class);
        LosingVehicleDAO local = new LosingVehicleDAO(ApplicationUtil.getIns());
        assertEquals(0, local.getCount());
        JsonObject record = StandInServer.first("ownerlessVehicles", "noOwnerVehicleMove_relation", "050321241015181500");
        assertEquals("5", str(record, "IFhandle"));
        assertEquals("李卫", str(record, "LCRXM"));
        assertFalse(str(record, "FCSJ").isEmpty());
        assertEquals("是", str(record, "IFOutGaragePhoto"));
    }

    @Test
    public void officerQueriesAnOwnerlessVehicleAndItsPound() {
        officer("13909318866");
        LosingQueryActivity query = open(menu(), R.id.rl_add9, LosingQueryActivity.class);
        ((EditText) query.findViewById(R.id.ZFXLH)).setText("0503212409");
        click(query, R.id.submit);
        waitForToast("执法序列号格式不对");
        ((EditText) query.findViewById(R.id.ZFXLH)).setText("050321240903074500");
        // the unit server fails: the record is shown, the pound's phone left blank
        Runnable restore = TestApp.failingServer("/LZKouCheServer/unitServlet.do", "findUnitByUnitID", "系统错误");
        LosingVehicleShowActivity noUnit = open(query, R.id.submit, LosingVehicleShowActivity.class);
        waitFor(() -> "050321240903074500".equals(text(noUnit, R.id.QZCSPZ)));
        assertEquals("", text(noUnit, R.id.TCCDH));
        restore.run();
        TestApp.SlowReply slow = new TestApp.SlowReply("/LZKouCheServer/noOwnerVehicleMoveInfoServlet.do", "getNoOwnerVehicleMoveRecordByNOVM_relation");
        TestApp.SlowReply units = new TestApp.SlowReply("/LZKouCheServer/unitServlet.do", "findUnitByUnitID");
        LosingVehicleShowActivity shown = open(query, R.id.submit, LosingVehicleShowActivity.class);
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        waitFor(units::answered);
        assertEquals("", text(shown, R.id.WTDW)); // nor did the screen wait for the unit's answer
        units.release();
        waitFor(() -> "0931-8765432".equals(text(shown, R.id.TCCDH)));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.scrollView1).getVisibility());
        assertEquals("050321240903074500", text(shown, R.id.QZCSPZ));
        assertEquals("大型车", text(shown, R.id.CLLX));
        assertEquals("长期占道停放", text(shown, R.id.KCYY));
        assertEquals("城关大队", text(shown, R.id.WTDW));
        assertEquals("城关区扣车场", text(shown, R.id.TCCMC));
        assertEquals("0931-8765432", text(shown, R.id.TCCDH));
        assertEquals("停车场扣车中", text(shown, R.id.CLQK));
        assertNotNull(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.EWM)).getDrawable()).getBitmap());

        Intent unknown = new Intent().putExtra("ZFXLH", "050321990101000000");
        LosingVehicleShowActivity none = Robolectric.buildActivity(LosingVehicleShowActivity.class, unknown).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.noresult).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.scrollView1).getVisibility());
    }
}
