package com.norvolix.lzTrafficPolice.activity.main.business.education;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** The rules of the education booking: the licence class of the applicant form, a slot one already holds. */
@RunWith(RobolectricTestRunner.class)
public class EduAppointmentRulesTest {

    @Test
    public void anEmptyLicenceClassIsRefused() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("businessName", "驾驶证审验教育");
        AppointmentUserMaterials applicant = Robolectric.buildActivity(AppointmentUserMaterials.class, intent).setup().get();
        click(applicant, R.id.btn_add);
        waitForToast("填写准驾车型");
        assertNull(shadowOf(applicant).getNextStartedActivity());
    }

    @Test
    public void aSlotIAlreadyHoldIsNotBookedAgain() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("businessName", "驾驶证审验教育");
        AppointmentUserMaterials applicant = Robolectric.buildActivity(AppointmentUserMaterials.class, intent).setup().get();
        ((EditText) applicant.findViewById(R.id.ZJCX)).setText("C1");
        click(applicant, R.id.btn_add);
        Intent next = shadowOf(applicant).getNextStartedActivity();

        next.setClass(applicant, EduAppointmentRegisterActivity.class).putExtra("planID", "EP401A")
                .putExtra("place", "兰州市交警支队审验教育中心").putExtra("checkStartTime", "09:00");
        EduAppointmentRegisterActivity register = Robolectric.buildActivity(EduAppointmentRegisterActivity.class, next).setup().get();
        click(register, R.id.btn_1);
        waitForToast("用户已存在未完成预约");
        assertEquals(1, StandInServer.where("eduAppointments", "planID", "EP401A", "userID", "620102198805123412").size());
        assertEquals("28", StandInServer.str(StandInServer.first("eduPlans", "planID", "EP401A"), "peopleSurplusNum"));
    }
}
