package com.norvolix.lzTrafficPolice.activity.bwbh;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.open;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.fromHome;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.rowText;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** 办会 (police business tab): read a meeting notice, ask for leave, delete an answered one. */
@RunWith(RobolectricTestRunner.class)
public class BanhuiTest {

    @Test
    public void officerAsksForLeaveAndDeletesAnAnsweredNotice() {
        TestApp.SlowReply slow = new TestApp.SlowReply("meetingNoticeUserServlet.do", "getMeetingNoticeUserBySJHM");
        BanhuiCzActivity list = fromHome(MainActivityPolice.class, ReportTrafficTest.OFFICER, R.id.rl_bh, BanhuiCzActivity.class);
        assertFalse(slow.answered()); // the list opens while the server has not answered
        slow.release();
        ListView rows = rows(list, R.id.lv_bh);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("已回复", rowText(rows, 0, R.id.list_style));
        assertEquals("高考交通保障工作会", rowText(rows, 1, R.id.list_title));
        assertEquals("尚未回复", rowText(rows, 1, R.id.list_style));

        rows.performItemClick(null, 1, 1);
        BanhuiActivity notice = open(BanhuiActivity.class, list);
        assertEquals("高考交通保障工作会", text(notice, R.id.tv_bhtitle));
        click(notice, R.id.btn_bhhf);
        BanhuihuifuActivity reply = open(BanhuihuifuActivity.class, notice);
        JsonObject invite = StandInServer.first("meetingNoticeUsers", "meetingNoticeUserID", "2");
        assertEquals("1", StandInServer.str(invite, "ifCheck"));

        click(reply, R.id.btn_bh);
        waitForToast("请选择是否出席此次会议");
        ((RadioButton) reply.findViewById(R.id.rb_bh_1)).setChecked(true);
        assertEquals(View.VISIBLE, reply.findViewById(R.id.ed_bh).getVisibility());
        ((EditText) reply.findViewById(R.id.ed_bh)).setText("当日值守高考考点");
        click(reply, R.id.btn_bh);
        assertEquals("0", StandInServer.str(invite, "ifAttend"));
        assertEquals("当日值守高考考点", StandInServer.str(invite, "reason"));

        // the list still holds the notice as unanswered: it may not be deleted from there
        longPress(rows, 1);
        waitForToast("请先查看并回复会议通知");
        assertEquals("0", StandInServer.str(invite, "ifDelete"));
        longPress(rows, 0);
        assertEquals("1", StandInServer.str(StandInServer.first("meetingNoticeUsers", "meetingNoticeUserID", "1"), "ifDelete"));

        BanhuiCzActivity again = Robolectric.buildActivity(BanhuiCzActivity.class, list.getIntent()).setup().get();
        ListView left = rows(again, R.id.lv_bh);
        assertEquals(1, left.getAdapter().getCount());
        assertEquals("已回复", rowText(left, 0, R.id.list_style));
    }

    /** Long-presses the row and taps 删除 in the dialog it opens. */
    private static void longPress(ListView rows, int position) {
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, position, position);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
