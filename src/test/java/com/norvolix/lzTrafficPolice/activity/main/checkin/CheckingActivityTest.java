package com.norvolix.lzTrafficPolice.activity.main.checkin;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.OfflineDemo;
import com.norvolix.lzTrafficPolice.activity.main.policing.PolicingManagement;
import com.norvolix.lzTrafficPolice.dao.HistoryLocationDAO;
import com.norvolix.lzTrafficPolice.service.MobileLocatorService;
import com.norvolix.lzTrafficPolice.service.UploadLocationHistoryService;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.location.LocationHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

/**
 * 警员考勤 (police): a check-in at the located place, uploaded; the positions recorded while on duty, uploaded;
 * my check-ins on the phone with their place.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckingActivityTest {

    private static final String GPS = LocationClient.DEFAULT_LONGITUDE + "," + LocationClient.DEFAULT_LATITUDE;

    /** From the police business tab: 警务管理, then 警员考勤; the first fix is shown. */
    private CheckingActivity open() {
        HomeTiles.signInOfficer("13909318866");
        PolicingManagement menu = (PolicingManagement) HomeTiles.openFromHome(MainActivityPolice.class, R.id.layout_business, R.id.jwgl_rl);
        click(menu, R.id.jykq_rl);
        CheckingActivity checking = HomeTiles.next(menu);
        waitFor(() -> text(checking, R.id.textView1).startsWith("经度：" + LocationClient.DEFAULT_LONGITUDE));
        return checking;
    }

    private void checkIn(CheckingActivity checking, String address, int type) {
        ((EditText) checking.findViewById(R.id.edittext1)).setText(address);
        ((Spinner) checking.findViewById(R.id.checkingType)).setSelection(type);
        click(checking, R.id.btn_submit);
    }

    @Test
    public void startOfDutyCheckInIsUploadedAndStartsThePositionRecording() {
        CheckingActivity checking = open();
        checkIn(checking, "东方红广场岗亭", 0);
        TestApp.waitForToast("提交成功");
        assertTrue(checking.isFinishing());

        Intent locator = HomeTiles.startedService(checking, MobileLocatorService.class);
        assertEquals("13909318866", locator.getStringExtra("userid"));
        Robolectric.buildService(UploadCheckingService.class, HomeTiles.startedService(checking, UploadCheckingService.class))
                .create().startCommand(0, 1);
        waitFor(() -> StandInServer.records("checkingRecords").size() == 4);
        JsonObject sent = StandInServer.records("checkingRecords").get(3);
        assertEquals("P050321", StandInServer.str(sent, "police_userid"));
        assertEquals("0", StandInServer.str(sent, "checking_type"));
        assertEquals(GPS, StandInServer.str(sent, "checking_GPS"));
        assertEquals("东方红广场岗亭", StandInServer.str(sent, "checking_address"));
        // an uploaded check-in leaves the phone
        waitFor(() -> new CheckingInDAO(RuntimeEnvironment.getApplication()).getCountAll() == 0);
    }

    @Test
    public void positionsRecordedOnDutyReachTheOfficersRecord() {
        CheckingActivity checking = open();
        checkIn(checking, "", 0);
        MobileLocatorService locator = Robolectric.buildService(MobileLocatorService.class,
                HomeTiles.startedService(checking, MobileLocatorService.class)).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryLocationDAO history = new HistoryLocationDAO(locator);
        assertEquals(1, history.getCount("P050321"));

        Robolectric.buildService(UploadLocationHistoryService.class, HomeTiles.startedService(locator, UploadLocationHistoryService.class))
                .create().startCommand(0, 1);
        String point = LocationClient.DEFAULT_LATITUDE + "," + LocationClient.DEFAULT_LONGITUDE;
        waitFor(() -> point.equals(StandInServer.str(StandInServer.first("police", "police_userid", "P050321"), "lastLocation")));
        assertEquals(1, StandInServer.where("policeLocations", "police_userid", "P050321", "myPoint", point).size());
        waitFor(() -> history.getCountAll() == 0);
    }

    @Test
    public void aPositionTheServerRefusesStaysOnThePhone() {
        TestApp.signIn("13909318866");
        HistoryLocationDAO history = new HistoryLocationDAO(RuntimeEnvironment.getApplication());
        history.add(new LocationHistory(0, "P999999", "36.06,103.83", "2024-05-21 10:00:00"));
        history.add(new LocationHistory(0, "P050376", "36.1,103.72", "2024-05-21 10:00:00"));
        Robolectric.buildService(UploadLocationHistoryService.class).create().startCommand(0, 1);
        waitFor(() -> history.getCountAll() == 1);
        assertEquals(1, history.getCount("P999999"));
        assertEquals("36.1,103.72", StandInServer.str(StandInServer.first("police", "police_userid", "P050376"), "lastLocation"));
    }

    @Test
    public void endOfDutyCheckInStopsThePositionRecording() {
        CheckingActivity checking = open();
        checkIn(checking, "", 1);
        TestApp.waitForToast("提交成功");
        assertEquals(MobileLocatorService.class.getName(), shadowOf(checking).getNextStoppedService().getComponent().getClassName());
        List<CheckingInRecord> kept = new CheckingInDAO(checking).getScrollDataAll(0, 10);
        assertEquals("1", kept.get(0).getChecking_type());
        assertEquals("P050321", kept.get(0).getUser_ID());
    }

    @Test
    public void aCheckInWhoseReplyBreaksOffStaysOnThePhone() throws Exception {
        CheckingInDAO dao = new CheckingInDAO(RuntimeEnvironment.getApplication());
        for (String address : new String[] {"安宁", "雁滩", "城关"}) {
            dao.add(new CheckingInRecord(0, "P050321", "103.7,36.1", address, "2024-05-21 08:00:00", "0"));
        }
        // a server that answers the second check-in 200 but breaks off in its body
        AtomicInteger served = new AtomicInteger();
        byte[] body = DesUtil.encrypt("success", DESKey.getKey()).getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, served.incrementAndGet() == 2 ? body.length + 100 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = MyConstant.uploadChecking;
        MyConstant.uploadChecking = "http://127.0.0.1:" + server.getAddress().getPort() + "/checkingServlet.do";
        try {
            Robolectric.buildService(UploadCheckingService.class).create().startCommand(0, 1);
            waitFor(() -> {
                List<CheckingInRecord> left = dao.getScrollDataAll(0, 3);
                return left.size() == 1 && "雁滩".equals(left.get(0).getChecking_address());
            });
        } finally {
            MyConstant.uploadChecking = url;
            server.stop(0);
        }
    }

    @Test
    public void myCheckInsListTheOnesOnThePhoneAndShowTheirPlace() {
        // another officer's check-in on this phone is not mine
        new CheckingInDAO(RuntimeEnvironment.getApplication()).add(new CheckingInRecord(0, "P050376", "103.7,36.1", "安宁", "2024-05-21 08:00:00", "0"));
        CheckingActivity checking = open();
        checkIn(checking, "雁滩路口", 0);

        // the check-in screen again, its title button 考勤记录
        CheckingActivity again = Robolectric.buildActivity(CheckingActivity.class).setup().get();
        click(again, R.id.userinfo);
        CheckingListActivity list = HomeTiles.next(again);
        ListView rows = (ListView) list.findViewById(R.id.checking_data_listview);
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);

        CheckingShowActivity show = HomeTiles.next(list);
        assertEquals(GPS, text(show, R.id.textView1));
        assertEquals("雁滩路口", text(show, R.id.textView3));
        BaiduMap map = ((MapView) show.findViewById(R.id.bmapView)).getMap();
        Marker marker = (Marker) map.getOverlays().get(0);
        assertEquals(LocationClient.DEFAULT_LATITUDE, marker.getPosition().latitude, 1e-9);

        // 地图设置 opens the offline map screen
        show.onOptionsItemSelected(new RoboMenuItem(R.id.mapconfig_menu));
        OfflineDemo offline = HomeTiles.next(show);
        assertEquals("暂无可下载的离线城市地图包", text(offline, R.id.tv_offline));
    }
}
