package com.norvolix.lzTrafficPolice.motorNumber;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.StandInServer;

/** 摩托车抽签: my entries and wins, an entry as a person, a unit registered with its licence photo. */
@RunWith(RobolectricTestRunner.class)
public class MotorcycleDrawTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The draw screen as the business tab opens it for the user. */
    private static MotorNumberApplication open(String phone) {
        TestApp.signIn(phone);
        return (MotorNumberApplication) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.mtccq_rl);
    }

    @Test
    public void showsMyEntriesAndTheDrawIWon() {
        MotorNumberApplication draws = open("13893101234");
        ListView entries = (ListView) draws.findViewById(R.id.lv_motor);
        ListView won = (ListView) draws.findViewById(R.id.lv_motor1);
        waitFor(() -> entries.getAdapter() != null && won.getAdapter() != null);
        assertEquals(2, entries.getAdapter().getCount());
        assertEquals("个人", text(entries.getAdapter().getView(0, null, entries), R.id.motor_type));
        assertEquals(1, won.getAdapter().getCount());
        assertEquals("已中签", text(won.getAdapter().getView(0, null, won), R.id.motor_type));

        won.performItemClick(won.getAdapter().getView(0, null, won), 0, 0);
        SelectMotorNumber result = HomeTiles.next(draws);
        assertEquals("摩托车抽签中签结果", text(result, R.id.tv_motor_type));
        assertEquals("中签日期:2024-09-10", text(result, R.id.tv_ZQRQ));
        assertEquals("有效期年份:2025", text(result, R.id.tv_YXQNF));

        // someone who never entered sees both "none" notes
        MotorNumberApplication none = open("13919461528");
        waitFor(() -> none.findViewById(R.id.tv_zq).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_bm).getVisibility());
    }

    @Test
    public void aPersonEntersTheNextDraw() {
        MotorcycleCQ choice = agreeToTheNotice("13919425566");
        click(choice, R.id.ll_grbm);
        MotorcycleCQBySDFZMH person = HomeTiles.next(choice);
        assertEquals("620102199503182534", text(person, R.id.edit_idcard));
        click(person, R.id.btn_submit);
        waitForToast("提交成功！");
        JsonObject entry = StandInServer.first("motorcycleDraws", "SFZMHM", "620102199503182534");
        assertEquals("陈思远", StandInServer.str(entry, "XM"));
        assertEquals("0", StandInServer.str(entry, "ZT"));
    }

    @Test
    public void aUnitRegistersWithItsLicencePhoto() throws Exception {
        MotorcycleCQ choice = agreeToTheNotice("13919461528");
        click(choice, R.id.ll_dwbm);
        MotorcycleCQByDanWei unit = HomeTiles.next(choice);
        type(unit, R.id.mt_user, "兰州恒通摩托车销售有限公司");
        type(unit, R.id.mt_address, "兰州市七里河区西津西路66号");
        type(unit, R.id.mt_phone, "13919461528");
        type(unit, R.id.mt_zzjgdm, "91620103MA73K2XQ5B");
        pickPhoto(unit);
        click(unit, R.id.mt_btn);
        waitForToast("提交成功！");
        JsonObject registered = StandInServer.first("motorUnitRegisters", "unitID", "91620103MA73K2XQ5B");
        assertEquals("兰州恒通摩托车销售有限公司", StandInServer.str(registered, "unitName"));
        assertEquals("620102199107081520", StandInServer.str(registered, "uploaderIDCard"));
        String photo = StandInServer.str(registered, "registPicture");
        assertTrue(photo, photo.startsWith("620102199107081520MTCCQ"));
        assertEquals(photo, StandInServer.str(StandInServer.records("motorcycleDrawPhotos").get(0), "fileName"));
    }

    // ---- the rules ----

    @Test
    public void anEntryIsRefusedTwiceAndForAMalformedIdNumber() {
        TestApp.signIn("13893101234");
        MotorcycleCQBySDFZMH person = Robolectric.buildActivity(MotorcycleCQBySDFZMH.class).setup().get();
        click(person, R.id.btn_submit);
        waitForToast("您已报名本期摩托车抽签，请勿重复报名");
        assertEquals(2, StandInServer.where("motorcycleDraws", "SFZMHM", "620102198805123412").size());

        type(person, R.id.edit_idcard, "62010219880512341");
        click(person, R.id.btn_submit);
        waitForToast("身份证格式不对！");
    }

    @Test
    public void aUnitNeedsItsAddressAndItsPhoto() throws Exception {
        TestApp.signIn("13919461528");
        MotorcycleCQByDanWei unit = Robolectric.buildActivity(MotorcycleCQByDanWei.class).setup().get();
        type(unit, R.id.mt_user, "兰州恒通摩托车销售有限公司");
        type(unit, R.id.mt_phone, "13919461528");
        type(unit, R.id.mt_zzjgdm, "91620103MA73K2XQ5B");
        click(unit, R.id.mt_btn);
        waitForToast("单位地址不能为空");
        type(unit, R.id.mt_address, "兰州市七里河区西津西路66号");
        click(unit, R.id.mt_btn);
        waitForToast("营业执照照片不能为空");
        assertNull(StandInServer.first("motorUnitRegisters", "unitID", "91620103MA73K2XQ5B"));
    }

    /** From the draw screen: the apply row, the notice (as the server has it) agreed to. */
    private static MotorcycleCQ agreeToTheNotice(String phone) {
        MotorNumberApplication draws = open(phone);
        click(draws, R.id.mtccq_rl);
        MotorNotice notice = HomeTiles.next(draws);
        waitFor(() -> text(notice, R.id.information_text).startsWith("摩托车号牌摇号须知"));
        click(notice, R.id.btn_agree);
        return HomeTiles.next(notice);
    }

    /** Picks a photo as the picture chooser hands it back. */
    private void pickPhoto(MotorcycleCQByDanWei unit) throws Exception {
        File photo = folder.newFile("licence.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(unit, R.id.mt_img);
        Intent chooser = shadowOf(unit).getNextStartedActivityForResult().intent;
        assertEquals(PictureChooseActivity.class.getName(), chooser.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(unit).receiveResult(chooser, 20, new Intent().putStringArrayListExtra(PictureChooseActivity.PICTURE, paths));
    }
}
