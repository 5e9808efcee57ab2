package com.norvolix.lzTrafficPolice.fragment_my.ddzxc;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 绑定电动自行车, from the 我的 tab: a registered e-bike is bound to my newest learning voucher. */
@RunWith(RobolectricTestRunner.class)
public class Ddzxc_BdTest {

    @Test
    public void bindsARegisteredBikeToMyVoucher() {
        TestApp.signIn("13919425566");
        Ddzxc_Bd bind = open();
        assertEquals("LV20240702004", bind.getIntent().getStringExtra("t_LearningvoucherId"));
        assertEquals(2, ((Spinner) bind.findViewById(R.id.sp_ddzxc_hpzl)).getAdapter().getCount());
        fill(bind, "A52716", "48V400W2407D0716", "620102198805123412");
        waitForToast("车辆信息与登记信息不符");

        fill(bind, "A52716", "48V400W2407D0716", "620102199503182534");
        waitForToast("绑定成功");
        waitFor(bind::isFinishing);
        JsonObject bike = StandInServer.first("electricBicycles", "hphm", "A52716");
        assertEquals("LV20240702004", StandInServer.str(bike, "t_LearningvoucherId"));
        assertEquals("620102199503182534", StandInServer.str(bike, "sfzhm"));
        assertEquals("01", StandInServer.str(bike, "hpzl"));
        assertEquals("台铃牌TL800DQT-7", StandInServer.str(bike, "clpp"));
    }

    @Test
    public void aVoucherBindsOneBikeOnly() {
        TestApp.signIn("13893101234");
        Ddzxc_Bd bind = open();
        ((Spinner) bind.findViewById(R.id.sp_ddzxc_hpzl)).setSelection(1);
        fill(bind, "L08842", "48V350W2407E0842", "620104200109274623");
        waitForToast("该学习凭证已绑定电动自行车，请重新学习");
        assertNull(StandInServer.first("electricBicycles", "hphm", "L08842"));
    }

    /** 我的 tab, 电动自行车电子档案, 绑定电动自行车. */
    private static Ddzxc_Bd open() {
        Ddzxc_select select = follow(BondingScreens.clickTile(R.id.layout_my, R.id.rl_ddc_dzzj), Ddzxc_select.class);
        click(select, R.id.tv_ddzxc_db);
        return follow(select, Ddzxc_Bd.class);
    }

    private static void fill(Ddzxc_Bd bind, String plate, String motor, String ownerId) {
        type(bind, R.id.ed_ddzxc_hphm, plate);
        type(bind, R.id.ed_ddzxc_fdjh, motor);
        type(bind, R.id.ed_ddzxc_sfzhm, ownerId);
        click(bind, R.id.btn_ddzxc_qd);
    }
}
