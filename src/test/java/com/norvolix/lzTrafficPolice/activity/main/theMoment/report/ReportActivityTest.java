package com.norvolix.lzTrafficPolice.activity.main.theMoment.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.PictureDescriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 举报随手拍: the menu leads to a new report and to my reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void menuOpensNewReportAndMyReports() {
        TestApp.signIn("13893101234");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        assertEquals("举报随手拍", TestApp.text(activity, R.id.menu));

        TestApp.click(activity, R.id.rl_report_new);
        assertEquals(PictureDescriptionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestApp.click(activity, R.id.rl_report_my);
        assertEquals(ReportListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
