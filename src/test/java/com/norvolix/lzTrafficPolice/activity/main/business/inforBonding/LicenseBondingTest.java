package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.dialogMessage;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.updateInformation.LicenseInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 驾驶证信息绑定 from 我的驾驶证: fast by the file number, or with photos for review. */
@RunWith(RobolectricTestRunner.class)
public class LicenseBondingTest {

    private static final String CHEN = "620102199503182534";

    @Test
    public void fastBindingByTheFileNumberShowsTheLicenceAtOnce() {
        TestApp.signIn("13919425566");
        LicenseInformationActivity mine = openMyLicence();
        click(mine, R.id.go_bonding_fast);
        LicenseBondingFastActivity fast = follow(mine, LicenseBondingFastActivity.class);
        assertEquals(CHEN, text(fast, R.id.yhdh));
        submit(fast, "789");
        waitForToast("档案编号为空,或者格式不对");
        submit(fast, "620100789099");
        waitForToast("驾驶证信息有误");
        submit(fast, "620100789012");
        waitForToast("提交成功，我们会在一周内给你短信提醒");
        assertTrue(fast.isFinishing());
        assertNotNull(StandInServer.first("licenceBindings", "YHDH", CHEN, "DABH", "620100789012", "BDSH", "2"));

        LicenseInformationActivity bound = Robolectric.buildActivity(LicenseInformationActivity.class).setup().get();
        assertEquals("驾驶证号：6201**********2534", text(bound, R.id.license));
        waitFor(() -> "2分".equals(text(bound, R.id.img_jf)));
        assertEquals("逾期", text(bound, R.id.tv_qmhz));
    }

    @Test
    public void bindingWithPhotosWaitsForReviewAndARemovedPhotoIsNotSent() throws Exception {
        TestApp.signIn("13919425566");
        LicenseInformationActivity mine = openMyLicence();
        click(mine, R.id.go_bonding_more);
        LicenseBondingActivity more = follow(mine, LicenseBondingActivity.class);
        ((EditText) more.findViewById(R.id.dabh)).setText("620100789012");
        pick(more, R.id.button_jszzjzp, "jsz1.jpg");
        pick(more, R.id.button_jszfyzp, "jsz2.jpg");
        JsonObject licence = StandInServer.first("licences", "SFZMHM", CHEN);
        licence.addProperty("XM", "陈思源"); // the licence's name does not match the account's: refused after the upload
        click(more, R.id.btn_submit);
        waitForToast("不存在该驾驶证");
        licence.addProperty("XM", "陈思远");
        BondingScreens.removePhoto(more, R.id.jszfyzp); // the photos of the refused submit are not sent again
        click(more, R.id.btn_submit);
        waitForToast("照片文件上传失败");
        assertNull(StandInServer.first("licenceBindings", "YHDH", CHEN));

        pick(more, R.id.button_jszfyzp, "jsz2.jpg");
        click(more, R.id.btn_submit);
        waitForToast("提交成功，我们会在一周内给你短信提醒");
        JsonObject binding = StandInServer.first("licenceBindings", "YHDH", CHEN);
        assertEquals("1", StandInServer.str(binding, "BDSH"));
        assertNotNull(StandInServer.first("bindingPhotos", "path", StandInServer.str(binding, "JSZ2LJ"), "picType", "JSZ2LJ"));

        Robolectric.buildActivity(LicenseInformationActivity.class).setup();
        assertEquals("您提交的驾驶证信息正在审核，无法使用该功能。", dialogMessage());
    }

    @Test
    public void aLicenceAlreadyBoundIsNotBoundAgain() {
        TestApp.signIn("13893101234");
        LicenseBondingFastActivity fast = Robolectric.buildActivity(LicenseBondingFastActivity.class).setup().get();
        submit(fast, "620100123456");
        waitForToast("已存在绑定信息或该信息目前待审核");
        assertEquals(1, StandInServer.where("licenceBindings", "YHDH", "620102198805123412").size());
    }

    private static LicenseInformationActivity openMyLicence() {
        MainActivity home = BondingScreens.clickTile(R.id.layout_my, R.id.rl_jsz);
        LicenseInformationActivity mine = follow(home, LicenseInformationActivity.class);
        assertEquals(android.view.View.VISIBLE, mine.findViewById(R.id.hasLicense).getVisibility());
        return mine;
    }

    private static void submit(LicenseBondingFastActivity fast, String dabh) {
        ((EditText) fast.findViewById(R.id.dabh)).setText(dabh);
        click(fast, R.id.btn_submit);
    }
}
