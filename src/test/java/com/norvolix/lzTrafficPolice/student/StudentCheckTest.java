package com.norvolix.lzTrafficPolice.student;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.activity.rlsb.FaceRecognition;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.utils.DateTime;
import com.norvolix.lzTrafficPolice.fragment_my.myqrcode.utli.QrcodeUtli;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import standin.StandInServer;

/**
 * 学员上车核验 (police home, business tab, after the officer's face check): a driving-school student checked in
 * at the start of training, the end-of-training QR, and today's check-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentCheckTest {

    private static final String STUDENT = "620104200109274623";

    @Test
    public void theOfficerScansTheStudentsCodeAndChecksHimIn() {
        StudentCheckActivity check = openStudentCheck();
        waitFor(() -> check.findViewById(R.id.et_place).hasOnClickListeners());

        TestApp.SlowReply slow = new TestApp.SlowReply("driverRegisterServlet.do", "getDriverRegisterMessageBySFZMHM");
        scan(check, QrcodeUtli.getQrcdecotent(STUDENT, "兰州安宁驾校", ""));
        shadowOf(Looper.getMainLooper()).idle(); // the scan's message asks for his record
        assertFalse(slow.answered()); // the screen answers while the server has not
        slow.release();
        // his record and his current training plan
        waitFor(() -> "马晓军".equals(text(check, R.id.name)) && "城关区雁滩训练场".equals(text(check, R.id.et_place)));
        assertEquals("兰州安宁驾校", text(check, R.id.et_driverSchool));
        // another place of the officer's unit
        click(check, R.id.et_place);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("城关区东岗训练场", text(check, R.id.et_place));

        click(check, R.id.btn_subimt);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "录入成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        JsonObject stored = StandInServer.first("drivingTestStudents", "SFZMHM", STUDENT, "police_userid", "P050321");
        assertEquals("城关区东岗训练场", StandInServer.str(stored, "place"));
        assertEquals("0", StandInServer.str(stored, "checkType"));
        assertEquals("兰州安宁驾校", StandInServer.str(stored, "JXMC"));
        assertEquals(LocationClient.DEFAULT_LONGITUDE + "," + LocationClient.DEFAULT_LATITUDE + ";", StandInServer.str(stored, "GPS"));
        assertTrue(DateTime.checkTime(StandInServer.str(stored, "checkDate"), 1));
    }

    /** No school, an expired code, a code that is no ID number, a student already checked in today. */
    @Test
    public void whatTheCheckInRefuses() throws Exception {
        StudentCheckActivity check = openStudentCheck();
        click(check, R.id.btn_subimt);
        TestApp.waitForToast("请填写学员驾校信息。");

        JSONObject old = new JSONObject().put("SFZMHM", STUDENT).put("schoolName", "兰州安宁驾校").put("GPS", "")
                .put("NowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3 * 60000)));
        scan(check, DesUtil.encrypt(old.toString(), DESKey.getKey()));
        TestApp.waitForToast("二维码已过期");
        assertEquals("", text(check, R.id.name));

        scan(check, "62010420010927");
        TestApp.waitForToast("二维码内容不识别");

        JsonObject earlier = new JsonObject();
        earlier.addProperty("drivingTestStudentID", "5100");
        earlier.addProperty("SFZMHM", STUDENT);
        earlier.addProperty("checkType", "0");
        earlier.addProperty("checkDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:01");
        StandInServer.records("drivingTestStudents").add(earlier);
        scan(check, QrcodeUtli.getQrcdecotent(STUDENT, "兰州安宁驾校", ""));
        waitFor(() -> "马晓军".equals(text(check, R.id.name)));
        click(check, R.id.btn_subimt);
        TestApp.waitForToast("今日已存在开始执勤签到信息");
        assertNull(StandInServer.first("drivingTestStudents", "SFZMHM", STUDENT, "police_userid", "P050321"));

        // braces, but no JSON
        scan(check, DesUtil.encrypt("{马晓军}", DESKey.getKey()));
        TestApp.waitForToast("二维码内容不识别");
    }

    @Test
    public void theEndOfTrainingCodeAfterTheOfficersSmsCode() throws Exception {
        StudentCheckActivity check = openStudentCheck();
        click(check, R.id.RadioButton2);
        assertEquals("生成结束二维码", text(check, R.id.btn_subimt));
        assertEquals(View.VISIBLE, check.findViewById(R.id.ll_captchaNum).getVisibility());

        click(check, R.id.btn_subimt);
        TestApp.waitForToast("请输入验证码");
        click(check, R.id.tv_captchaNum);
        waitFor(() -> StandInServer.lastCode("13909318866") != null);
        ((EditText) check.findViewById(R.id.et_captchaNum)).setText("000000".equals(StandInServer.lastCode("13909318866")) ? "111111" : "000000");
        click(check, R.id.btn_subimt);
        TestApp.waitForToast("验证码错误");
        ((EditText) check.findViewById(R.id.et_captchaNum)).setText("");
        click(check, R.id.ll_qrCode);
        TestApp.waitForToast("请输入验证码");

        ((EditText) check.findViewById(R.id.et_captchaNum)).setText(StandInServer.lastCode("13909318866"));
        click(check, R.id.btn_subimt);
        ImageView code = check.findViewById(R.id.img_qrCode);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        JSONObject content = new JSONObject(DesUtil.decrypt(TestApp.qrText(code), DESKey.getKey()));
        assertEquals("P050321", content.getString("police_userid"));
        assertEquals("王建国", content.getString("policeName"));
        assertEquals("050321", content.getString("jh"));
        assertEquals(LocationClient.DEFAULT_LONGITUDE + "," + LocationClient.DEFAULT_LATITUDE, content.getString("GPS"));
        assertTrue(DateTime.checkTime(content.getString("dateTime"), 1));
        assertNull(StandInServer.lastCode("13909318866"));
    }

    @Test
    public void todaysCheckInsOfTheOfficerAndOneOnTheMap() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        StandInServer.records("drivingTestStudents").add(checkIn("5101", "P050321", today + " 08:02:11", "103.8215,36.0472;"));
        StandInServer.records("drivingTestStudents").add(checkIn("5102", "P050376", today + " 08:40:00", "103.7265,36.1034;"));
        StudentCheckActivity check = openStudentCheck();
        assertEquals("今日记录", text(check, R.id.userinfo));
        click(check, R.id.userinfo);
        PoliceCheckQuery list = HomeTiles.next(check);
        ListView rows = (ListView) list.findViewById(R.id.checkList);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("马晓军", text(row, R.id.studentName));
        assertEquals("开始", text(row, R.id.check_type));

        rows.performItemClick(row, 0, 0);
        StudentCheckInfor details = HomeTiles.next(list);
        assertEquals("位置：城关区雁滩训练场", text(details, R.id.checkAddress));
        assertEquals("类型：开始", text(details, R.id.checkingType));
        Marker marker = (Marker) ((MapView) details.findViewById(R.id.bmapView)).getMap().getOverlays().get(0);
        assertEquals(36.0472, marker.getPosition().latitude, 1e-6);
        assertEquals(103.8215, marker.getPosition().longitude, 1e-6);
    }

    private static JsonObject checkIn(String id, String police, String date, String gps) {
        JsonObject check = new JsonObject();
        check.addProperty("drivingTestStudentID", id);
        check.addProperty("place", "城关区雁滩训练场");
        check.addProperty("checkDate", date);
        check.addProperty("GPS", gps);
        check.addProperty("police_userid", police);
        check.addProperty("checkType", "0");
        check.addProperty("SFZMHM", STUDENT);
        check.addProperty("studentName", "马晓军");
        return check;
    }

    /** 王建国 taps 学员上车核验, takes his face photo in the face check, and the check hands him on. */
    static StudentCheckActivity openStudentCheck() {
        HomeTiles.signInOfficer("13909318866");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivityPolice home = Robolectric.buildActivity(MainActivityPolice.class).setup().get();
        click(home, R.id.layout_business);
        click(home, R.id.xyqrdc_rl);
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FaceRecognition.class.getName(), asked.intent.getComponent().getClassName());
        FaceRecognition face = Robolectric.buildActivity(FaceRecognition.class, asked.intent).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(face).getNextStartedActivityForResult();
        try {
            ImageIO.write(new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg",
                    new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(face).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(face::isFinishing);
        shadowOf(home).receiveResult(asked.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        return HomeTiles.next(home);
    }

    /** Taps the scan button; the scanner reads this text. */
    static void scan(Activity screen, String read) {
        click(screen, R.id.ewm_button);
        ShadowActivity.IntentForResult scanner = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("result", read));
    }
}
