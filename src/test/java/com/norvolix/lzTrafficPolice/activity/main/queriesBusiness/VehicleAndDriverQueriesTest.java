package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.next;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.special.VehicleInforActivity;
import com.norvolix.lzTrafficPolice.activity.menuActivity.LisenceActivity;
import com.norvolix.lzTrafficPolice.activity.menuActivity.VehicleActivity;
import com.norvolix.lzTrafficPolice.util.Code;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 机动车、报废日期、驾驶人查询: the citizen forms with their captcha, and the administrator's. */
@RunWith(RobolectricTestRunner.class)
public class VehicleAndDriverQueriesTest {

    private static final int SMALL_CAR = 1; // 小型汽车 in the plate types

    @Test
    public void aCitizenQueriesAVehicleByPlateAndEngineNumber() {
        TestApp.signIn("13893101234");
        VehicleActivity menu = Robolectric.buildActivity(VehicleActivity.class).setup().get();
        click(menu, R.id.jdccx_rl);
        CarQueryByCarNumberActivity form = next(menu, CarQueryByCarNumberActivity.class);
        fillVehicle(form, "3K265", "8765");
        type(form, R.id.vc_code, "?");
        click(form, R.id.search_carinfo);
        waitForToast("验证码填写不正确");

        fillVehicle(form, "3K265", "0000");
        type(form, R.id.vc_code, Code.getInstance().getCode().toUpperCase());
        click(form, R.id.search_carinfo);
        waitForToast("查询失败，没有符合数据");

        fillVehicle(form, "3K265", "8765");
        type(form, R.id.vc_code, Code.getInstance().getCode());
        click(form, R.id.search_carinfo);
        CarInfoShowActivity vehicle = next(form, CarInfoShowActivity.class);
        assertEquals("B3K265", text(vehicle, R.id.HPHM));
        assertEquals("小型汽车", text(vehicle, R.id.HPZL));
        assertEquals("张明远", text(vehicle, R.id.SYR));
    }

    @Test
    public void theAdministratorQueriesAVehicleByPlateAlone() {
        TestApp.signIn("13919310108");
        VehicleActivity menu = Robolectric.buildActivity(VehicleActivity.class).setup().get();
        click(menu, R.id.jdccx_rl);
        VehicleInforActivity form = next(menu, VehicleInforActivity.class);
        ((Spinner) form.findViewById(R.id.cllx)).setSelection(SMALL_CAR);
        type(form, R.id.cphm, "8M920");
        click(form, R.id.search_carinfo);
        assertEquals("李晓燕", text(next(form, CarInfoShowActivity.class), R.id.SYR));
    }

    @Test
    public void theScrapDateOfAVehicle() {
        TestApp.signIn("13893101234");
        ExpiredDateQueryActivity form = Robolectric.buildActivity(ExpiredDateQueryActivity.class).setup().get();
        fillVehicle(form, "3K265", "8765");
        type(form, R.id.vc_code, Code.getInstance().getCode());
        TestApp.SlowReply slow = new TestApp.SlowReply("vehicleInformationServlet.do", "findVehicleInformationListByHPZlandHPHM");
        click(form, R.id.search_carinfo);
        assertFalse(slow.answered()); // the screen answers while the server has not
        slow.release();
        ExpireDateShowActivity vehicle = next(form, ExpireDateShowActivity.class);
        assertEquals("2099-12-31", text(vehicle, R.id.BFRQ));
        assertEquals("小型车", text(vehicle, R.id.HPZL));
    }

    @Test
    public void aDriverQueriesHisLicenceAndTheAdministratorAnyLicence() {
        TestApp.signIn("13893101234");
        LisenceActivity menu = Robolectric.buildActivity(LisenceActivity.class).setup().get();
        click(menu, R.id.jsycx_rl);
        DriverMessageActivity form = next(menu, DriverMessageActivity.class);
        type(form, R.id.JSZHM, "620102198805123412");
        type(form, R.id.lastNumber, "456");
        type(form, R.id.vc_code, Code.getInstance().getCode());
        click(form, R.id.search_carillegal_info);
        waitForToast("档案编号后四位不正确");
        assertNull(shadowOf(form).getNextStartedActivity());

        type(form, R.id.lastNumber, "3456");
        click(form, R.id.search_carillegal_info);
        DriverMessageShowActivity licence = next(form, DriverMessageShowActivity.class);
        assertEquals("张明远", text(licence, R.id.Driver_XM));
        assertEquals("3", text(licence, R.id.Driver_LJJF));

        TestApp.signIn("13919310108");
        menu = Robolectric.buildActivity(LisenceActivity.class).setup().get();
        click(menu, R.id.jsycx_rl);
        Activity admin = next(menu, com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.special.DriverMessageActivity.class);
        type(admin, R.id.JSZHM, "620104198107224518");
        click(admin, R.id.search_carillegal_info);
        assertEquals("王建国", text(next(admin, DriverMessageShowActivity.class), R.id.Driver_XM));
    }

    private static void fillVehicle(Activity form, String plate, String engine) {
        ((Spinner) form.findViewById(R.id.cllx)).setSelection(SMALL_CAR);
        type(form, R.id.cphm, plate);
        type(form, R.id.lastNumber, engine);
    }

    private static void type(Activity form, int field, String value) {
        ((EditText) form.findViewById(field)).setText(value);
    }
}
