package com.norvolix.lzTrafficPolice.offence;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.MomentMune;
import com.norvolix.lzTrafficPolice.offence.dao.OffenceDAO;
import com.norvolix.lzTrafficPolice.offence.vo.OffencePhoto;
import com.norvolix.lzTrafficPolice.offence.vo.OffenceRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import standin.Reply;
import standin.StandInServer;

/**
 * 违法随手拍 (police): an offence report with photos, kept on the phone and sent by UploadOffenceService;
 * the reports already on the server (上传历史).
 */
@RunWith(RobolectricTestRunner.class)
public class OffenceReportTest {

    @Test
    public void anOffenceWithItsPhotoIsKeptThenSent() throws Exception {
        OffenceUploadActivity upload = openUpload("13909318866");
        waitFor(() -> text(upload, R.id.offence_GPS_Input).startsWith("经度："));
        ((EditText) upload.findViewById(R.id.offence_plate_number_Input)).setText("A5K218");
        chooseType(upload, "12230");
        assertEquals("12230驾驶时拨打接听手持电话的", text(upload, R.id.offence_Type_text1));
        ((EditText) upload.findViewById(R.id.offence_Description_Input)).setText("行驶中手持电话");
        ((EditText) upload.findViewById(R.id.offence_address_Input)).setText("城关区平凉路");
        ((Spinner) upload.findViewById(R.id.vehicle_type_Input)).setSelection(1);
        File photo = takePhoto(upload);

        click(upload, R.id.offence_submit_button);
        OffenceListActivity pending = HomeTiles.next(upload);
        ListView rows = (ListView) pending.findViewById(R.id.offence_data_listview);
        assertEquals("甘A5K218", text(rows.getAdapter().getView(0, null, rows), R.id.plate_number));

        Robolectric.buildService(UploadOffenceService.class, HomeTiles.startedService(upload, UploadOffenceService.class))
                .create().startCommand(0, 1);
        waitFor(() -> StandInServer.first("offenceRecords", "plate_number", "A5K218") != null);
        JsonObject sent = StandInServer.first("offenceRecords", "plate_number", "A5K218");
        assertEquals("甘", StandInServer.str(sent, "plate_number_location"));
        assertEquals("12230驾驶时拨打接听手持电话的", StandInServer.str(sent, "offence_Type"));
        assertEquals("大型汽车", StandInServer.str(sent, "vehicle_type"));
        assertEquals("lng103.834~lat36.061", StandInServer.str(sent, "offence_GPS"));
        assertEquals("13909318866", StandInServer.str(sent, "user_ID"));
        assertEquals(photo.getName(), StandInServer.str(
                StandInServer.first("offencePhotos", "photo_relation", StandInServer.str(sent, "photo_relation")), "photoname"));
        // sent, the report and its photo leave the phone
        waitFor(() -> new OffenceDAO(upload).getCount() == 0);
        assertFalse(photo.exists());
    }

    @Test
    public void myReportsOnTheServerOpenFromTheUploadScreen() {
        OffenceUploadActivity upload = openUpload("13909318866");
        assertEquals("上传历史", text(upload, R.id.userinfo));
        click(upload, R.id.userinfo);
        MyOffenceActivity mine = HomeTiles.next(upload);
        waitFor(() -> mine.findViewById(R.id.appointmentList) != null);

        ListView rows = (ListView) mine.findViewById(R.id.appointmentList);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("8002", text(rows.getAdapter().getView(1, null, rows), R.id.offence_ID));
        assertEquals("AQ5127", text(rows.getAdapter().getView(1, null, rows), R.id.plate_number));
        assertEquals("20240519143201876", text(rows.getAdapter().getView(1, null, rows), R.id.offence_date));
    }

    /**
     * A photo the server refuses stays on the phone with its report, while the photos already sent are not sent
     * again; a report the server refuses (no plate) is tried a few times and kept: neither run goes on forever.
     */
    @Test
    public void whatTheServerRefusesStaysOnThePhoneAndIsSentOnTheNextRun() throws Exception {
        HomeTiles.signInOfficer("13909318866");
        OffenceDAO dao = new OffenceDAO(RuntimeEnvironment.getApplication());
        File sent = jpeg("upload_a_1.jpg", true);
        File failing = jpeg("upload_a_2.jpg", false);
        keep(dao, "A3H902", "13909318866_A3H902_1", sent, failing);
        keep(dao, "", "13909318866__2");

        runUploadService();
        assertEquals(1, StandInServer.where("offencePhotos", "photo_relation", "13909318866_A3H902_1").size());
        assertNull(StandInServer.first("offenceRecords", "photo_relation", "13909318866_A3H902_1"));
        assertEquals(2, dao.getCount());
        assertEquals(1, dao.findPhoto("13909318866_A3H902_1").size());

        // the picture is there now: the next run sends it, then the report
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", failing);
        runUploadService();
        assertEquals(2, StandInServer.where("offencePhotos", "photo_relation", "13909318866_A3H902_1").size());
        assertEquals("A3H902", StandInServer.str(StandInServer.first("offenceRecords", "photo_relation", "13909318866_A3H902_1"), "plate_number"));
        assertEquals(1, dao.getCount());
        assertEquals("", dao.getScrollData(0, 1).get(0).getPlate_number());
    }

    /** A report whose reply cannot be read after another was sent stays on the phone. */
    @Test
    public void aReportWhoseReplyCannotBeReadStaysOnThePhone() throws Exception {
        HomeTiles.signInOfficer("13909318866");
        OffenceDAO dao = new OffenceDAO(RuntimeEnvironment.getApplication());
        keep(dao, "A7B202", "13909318866_A7B202_1");
        keep(dao, "A3H902", "13909318866_A3H902_2"); // the newer one is sent first
        // the server answers 200 for A7B202 but in a charset the phone cannot read
        StandInServer.Endpoint real = StandInServer.start().route("offenceServlet.do", "addOffence");
        StandInServer.start().on("offenceServlet.do", "addOffence", r -> "A7B202".equals(r.get("plate_number"))
                ? Reply.bytes("text/plain;charset=x-unknown", Reply.encrypt("success").getBytes(StandardCharsets.UTF_8))
                : real.answer(r));
        try {
            runUploadService();
        } finally {
            StandInServer.start().on("offenceServlet.do", "addOffence", real);
        }
        assertEquals("A3H902", StandInServer.str(StandInServer.first("offenceRecords", "photo_relation", "13909318866_A3H902_2"), "plate_number"));
        assertEquals(1, dao.getCount());
        assertEquals("A7B202", dao.getScrollData(0, 1).get(0).getPlate_number());
    }

    @Test
    public void aReportSubmittedWhileAnotherIsSentIsSentOnceAndTheServiceStops() throws Exception {
        HomeTiles.signInOfficer("13909318866");
        OffenceDAO dao = new OffenceDAO(RuntimeEnvironment.getApplication());
        keep(dao, "A6C311", "13909318866_A6C311_1", jpeg("upload_c_1.jpg", true));
        // a slow server: the service is started again, for the next report, while the first start sends the photo
        StandInServer.Endpoint real = StandInServer.start().route("uploadOffencePhotoServlet.do", null);
        CountDownLatch sending = new CountDownLatch(1);
        StandInServer.start().on("uploadOffencePhotoServlet.do", null, request -> {
            sending.countDown();
            Thread.sleep(1000);
            return real.answer(request);
        });
        ServiceController<UploadOffenceService> service = Robolectric.buildService(UploadOffenceService.class).create().startCommand(0, 1);
        try {
            assertTrue(sending.await(5, TimeUnit.SECONDS));
            service.startCommand(0, 2);
            waitFor(() -> shadowOf(service.get()).getStopSelfId() == 2);
        } finally {
            StandInServer.start().on("uploadOffencePhotoServlet.do", null, real);
        }
        assertEquals(0, dao.getCount());
        assertEquals(1, StandInServer.where("offenceRecords", "photo_relation", "13909318866_A6C311_1").size());
        assertEquals(1, StandInServer.where("offencePhotos", "photo_relation", "13909318866_A6C311_1").size());
    }

    /** The officer opens 随手拍 on the police home and its 违法随手拍 tile. */
    private static OffenceUploadActivity openUpload(String phone) {
        HomeTiles.signInOfficer(phone);
        MomentMune menu = (MomentMune) HomeTiles.openFromHome(MainActivityPolice.class, R.id.layout_business, R.id.ssp_rl);
        click(menu, R.id.wfssp_rl);
        return HomeTiles.next(menu);
    }

    /** Opens the offence-type list, searches by code and picks the first match. */
    private static void chooseType(OffenceUploadActivity upload, String code) {
        click(upload, R.id.offence_Type_button);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.selectOffenceType)).setText(code);
        ListView types = (ListView) popup.getContentView().findViewById(R.id.offenceTypeListview);
        assertEquals("代码", text(types.getAdapter().getView(0, null, types), R.id.offenceCode));
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        assertFalse(popup.isShowing());
    }

    /** Takes a picture with the camera, then the user stops at the retake; returns the picture's file. */
    private static File takePhoto(Activity screen) throws Exception {
        click(screen, R.id.offence_imagebutton);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        File file = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult again = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        return file;
    }

    private static File jpeg(String name, boolean picture) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        file.createNewFile();
        if (picture) {
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", file);
        }
        return file;
    }

    /** A report with its photos as the upload screen keeps them. */
    private static void keep(OffenceDAO dao, String plate, String relation, File... photos) {
        for (File file : photos) {
            OffencePhoto photo = new OffencePhoto();
            photo.setOffencePhoto_Name(file.getName());
            photo.setOffencePhoto_path(file.getPath());
            photo.setPhoto_relation(relation);
            dao.addphoto(photo);
        }
        OffenceRecord record = new OffenceRecord();
        record.setPlate_number(plate);
        record.setPlate_number_location("甘");
        record.setOffence_Type("16250驾驶机动车违反道路交通信号灯通行的");
        record.setOffence_date("20240521093000000");
        record.setUser_ID("13909318866");
        record.setPhoto_relation(relation);
        dao.add(record);
    }

    /** Runs UploadOffenceService once and waits until the thread it starts has ended. */
    private static void runUploadService() throws InterruptedException {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        Robolectric.buildService(UploadOffenceService.class).create().startCommand(0, 1);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(20000);
                assertFalse("the upload still runs", thread.isAlive());
            }
        }
    }
}
