package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.dialogMessage;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.pick;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.pressDialog;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.updateInformation.VehicleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** 个人信息实名验证: by a vehicle's data at once, by ID card photos for review, by a school enrolment. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInforVerifyTest {

    @Test
    public void verifiedByVehicleDataTheGatesOpenAfterTheNextLogin() {
        TestApp.signIn("18919315678");
        MainActivity home = BondingScreens.clickTile(R.id.layout_my, R.id.rl_jdc);
        assertEquals("实名认证之后才能使用。现在去实名认证？", dialogMessage());
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        PersonalInforVerify verify = follow(home, PersonalInforVerify.class);

        click(verify, R.id.rb_xszrz);
        fill(verify, R.id.realName, "李晓燕");
        ((Spinner) verify.findViewById(R.id.cllx)).setSelection(1); // 小型汽车
        fill(verify, R.id.edit_cphm, "8m920");
        fill(verify, R.id.fdjhm, "BYD472QA21R8841");
        click(verify, R.id.btn_submit);
        waitForToast("提交成功，我们会在一周内给你短信提醒");
        JsonObject user = StandInServer.first("users", "SJHM", "18919315678");
        assertEquals("2", StandInServer.str(user, "SQZT"));
        assertEquals("4", StandInServer.str(user, "YHLX"));
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        LoginActivity login = follow(verify, LoginActivity.class);

        waitForToast("当前版本是最新版。");
        fill(login, R.id.inputUserName, "18919315678");
        fill(login, R.id.inputPassword, "lz654321");
        click(login, R.id.buttonLogin);
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals(VehicleListActivity.class.getName(), started(BondingScreens.clickTile(R.id.layout_my, R.id.rl_jdc)));
    }

    @Test
    public void idCardPhotosGoForReviewAndARemovedPhotoIsNotSent() throws Exception {
        TestApp.signIn("18919315678");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PersonalInforVerify verify = Robolectric.buildActivity(PersonalInforVerify.class).setup().get();
        click(verify, R.id.rb_sfzrz);
        fill(verify, R.id.realName, "李晓燕");
        pick(verify, R.id.button_sfzzm, "front.jpg");
        pick(verify, R.id.button_sfzfm, "back.jpg");
        BondingScreens.removePhoto(verify, R.id.SFZFM);
        click(verify, R.id.btn_submit);
        waitForToast("必须选择照片");
        assertNull(StandInServer.first("bindingPhotos"));

        pick(verify, R.id.button_sfzfm, "back.jpg");
        click(verify, R.id.btn_submit);
        waitForToast("提交成功，我们会在一周内给你短信提醒");
        JsonObject user = StandInServer.first("users", "SJHM", "18919315678");
        assertEquals("1", StandInServer.str(user, "SQZT"));
        assertNotNull(StandInServer.first("bindingPhotos", "path", StandInServer.str(user, "ZJFMLJ"), "picType", "F"));

        // the next login brings the state under review
        TestApp.signIn("18919315678");
        Robolectric.buildActivity(PersonalInforVerify.class).setup();
        assertEquals("您登录的帐号已经提交实名信息，正在审核...", dialogMessage());
    }

    @Test
    public void studentEnrolmentIsCheckedByItsTypedNumber() {
        TestApp.signIn("18919315678");
        PersonalInforVerify verify = Robolectric.buildActivity(PersonalInforVerify.class).setup().get();
        click(verify, R.id.rb_xy);
        fill(verify, R.id.realName, "李晓燕");
        fill(verify, R.id.JXMC, "兰州城关顺达驾校");
        ((Spinner) verify.findViewById(R.id.ZJCX)).setSelection(7); // C2
        fill(verify, R.id.lsh, "0000");
        click(verify, R.id.btn_submit);
        waitForToast("提交的用户信息有误");

        fill(verify, R.id.lsh, "6201003024031507");
        click(verify, R.id.btn_submit);
        waitForToast("提交成功，我们会在一周内给你短信提醒");
        JsonObject user = StandInServer.first("users", "SJHM", "18919315678");
        assertEquals("3", StandInServer.str(user, "YHLX"));
        assertEquals("兰州城关顺达驾校", StandInServer.str(user, "drivingSchool"));
    }

    @Test
    public void formChecksComeBeforeAnythingIsSent() {
        TestApp.signIn("18919315678");
        PersonalInforVerify verify = Robolectric.buildActivity(PersonalInforVerify.class).setup().get();
        click(verify, R.id.btn_submit);
        waitForToast("姓名为空");
        fill(verify, R.id.realName, "李晓燕");
        fill(verify, R.id.idcard, "620103199203156622");
        click(verify, R.id.btn_submit);
        waitForToast("身份证号码格式不对");
        fill(verify, R.id.idcard, "620103199203156621");
        click(verify, R.id.btn_submit);
        waitForToast("请填写档案编号");
        click(verify, R.id.rb_xszrz);
        fill(verify, R.id.edit_cphm, "8M920");
        fill(verify, R.id.fdjhm, "BYD472QA21R8841");
        click(verify, R.id.btn_submit);
        waitForToast("请选择车辆类型");
        assertEquals("0", StandInServer.str(StandInServer.first("users", "SJHM", "18919315678"), "SQZT"));
    }

    private static void fill(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
