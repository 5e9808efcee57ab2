package com.norvolix.lzTrafficPolice.fragment_main;

import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.AdvertisementActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens;
import com.norvolix.lzTrafficPolice.activity.main.road.RoadBroadcastDateShowActivity;
import com.norvolix.lzTrafficPolice.fragment_main.Consultation.view.ConsultationActivity;
import com.norvolix.lzTrafficPolice.fragment_main.message.view.MessageActivity;
import com.norvolix.lzTrafficPolice.fragment_main.vrnavigation.VRNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The home tab's 咨询中心 and 车管VR导航, and the traffic broadcasts of MessageActivity. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMainScreensTest {

    @Test
    public void consultationListsTheHeadlinesAndOpensOne() {
        TestApp.signIn("13893101234");
        ConsultationActivity news = follow(BondingScreens.clickTile(R.id.layout_main, R.id.ll_main_zx), ConsultationActivity.class);
        ListView list = (ListView) news.findViewById(R.id.lv_consultation);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("兰州交警推出“互联网+交管”便民服务",
                text(list.getAdapter().getView(0, null, list), R.id.tv_consulatation));
        assertEquals("南滨河路部分路段夜间施工 请绕行", text(list.getAdapter().getView(1, null, list), R.id.tv_consulatation));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent opened = shadowOf(news).getNextStartedActivity();
        assertEquals(AdvertisementActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("newsID"));
    }

    @Test
    public void broadcastsAreListedNewestFirstWithTheirDay() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.lv_message);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("雨天路滑，请减速慢行", text(list.getAdapter().getView(0, null, list), R.id.zt));
        assertEquals("2024-05-09", text(list.getAdapter().getView(0, null, list), R.id.sj));

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(RoadBroadcastDateShowActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("302", opened.getStringExtra("trafficBroadcastID"));
    }

    @Test
    public void theVrTourOpensInTheWebView() throws Exception {
        TestApp.signIn("13893101234");
        VRNavigationActivity tour = follow(BondingScreens.clickTile(R.id.layout_main, R.id.img_main_db), VRNavigationActivity.class);
        String url = shadowOf((WebView) tour.findViewById(R.id.wv_VRNavigation_navigation)).getLastLoadedUrl();
        assertEquals(System.getProperty("lzTrafficPolice.server") + "/2019/view.php?id=150", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("车管所办事大厅VR导航"));
        }

        // a long-pressed picture is saved to the album
        WebView view = (WebView) tour.findViewById(R.id.wv_VRNavigation_navigation);
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        shadowOf(view).getOnLongClickListener().onLongClick(view);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, album.list().length);
    }
}
