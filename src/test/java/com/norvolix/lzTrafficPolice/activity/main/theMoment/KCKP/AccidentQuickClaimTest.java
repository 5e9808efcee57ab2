package com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP;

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
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.SettingAndPayActivity;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentPeople;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel.AccidentRecord;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.dao.AccidentDAO;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.picture.DoubleOwnerPictureActvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import standin.Reply;
import standin.StandInServer;

/**
 * 事故快处快赔: photos, the parties (the other one filled from his QR code), insurers and responsibility, the
 * upload, and both parties' SMS codes; a disputed claim goes to 122.
 */
@RunWith(RobolectricTestRunner.class)
public class AccidentQuickClaimTest {

    private static final String OTHER_ID = "620104198107224518";

    @Test
    public void aTwoVehicleClaimIsUploadedAndConfirmedByBothParties() throws IOException {
        TestApp.signIn("13893101234");
        AccidentMenu menu = (AccidentMenu) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.sgcl_rl);
        click(menu, R.id.add);
        AccidentConditionActivity condition = HomeTiles.next(menu);
        click(condition, R.id.next);
        AccidentNotice notice = HomeTiles.next(condition);
        click(notice, R.id.next);
        AccidentGuide guide = HomeTiles.next(notice);
        click(guide, R.id.btn_next);
        AccidentNumberSelectActivity number = HomeTiles.next(guide);
        click(number, R.id.lcsg);
        DoubleOwnerPictureActvity pictures = HomeTiles.next(number);
        waitFor(() -> LocationClient.DEFAULT_ADDRESS.equals(text(pictures, R.id.accident_place)));
        for (int slot : new int[] {R.id.pic_front, R.id.pic_back, R.id.pic_collision}) {
            takePhoto(pictures, slot);
        }
        click(pictures, R.id.picture_next);

        AccidentPeopleAddActivity people = HomeTiles.next(pictures);
        assertEquals("张明远", text(people, R.id.MyName));
        // a harmless mistake: a lower-case plate, upper-cased for the user to send again
        ((EditText) people.findViewById(R.id.MyCarNumber)).setText("甘a12345");
        ((Spinner) people.findViewById(R.id.MyVehicleType)).setSelection(1);
        View other = ((LinearLayout) people.findViewById(R.id.add_ll)).getChildAt(0);
        scanOtherParty(people, other);
        assertEquals("王建国", text(other, R.id.Name));
        assertEquals("13909318866", text(other, R.id.Tel));
        ((EditText) other.findViewById(R.id.CarNumber)).setText("甘A6F281");
        ((Spinner) other.findViewById(R.id.VehicleType)).setSelection(1);
        click(people, R.id.person_info_submit);
        TestApp.waitForToast("请填写正确的车牌号码");
        assertEquals("甘A12345", text(people, R.id.MyCarNumber));
        click(people, R.id.person_info_submit);

        AccidentAddActivity add = HomeTiles.next(people);
        assertEquals(LocationClient.DEFAULT_ADDRESS, text(add, R.id.accident_location));
        ((Spinner) add.findViewById(R.id.btn_selector)).setSelection(2);
        ((Spinner) add.findViewById(R.id.insurance_name)).setSelection(1);
        ((EditText) add.findViewById(R.id.insurance_number)).setText("PDAA202462010000088");
        ((Spinner) add.findViewById(R.id.responsibility)).setSelection(1);
        View otherInsurance = ((LinearLayout) add.findViewById(R.id.add_ll)).getChildAt(0);
        ((Spinner) otherInsurance.findViewById(R.id.ot_insurance_name)).setSelection(3);
        ((Spinner) otherInsurance.findViewById(R.id.ot_responsibility)).setSelection(5);
        click(add, R.id.btn_submit);

        AccidentVerify verify = HomeTiles.next(add);
        String relation = verify.getIntent().getStringExtra("relation");
        JsonObject accident = StandInServer.first("accidents", "accident_relation", relation);
        assertEquals("追尾", StandInServer.str(accident, "accident_type"));
        assertEquals("0", StandInServer.str(accident, "ifDispute"));
        assertEquals(3, StandInServer.where("accidentPhotos", "accident_relation", relation).size());
        JsonObject wang = StandInServer.first("accidentPeople", "accident_relation", relation, "accidentPeople_Telephone", "13909318866");
        assertEquals("无责", StandInServer.str(wang, "accidentPeople_responsibility"));
        assertEquals("太平洋财险", StandInServer.str(wang, "accidentPeople_insCompany"));

        TestApp.SlowReply slowCode = new TestApp.SlowReply("accidentPeopleServlet.do", "getAccidentPeopleCaptcha");
        click(verify, R.id.message_btn1);
        assertFalse(slowCode.answered()); // the code button answers while the server has not
        slowCode.release();
        View otherCode = ((LinearLayout) verify.findViewById(R.id.add_ll)).getChildAt(0);
        otherCode.findViewById(R.id.message_btn).performClick();
        waitFor(() -> StandInServer.lastCode("13893101234") != null && StandInServer.lastCode("13909318866") != null);
        ((EditText) verify.findViewById(R.id.message)).setText(StandInServer.lastCode("13893101234"));
        // a wrong code of the other party
        ((EditText) otherCode.findViewById(R.id.ot_message)).setText("000000".equals(StandInServer.lastCode("13909318866")) ? "111111" : "000000");
        click(verify, R.id.btn_ok);
        TestApp.waitForToast("验证码有误");
        ((EditText) otherCode.findViewById(R.id.ot_message)).setText(StandInServer.lastCode("13909318866"));
        TestApp.SlowReply slow = new TestApp.SlowReply("accidentPeopleServlet.do", "checkAccidentPeopleCaptcha");
        click(verify, R.id.btn_ok);
        assertFalse(slow.answered()); // the screen answers while the server has not
        slow.release();
        TestApp.waitForToast("提交成功");
        assertEquals(SettingAndPayActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", StandInServer.str(accident, "ifVerify"));
        assertEquals(null, new AccidentDAO(verify).findAccidentInfoByRelation(relation));
    }

    @Test
    public void aDisputedClaimIsSentAtOnceAndGoesTo122() {
        TestApp.signIn("13893101234");
        Intent toPeople = claimOnThePhone();
        AccidentPeopleAddActivity people = Robolectric.buildActivity(AccidentPeopleAddActivity.class, toPeople).setup().get();
        click(people, R.id.mSlideSwitchView);
        assertEquals("否", text(people, R.id.switchValue));
        ((EditText) people.findViewById(R.id.MyCarNumber)).setText("甘A12345");
        ((Spinner) people.findViewById(R.id.MyVehicleType)).setSelection(1);
        click(people, R.id.person_info_submit);

        AccidentAddActivity add = HomeTiles.next(people);
        assertEquals(View.GONE, add.findViewById(R.id.responsibility_LL).getVisibility());
        // the back button reopens the parties' step of this claim
        click(add, R.id.back);
        Intent back = shadowOf(add).getNextStartedActivity();
        assertEquals(toPeople.getStringExtra("relation"), back.getStringExtra("relation"));
        Robolectric.buildActivity(AccidentPeopleAddActivity.class, back).setup();

        ((Spinner) add.findViewById(R.id.btn_selector)).setSelection(3);
        ((Spinner) add.findViewById(R.id.insurance_name)).setSelection(2);
        // a party the server refuses: the claim is not sent without it
        Runnable restore = TestApp.failingServer("accidentPeopleServlet.do", "addAccidentPeople", "failed");
        click(add, R.id.btn_submit);
        TestApp.waitForToast("上传失败");
        assertEquals(null, StandInServer.first("accidents", "accident_relation", toPeople.getStringExtra("relation")));
        restore.run();
        click(add, R.id.btn_submit);
        AccidentDisputeVerify dispute = HomeTiles.next(add);
        JsonObject accident = StandInServer.first("accidents", "accident_relation", toPeople.getStringExtra("relation"));
        assertEquals("1", StandInServer.str(accident, "ifDispute"));
        assertEquals(0, new AccidentDAO(dispute).getCount());
        click(dispute, R.id.call_TextView);
        assertEquals("tel:122", shadowOf(dispute).getNextStartedActivity().getDataString());
    }

    /** A claim as the photo step leaves it on the phone for one party; the Intent of its parties' step. */
    private static Intent claimOnThePhone() {
        AccidentDAO dao = new AccidentDAO(RuntimeEnvironment.getApplication());
        AccidentRecord record = new AccidentRecord();
        record.setUser_ID("13893101234");
        record.setAccident_relation("13893101234_1716350000000");
        record.setAccident_date("2024-05-22 10:00:00");
        record.setAccident_address("兰州市城关区天水北路");
        dao.addAccidentRecord(record);
        return new Intent(RuntimeEnvironment.getApplication(), AccidentPeopleAddActivity.class)
                .putExtra("relation", "13893101234_1716350000000").putExtra("count", "1");
    }

    /** 扫码填写对方信息: the scanner hands back the other party's QR code, his ID number DES-encrypted. */
    private static void scanOtherParty(Activity people, View row) {
        row.findViewById(R.id.ewmAdd).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(people).getNextStartedActivityForResult();
        shadowOf(people).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", Reply.encrypt(OTHER_ID)));
        shadowOf(people).clearNextStartedActivities();
        waitFor(() -> OTHER_ID.equals(text(row, R.id.License)));
    }

    private static void takePhoto(Activity screen, int slot) throws IOException {
        click(screen, slot);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }
}
