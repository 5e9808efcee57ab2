package com.norvolix.lzTrafficPolice.activity.main.business;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.RoutePlanDemo;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Map;

import standin.StandInServer;

/** 扣车信息查询: a detained vehicle found by its enforcement voucher, and its pound on the map. */
@RunWith(RobolectricTestRunner.class)
public class DetainInfoQureyActivityTest {

    @Test
    public void scannedVoucherShowsMyDetainedCarAndItsPound() throws Exception {
        TestApp.signIn("13893101234");
        DetainInfoQureyActivity query = Robolectric.buildActivity(DetainInfoQureyActivity.class).setup().get();
        click(query, R.id.sm);
        ShadowActivity.IntentForResult scan = shadowOf(query).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(query).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "4502002024100001"));
        assertEquals("2024100001", text(query, R.id.QZCSPZ));

        click(query, R.id.btn_query);
        Intent next = shadowOf(query).getNextStartedActivity();
        assertEquals(DetainInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4502002024100001", next.getStringExtra("QZCSPZ"));

        DetainInfoActivity info = Robolectric.buildActivity(DetainInfoActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, info.findViewById(R.id.scrollView1).getVisibility());
        assertEquals("4502002024100001", text(info, R.id.QZCSPZ));
        assertEquals("B3K265", text(info, R.id.CPHM));
        assertEquals("小型车", text(info, R.id.CLLX));
        assertEquals("张明远", text(info, R.id.DSR));
        assertEquals("2024-10-08 09:30:00", text(info, R.id.KCSJ));
        assertEquals("城关区扣车场", text(info, R.id.TCCMC));
        assertEquals("0931-8765432", text(info, R.id.TCCDH));
        assertEquals("城关大队", text(info, R.id.WTDW));
        assertEquals("已登记扣车", text(info, R.id.CLQK));
        long days = (System.currentTimeMillis()
                - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-10-08 09:30:00").getTime()) / 86400000L;
        assertTrue(text(info, R.id.KCTS), text(info, R.id.KCTS).matches(days + "天\\d+小时\\d+分"));

        // the pound on the map; tapping it lists its contacts, and a contact row dials
        BaiduMap map = ((MapView) info.findViewById(R.id.bmapView)).getMap();
        Marker pound = null;
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                pound = (Marker) overlay;
            }
        }
        assertEquals(36.0492, pound.getPosition().latitude, 1e-9);
        assertEquals(103.8521, pound.getPosition().longitude, 1e-9);
        map.getOnMarkerClickListener().onMarkerClick(pound);
        AlertDialog contacts = ShadowAlertDialog.getLatestAlertDialog();
        ListView rows = contacts.getListView();
        assertEquals("联系人1：张伟0931-8765432", ((Map<?, ?>) rows.getAdapter().getItem(5)).get("title"));
        rows.performItemClick(rows.getChildAt(5), 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:09318765432", call.getDataString());

        // once the phone knows where it is, it can route there
        waitFor(() -> info.findViewById(R.id.button_navi).getVisibility() == View.VISIBLE);
        click(info, R.id.button_navi);
        Intent route = shadowOf(info).getNextStartedActivity();
        assertEquals(RoutePlanDemo.class.getName(), route.getComponent().getClassName());
        assertEquals("36.0492", route.getStringExtra("endLat"));
        assertEquals("103.8521", route.getStringExtra("endLon"));
    }

    // ---- the voucher rules ----

    @Test
    public void typedVoucherMustHaveTenCharacters() {
        DetainInfoQureyActivity query = Robolectric.buildActivity(DetainInfoQureyActivity.class).setup().get();
        ((EditText) query.findViewById(R.id.QZCSPZ)).setText("202410000");
        click(query, R.id.btn_query);
        assertEquals("强制措施凭证格式不对", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(query).getNextStartedActivity());
    }

    @Test
    public void scannedTextMustBe450200AndTenDigits() {
        DetainInfoQureyActivity query = Robolectric.buildActivity(DetainInfoQureyActivity.class).setup().get();
        click(query, R.id.sm);
        ShadowActivity.IntentForResult scan = shadowOf(query).getNextStartedActivityForResult();
        shadowOf(query).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "4502012024100001"));
        assertEquals("强制措施凭证格式不对", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(query, R.id.QZCSPZ));
    }

    @Test
    public void poundWithOneContactPersonStillShowsTheCar() {
        StandInServer.first("units", "unitID", "KC620102").addProperty("connectionPeople", "张伟0931-8765432");
        DetainInfoQureyActivity query = Robolectric.buildActivity(DetainInfoQureyActivity.class).setup().get();
        ((EditText) query.findViewById(R.id.QZCSPZ)).setText("2024100001");
        click(query, R.id.btn_query);
        DetainInfoActivity info = Robolectric.buildActivity(DetainInfoActivity.class,
                shadowOf(query).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, info.findViewById(R.id.scrollView1).getVisibility());
        ((MapView) info.findViewById(R.id.bmapView)).getMap().getOnMarkerClickListener().onMarkerClick(null);
        ListView rows = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals("辖区：城关区", ((Map<?, ?>) rows.getAdapter().getItem(1)).get("title"));
    }

    @Test
    public void unknownVoucherShowsTheNoResultPanel() {
        DetainInfoQureyActivity query = Robolectric.buildActivity(DetainInfoQureyActivity.class).setup().get();
        ((EditText) query.findViewById(R.id.QZCSPZ)).setText("9999999999");
        click(query, R.id.btn_query);
        DetainInfoActivity info = Robolectric.buildActivity(DetainInfoActivity.class,
                shadowOf(query).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, info.findViewById(R.id.noresult).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.scrollView1).getVisibility());
    }
}
