package com.norvolix.lzTrafficPolice.activity.main.road;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.next;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.map_traffic.TrafficOnlineFullScreen;
import com.norvolix.lzTrafficPolice.vo.TrafficData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** Restricted roads, traffic notices, traffic-police news and the live traffic map, from the home tabs. */
@RunWith(RobolectricTestRunner.class)
public class RoadInformationTest {

    @Test
    public void everyRestrictedRoadOfTheTypeIsDrawn() {
        ForbiddenRoadFrist types = fromTab(R.id.layout_convenience, R.id.xxld_rl, ForbiddenRoadFrist.class);
        click(types, R.id.btn_forbiddenroad_type1);
        BaiduMap map = ((MapView) next(types, ForbiddenRoad.class).findViewById(R.id.baidu_map)).getMap();
        waitFor(() -> overlays(map, PolylineOptions.class).size() == 2);
        assertEquals(2, markers(map));
        assertEquals(36.0462, overlays(map, PolylineOptions.class).get(1).getPoints().get(0).latitude, 1e-6);

        click(types, R.id.btn_forbiddenroad_type4);
        next(types, ForbiddenRoad.class);
        waitForToast("数据维护中");
    }

    @Test
    public void aTrafficNoticeOpensFromTheBusinessTab() {
        TestApp.SlowReply slow = new TestApp.SlowReply("topNewsServlet.do", "getTopNewsALLList");
        TrafficInforListActivity notices = fromTab(R.id.layout_business, R.id.jttg_rl, TrafficInforListActivity.class);
        assertFalse(slow.answered()); // the notices open while the server has not answered
        slow.release();
        ListView list = notices.findViewById(R.id.activityList);
        waitFor(() -> list.getCount() == 3);
        list.performItemClick(null, 1, 1);
        TrafficInforShowActivity notice = next(notices, TrafficInforShowActivity.class);
        assertEquals("关于马拉松赛事期间交通管制的通告", text(notice, R.id.ZT));
        assertEquals(StandInServer.str(StandInServer.first("topNews", "topNewsID", "202"), "topNewsContent"), text(notice, R.id.NR));
    }

    @Test
    public void theNewestNewsOpensItsPage() {
        TestApp.SlowReply slow = new TestApp.SlowReply("trafficManagementInformationServlet.do", "getTrafficManagementInformationList");
        TrafficManageConsult news = fromTab(R.id.layout_convenience, R.id.jjzx_rl, TrafficManageConsult.class);
        assertFalse(slow.answered()); // the news opens while the server has not answered
        slow.release();
        ListView list = news.findViewById(R.id.activityList);
        waitFor(() -> list.getCount() == 3);
        assertEquals("城关大队为高考学生开设爱心送考通道", text(list.getAdapter().getView(0, null, list), R.id.zt));
        list.performItemClick(null, 0, 0);
        TrafficManagerDateShowActivity page = next(news, TrafficManagerDateShowActivity.class);
        assertEquals(StandInServer.start().url() + "/JingMinTongServer/trafficManagementInformationPage.do?trafficMIID=502",
                shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void theLiveTrafficMapDrawsEachRoadInTheColourOfItsFlow() {
        TrafficOnlineFullScreen live = fromTab(R.id.layout_convenience, R.id.lk_rl, TrafficOnlineFullScreen.class);
        BaiduMap map = ((MapView) live.findViewById(R.id.trafficMapView)).getMap();
        waitFor(() -> overlays(map, TextOptions.class).size() == 3);
        List<PolylineOptions> roads = overlays(map, PolylineOptions.class);
        assertEquals(Color.RED, roads.get(0).getColor());
        assertEquals(Color.GREEN, roads.get(2).getColor());
        assertEquals(36.0521, roads.get(0).getPoints().get(0).latitude, 1e-6);
        assertEquals(103.8407, roads.get(0).getPoints().get(0).longitude, 1e-6);
        assertEquals("南昌路 1820辆/小时", overlays(map, TextOptions.class).get(0).getText());
    }

    @Test
    public void aTrafficLineReadsBackFromItsOwnText() {
        TrafficData line = new TrafficData();
        line.setPointsList(Arrays.asList(new LatLng(36.0521, 103.8407)));
        line.setHeavyTrafficLevel(3);
        TrafficData read = line.getTrafficDataByString(line.toString());
        assertEquals(103.8407, read.getPointsList().get(0).longitude, 1e-6);
        assertEquals(3, read.getHeavyTrafficLevel());
    }

    private static <T extends Activity> T fromTab(int tab, int tile, Class<T> screen) {
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.openTab(home, tab).getView().findViewById(tile).performClick();
        return next(home, screen);
    }

    private static <T> List<T> overlays(BaiduMap map, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Overlay overlay : new ArrayList<>(map.getOverlays())) {
            if (type.isInstance(overlay.getOptions())) {
                found.add(type.cast(overlay.getOptions()));
            }
        }
        return found;
    }

    private static int markers(BaiduMap map) {
        int count = 0;
        for (Overlay overlay : map.getOverlays()) {
            count += overlay instanceof Marker ? 1 : 0;
        }
        return count;
    }
}
