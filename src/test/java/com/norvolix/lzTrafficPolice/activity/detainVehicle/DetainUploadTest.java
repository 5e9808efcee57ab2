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
import static com.norvolix.lzTrafficPolice.activity.detainVehicle.DetainTests.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.ListenNetStateService;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UpdateDetainCarInfoService;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UploadDetainCarInfoService;
import com.norvolix.lzTrafficPolice.activity.detainVehicle.service.UploadLosingVehicleInfoService;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.DetainCarDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.LosingVehicleDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.NoDataInGarageDAO;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

import standin.StandInServer;

/** 数据上传: records kept on the phone go up by hand, when the network comes back, and each by its own service. */
@RunWith(RobolectricTestRunner.class)
public class DetainUploadTest {

    private final ApplicationUtil app = ApplicationUtil.getIns();

    @Test
    public void recordsKeptOnThePhoneAreUploadedByHand() throws Exception {
        officer("13909318866");
        BuckleCarMainActivity menu = menu();
        AddBuckleCarInForActivity form = open(menu, R.id.rl_add1, AddBuckleCarInForActivity.class);
        pick(form, R.id.imgbtn_cszm, "front.jpg");
        pick(form, R.id.imgbtn_csbm, "back.jpg");
        pick(form, R.id.imgbtn_cjh, "vin.jpg");
        pick(form, R.id.imgbtn_kcqzcspz, "voucher.jpg");
        ((EditText) form.findViewById(R.id.QZCSPZ)).setText("003200000001");
        ((Spinner) form.findViewById(R.id.vehicleType)).setSelection(3);
        click(form, R.id.submit);
        AddLosingVehicleActivity report = open(menu, R.id.rl_add6, AddLosingVehicleActivity.class);
        pick(report, R.id.storage_imagebutton, "tow.jpg");
        String serial = text(report, R.id.ZFXLH);
        click(report, R.id.submit);
        // the services these screens started did not run: both records are still on the phone
        while (shadowOf(app).getNextStartedService() != null) {
        }

        MessageUploadActivity upload = open(menu, R.id.rl_dataUpload, MessageUploadActivity.class);
        assertEquals("你有1条扣车数据保存本地未上传！", text(upload, R.id.kcCount));
        assertEquals("你有1条无主车辆数据保存本地未上传！", text(upload, R.id.losingCount));
        assertEquals(View.GONE, upload.findViewById(R.id.KC_LL).getVisibility());
        click(upload, R.id.kcButton);
        runStarted(UploadDetainCarInfoService.class);
        assertEquals(0, new DetainCarDAO(app).getCount());
        waitFor(upload::isFinishing);
        JsonObject detained = StandInServer.first("detainedVehicles", "QZCSPZ", "4502003200000001");
        assertEquals("03", str(detained, "CLLX"));

        upload = open(menu, R.id.rl_dataUpload, MessageUploadActivity.class);
        click(upload, R.id.losingButton);
        runStarted(UploadLosingVehicleInfoService.class);
        assertEquals(0, new LosingVehicleDAO(app).getCount());
        assertEquals("10", str(StandInServer.first("ownerlessVehicles", "noOwnerVehicleMove_relation", serial), "IFhandle"));
        waitFor(upload::isFinishing);
    }

    @Test
    public void temporaryPoundEntryIsLaidOntoItsRegistrationOnceThatArrives() throws Exception {
        officer("15393127789");
        BuckleCarMainActivity menu = menu();
        keepTemporaryEntry(menu, "3100000001");
        // the second is queried in the pound with no network
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        keepTemporaryEntry(menu, "3100000002");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        keepTemporaryEntry(menu, "3100000003");
        // meanwhile the detaining officer's registrations of the first and the third reached the server
        JsonObject registration = new JsonObject();
        registration.addProperty("QZCSPZ", "4502003100000001");
        registration.addProperty("HPHM", "B7T550");
        registration.addProperty("IFhandle", "10");
        registration.addProperty("detainVehiclePicture_relation", "050321DP0001");
        StandInServer.records("detainedVehicles").add(registration);
        JsonObject third = registration.deepCopy();
        third.addProperty("QZCSPZ", "4502003100000003");
        StandInServer.records("detainedVehicles").add(third);

        MessageUploadActivity upload = open(menu, R.id.rl_dataUpload, MessageUploadActivity.class);
        assertEquals(View.VISIBLE, upload.findViewById(R.id.KC_LL).getVisibility());
        TestApp.SlowReply slow = new TestApp.SlowReply("/LZKouCheServer/detainVehicleInfoServlet.do", "getDetainVehicleRecordByQZCSPZ");
        NoDataInGarageUploadActivity temporary = open(upload, R.id.tempButton, NoDataInGarageUploadActivity.class);
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        ListView matched = (ListView) temporary.findViewById(R.id.tempDataList);
        ListView unmatched = (ListView) temporary.findViewById(R.id.tempDataList1);
        waitFor(() -> matched.getAdapter() != null);
        assertEquals(2, matched.getAdapter().getCount());
        assertEquals(1, unmatched.getAdapter().getCount());

        View row = matched.getAdapter().getView(0, null, matched);
        assertEquals("4502003100000001", text(row, R.id.QZCSPZ));
        assertEquals("上传", text(row, R.id.CZ));
        row.findViewById(R.id.CZ).performClick();
        waitFor(() -> new NoDataInGarageDAO(app).getAllLocalNoDataInGarage().size() == 2);
        assertEquals("050376", str(registration, "RKZXM"));
        assertFalse(str(registration, "RKSJ").isEmpty());
        assertEquals("城关区扣车场", str(registration, "TCCMC"));
        assertEquals("11", str(registration, "IFhandle"));
        List<JsonObject> photos = StandInServer.where("detainPictures", "QZCSPZ", "4502003100000001", "pictureType", "1");
        assertEquals(2, photos.size());
        // the two photos, sent within a second, are two files on the server
        assertNotEquals(str(photos.get(0), "picName"), str(photos.get(1), "picName"));
        assertEquals(0, new DetainCarDAO(app).findPhoto("temp4502003100000001").size());
        // the uploaded row is gone, so the third is now the first row, and it goes up as itself
        waitFor(() -> matched.getAdapter().getCount() == 1);
        row = matched.getAdapter().getView(0, null, matched);
        assertEquals("4502003100000003", text(row, R.id.QZCSPZ));
        row.findViewById(R.id.CZ).performClick();
        waitFor(() -> new NoDataInGarageDAO(app).getAllLocalNoDataInGarage().size() == 1);
        assertEquals("11", str(third, "IFhandle"));
        assertEquals(2, StandInServer.where("detainPictures", "QZCSPZ", "4502003100000003", "pictureType", "1").size());

        row = unmatched.getAdapter().getView(0, null, unmatched);
        assertEquals("删除", text(row, R.id.CZ));
        row.findViewById(R.id.CZ).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new NoDataInGarageDAO(app).getAllLocalNoDataInGarage().isEmpty());
        assertEquals(0, new DetainCarDAO(app).findPhoto("temp4502003100000002").size());
    }

    /** A vehicle the pound takes in before its registration is on the server: kept as a temporary entry. */
    private void keepTemporaryEntry(BuckleCarMainActivity menu, String voucher) throws Exception {
        AddInGarageInfoActivity entry = open(menu, R.id.rl_add2, AddInGarageInfoActivity.class);
        ((EditText) entry.findViewById(R.id.QZCSPZ)).setText(voucher);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(entry, R.id.button_data);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog noMatch = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有匹配对应该单数据，是否继续上传入库数据？", shadowOf(noMatch).getMessage().toString());
        noMatch.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(entry).getNextStartedActivity();
        NoDataCarInGarageActivity temporary = Robolectric.buildActivity(NoDataCarInGarageActivity.class, next).setup().get();
        assertEquals(voucher, text(temporary, R.id.QZCSPZ));
        pick(temporary, R.id.storage_imagebutton, "temp" + voucher + ".jpg", "temp" + voucher + "b.jpg");
        click(temporary, R.id.submit);
        assertEquals("请选择委托大队！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((Spinner) temporary.findViewById(R.id.WTDW)).setSelection(1);
        click(temporary, R.id.submit);
        waitForToast("保存成功");
        assertEquals(0, new DetainCarDAO(app).getCount());
    }

    @Test
    public void poundEntryThatFailedOfflineIsSentWhenTheNetworkComesBack() throws Exception {
        officer("15393127789");
        BuckleCarMainActivity menu = menu();
        Intent listener = shadowOf(app).getNextStartedService();
        assertEquals(ListenNetStateService.class.getName(), listener.getComponent().getClassName());
        Robolectric.buildService(ListenNetStateService.class, listener).create().startCommand(0, 1);

        AddInGarageInfoActivity entry = open(menu, R.id.rl_add2, AddInGarageInfoActivity.class);
        ((EditText) entry.findViewById(R.id.QZCSPZ)).setText("3000000001");
        click(entry, R.id.button_data);
        waitFor(() -> "B5Q318".equals(text(entry, R.id.CPHM)));
        pick(entry, R.id.storage_imagebutton, "in.jpg");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(entry, R.id.submit);
        waitForToast("添加成功");
        runStarted(UpdateDetainCarInfoService.class);
        DetainCarDAO local = new DetainCarDAO(app);
        assertEquals(1, local.getCount());
        JsonObject record = StandInServer.first("detainedVehicles", "QZCSPZ", "4502003000000001");
        assertEquals("10", str(record, "IFhandle"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        runStarted(UpdateDetainCarInfoService.class);
        assertEquals(0, local.getCount());
        assertEquals("11", str(record, "IFhandle"));
        assertEquals("050376", str(record, "RKZXM"));
    }

    @Test
    public void eachServiceSendsOnlyItsOwnRowsAndARecordWithoutPhotosToo() throws Exception {
        officer("15393127789");
        DetainVehicleInfoVO registration = new DetainVehicleInfoVO();
        registration.setQZCSPZ("4502003300000001");
        registration.setZQMJJH("050321");
        registration.setIFhandle("10");
        registration.setDetainVehiclePicture_relation("050321R1");
        PicturePathVO photo = new PicturePathVO();
        photo.setPicPath(DetainTests.photo("r1.jpg"));
        photo.setPictureType("0");
        photo.setPicture_relation("050321R1");
        new PicturePathDAO(app).addPicToSqlite(Collections.singletonList(photo));
        DetainVehicleInfoVO entry = new DetainVehicleInfoVO();
        entry.setQZCSPZ("4502003000000001");
        entry.setRKSJ("2025-01-02 10:00:00");
        entry.setRKZXM("050376");
        entry.setIFhandle("11");
        entry.setDetainVehiclePicture_relation("050321DP0001");
        DetainCarDAO local = new DetainCarDAO(app);
        local.addDetainInfoToSqlite(registration);
        local.addDetainInfoToSqlite(entry);

        app.startService(new Intent(app, UploadDetainCarInfoService.class));
        runStarted(UploadDetainCarInfoService.class);
        assertEquals("10", str(StandInServer.first("detainedVehicles", "QZCSPZ", "4502003300000001"), "IFhandle"));
        JsonObject pounded = StandInServer.first("detainedVehicles", "QZCSPZ", "4502003000000001");
        assertEquals("10", str(pounded, "IFhandle"));
        assertEquals(1, local.getCount());

        app.startService(new Intent(app, UpdateDetainCarInfoService.class));
        runStarted(UpdateDetainCarInfoService.class);
        assertEquals("11", str(pounded, "IFhandle"));
        assertEquals(0, local.getCount());
    }
}
