package com.norvolix.lzTrafficPolice.activity.main.business.wfjk;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.SettlingIllegalActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.dtqf.ProcessingResults;
import com.norvolix.lzTrafficPolice.fragment.FragmentBusiness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/** 违法缴款 and 驾考缴款: every payment channel opens its (unpaid) page; a vehicle's fines by plate and engine digits. */
@RunWith(RobolectricTestRunner.class)
public class FinePaymentTest {

    static final String JDSBH = "620102240002587";

    @Test
    public void theDecisionNumberReachesEachPaymentChannel() {
        TestApp.signIn("13919461528");
        Intent handled = new Intent().putExtra("JDSBH", JDSBH);
        ProcessingResults result = Robolectric.buildActivity(ProcessingResults.class, handled).setup().get();
        click(result, R.id.btn_ProcessingResults_jf);
        JK_Activity pay = open(JK_Activity.class, result);
        click(pay, R.id.ll_jt);
        Wfjk_1_Activity channels = open(Wfjk_1_Activity.class, pay);

        click(channels, R.id.ll_jh);
        Jh_webview_Activity ccb = open(Jh_webview_Activity.class, channels);
        assertEquals(JDSBH, text(ccb, R.id.tv_jds));
        assertEquals(page("WFJK", "手机号13919461528"), loaded(ccb, R.id.jh_webview));

        click(channels, R.id.ll_gh);
        assertEquals(page("ICBC", "PJ160016011000014761"), loaded(open(Gh_webview.class, channels), R.id.jh_jk_webview));
        click(channels, R.id.ll_lh);
        assertEquals(server() + "/IllegalPayment/trafficFine3.html", loaded(open(lh_webview_activity.class, channels), R.id.jh_webview));
        click(channels, R.id.ll_zfb);
        assertEquals(server() + "/IllegalPayment/trafficFine1.html", loaded(open(zfb_webview_Activity.class, channels), R.id.jh_jk_webview));
        click(channels, R.id.ll_wechat);
        assertEquals(server() + "/IllegalPayment/trafficFine2.html", loaded(open(Wechat_webview.class, channels), R.id.jh_jk_webview));
    }

    @Test
    public void drivingTestFeesFromTheBusinessTab() {
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.layout_business);
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentBusiness && !tab.isHidden()) {
                tab.getView().findViewById(R.id.wfjk_rl).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        JK_Activity pay = open(JK_Activity.class, home);
        click(pay, R.id.ll_jk);
        Jh_jk_webview_Activity fees = open(Jh_jk_webview_Activity.class, pay);
        assertEquals("驾考缴款", text(fees, R.id.menu));
        assertEquals(page("BMJK", "手机号13893101234"), loaded(fees, R.id.jh_jk_webview));
    }

    @Test
    public void findsAVehiclesFinesByPlateAndEngineDigitsThenPaysOne() {
        TestApp.signIn("13893101234");
        Wfjk_2_Activity query = openQuery();
        fill(query, 2, "J7082", "3365");
        TestApp.SlowReply slow = new TestApp.SlowReply("illegalInformationServlet.do", "getIllegalInformationServletByKey");
        click(query, R.id.btn_selectwf);
        assertFalse(slow.answered()); // the screen answers while the server has not
        slow.release();

        Wfjk_3_Activity fines = open(Wfjk_3_Activity.class, query);
        ListView list = (ListView) fines.findViewById(R.id.wfjk_list);
        assertEquals(2, list.getAdapter().getCount());
        View paid = list.getAdapter().getView(1, null, list);
        assertEquals(JDSBH, text(paid, R.id.JDSBH));
        assertEquals("150", text(paid, R.id.YJFJ));
        list.performItemClick(paid, 1, 1);
        assertEquals(JDSBH, text(open(Jh_webview_Activity.class, fines), R.id.tv_jds));

        click(fines, R.id.btn_wfjk);
        assertEquals(Wfjk_1_Activity.class.getName(), shadowOf(fines).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLookupChecksItsFieldsAndTheEngineDigits() {
        TestApp.signIn("13893101234");
        Wfjk_2_Activity query = openQuery();
        fill(query, 2, "", "3365");
        click(query, R.id.btn_selectwf);
        waitForToast("车牌号码为空");
        fill(query, 0, "J7082", "3365");
        click(query, R.id.btn_selectwf);
        waitForToast("请选择车牌种类");
        fill(query, 2, "J7082", "1234");
        click(query, R.id.btn_selectwf);
        waitForToast("不存在该车辆。");
        assertNull(shadowOf(query).peekNextStartedActivity());
    }

    /** 违法缴款's row for looking up a vehicle's fines. */
    private static Wfjk_2_Activity openQuery() {
        SettlingIllegalActivity settling = Robolectric.buildActivity(SettlingIllegalActivity.class).setup().get();
        click(settling, R.id.tv_settling_query);
        return open(Wfjk_2_Activity.class, settling);
    }

    private static void fill(Wfjk_2_Activity query, int plateType, String plate, String engine) {
        ((Spinner) query.findViewById(R.id.sp_cpzl)).setSelection(plateType);
        ((EditText) query.findViewById(R.id.ed_hphm)).setText(plate);
        ((EditText) query.findViewById(R.id.ed_fdjh4w)).setText(engine);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String server() {
        return StandInServer.start().url();
    }

    private static String page(String channel, String item) {
        return server() + "/JingMinTongServer/wfjkPay?channel=" + channel + "&item=" + URLEncoder.encode(item, StandardCharsets.UTF_8);
    }

    private static String loaded(Activity screen, int webView) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
