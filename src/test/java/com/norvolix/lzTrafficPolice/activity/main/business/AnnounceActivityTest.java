package com.norvolix.lzTrafficPolice.activity.main.business;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.WebViewActivity;
import com.norvolix.lzTrafficPolice.activity.main.convenience.guide.GuideProcessesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.StandInServer;

/** 公告信息: announcements by category, each read in full. */
@RunWith(RobolectricTestRunner.class)
public class AnnounceActivityTest {

    @Test
    public void readsAVehicleInspectionNotice() {
        AnnounceActivity announce = Robolectric.buildActivity(AnnounceActivity.class).setup().get();
        click(announce, R.id.cjgg_rl);
        Intent listIntent = shadowOf(announce).getNextStartedActivity();
        assertEquals(GuideProcessesActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals("3", listIntent.getStringExtra("type"));

        TestApp.SlowReply slowList = new TestApp.SlowReply("workGuideServlet.do", "findWorkGuideList");
        GuideProcessesActivity list = Robolectric.buildActivity(GuideProcessesActivity.class, listIntent).setup().get();
        assertFalse(slowList.answered()); // the list opens while the server has not answered
        slowList.release();
        assertEquals("车检公告", text(list, R.id.menu));
        ListView rows = (ListView) list.findViewById(R.id.processesList);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("2024年度机动车检验工作公告", ((Map<?, ?>) rows.getAdapter().getItem(0)).get("title"));
        assertEquals(View.GONE, list.findViewById(R.id.showNext).getVisibility());

        rows.performItemClick(null, 0, 0);
        Intent pageIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pageIntent.getComponent().getClassName());
        assertEquals("1301", pageIntent.getStringExtra("dataID"));

        TestApp.SlowReply slow = new TestApp.SlowReply("workGuideServlet.do", "findWorkGuideByID");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pageIntent).setup().get();
        assertFalse(slow.answered()); // the page opens while the server has not answered
        slow.release();
        assertEquals("车检公告", text(page, R.id.menu));
        waitFor(() -> text(page, R.id.ZT).equals("2024年度机动车检验工作公告"));
        assertEquals("2024-04-20", text(page, R.id.SJ));
        String html = shadowOf((WebView) page.findViewById(R.id.news_body_webview_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("6年以内免予上线检验"));
    }

    /** A full page of 20 offers the next page; an empty next page ends the list. */
    @Test
    public void longListsComeInPagesOfTwenty() {
        for (int i = 0; i < 22; i++) {
            JsonObject law = new JsonObject();
            law.addProperty("wgID", String.valueOf(2000 + i));
            law.addProperty("wgTitle", "法规条文" + i);
            law.addProperty("wgContent", "<p>条文" + i + "</p>");
            law.addProperty("wgDate", "2022-01-01");
            law.addProperty("wgType", "1");
            StandInServer.records("workGuides").add(law);
        }
        AnnounceActivity announce = Robolectric.buildActivity(AnnounceActivity.class).setup().get();
        click(announce, R.id.flfg_rl);
        GuideProcessesActivity list = Robolectric.buildActivity(GuideProcessesActivity.class,
                shadowOf(announce).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.processesList);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(20, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.showNext).getVisibility());

        TestApp.SlowReply slow = new TestApp.SlowReply("workGuideServlet.do", "findWorkGuideList");
        click(list, R.id.showNext);
        assertFalse(slow.answered()); // the tap returns while the server has not answered
        slow.release();
        waitFor(() -> rows.getAdapter().getCount() == 25);
        assertEquals("法规条文21", ((Map<?, ?>) rows.getAdapter().getItem(24)).get("title"));

        click(list, R.id.showNext);
        waitFor(() -> list.findViewById(R.id.showNext).getVisibility() == View.GONE);
        assertEquals(25, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.noNext).getVisibility());
    }
}
