package com.norvolix.lzTrafficPolice.student;

import static com.norvolix.lzTrafficPolice.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 回执单验证 (police home, business tab): the QR of a student's check-in receipt opens that check-in. */
@RunWith(RobolectricTestRunner.class)
public class StudentReceiptVerifyTest {

    @Test
    public void aReceiptOpensItsCheckInOnTheMap() throws Exception {
        StudentReceiptVerify verify = open();
        TestApp.SlowReply slow = new TestApp.SlowReply("drivingTestStudentServlet.do", "getDrivingTestStudentListBySFZMHM");
        StudentCheckTest.scan(verify, receipt("620104200109274623", "5004"));
        shadowOf(Looper.getMainLooper()).idle(); // the scan's message asks for the check-ins
        assertFalse(slow.answered()); // the screen answers while the server has not
        slow.release();

        TestApp.waitFor(() -> StudentCheckInfor.class.getName().equals(shadowOf(verify).peekNextStartedActivity().getComponent().getClassName()));
        StudentCheckInfor details = HomeTiles.next(verify);
        assertEquals("位置：安宁区沙井驿训练场", text(details, R.id.checkAddress));
        assertEquals("时间：2024-05-20 08:05:40", text(details, R.id.checkDate));
        assertEquals("类型：开始", text(details, R.id.checkingType));
        Marker marker = (Marker) ((MapView) details.findViewById(R.id.bmapView)).getMap().getOverlays().get(0);
        assertEquals(36.112087, marker.getPosition().latitude, 1e-6);
        assertEquals(103.712334, marker.getPosition().longitude, 1e-6);

        // a code that is no receipt does not open the earlier one again
        StudentCheckTest.scan(verify, "回执单");
        TestApp.waitForToast("二维码的身份证有误");
    }

    /** A check-in whose position was not kept opens without a marker. */
    @Test
    public void aReceiptOfACheckInWithoutPosition() throws Exception {
        JsonObject check = new JsonObject();
        check.addProperty("drivingTestStudentID", "5100");
        check.addProperty("place", "安宁区沙井驿训练场");
        check.addProperty("checkDate", "2024-05-21 08:00:00");
        check.addProperty("GPS", "");
        check.addProperty("police_userid", "P050376");
        check.addProperty("checkType", "0");
        check.addProperty("SFZMHM", "620104200109274623");
        StandInServer.records("drivingTestStudents").add(check);
        StudentReceiptVerify verify = open();
        StudentCheckTest.scan(verify, receipt("620104200109274623", "5100"));

        TestApp.waitFor(() -> StudentCheckInfor.class.getName().equals(shadowOf(verify).peekNextStartedActivity().getComponent().getClassName()));
        StudentCheckInfor details = HomeTiles.next(verify);
        assertEquals("位置：安宁区沙井驿训练场", text(details, R.id.checkAddress));
        assertTrue(((MapView) details.findViewById(R.id.bmapView)).getMap().getOverlays().isEmpty());
    }

    /** A receipt of another student's check-in, and a code whose ID number is no ID number. */
    @Test
    public void aReceiptThatIsNotTheStudentsOrNoIdNumber() throws Exception {
        StudentReceiptVerify verify = open();
        StudentCheckTest.scan(verify, receipt("620104200109274623", "5003"));
        TestApp.waitForToast("未查找到该二维码记录");

        StudentCheckTest.scan(verify, receipt("6201042001092746", "5004"));
        TestApp.waitForToast("二维码的身份证有误");
        // a server that answers an error text instead of the check-ins
        Runnable restore = TestApp.failingServer("drivingTestStudentServlet.do", "getDrivingTestStudentListBySFZMHM", "failed");
        StudentCheckTest.scan(verify, receipt("620104200109274623", "5004"));
        TestApp.waitForToast("未查找到该二维码记录");
        restore.run();
        for (Intent started; (started = shadowOf(verify).getNextStartedActivity()) != null; ) {
            assertNotEquals(StudentCheckInfor.class.getName(), started.getComponent().getClassName());
        }
    }

    private static StudentReceiptVerify open() {
        HomeTiles.signInOfficer("13909318866");
        return (StudentReceiptVerify) HomeTiles.openFromHome(MainActivityPolice.class, R.id.layout_business, R.id.hzdyz_rl);
    }

    /** The receipt's code: [{"SFZMHM","ID"}], DES-encrypted. */
    private static String receipt(String sfzmhm, String id) throws Exception {
        return DesUtil.encrypt("[{\"SFZMHM\":\"" + sfzmhm + "\",\"ID\":\"" + id + "\"}]", DESKey.getKey());
    }
}
