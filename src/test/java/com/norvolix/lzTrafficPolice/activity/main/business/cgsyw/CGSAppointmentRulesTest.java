package com.norvolix.lzTrafficPolice.activity.main.business.cgsyw;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.lastMonth;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.pickDay;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.slotsShownAfterLeaving;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.AppointmentAllTypeActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.motorAppointment.ECBANotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import standin.StandInServer;

/** The rules of the vehicle-office booking: the applicant form, the time slot, a full slot, the e-bike businesses. */
@RunWith(RobolectricTestRunner.class)
public class CGSAppointmentRulesTest {

    @Test
    public void aFrameNumberOfOtherThanSixCharactersIsRefused() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("businessType", "1").putExtra("businessName", "机动车转移登记");
        AppointmentUserMaterials applicant = Robolectric.buildActivity(AppointmentUserMaterials.class, intent).setup().get();
        ((EditText) applicant.findViewById(R.id.CJHHLW)).setText("13579");
        click(applicant, R.id.btn_add);
        waitForToast("车架号后六位");
        assertNull(shadowOf(applicant).getNextStartedActivity());
    }

    @Test
    public void noSlotNoNextAndAFullSlotCannotBePicked() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("businessType", "1").putExtra("businessName", "机动车转移登记")
                .putExtra("placeName", "兰州市公安局交通警察支队车辆管理所").putExtra("placeGPS", "103.7652,36.0713")
                .putExtra("myllStr", "103.834,36.061").putExtra("aptUserSaveID", "620102198805123412");
        CGSAppointmentTimeChooseActivity time = Robolectric.buildActivity(CGSAppointmentTimeChooseActivity.class, intent).setup().get();
        click(time, R.id.btn_1);
        waitForToast("点击日历选择日期后，选择时间点");
        assertNull(shadowOf(time).getNextStartedActivity());

        AlertDialog slots = pickDay(time, LocalDate.now().plusDays(3));
        ((GridView) slots.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        waitForToast("该时间段已被预约。");
        assertEquals("", text(time, R.id.time_choose));
    }

    @Test
    public void anErrorTextForTheDayShowsNoSlot() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("businessType", "1").putExtra("businessName", "机动车转移登记")
                .putExtra("placeName", "兰州市公安局交通警察支队车辆管理所").putExtra("placeGPS", "103.7652,36.0713")
                .putExtra("myllStr", "103.834,36.061").putExtra("aptUserSaveID", "620102198805123412");
        CGSAppointmentTimeChooseActivity time = Robolectric.buildActivity(CGSAppointmentTimeChooseActivity.class, intent).setup().get();
        Runnable restore = TestApp.failingServer("cgsywAppointmentPlanServlet.do", "getCGSYWAppointmentPlanListByConditions", "failed");
        try {
            AlertDialog slots = pickDay(time, LocalDate.now().plusDays(3));
            assertEquals(0, ((GridView) slots.findViewById(R.id.gridview)).getAdapter().getCount());
        } finally {
            restore.run();
        }
    }

    @Test
    public void aSlotTakenMeanwhileIsRefusedAsFull() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("businessType", "2").putExtra("businessName", "驾驶证补证");
        AppointmentUserMaterials applicant = Robolectric.buildActivity(AppointmentUserMaterials.class, intent).setup().get();
        click(applicant, R.id.btn_add);
        Intent next = shadowOf(applicant).getNextStartedActivity();

        StandInServer.first("cgsPlans", "planID", "CP101C").addProperty("peopleSurplusNum", "0");
        next.setClass(applicant, CGSAppointmentRegisterActivity.class).putExtra("planID", "CP101C")
                .putExtra("place", "兰州市公安局交通警察支队车辆管理所").putExtra("checkStartTime", "14:30");
        CGSAppointmentRegisterActivity register = Robolectric.buildActivity(CGSAppointmentRegisterActivity.class, next).setup().get();
        assertEquals("张明远", text(register, R.id.name));
        click(register, R.id.btn_1);
        waitForToast("名额已满");
        assertTrue(register.isFinishing());
        assertEquals(0, StandInServer.where("cgsAppointments", "planID", "CP101C").size());
    }

    @Test
    public void anEBikeBusinessOpensTheEBikeMaterials() {
        TestApp.signIn("13893101234");
        Intent intent = new Intent().putExtra("businessType", "3");
        AppointmentAllTypeActivity types = Robolectric.buildActivity(AppointmentAllTypeActivity.class, intent).setup().get();
        assertEquals("电动车业务", text(types, R.id.menu));
        ListView businesses = (ListView) types.findViewById(R.id.businessTypeList);
        assertEquals(2, businesses.getAdapter().getCount());
        businesses.performItemClick(null, 0, 0);

        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals(ECBANotification.class.getName(), next.getComponent().getClassName());
        assertEquals("电动自行车注册登记", next.getStringExtra("businessName"));
        assertEquals("跳转", next.getStringExtra("intentType"));
        ECBANotification materials = Robolectric.buildActivity(ECBANotification.class, next).setup().get();
        String notes = StandInServer.str(StandInServer.first("handleBusiness", "handleBusinessName", "电动自行车注册登记"), "needContent");
        TestApp.waitFor(() -> notes.equals(text(materials, R.id.information_text)));
    }

    @Test
    public void leavingWhileTheDayIsQueriedShowsNoSlotsOnTheClosedScreen() {
        Intent intent = new Intent().putExtra("businessType", "1").putExtra("businessName", "机动车转移登记")
                .putExtra("placeName", "兰州市公安局交通警察支队车辆管理所").putExtra("placeGPS", "103.7652,36.0713")
                .putExtra("myllStr", "103.834,36.061").putExtra("aptUserSaveID", "620102198805123412");
        assertFalse(slotsShownAfterLeaving(Robolectric.buildActivity(CGSAppointmentTimeChooseActivity.class, intent).setup(),
                "cgsywAppointmentPlanServlet.do", "getCGSYWAppointmentPlanListByConditions"));
    }

    @Test
    public void openedInJanuaryTheCalendarGoesForwardToDecember() {
        Intent intent = new Intent().putExtra("placeGPS", "103.7652,36.0713").putExtra("myllStr", "103.834,36.061");
        CGSAppointmentTimeChooseActivity time = Robolectric.buildActivity(CGSAppointmentTimeChooseActivity.class, intent).setup().get();
        time.thisMonth = 1; // as if opened in January of this year
        assertEquals(LocalDate.now().getYear() + "年12月", lastMonth(time));
    }
}
