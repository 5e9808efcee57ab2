package com.norvolix.lzTrafficPolice.activity.main.theMoment.report;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.main.PhotoShowActivity;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 我的举报 (from the business tab's 举报随手拍): my reports, newest first; one with its state and photos; one deleted. */
@RunWith(RobolectricTestRunner.class)
public class ReportListActivityTest {

    @Test
    public void listsMyReportsShowsOneWithItsPhotosAndDeletesOne() {
        TestApp.signIn("13893101234");
        ReportActivity menu = (ReportActivity) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.jbssp_rl);
        click(menu, R.id.rl_report_my);
        ReportListActivity mine = HomeTiles.next(menu);
        ListView list = (ListView) mine.findViewById(R.id.listview_report);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View oldest = list.getAdapter().getView(1, null, list);
        assertEquals("甘A7Q512", text(oldest, R.id.slide_item_title));
        assertEquals("2024-05-10 09:30:00  有效信息", text(oldest, R.id.slide_item_info));

        TestApp.SlowReply slow = new TestApp.SlowReply("reportVehicleDriverServlet.do", "getReportVehicleDriverById");
        list.performItemClick(oldest, 1, 1);
        ReportInforActivity report = HomeTiles.next(mine);
        assertFalse(slow.answered()); // the report opens while the server has not answered
        slow.release();
        waitFor(() -> "违法停车".equals(text(report, R.id.reportDeviation)));
        assertEquals("有效信息", text(report, R.id.ifHandle));
        GridView photos = (GridView) report.findViewById(R.id.gridview);
        assertEquals(2, photos.getAdapter().getCount());
        photos.performItemClick(null, 0, 0);
        Intent photo = shadowOf(report).getNextStartedActivity();
        assertEquals(PhotoShowActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(MyConstant.ip + "/upload/report/report_20240510093000_1.jpg", photo.getStringExtra("path"));

        slow = new TestApp.SlowReply("reportVehicleDriverServlet.do", "deleteReportVehicleDriver");
        HomeTiles.deleteRow(list, 0);
        assertFalse(slow.answered()); // the list answers while the server has not
        slow.release();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertNull(StandInServer.first("reportVehicleDrivers", "reportVehicleDriverID", "2"));
        assertEquals(1, StandInServer.where("reportVehicleDrivers", "YHDH", "620102198805123412").size());
        // the deleted report, opened again, shows no state
        ReportInforActivity gone = Robolectric.buildActivity(ReportInforActivity.class, new Intent().putExtra("reportID", "2")).setup().get();
        waitFor(() -> ((GridView) gone.findViewById(R.id.gridview)).getAdapter() != null);
        assertEquals("", text(gone, R.id.ifHandle));

        // a server that answers an error text instead of the reports
        Runnable restore = TestApp.failingServer("reportVehicleDriverServlet.do", "getReportVehicleDriverByYHDH", "failed");
        ListView failed = (ListView) Robolectric.buildActivity(ReportListActivity.class).setup().get().findViewById(R.id.listview_report);
        waitFor(() -> failed.getAdapter() != null);
        assertEquals(0, failed.getAdapter().getCount());
        restore.run();
    }
}
