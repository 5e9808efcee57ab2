package com.norvolix.lzTrafficPolice.fragmentPolice;

import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The police home after an officer's login: weather, banner, own position, push alias, and my profile. */
@RunWith(RobolectricTestRunner.class)
public class PoliceHomeTest {

    @After
    public void clearPosition() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    @Test
    public void theHomeShowsTheWeatherTheBannerAndMyPositionAndMyTabMyRecord() {
        System.setProperty("baidu.location.lat", "36.0583");
        System.setProperty("baidu.location.lng", "103.7925");
        MainActivityPolice home = officerLogsIn("13909318866", "jj123456");

        // the newest weather record of the stand-in, with its icon
        waitFor(() -> text(home, R.id.weather).contains("兰州"));
        assertTrue(text(home, R.id.weather).endsWith("兰州   小雨 10℃~19℃   东风2级"));
        assertEquals(R.drawable.weather_rain, shadowOf(home.findViewById(R.id.image_weather).getBackground()).getCreatedFromResId());
        TestApp.click(home, R.id.image_weather);
        assertEquals(View.GONE, home.findViewById(R.id.weather_RL).getVisibility());

        // the banner image of the stand-in (64 x 15) as the top image's background
        waitFor(() -> home.findViewById(R.id.imageTop).getBackground() instanceof BitmapDrawable);
        assertEquals(64, ((BitmapDrawable) home.findViewById(R.id.imageTop).getBackground()).getBitmap().getWidth());

        BaiduMap map = ((MapView) home.findViewById(R.id.bmapView)).getMap();
        assertTrue(map.isTrafficEnabled());
        assertEquals(36.0583, map.getMyLocationData().latitude, 1e-6);
        assertEquals(103.7925, map.getMapStatus().target.longitude, 1e-6);

        // the push service knows this device by the officer's phone
        assertEquals("13909318866", ApplicationUtil.getIns().getSharedPreferences("jpush", Context.MODE_PRIVATE)
                .getString("alias", null));

        TestApp.click(home, R.id.layout_my);
        assertEquals("姓名:王建国", text(home, R.id.username));
        assertEquals("手机:13909318866", text(home, R.id.idcard));
        assertEquals(View.VISIBLE, home.findViewById(R.id.infor_LL).getVisibility());
        assertEquals("050321", text(home, R.id.myID));
        assertEquals("13909318866", text(home, R.id.myTel));
    }

    /** Logs in on the launcher screen and opens the home it leads to. */
    private static MainActivityPolice officerLogsIn(String user, String password) {
        // the officer agreed to the privacy policy on an earlier start: the SDKs are set up
        ApplicationUtil.initialize(ApplicationUtil.getIns());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.waitForToast("当前版本是最新版。");
        ((EditText) login.findViewById(R.id.inputUserName)).setText(user);
        ((EditText) login.findViewById(R.id.inputPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivityPolice.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivityPolice.class, started[0]).setup().get();
    }
}
