package com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view.impl;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens;
import com.norvolix.lzTrafficPolice.activity.main.business.updateInformation.VehicleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** 备案机动车: my own vehicle at once, somebody else's with the code sent to its owner; the plate type from the popup. */
@RunWith(RobolectricTestRunner.class)
public class BindingOneselfActivityTest {

    @Test
    public void choosesThePlateTypeFromThePopup() {
        TestApp.signIn("13893101234");
        BindingOneselfActivity activity = Robolectric.buildActivity(BindingOneselfActivity.class).setup().get();
        click(activity, R.id.ll_hpzl);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView().findViewById(R.id.lv_hpzl);
        assertEquals(35, types.getAdapter().getCount());
        TextView third = (TextView) types.getAdapter().getView(2, null, types);
        assertEquals("大型汽车", third.getText().toString());

        types.performItemClick(third, 2, 2);
        assertEquals("大型汽车", text(activity, R.id.tv_hpzl));
        assertFalse(popup.isShowing());
    }

    @Test
    public void bindsMyOwnCarFromMyVehicles() {
        TestApp.signIn("13919425566");
        BindingOneselfActivity bind = openFromMyVehicles();
        choose(bind, R.id.ll_hpzl, R.id.lv_hpzl, 0);
        type(bind, R.id.ed_hphm, "8m920");
        click(bind, R.id.btn_bind);
        waitForToast("发动机号为空");

        // 李晓燕's car: not mine
        type(bind, R.id.ed_fdjh, "BYD472QA21R8841");
        click(bind, R.id.btn_bind);
        waitForToast("车主信息不符合");
        assertNull(StandInServer.first("vehicleBindings", "YHDH", "620102199503182534"));

        type(bind, R.id.ed_hphm, "7h318");
        type(bind, R.id.ed_fdjh, "JLC4G15B318526");
        click(bind, R.id.btn_bind);
        waitForToast("绑定成功");
        JsonObject binding = StandInServer.first("vehicleBindings", "YHDH", "620102199503182534");
        assertEquals("B7H318", StandInServer.str(binding, "HPHM"));
        assertEquals("02", StandInServer.str(binding, "HPZL"));
        assertEquals("2", StandInServer.str(binding, "BDSH"));

        click(bind, R.id.btn_bind);
        waitForToast("用户已绑定车辆");
    }

    @Test
    public void bindsSomebodyElsesCarWithTheCodeSentToItsOwner() {
        TestApp.signIn("13919425566");
        BindingOneselfActivity own = openFromMyVehicles();
        click(own, R.id.btn_bindingNotMyself);
        BindingNotMyselfActivity bind = follow(own, BindingNotMyselfActivity.class);
        choose(bind, R.id.ll_hpzl, R.id.lv_hpzl, 0);
        choose(bind, R.id.ll_gx, R.id.lv_gx, 1);
        assertEquals("配偶", text(bind, R.id.tv_gx));
        type(bind, R.id.ed_hphm, "8M920");
        type(bind, R.id.ed_fdjh, "BYD472QA21R8841");
        click(bind, R.id.tv_yzm);
        waitForToast("发送短信成功");
        String code = StandInServer.lastCode("18919315678");
        assertNotNull(code);

        type(bind, R.id.ed_yzm, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.btn_bind);
        waitForToast("验证码错误");
        assertNull(StandInServer.first("vehicleBindings", "YHDH", "620102199503182534"));

        type(bind, R.id.ed_yzm, code);
        click(bind, R.id.btn_bind);
        waitForToast("綁定机动车成功");
        JsonObject binding = StandInServer.first("vehicleBindings", "YHDH", "620102199503182534");
        assertEquals("B8M920", StandInServer.str(binding, "HPHM"));
        assertEquals(2, StandInServer.where("vehicleBindings", "HPHM", "B8M920").size());
    }

    /** 我的 tab, 我的机动车, then 快速绑定. */
    private static BindingOneselfActivity openFromMyVehicles() {
        VehicleListActivity mine = follow(BondingScreens.clickTile(R.id.layout_my, R.id.rl_jdc), VehicleListActivity.class);
        click(mine, R.id.go_bonding_fast);
        return follow(mine, BindingOneselfActivity.class);
    }

    /** Opens a popup by its row and taps one of its entries. */
    private static void choose(Activity screen, int row, int list, int position) {
        click(screen, row);
        ListView entries = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(list);
        entries.performItemClick(entries.getAdapter().getView(position, null, entries), position, position);
    }
}
