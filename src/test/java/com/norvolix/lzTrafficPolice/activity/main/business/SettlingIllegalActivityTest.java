package com.norvolix.lzTrafficPolice.activity.main.business;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.wfjk.Wfjk_1_Activity;
import com.norvolix.lzTrafficPolice.activity.main.business.wfjk.Wfjk_2_Activity;
import com.norvolix.lzTrafficPolice.activity.menuActivity.ServiceInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 违法缴款 from 服务信息: the way to a vehicle's fines and to the payment channels. */
@RunWith(RobolectricTestRunner.class)
public class SettlingIllegalActivityTest {

    @Test
    public void leadsToTheFineLookupAndThePaymentChannels() {
        TestApp.signIn("13893101234");
        ServiceInformationActivity menu = Robolectric.buildActivity(ServiceInformationActivity.class).setup().get();
        click(menu, R.id.wsjf_rl);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettlingIllegalActivity.class.getName(), next.getComponent().getClassName());

        SettlingIllegalActivity settling = Robolectric.buildActivity(SettlingIllegalActivity.class, next).setup().get();
        assertEquals("违法缴款", text(settling, R.id.menu));
        click(settling, R.id.tv_settling_query);
        assertEquals(Wfjk_2_Activity.class.getName(), shadowOf(settling).getNextStartedActivity().getComponent().getClassName());

        click(settling, R.id.tv_settling_pay);
        Intent channels = shadowOf(settling).getNextStartedActivity();
        assertEquals(Wfjk_1_Activity.class.getName(), channels.getComponent().getClassName());
        Wfjk_1_Activity pay = Robolectric.buildActivity(Wfjk_1_Activity.class, channels).setup().get();
        assertEquals("违法缴款", text(pay, R.id.menu));
    }
}
