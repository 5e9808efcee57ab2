package com.norvolix.lzTrafficPolice.fragment_my.updateuserinfo.view;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.started;
import static org.junit.Assert.assertEquals;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment.FragmentQrCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 修改个人信息, from my personal QR code: the name is changed in place, a new phone asks to log in again. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserInfoActivityTest {

    @Test
    public void changesMyNameAndKeepsMeSignedIn() {
        TestApp.signIn("13893101234");
        UpdateUserInfoActivity form = open();
        assertEquals("620102198805123412", text(form, R.id.tv_updateuserinfo_sfzhm));
        assertEquals("张明远", text(form, R.id.ed_updateuserinfo_username));

        type(form, R.id.ed_updateuserinfo_username, "");
        click(form, R.id.btn_update);
        waitForToast("未知错误,请稍后重试");

        type(form, R.id.ed_updateuserinfo_username, "张明源");
        click(form, R.id.btn_update);
        waitForToast("修改成功");
        waitFor(form::isFinishing);
        assertEquals("张明源", StandInServer.str(StandInServer.first("users", "SJHM", "13893101234"), "XM"));
        assertEquals("张明源", new UserInfoDAO(ApplicationUtil.getIns()).SearchUserInfoToLocal().getXM());
    }

    @Test
    public void aNewPhoneMustBeFreeAndAsksToLogInAgain() {
        TestApp.signIn("13893101234");
        UpdateUserInfoActivity form = open();
        type(form, R.id.ed_updateuserinfo_tel, "18919315678");
        click(form, R.id.btn_update);
        waitForToast("手机号码已存在");

        type(form, R.id.ed_updateuserinfo_tel, "13893109999");
        click(form, R.id.btn_update);
        waitForToast("修改成功，请重新登录");
        assertEquals(LoginActivity.class.getName(), started(form));
        assertEquals("张明远", StandInServer.str(StandInServer.first("users", "SJHM", "13893109999"), "XM"));
    }

    private static UpdateUserInfoActivity open() {
        FragmentQrCode qr = Robolectric.buildActivity(FragmentQrCode.class).setup().get();
        click(qr, R.id.textView_update);
        return follow(qr, UpdateUserInfoActivity.class);
    }
}
