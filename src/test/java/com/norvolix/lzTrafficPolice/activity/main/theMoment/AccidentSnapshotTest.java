package com.norvolix.lzTrafficPolice.activity.main.theMoment;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPhoto;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.dao.AccidentDAO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import standin.Reply;
import standin.StandInServer;

/**
 * 简易事故随手拍: an officer's or a citizen's accident, kept on the phone with its photos and parties, then sent
 * by UploadAccidentService; what is not finished stays on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class AccidentSnapshotTest {

    @After
    public void clearPosition() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    @Test
    public void anOfficersAccidentReportIsKeptThenUploaded() throws IOException {
        HomeTiles.signInOfficer("13909318866");
        MomentMune menu = (MomentMune) HomeTiles.openFromHome(MainActivityPolice.class, R.id.layout_business, R.id.ssp_rl);
        click(menu, R.id.jysgssp_rl);
        AccidentUploadActivity upload = HomeTiles.next(menu);
        waitFor(() -> LocationClient.DEFAULT_ADDRESS.equals(text(upload, R.id.accident_address_Input)));
        // the officer puts the exact place; the next fix comes while he fills in the rest
        ((EditText) upload.findViewById(R.id.accident_address_Input)).setText("城关区庆阳路与酒泉路交叉口");
        upload.mLocationClient.requestLocation();
        ((EditText) upload.findViewById(R.id.accident_province_Spinner)).setText("甘");
        ((EditText) upload.findViewById(R.id.accident_plate_number_Input)).setText("A3K775");
        ((Spinner) upload.findViewById(R.id.accident_Type_Input)).setSelection(2);
        ((EditText) upload.findViewById(R.id.accident_TypeDescription_Input)).setText("后车追尾前车");
        takePhoto(upload, R.id.accident_imagebutton);
        addParty(upload, AccidentPeopleActivity.class, "马建军", "13993150123");

        click(upload, R.id.accident_submit_button);
        TestApp.waitForToast("添加成功");
        AccidentListActivity list = HomeTiles.next(upload);
        ListView rows = (ListView) list.findViewById(R.id.offence_data_listview);
        assertEquals("甘A3K775", text(rows.getAdapter().getView(0, null, rows), R.id.plate_number));

        JsonObject sent = runUpload(upload);
        assertEquals("P050321", StandInServer.str(sent, "police_userid"));
        assertEquals("追尾", StandInServer.str(sent, "accident_type"));
        assertEquals("后车追尾前车", StandInServer.str(sent, "accident_typeDescription"));
        assertEquals("城关区庆阳路与酒泉路交叉口", StandInServer.str(sent, "accident_address"));
        assertEquals(LocationClient.DEFAULT_LONGITUDE + "," + LocationClient.DEFAULT_LATITUDE, StandInServer.str(sent, "accident_GPS"));
        String relation = StandInServer.str(sent, "accident_relation");
        assertEquals(1, StandInServer.where("accidentPhotos", "accident_relation", relation).size());
        assertEquals("13993150123", StandInServer.str(StandInServer.first("accidentPeople", "accident_relation", relation), "accidentPeople_Telephone"));
    }

    @Test
    public void aCitizensSnapshotNeedsAPartyAndIsUploaded() {
        TestApp.signIn("13893101234");
        // MomentMune is on the police home only; the screen as the citizen would see it
        MomentMune menu = Robolectric.buildActivity(MomentMune.class).setup().get();
        click(menu, R.id.jysgssp_rl);
        // a fix whose latitude has few decimals
        System.setProperty("baidu.location.lng", "103.8343216789");
        System.setProperty("baidu.location.lat", "36.06");
        AccidentSimplenessActivity snapshot = HomeTiles.next(menu);
        assertEquals("经度：103.834321\n纬度：36.06", text(snapshot, R.id.accident_GPS_Input));
        ((EditText) snapshot.findViewById(R.id.accident_plate_number_Input)).setText("A12345");

        // a harmless mistake: no party
        click(snapshot, R.id.accident_submit_button);
        TestApp.waitForToast("必须填写一个事故当事人信息");

        addParty(snapshot, AccidentPeopleSimplenessActivity.class, "张明远", "13893101234");
        click(snapshot, R.id.accident_submit_button);
        TestApp.waitForToast("添加成功");
        JsonObject sent = runUpload(snapshot);
        assertEquals("13893101234", StandInServer.str(sent, "SJHM"));
        assertEquals("", StandInServer.str(sent, "police_userid"));
        assertEquals("0", StandInServer.str(sent, "ifDispute"));
    }

    @Test
    public void aQuickClaimStillBeingFilledInStaysOnThePhone() throws IOException {
        TestApp.signIn("13893101234");
        AccidentDAO dao = new AccidentDAO(RuntimeEnvironment.getApplication());
        AccidentRecord unfinished = new AccidentRecord();
        unfinished.setAccident_relation("13893101234_1");
        unfinished.setAccident_date("2024-05-22 10:00:00");
        dao.addAccidentRecord(unfinished);
        AccidentRecord snapshot = new AccidentRecord();
        snapshot.setAccident_relation("13893101234_2");
        snapshot.setIfDispute("0");
        dao.addAccidentRecord(snapshot);
        // sent first: two photos, of which the first is no longer on the phone
        AccidentRecord withPhotos = new AccidentRecord();
        withPhotos.setAccident_relation("13893101234_3");
        withPhotos.setIfDispute("0");
        dao.addAccidentRecord(withPhotos);
        File shot = File.createTempFile("shot", ".jpg");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        for (String path : new String[] {shot.getParent() + "/gone.jpg", shot.getPath()}) {
            AccidentPhoto photo = new AccidentPhoto();
            photo.setAccident_relation("13893101234_3");
            photo.setPhoto_path(path);
            dao.addAccidentPhoto(photo);
        }

        Robolectric.buildService(UploadAccidentService.class).create().startCommand(0, 1);
        waitFor(() -> dao.getCount() == 2);
        List<AccidentRecord> left = dao.getScrollData(0, 2);
        assertEquals("13893101234_3", left.get(0).getAccident_relation());
        assertEquals(2, dao.findPhoto("13893101234_3").size());
        assertEquals(0, StandInServer.where("accidents", "accident_relation", "13893101234_3").size());
        assertEquals("13893101234_1", left.get(1).getAccident_relation());
        assertEquals(1, StandInServer.where("accidents", "accident_relation", "13893101234_2").size());
        assertFalse(StandInServer.where("accidents", "accident_relation", "13893101234_1").size() > 0);
    }

    @Test
    public void aSnapshotWhosePartyTheServerRefusesStaysOnThePhone() {
        TestApp.signIn("13893101234");
        AccidentDAO dao = new AccidentDAO(RuntimeEnvironment.getApplication());
        for (String relation : new String[] {"13893101234_5", "13893101234_6"}) {
            AccidentRecord snapshot = new AccidentRecord();
            snapshot.setAccident_relation(relation);
            snapshot.setIfDispute("0");
            dao.addAccidentRecord(snapshot);
        }
        // sent first: a snapshot with two parties, of which the server refuses the first
        for (String phone : new String[] {"13993150123", "13893101234"}) {
            AccidentPeople party = new AccidentPeople();
            party.setAccident_relation("13893101234_6");
            party.setAccidentPeople_Telephone(phone);
            dao.addAccidentPeople(party);
        }
        StandInServer.Endpoint real = StandInServer.start().route("accidentPeopleServlet.do", "addAccidentPeople");
        StandInServer.start().on("accidentPeopleServlet.do", "addAccidentPeople", request -> {
            StandInServer.start().on("accidentPeopleServlet.do", "addAccidentPeople", real);
            return Reply.des("failed");
        });

        Robolectric.buildService(UploadAccidentService.class).create().startCommand(0, 1);
        waitFor(() -> StandInServer.where("accidents", "accident_relation", "13893101234_5").size() == 1);
        assertEquals(0, StandInServer.where("accidents", "accident_relation", "13893101234_6").size());
        assertEquals(2, dao.findPerson("13893101234_6").size());
    }

    @Test
    public void aSnapshotSubmittedAgainWhileItIsSentIsSentOnceAndTheServiceStops() throws Exception {
        TestApp.signIn("13893101234");
        AccidentDAO dao = new AccidentDAO(RuntimeEnvironment.getApplication());
        AccidentRecord snapshot = new AccidentRecord();
        snapshot.setAccident_relation("13893101234_7");
        snapshot.setIfDispute("0");
        dao.addAccidentRecord(snapshot);
        File shot = File.createTempFile("shot", ".jpg");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        AccidentPhoto photo = new AccidentPhoto();
        photo.setAccident_relation("13893101234_7");
        photo.setPhoto_path(shot.getPath());
        dao.addAccidentPhoto(photo);
        // a slow server: the service is started again while the first start sends the photo
        StandInServer.Endpoint real = StandInServer.start().route("uploadAccidentPhotoServlet.do", null);
        CountDownLatch sending = new CountDownLatch(1);
        StandInServer.start().on("uploadAccidentPhotoServlet.do", null, request -> {
            sending.countDown();
            Thread.sleep(1000);
            return real.answer(request);
        });
        ServiceController<UploadAccidentService> service = Robolectric.buildService(UploadAccidentService.class).create().startCommand(0, 1);
        try {
            assertTrue(sending.await(5, TimeUnit.SECONDS));
            service.startCommand(0, 2);
            waitFor(() -> shadowOf(service.get()).getStopSelfId() == 2);
        } finally {
            StandInServer.start().on("uploadAccidentPhotoServlet.do", null, real);
        }
        assertEquals(0, dao.getCount());
        assertEquals(1, StandInServer.where("accidentPhotos", "accident_relation", "13893101234_7").size());
    }

    /** Runs the upload service the screen started; returns the accident the stand-in then holds. */
    private static JsonObject runUpload(Activity screen) {
        List<AccidentRecord> kept = new AccidentDAO(screen).getScrollData(0, 1);
        assertEquals("0", kept.get(0).getIfDispute());
        String relation = kept.get(0).getAccident_relation();
        Robolectric.buildService(UploadAccidentService.class, HomeTiles.startedService(screen, UploadAccidentService.class))
                .create().startCommand(0, 1);
        waitFor(() -> StandInServer.first("accidents", "accident_relation", relation) != null);
        // sent, the record leaves the phone
        waitFor(() -> new AccidentDAO(screen).getCount() == 0);
        return StandInServer.first("accidents", "accident_relation", relation);
    }

    /** Taps the camera button and answers as the camera does: a picture where asked, then the user stops. */
    private static void takePhoto(Activity screen, int button) throws IOException {
        click(screen, button);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // the camera opens again for the next picture; the user goes back
        ShadowActivity.IntentForResult again = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
    }

    /** 添加事故当事人: the party's form, 确定, and its result back to the screen. */
    private static void addParty(Activity screen, Class<? extends Activity> form, String name, String phone) {
        click(screen, R.id.accident_person_info_add);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(form.getName(), asked.intent.getComponent().getClassName());
        Activity party = Robolectric.buildActivity(form, asked.intent).setup().get();
        ((EditText) party.findViewById(R.id.accidentPeople_Name)).setText(name);
        ((EditText) party.findViewById(R.id.accidentPeople_Telephone)).setText(phone);
        ((EditText) party.findViewById(R.id.accidentPeople_plantnumber)).setText("甘A3K775");
        click(party, R.id.person_info_submit);
        shadowOf(screen).receiveResult(asked.intent, shadowOf(party).getResultCode(), shadowOf(party).getResultIntent());
    }
}
