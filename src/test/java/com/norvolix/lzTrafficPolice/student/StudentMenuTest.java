package com.norvolix.lzTrafficPolice.student;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.utils.DateTime;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 学员 (a driving-school student, 马晓军): my student QR code, which the officer scans, and my own check-ins.
 * Nothing in the app starts this menu, so the tests open it as the student would see it.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentMenuTest {

    @Test
    public void myCodeCarriesMyIdNumberAndSchool() throws Exception {
        TestApp.signIn("17793106688");
        StudentQRCode code = openMyCode();
        assertEquals("姓名：马晓军\n身份证：6201**********4623\n手机：177****6688\n驾校：兰州安宁驾校", text(code, R.id.tv_info));
        JSONObject content = readCode(code);
        assertEquals("620104200109274623", content.getString("SFZMHM"));
        assertEquals("兰州安宁驾校", content.getString("schoolName"));
        assertTrue(DateTime.checkTime(content.getString("NowTime"), 2));
    }

    @Test
    public void aStudentWithoutASchoolEntersItFirst() throws Exception {
        UserVO user = TestApp.signIn("17793106688");
        user.setDrivingSchool("");
        UserInfoDAO dao = new UserInfoDAO(ApplicationUtil.getIns());
        dao.deleteAllUser();
        dao.addUserInfoToLocal(user);
        StudentMenu menu = Robolectric.buildActivity(StudentMenu.class).setup().get();
        click(menu, R.id.ll_mycode);
        StudentQRCodeCreate create = HomeTiles.next(menu);
        assertEquals("620104200109274623", text(create, R.id.et_idcard));

        click(create, R.id.btn_subimt);
        TestApp.waitForToast("请填写驾校名称");
        ((EditText) create.findViewById(R.id.et_driverSchool)).setText("兰州城关顺达驾校");
        click(create, R.id.btn_subimt);
        StudentQRCode code = HomeTiles.next(create);
        assertEquals("兰州城关顺达驾校", readCode(code).getString("schoolName"));
    }

    @Test
    public void myCheckInsAndOneOfThem() {
        TestApp.signIn("17793106688");
        StudentMenu menu = Robolectric.buildActivity(StudentMenu.class).setup().get();
        click(menu, R.id.ll_myhistory);
        StudentCheckQuery history = HomeTiles.next(menu);
        ListView rows = (ListView) history.findViewById(R.id.checkList);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());
        View end = rows.getAdapter().getView(1, null, rows);
        assertEquals("2024-05-20 11:12:03", text(end, R.id.check_date));
        assertEquals("结束", text(end, R.id.check_type));

        rows.performItemClick(end, 1, 1);
        StudentCheckInfor details = HomeTiles.next(history);
        assertEquals("类型：结束", text(details, R.id.checkingType));
        assertEquals("位置：安宁区沙井驿训练场", text(details, R.id.checkAddress));
    }

    private static StudentQRCode openMyCode() {
        StudentMenu menu = Robolectric.buildActivity(StudentMenu.class).setup().get();
        assertEquals("学员", text(menu, R.id.menu));
        click(menu, R.id.ll_mycode);
        return HomeTiles.next(menu);
    }

    private static JSONObject readCode(StudentQRCode screen) throws Exception {
        ImageView code = screen.findViewById(R.id.qrcode);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        return new JSONObject(DesUtil.decrypt(TestApp.qrText(code), DESKey.getKey()));
    }
}
