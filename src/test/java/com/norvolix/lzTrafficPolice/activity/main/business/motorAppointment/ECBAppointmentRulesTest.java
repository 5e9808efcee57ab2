package com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The rules of the e-bike booking: the frame number of the applicant form, a slot full by the time it is booked. */
@RunWith(RobolectricTestRunner.class)
public class ECBAppointmentRulesTest {

    @Test
    public void aFrameNumberOfOtherThanSixCharactersIsRefused() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("businessName", "电动自行车注册登记");
        ECBUserMaterials applicant = Robolectric.buildActivity(ECBUserMaterials.class, intent).setup().get();
        ((EditText) applicant.findViewById(R.id.CJHHLW)).setText("E2073");
        click(applicant, R.id.btn_add);
        waitForToast("车架号后六位");
        assertNull(shadowOf(applicant).getNextStartedActivity());
    }

    @Test
    public void aSlotTakenMeanwhileIsRefusedAsFull() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("businessName", "电动自行车注册登记");
        ECBUserMaterials applicant = Robolectric.buildActivity(ECBUserMaterials.class, intent).setup().get();
        ((EditText) applicant.findViewById(R.id.CJHHLW)).setText("E20731");
        click(applicant, R.id.btn_add);
        Intent next = shadowOf(applicant).getNextStartedActivity();

        StandInServer.first("elePlans", "planID", "DP303A").addProperty("peopleSurplusNum", "0");
        next.setClass(applicant, ECBAppointmentRegisterActivity.class).putExtra("planID", "DP303A")
                .putExtra("place", "安宁区电动自行车登记点（培黎）").putExtra("checkStartTime", "09:00");
        ECBAppointmentRegisterActivity register = Robolectric.buildActivity(ECBAppointmentRegisterActivity.class, next).setup().get();
        click(register, R.id.btn_1);
        waitForToast("名额已满");
        assertTrue(register.isFinishing());
        assertEquals(0, StandInServer.where("eleAppointments", "planID", "DP303A").size());
    }
}
