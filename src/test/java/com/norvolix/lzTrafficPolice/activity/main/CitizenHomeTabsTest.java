package com.norvolix.lzTrafficPolice.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.baidu_map.map_traffic.TrafficOnlineFullScreen;
import com.norvolix.lzTrafficPolice.activity.main.business.AnnounceActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.ExamActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.activity.main.convenience.SettingAndPayActivity;
import com.norvolix.lzTrafficPolice.activity.main.road.TrafficManageConsult;
import com.norvolix.lzTrafficPolice.fragment.FragmentBusiness;
import com.norvolix.lzTrafficPolice.fragment.FragmentConvenience;
import com.norvolix.lzTrafficPolice.fragment.FragmentMain;
import com.norvolix.lzTrafficPolice.fragment.FragmentMy;
import com.norvolix.lzTrafficPolice.fragment.FragmentSystem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CitizenHomeTabsTest {

    @After
    public void clearPosition() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    @Test
    public void everyTabOpensAfterALoginFromTheLauncher() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.waitForToast("当前版本是最新版。");
        ((EditText) login.findViewById(R.id.inputUserName)).setText("13893101234");
        ((EditText) login.findViewById(R.id.inputPassword)).setText("lz123456");
        login.findViewById(R.id.buttonLogin).performClick();
        Intent[] started = new Intent[1];
        TestApp.waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();

        openTab(home, R.id.layout_business, FragmentBusiness.class);
        openTab(home, R.id.layout_convenience, FragmentConvenience.class);
        Fragment my = openTab(home, R.id.layout_my, FragmentMy.class);
        assertEquals("张明远", TestApp.text(my.getView(), R.id.tv_name));
        openTab(home, R.id.layout_system, FragmentSystem.class);
        openTab(home, R.id.layout_main, FragmentMain.class);
    }

    @Test
    public void tilesOpenTheirScreensAndTheTrafficMapCentresOnTheDevice() {
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tab = openConvenienceTab(home);

        tab.getView().findViewById(R.id.kckp_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingAndPayActivity.class.getName(), next(home).getComponent().getClassName());

        // the verified citizen passes the real-name gate of the mock exam
        tab.getView().findViewById(R.id.mnks_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExamActivity.class.getName(), next(home).getComponent().getClassName());

        System.setProperty("baidu.location.lat", "36.0472");
        System.setProperty("baidu.location.lng", "103.8215");
        tab.getView().findViewById(R.id.lk_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent traffic = next(home);
        assertEquals(TrafficOnlineFullScreen.class.getName(), traffic.getComponent().getClassName());
        TrafficOnlineFullScreen map = Robolectric.buildActivity(TrafficOnlineFullScreen.class, traffic).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.trafficMapView)).getMap();
        assertTrue(baiduMap.isTrafficEnabled());
        assertEquals(36.0472, baiduMap.getMapStatus().target.latitude, 1e-6);
        assertEquals(103.8215, baiduMap.getMapStatus().target.longitude, 1e-6);
    }

    @Test
    public void mockExamAsksAnUnverifiedCitizenToVerifyFirst() {
        TestApp.signIn("18919315678");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tab = openConvenienceTab(home);

        tab.getView().findViewById(R.id.mnks_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PersonalInforVerify.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void businessTabTilesAreBoundToTheirScreens() {
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tab = openTab(home, R.id.layout_business, FragmentBusiness.class);

        // a tile bound as a field and by click, then one bound by click only
        tab.getView().findViewById(R.id.ggxx_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AnnounceActivity.class.getName(), next(home).getComponent().getClassName());
        tab.getView().findViewById(R.id.jjzx_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TrafficManageConsult.class.getName(), next(home).getComponent().getClassName());
    }

    private static Fragment openConvenienceTab(MainActivity home) {
        return openTab(home, R.id.layout_convenience, FragmentConvenience.class);
    }

    private static Fragment openTab(MainActivity home, int tabId, Class<? extends Fragment> type) {
        TestApp.click(home, tabId);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && !fragment.isHidden()) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static Intent next(MainActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }
}
