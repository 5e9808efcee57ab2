package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.started;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.rlsb.FaceRecognition;
import com.norvolix.lzTrafficPolice.student.StudentQRCodeCreate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 我的个人信息 of a verified account, and what it opens: face registration, student status on and off, the name change. */
@RunWith(RobolectricTestRunner.class)
public class MyBondingInforActivityTest {

    @Test
    public void verifiedAccountSeesItsProfileWithFaceAndStudentEntries() {
        TestApp.signIn("13893101234");
        MainActivity home = BondingScreens.clickTile(R.id.layout_system, R.id.xjrz_rl);
        PersonalInforVerify verify = follow(home, PersonalInforVerify.class);
        MyBondingInforActivity info = follow(verify, MyBondingInforActivity.class);
        assertEquals("张明远", text(info, R.id.myName));
        assertEquals("138****1234", text(info, R.id.myTel));
        assertEquals("6201**********3412", text(info, R.id.myID));
        assertEquals("驾驶证认证", text(info, R.id.userType));
        assertEquals(View.GONE, info.findViewById(R.id.student_end_ll).getVisibility());

        click(info, R.id.btn_rlsb_rz);
        assertEquals(FaceRecognition.class.getName(), started(info));
        click(info, R.id.btn_student_bonding);
        assertEquals(StudentVerify.class.getName(), started(info));
    }

    @Test
    public void certifiesAsAStudentOfTheSchoolEnrolledIn() {
        TestApp.signIn("13893101234");
        MyBondingInforActivity info = Robolectric.buildActivity(MyBondingInforActivity.class).setup().get();
        click(info, R.id.btn_student_bonding);
        StudentVerify student = follow(info, StudentVerify.class);
        fill(student, R.id.et_name, "张明远");
        fill(student, R.id.et_password, "lz123456");
        fill(student, R.id.et_drivingSchool, "兰州交通驾驶员培训学校");
        ((Spinner) student.findViewById(R.id.ZJCX)).setSelection(2); // A2
        click(student, R.id.btn_subimt);
        waitForToast("请填写流水号");
        fill(student, R.id.et_lsh, "6201001024069999");
        click(student, R.id.btn_subimt);
        waitForToast("不存在该学员信息，无法认证为学员。");

        fill(student, R.id.et_lsh, "6201001024061203");
        click(student, R.id.btn_subimt);
        waitForToast("修改成功");
        assertEquals(LoginActivity.class.getName(), started(student));
        assertEquals("3", StandInServer.str(StandInServer.first("users", "SJHM", "13893101234"), "YHLX"));
        assertEquals("兰州交通驾驶员培训学校", StandInServer.str(StandInServer.first("users", "SJHM", "13893101234"), "drivingSchool"));
    }

    @Test
    public void studentEndsTheStatusWithThePassword() {
        TestApp.signIn("17793106688");
        MyBondingInforActivity info = Robolectric.buildActivity(MyBondingInforActivity.class).setup().get();
        assertEquals("驾校学员认证", text(info, R.id.userType));
        assertEquals(View.GONE, info.findViewById(R.id.student_ll).getVisibility());
        click(info, R.id.btn_end_student);
        StudentTypeEndActivity end = follow(info, StudentTypeEndActivity.class);
        assertEquals("620104200109274623", text(end, R.id.et_idcard));
        fill(end, R.id.et_password, "mx000000");
        click(end, R.id.btn_subimt);
        waitForToast("您填入的信息有误，修改失败");

        fill(end, R.id.et_password, "mx123456");
        click(end, R.id.btn_subimt);
        waitForToast("修改成功");
        assertEquals(LoginActivity.class.getName(), started(end));
        assertEquals("6", StandInServer.str(StandInServer.first("users", "SJHM", "17793106688"), "YHLX"));
    }

    @Test
    public void accountWithoutANameGivesItsRealName() {
        StandInServer.first("users", "SJHM", "17793106688").addProperty("XM", "");
        TestApp.signIn("17793106688");
        StudentQRCodeCreate code = Robolectric.buildActivity(StudentQRCodeCreate.class).setup().get();
        UserNameUpdate update = follow(code, UserNameUpdate.class);
        click(update, R.id.btn_subimt);
        waitForToast("请填写姓名");
        fill(update, R.id.et_name, "马晓军");
        fill(update, R.id.et_password, "mx000000");
        click(update, R.id.btn_subimt);
        waitForToast("您填入的信息有误，修改失败");

        fill(update, R.id.et_password, "mx123456");
        click(update, R.id.btn_subimt);
        waitForToast("修改成功");
        assertEquals(LoginActivity.class.getName(), started(update));
        assertEquals("马晓军", StandInServer.str(StandInServer.first("users", "SJHM", "17793106688"), "XM"));
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
