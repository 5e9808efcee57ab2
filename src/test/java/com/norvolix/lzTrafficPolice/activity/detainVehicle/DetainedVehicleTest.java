package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.menu;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.officer;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.open;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.pick;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.runStarted;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.scan;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.submitAndSend;
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UpdateDetainCarInfoService;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UploadDetainCarInfoService;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.detainCar.DetainCarDAO;
import com.norvolix.lzTrafficPolice.fragmentPolice.FragmentBusiness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInServer;

/** 涉案车辆管理, detained vehicles: registration, pound entry and exit, the ranking. */
@RunWith(RobolectricTestRunner.class)
public class DetainedVehicleTest {

    @Test
    public void officerRegistersADetainedVehicleFromThePoliceHome() throws Exception {
        // the officer agreed to the privacy policy on an earlier start: the SDKs are set up
        ApplicationUtil.initialize(ApplicationUtil.getIns());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitForToast("当前版本是最新版。");
        ((EditText) login.findViewById(R.id.inputUserName)).setText("050321");
        ((EditText) login.findViewById(R.id.inputPassword)).setText("jj123456");
        login.findViewById(R.id.buttonLogin).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        MainActivityPolice home = Robolectric.buildActivity(MainActivityPolice.class, started[0]).setup().get();
        click(home, R.id.layout_business);
        shadowOf(ApplicationUtil.getIns()).grantPermissions(Manifest.permission.CAMERA);
        FragmentBusiness business = (FragmentBusiness) home.getSupportFragmentManager().getFragments().get(1);
        business.getView().findViewById(R.id.saclgl_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BuckleCarMainActivity.class.getName(), next.getComponent().getClassName());
        BuckleCarMainActivity menu = Robolectric.buildActivity(BuckleCarMainActivity.class, next).setup().get();
        // a registering officer (role 2) sees registration, ranking and the ownerless report, not the pound
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rl_add1).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.rl_add2).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.rl_add8).getVisibility());

        AddBuckleCarInForActivity form = open(menu, R.id.rl_add1, AddBuckleCarInForActivity.class);
        click(form, R.id.submit);
        waitForToast("车身正面概览照不能为空");
        pick(form, R.id.imgbtn_cszm, "front.jpg");
        pick(form, R.id.imgbtn_csbm, "back.jpg");
        pick(form, R.id.imgbtn_cjh, "vin.jpg");
        pick(form, R.id.imgbtn_kcqzcspz, "voucher.jpg");
        ((EditText) form.findViewById(R.id.QZCSPZ)).setText("00123456789");
        click(form, R.id.submit);
        waitForToast("强制措施凭证格式不对");
        ((EditText) form.findViewById(R.id.QZCSPZ)).setText("001234567890");
        click(form, R.id.rb_kc);
        click(form, R.id.rb_zxkc);
        click(form, R.id.submit);
        waitForToast("必须选择车辆类型");
        ((Spinner) form.findViewById(R.id.vehicleType)).setSelection(2);
        click(form, R.id.submit);
        waitForToast("添加成功");
        assertTrue(form.isFinishing());
        DetainCarDAO local = new DetainCarDAO(ApplicationUtil.getIns());
        assertEquals(1, local.getCount());

        runStarted(UploadDetainCarInfoService.class);
        assertEquals(0, local.getCount());
        JsonObject record = StandInServer.first("detainedVehicles", "QZCSPZ", "4502001234567890");
        assertEquals("050321", str(record, "ZQMJJH"));
        assertEquals("王建国", str(record, "ZQMJXM"));
        assertEquals("U620102", str(record, "WTDW"));
        assertEquals("02", str(record, "CLLX"));
        assertEquals("交通违法", str(record, "KCYY"));
        assertEquals("01", str(record, "KCFS"));
        assertEquals("10", str(record, "IFhandle"));
        assertEquals("是", str(record, "IFDetainPhoto"));
        List<JsonObject> pictures = StandInServer.where("detainPictures", "QZCSPZ", "4502001234567890", "pictureType", "0");
        assertEquals(4, pictures.size());
        // the four photos, sent within a second, are four files on the server
        assertEquals(4, pictures.stream().map(p -> str(p, "picName")).distinct().count());
    }

    @Test
    public void poundKeeperTakesARegisteredTricycleIntoThePound() throws Exception {
        officer("15393127789");
        BuckleCarMainActivity menu = menu();
        // the pound keeper (role 3) sees the pound entries and exits, not the registration
        assertEquals(View.GONE, menu.findViewById(R.id.rl_add1).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.rl_add4).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rl_add7).getVisibility());

        AddInGarageInfoActivity entry = open(menu, R.id.rl_add2, AddInGarageInfoActivity.class);
        ((EditText) entry.findViewById(R.id.QZCSPZ)).setText("300000000");
        click(entry, R.id.button_data);
        waitForToast("强制措施凭证格式不对");
        ((EditText) entry.findViewById(R.id.QZCSPZ)).setText("3000000005");
        TestApp.SlowReply slow = new TestApp.SlowReply("/LZKouCheServer/detainVehicleInfoServlet.do", "getDetainVehicleRecordByQZCSPZ");
        click(entry, R.id.button_data);
        assertFalse(slow.answered()); // the query button returns while the server has not answered
        slow.release();
        waitFor(() -> "B1H635".equals(text(entry, R.id.CPHM)));
        assertEquals("匹配成功！车辆已入库，无法进行入库操作。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, entry.findViewById(R.id.submit).getVisibility());
        scan(entry, R.id.button1, "4502003000000001");
        TestApp.SlowReply scanned = new TestApp.SlowReply("/LZKouCheServer/detainVehicleInfoServlet.do", "getDetainVehicleRecordByQZCSPZ");
        click(entry, R.id.queryResult);
        assertFalse(scanned.answered()); // so does the scanned voucher's query button
        scanned.release();
        waitFor(() -> "刘建华".equals(text(entry, R.id.CZXM)));
        ((EditText) entry.findViewById(R.id.QZCSPZ)).setText("3000000002");
        click(entry, R.id.button_data);
        waitFor(() -> "何永福".equals(text(entry, R.id.CZXM)));
        assertEquals("匹配成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, entry.findViewById(R.id.submit).getVisibility());
        assertEquals("三轮车", text(entry, R.id.CLLX));
        assertEquals("何永福", text(entry, R.id.CZXM));
        assertEquals("城关区扣车场", text(entry, R.id.TCCMC));
        assertEquals("0931-8765432", text(entry, R.id.TCCDH));

        assertEquals(View.VISIBLE, entry.findViewById(R.id.ifTricycle).getVisibility());
        click(entry, R.id.tricycle_mTogBtn);
        assertEquals(View.VISIBLE, entry.findViewById(R.id.tricycle_ll).getVisibility());
        pick(entry, R.id.storage_imagebutton, "in.jpg");
        click(entry, R.id.submit);
        assertEquals("先保存三轮车信息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) entry.findViewById(R.id.edit_lenth)).setText("2.8");
        ((EditText) entry.findViewById(R.id.edit_width)).setText("1.2");
        ((EditText) entry.findViewById(R.id.edit_height)).setText("1.5");
        ((EditText) entry.findViewById(R.id.edit_weight)).setText("380");
        click(entry, R.id.pedal_mTogBtn);
        pick(entry, R.id.imagebutton_tricycle, "t1.jpg", "t2.jpg", "t3.jpg", "t4.jpg");
        click(entry, R.id.submit_tricycle);
        waitForToast("三轮车数据保存本地成功。");
        submitAndSend(entry, UpdateDetainCarInfoService.class);
        DetainCarDAO local = new DetainCarDAO(ApplicationUtil.getIns());
        assertEquals(0, local.getCount());
        JsonObject record = StandInServer.first("detainedVehicles", "QZCSPZ", "4502003000000002");
        assertEquals("11", str(record, "IFhandle"));
        assertEquals("050376", str(record, "RKZXM"));
        assertFalse(str(record, "RKSJ").isEmpty());
        assertEquals("城关区扣车场", str(record, "TCCMC"));
        assertEquals("KC620102", str(record, "CLBGDW"));
        assertEquals("6", str(record, "CLLX"));
        assertEquals("2.8", str(record, "length"));
        assertEquals("1", str(record, "pedal"));
        List<JsonObject> tricyclePhotos = StandInServer.where("detainPictures", "QZCSPZ", "4502003000000002", "pictureType", "slc");
        assertEquals(4, tricyclePhotos.size());
        assertEquals(4, tricyclePhotos.stream().map(p -> str(p, "picName")).distinct().count());
        assertEquals(1, StandInServer.where("detainPictures", "QZCSPZ", "4502003000000002", "pictureType", "1").size());
    }

    @Test
    public void poundKeeperReleasesAHandledVehicleByItsScannedVoucher() throws Exception {
        officer("15393127789");
        AddOutboundInForActivity exit = open(menu(), R.id.rl_add3, AddOutboundInForActivity.class);
        // still in the pound and not handled: no exit
        ((EditText) exit.findViewById(R.id.QZCSPZ)).setText("3000000005");
        TestApp.SlowReply slow = new TestApp.SlowReply("/LZKouCheServer/detainVehicleInfoServlet.do", "getDetainVehicleRecordByQZCSPZ");
        click(exit, R.id.button_data);
        assertFalse(slow.answered()); // the query button returns while the server has not answered
        slow.release();
        waitFor(() -> "B1H635".equals(text(exit, R.id.CPHM)));
        assertEquals("有该数据，但未处理，不能出库！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, exit.findViewById(R.id.submit).getVisibility());

        scan(exit, R.id.button1, "4502003000000004");
        TestApp.SlowReply scanned = new TestApp.SlowReply("/LZKouCheServer/detainVehicleInfoServlet.do", "getDetainVehicleRecordByQZCSPZ");
        click(exit, R.id.queryResult);
        assertFalse(scanned.answered()); // so does the scanned voucher's query button
        scanned.release();
        waitFor(() -> "B9K221".equals(text(exit, R.id.CPHM)));
        assertEquals("匹配成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("马小红", text(exit, R.id.CZXM));
        ((EditText) exit.findViewById(R.id.LCR)).setText("马小红");
        pick(exit, R.id.storage_imagebutton, "out.jpg");
        submitAndSend(exit, UpdateDetainCarInfoService.class);
        DetainCarDAO local = new DetainCarDAO(ApplicationUtil.getIns());
        assertEquals(0, local.getCount());
        JsonObject record = StandInServer.first("detainedVehicles", "QZCSPZ", "4502003000000004");
        assertEquals("5", str(record, "IFhandle"));
        assertEquals("马小红", str(record, "LCRXM"));
        assertFalse(str(record, "FCSJ").isEmpty());
        assertEquals("是", str(record, "IFOutGaragePhoto"));
        assertEquals(1, StandInServer.where("detainPictures", "QZCSPZ", "4502003000000004", "pictureType", "2").size());
    }

    @Test
    public void rankingCountsThisMonthsDetentionsAndShowsMyOwnRowInRed() {
        officer("13909318866");
        DetainRankingActivity ranking = open(menu(), R.id.rl_add4, DetainRankingActivity.class);
        TestApp.SlowReply slow = new TestApp.SlowReply("/LZKouCheServer/detainVehicleInfoServlet.do",
                "getCountDetainVehicleRankingByUnit");
        click(ranking, R.id.button_submit);
        assertFalse(slow.answered()); // the screen answers while the server has not
        slow.release();
        assertRows(ranking, "王建国(050321) 3 red", "杨帆(050392) 1");
        click(ranking, R.id.zdqes);
        click(ranking, R.id.button_submit);
        assertRows(ranking, "王建国(050321) 3 red", "马海军(050388) 2", "杨帆(050392) 1");
        click(ranking, R.id.jdph);
        click(ranking, R.id.b_day);
        click(ranking, R.id.button_submit);
        assertRows(ranking, "城关大队 4 red", "安宁大队 2");
    }

    /** Each row as "name num", with " red" when it is drawn in red. */
    private static void assertRows(DetainRankingActivity ranking, String... expected) {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the list is drawn, the progress dialog gone
        ListView list = (ListView) ranking.findViewById(R.id.ranking);
        ListAdapter rows = list.getAdapter();
        assertEquals(expected.length, rows.getCount());
        for (int i = 0; i < expected.length; i++) {
            View row = rows.getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.name);
            assertEquals(String.valueOf(i + 1), text(row, R.id.index));
            assertEquals(expected[i], name.getText() + " " + text(row, R.id.num)
                    + (name.getCurrentTextColor() == Color.RED ? " red" : ""));
        }
    }
}
