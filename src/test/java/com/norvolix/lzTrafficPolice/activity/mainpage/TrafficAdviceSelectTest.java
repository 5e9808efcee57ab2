package com.norvolix.lzTrafficPolice.activity.mainpage;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.open;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.confirm;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.fromHome;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.rowText;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.activity.main.convenience.ssbz.ssbz_sc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 交通设施建议 (police business tab): my suggestions, one opened, another deleted. */
@RunWith(RobolectricTestRunner.class)
public class TrafficAdviceSelectTest {

    @Test
    public void officerReadsASuggestionAndDeletesAnother() {
        TrafficAdviceSelect list = fromHome(MainActivityPolice.class, ReportTrafficTest.OFFICER, R.id.jtssjy_rl, TrafficAdviceSelect.class);
        ListView rows = rows(list, R.id.advice_appointmentList);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("2024-05-21 15:03:22", rowText(rows, 0, R.id.advice_index));
        assertEquals("未处理", rowText(rows, 0, R.id.advices_appointmentState));
        assertEquals("已处理", rowText(rows, 1, R.id.advices_appointmentState));

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.advice_select).performClick();
        TrafficAdviceSelectList advice = open(TrafficAdviceSelectList.class, list);
        waitFor(() -> ((LinearLayout) advice.findViewById(R.id.id_gallery_advice)).getChildCount() == 1);
        assertEquals("交通标志", text(advice, R.id.jtsslx));
        assertEquals("南滨河路掉头处缺少禁止左转标志", text(advice, R.id.jt_info));

        rows.getAdapter().getView(1, null, rows).findViewById(R.id.advice_delete).performClick();
        confirm();
        waitForToast("删除成功");
        assertEquals(1, rows.getAdapter().getCount());
        assertNull(StandInServer.first("trafficFacilitiesSuggestions", "trafFacSuggestionID", "1"));
        assertNull(StandInServer.first("trafficFacilitiesSuggestionPhotos", "trafFacSuggestionPhoto_ID", "1"));

        // a new suggestion is written on the convenience screen
        click(list, R.id.advice_appointment);
        assertEquals(ssbz_sc.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
