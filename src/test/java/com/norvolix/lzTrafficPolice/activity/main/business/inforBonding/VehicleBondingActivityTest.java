package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.dialogMessage;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.pressDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.wfcl.Vehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 车辆信息绑定 (fast): the owner binds his own vehicle by its plate and engine number. */
@RunWith(RobolectricTestRunner.class)
public class VehicleBondingActivityTest {

    @Test
    public void ownerBindsHisVehicleFromTheViolationHandlingPrompt() {
        JsonObject licence = new JsonObject();
        licence.addProperty("YHDH", "620102199503182534");
        licence.addProperty("SFZMHM", "620102199503182534");
        licence.addProperty("DABH", "620100789012");
        licence.addProperty("BDSH", "2");
        StandInServer.records("licenceBindings").add(licence);
        TestApp.signIn("13919425566");
        MainActivity home = BondingScreens.clickTile(R.id.layout_business, R.id.wfcl_rl);
        Vehicle handling = follow(home, Vehicle.class);
        assertEquals("绑定机动车之后才能使用。现在去绑定机动车？", dialogMessage());
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        VehicleBondingActivity bonding = follow(handling, VehicleBondingActivity.class);

        click(bonding, R.id.btn_submit);
        waitForToast("车牌号码为空");
        ((Spinner) bonding.findViewById(R.id.cllx)).setSelection(1); // 小型汽车
        fill(bonding, "8m920", "BYD472QA21R8841");
        click(bonding, R.id.btn_submit);
        waitForToast("提交的车辆信息有误");

        fill(bonding, " 7h318", "JLC4G15B318526");
        click(bonding, R.id.btn_submit);
        waitForToast("提交成功。");
        assertTrue(bonding.isFinishing());
        JsonObject binding = StandInServer.first("vehicleBindings", "YHDH", "620102199503182534", "HPHM", "B7H318");
        assertNotNull(binding);
        assertEquals("02", StandInServer.str(binding, "HPZL"));
        assertEquals("1", StandInServer.str(binding, "YHLX"));
        assertEquals("2", StandInServer.str(binding, "BDSH"));
    }

    private static void fill(VehicleBondingActivity bonding, String plate, String engine) {
        ((EditText) bonding.findViewById(R.id.cphm)).setText(plate);
        ((EditText) bonding.findViewById(R.id.fdjhm)).setText(engine);
    }
}
