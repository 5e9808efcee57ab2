package com.norvolix.lzTrafficPolice.activity.main.theMoment.report;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.choosePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.main.theMoment.PictureDescriptionActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** 举报随手拍 → 我要举报: photos and a description are sent, and 我的举报 lists the report with them. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void aReportWithTwoPhotosIsSentAndListedInMyReports() throws Exception {
        ReportActivity menu = menu();
        click(menu, R.id.rl_report_new);
        PictureDescriptionActivity report = HomeTiles.next(menu);
        click(report, R.id.btn_submit);
        assertEquals("请选择要上传的照片", ShadowToast.getTextOfLatestToast());

        chooseTwoPhotos(report);
        TestApp.type(report, R.id.editText, "甘A8K215 在南滨河路逆行");
        TestApp.SlowReply slow = new TestApp.SlowReply("uploadReportVehicleDriverPhotoServlet.do", null);
        click(report, R.id.btn_submit);
        assertFalse(slow.answered()); // the screen answers while the photos are still uploading
        slow.release();
        TestApp.waitForToast("提交成功");
        assertTrue(report.isFinishing());

        click(menu, R.id.rl_report_my);
        ReportListActivity mine = HomeTiles.next(menu);
        ListView list = (ListView) mine.findViewById(R.id.listview_report);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ReportInforActivity sent = HomeTiles.next(mine);
        waitFor(() -> "甘A8K215 在南滨河路逆行".equals(text(sent, R.id.reportDeviation)));
        assertEquals("未处理", text(sent, R.id.ifHandle));
        assertEquals(2, ((GridView) sent.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals("13919461528", StandInServer.first("reportVehicleDrivers", "YHDH", "620102199107081520").get("SJHM").getAsString());
    }

    @Test
    public void aPhotoThatFailsToUploadIsNotReportedAsSent() throws Exception {
        ReportActivity menu = menu();
        click(menu, R.id.rl_report_new);
        PictureDescriptionActivity report = HomeTiles.next(menu);
        chooseTwoPhotos(report);
        // the second photo is gone from the phone before the report is sent
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "report1.jpg").delete());
        click(report, R.id.btn_submit);
        TestApp.waitForToast("提交失败");
        assertFalse(report.isFinishing());
    }

    private static ReportActivity menu() {
        TestApp.signIn("13919461528");
        return (ReportActivity) HomeTiles.openFromHome(MainActivity.class, R.id.layout_business, R.id.jbssp_rl);
    }

    private static void chooseTwoPhotos(PictureDescriptionActivity report) throws Exception {
        GridView grid = (GridView) report.findViewById(R.id.gridview);
        for (int i = 0; i < 2; i++) {
            grid.performItemClick(null, i, i);
            choosePhoto(report, "report" + i + ".jpg");
        }
    }
}
