package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.next;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.special.IllegalQueryActivity;
import com.norvolix.lzTrafficPolice.activity.menuActivity.QueryBusinessActivity;
import com.norvolix.lzTrafficPolice.util.Code;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 违法查询: by vehicle or by licence, from the police convenience tab's query menu, and the administrator's form. */
@RunWith(RobolectricTestRunner.class)
public class IllegalQueriesTest {

    @Test
    public void anOfficerQueriesAVehiclesViolationsAndOpensOne() {
        IllegalQueryByCar form = fromTheQueryMenu("13909318866", IllegalQueryByCar.class);
        smallCar(form, "");
        captcha(form);
        click(form, R.id.search_carinfo);
        waitForToast("没有填写车牌号码");

        smallCar(form, "8M920");
        type(form, R.id.lastNumber, "8765");
        captcha(form);
        click(form, R.id.search_carinfo);
        waitForToast("不存在该车辆或该车辆没有违法信息。");

        smallCar(form, "3K265");
        captcha(form);
        click(form, R.id.search_carinfo);
        illegalListShowActivity list = next(form, illegalListShowActivity.class);
        assertEquals("桂B3K265", text(list, R.id.CPHM));
        assertTrue(text(list, R.id.updateDate).endsWith("您有1条未处理违法信息"));
        assertEquals("总计扣6分，应交罚款200元", text(list, R.id.total));
        ListView rows = list.findViewById(R.id.illegalistview);
        assertEquals(2, rows.getCount());
        rows.performItemClick(null, 1, 1);
        illegalInformationActivity violation = next(list, illegalInformationActivity.class);
        assertEquals("东岗西路兰大一院门口", text(violation, R.id.WFDZ));
        assertEquals("620102240001234", text(violation, R.id.JDSBH));
    }

    @Test
    public void aDriverLicencesPointsByTheCitizenFormAndTheAdministratorsForm() {
        IllegalQueryByCar form = fromTheQueryMenu("13909318866", IllegalQueryByCar.class);
        byLicence(form, "620102198805123412");
        type(form, R.id.DABHHSW, "3456");
        captcha(form);
        click(form, R.id.search_carinfo);
        DriverIllegalShowActivity licence = next(form, DriverIllegalShowActivity.class);
        assertEquals("张明远", text(licence, R.id.MC));
        assertEquals("3", text(licence, R.id.LJJF));

        IllegalQueryActivity admin = fromTheQueryMenu("13919310108", IllegalQueryActivity.class);
        byLicence(admin, "620104198107224518");
        click(admin, R.id.search_carinfo);
        assertEquals("王建国", text(next(admin, DriverIllegalShowActivity.class), R.id.MC));

        ((Spinner) admin.findViewById(R.id.queryType)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) admin.findViewById(R.id.cllx)).setSelection(6); // 普通摩托车
        type(admin, R.id.cphm, "5E731");
        click(admin, R.id.search_carinfo);
        illegalListShowActivity list = next(admin, illegalListShowActivity.class);
        assertEquals("总计扣1分，应交罚款50元", text(list, R.id.total));
    }

    private static <T extends Activity> T fromTheQueryMenu(String officer, Class<T> screen) {
        TestApp.signIn(officer);
        MainActivityPolice home = Robolectric.buildActivity(MainActivityPolice.class).setup().get();
        TestApp.openTab(home, R.id.layout_convenience).getView().findViewById(R.id.wfcx_rl).performClick();
        QueryBusinessActivity menu = next(home, QueryBusinessActivity.class);
        click(menu, R.id.jtwfcx_rl);
        return next(menu, screen);
    }

    /** A small car (the second plate type) and its plate. */
    private static void smallCar(IllegalQueryByCar form, String plate) {
        ((Spinner) form.findViewById(R.id.SP_cllx)).setSelection(1);
        type(form, R.id.edit_cphm, plate);
    }

    private static void byLicence(Activity form, String id) {
        ((Spinner) form.findViewById(R.id.queryType)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(form, R.id.JSZHM, id);
    }

    private static void captcha(Activity form) {
        type(form, R.id.vc_code, Code.getInstance().getCode());
    }

    private static void type(Activity form, int field, String value) {
        ((EditText) form.findViewById(field)).setText(value);
    }
}
