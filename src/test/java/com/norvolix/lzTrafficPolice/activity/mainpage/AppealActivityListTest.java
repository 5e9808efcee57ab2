package com.norvolix.lzTrafficPolice.activity.mainpage;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.open;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.choosePhoto;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.confirm;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.fromHome;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.rowText;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.newBusiness.AppealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import standin.StandInServer;

/** 套牌车申诉 (citizen business tab): my appeals, one opened and one deleted; a new appeal through every step. */
@RunWith(RobolectricTestRunner.class)
public class AppealActivityListTest {

    @Test
    public void citizenReadsAnAppealAndDeletesAnother() {
        AppealActivityList list = openList();
        ListView rows = rows(list, R.id.tp_appointmentList);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("2024-04-05 08:40:26", rowText(rows, 0, R.id.tp_index));
        assertEquals("待审核", rowText(rows, 0, R.id.tp_appointmentState));
        assertEquals("审核通过", rowText(rows, 1, R.id.tp_appointmentState));

        rows.getAdapter().getView(1, null, rows).findViewById(R.id.tp_tv_select).performClick();
        TestApp.SlowReply slow = new TestApp.SlowReply("clonePlateCarAppealServlet.do", "getClonePlateCarAppealByID");
        TaoPaiPassport appeal = open(TaoPaiPassport.class, list);
        assertFalse(slow.answered()); // the screen opens while the server has not answered
        slow.release();
        waitFor(() -> text(appeal, R.id.tppass_wfdd).equals("七里河区西津西路"));
        assertEquals("审核成功", text(appeal, R.id.tp_app_state));
        assertEquals("经核实为套牌车辆，已撤销该违法记录", text(appeal, R.id.tp_shbz));

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tp_tv_delete).performClick();
        confirm();
        waitForToast("删除成功");
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("1", StandInServer.str(StandInServer.first("clonePlateCarAppeals", "clonePlateCarAppealID", "2"), "ifDelete"));
    }

    @Test
    public void citizenFilesAnAppealThroughEveryStep() throws IOException {
        AppealActivityList list = openList();
        rows(list, R.id.tp_appointmentList);
        click(list, R.id.tpgo_appointment);
        AppealActivity notice = open(AppealActivity.class, list);
        click(notice, R.id.btn_next1);
        AppealActivityOne one = open(AppealActivityOne.class, notice);
        click(one, R.id.btn_next);

        AppealActivityTwo two = open(AppealActivityTwo.class, one);
        assertEquals("13893101234", text(two, R.id.et_lxfs));
        ((EditText) two.findViewById(R.id.et_dsr)).setText("张明远");
        click(two, R.id.btn_next2);
        waitForToast("车牌号码为空");
        ((EditText) two.findViewById(R.id.et_cphm)).setText("3K265");
        ((EditText) two.findViewById(R.id.et_lxdz)).setText("兰州市城关区庆阳路152号");
        click(two, R.id.et_wfsj);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) two.findViewById(R.id.et_wfdd)).setText("西固区福利东路");
        ((Spinner) two.findViewById(R.id.sp_cllx)).setSelection(1);
        ((RadioButton) two.findViewById(R.id.rb_user)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        click(two, R.id.btn_next2);

        AppealActivityThree three = open(AppealActivityThree.class, two);
        for (int id : new int[]{R.id.appeal_picfront, R.id.appeal_picback, R.id.appeal_picleft, R.id.appeal_barzjzm,
                R.id.appeal_barzjfm, R.id.appeal_jdcxszzm, R.id.appeal_jdcxszfm}) {
            click(three, id);
            choosePhoto(three, "appeal" + id + ".jpg");
        }
        click(three, R.id.appeal_submit);
        waitForToast("提交成功");

        JsonObject appeal = StandInServer.first("clonePlateCarAppeals", "WFDD", "西固区福利东路");
        assertEquals("桂B·3K265", StandInServer.str(appeal, "CLHP"));
        assertEquals("小型汽车", StandInServer.str(appeal, "CLLX"));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), StandInServer.str(appeal, "WFSJ").substring(0, 10));
        AppealActivityList again = open(AppealActivityList.class, three);
        assertEquals(3, rows(again, R.id.tp_appointmentList).getAdapter().getCount());
    }

    private static AppealActivityList openList() {
        return fromHome(MainActivity.class, "13893101234", R.id.ss_rl, AppealActivityList.class);
    }
}
