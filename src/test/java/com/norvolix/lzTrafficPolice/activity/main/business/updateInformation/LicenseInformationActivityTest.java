package com.norvolix.lzTrafficPolice.activity.main.business.updateInformation;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.dialogMessage;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 我的驾驶证: the bound licence with its points, and the request to change its contact data. */
@RunWith(RobolectricTestRunner.class)
public class LicenseInformationActivityTest {

    @Test
    public void boundLicenceShowsItsPointsAndTheChangeButton() {
        TestApp.signIn("13893101234");
        LicenseInformationActivity mine = follow(BondingScreens.clickTile(R.id.layout_my, R.id.rl_jsz), LicenseInformationActivity.class);
        assertEquals("驾驶证号：6201**********3412", text(mine, R.id.license));
        waitFor(() -> "3分".equals(text(mine, R.id.img_jf)));
        assertEquals("驾驶证有效期止:2026-06-18 00:00:00", text(mine, R.id.tv_jszyxqz));
        assertEquals(View.GONE, mine.findViewById(R.id.go_bonding_fast).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_update).getVisibility());
    }

    @Test
    public void accountUnderReviewCannotOpenItsLicence() {
        StandInServer.first("users", "SJHM", "18919315678").addProperty("SQZT", "1");
        TestApp.signIn("18919315678");
        Robolectric.buildActivity(LicenseInformationActivity.class).setup();
        assertEquals("您提交的实名认证信息正在审核，无法使用该功能。", dialogMessage());
    }

    @Test
    public void requestsAChangeOfTheLicenceContactDataOnce() {
        TestApp.signIn("13893101234");
        LicenseInformationActivity mine = Robolectric.buildActivity(LicenseInformationActivity.class).setup().get();
        click(mine, R.id.btn_update);
        LicenseInfoChangeNotice notice = follow(mine, LicenseInfoChangeNotice.class);
        click(notice, R.id.btn_next);
        LicenseInformationChangesActivity change = follow(notice, LicenseInformationChangesActivity.class);
        assertEquals("620100123456", text(change, R.id.DABH));
        ((EditText) change.findViewById(R.id.ownerTel)).setText("13893109999");
        ((EditText) change.findViewById(R.id.ownerEmail)).setText("zmy.example.com");
        click(change, R.id.btn_save);
        waitForToast("电子邮箱格式不对");

        ((EditText) change.findViewById(R.id.ownerEmail)).setText("zmy@example.com");
        click(change, R.id.btn_save);
        waitForToast("提交成功,重新登录");
        assertEquals(LoginActivity.class.getName(), started(change));
        assertNotNull(StandInServer.first("licenceInfoChanges", "DABH", "620100123456", "BGSJHM", "13893109999",
                "BGDZYX", "zmy@example.com", "ZT", "0"));

        LicenseInformationChangesActivity again = Robolectric.buildActivity(LicenseInformationChangesActivity.class).setup().get();
        click(again, R.id.btn_save);
        waitForToast("已存正在审核中的变更申请");
    }
}
