package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.updateInformation.VehicleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 车辆信息绑定（一般绑定）: a vehicle bound with photos of its licence, for review. */
@RunWith(RobolectricTestRunner.class)
public class VehicleBondingMoreActivityTest {

    @Test
    public void bindsAnotherVehicleWithLicencePhotosForReview() throws Exception {
        TestApp.signIn("13893101234");
        VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        click(list, R.id.go_bonding_more);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VehicleBondingMoreActivity.class.getName(), next.getComponent().getClassName());

        VehicleBondingMoreActivity bonding = Robolectric.buildActivity(VehicleBondingMoreActivity.class, next).setup().get();
        fill(bonding, "8m920", "BYD472QA21R8841");
        pick(bonding, R.id.button_xsz1lj, "xsz1.jpg");
        pick(bonding, R.id.button_xsz2lj, "xsz2.jpg");
        click(bonding, R.id.btn_submit);
        waitForToast("提交成功，我们会在一周内给你短信提醒");
        assertTrue(bonding.isFinishing());

        JsonObject binding = StandInServer.first("vehicleBindings", "HPHM", "B8M920", "BDSH", "1");
        assertNotNull(binding);
        assertEquals("620102198805123412", StandInServer.str(binding, "YHDH"));
        assertEquals("02", StandInServer.str(binding, "HPZL"));
        assertEquals("1", StandInServer.str(binding, "BDSH"));
        assertNotNull(StandInServer.first("bindingPhotos", "path", StandInServer.str(binding, "XSZ1LJ"), "picType", "XSZ1LJ"));
        assertNotNull(StandInServer.first("bindingPhotos", "path", StandInServer.str(binding, "XSZ2LJ"), "picType", "XSZ2LJ"));
    }

    @Test
    public void needsBothPhotosAndRefusesAVehicleAlreadyBound() throws Exception {
        TestApp.signIn("13893101234");
        VehicleBondingMoreActivity bonding = Robolectric.buildActivity(VehicleBondingMoreActivity.class).setup().get();
        fill(bonding, "3k265", "DLF128765");
        pick(bonding, R.id.button_xsz1lj, "xsz1.jpg");
        click(bonding, R.id.btn_submit);
        waitForToast("有照片为空");

        pick(bonding, R.id.button_xsz2lj, "xsz2.jpg");
        click(bonding, R.id.btn_submit);
        waitForToast("已存在绑定信息或该信息目前待审核");
        assertNull(StandInServer.first("vehicleBindings", "BDSH", "1"));
    }

    private static void fill(VehicleBondingMoreActivity bonding, String plate, String engine) {
        ((EditText) bonding.findViewById(R.id.cphm)).setText(plate);
        ((EditText) bonding.findViewById(R.id.fdjhm)).setText(engine);
    }
}
