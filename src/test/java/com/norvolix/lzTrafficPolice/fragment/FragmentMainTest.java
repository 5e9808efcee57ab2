package com.norvolix.lzTrafficPolice.fragment;

import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.AdvertisementActivity;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The citizen home's first tab: user card, weather, two headlines and the registration rank. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMainTest {

    @Test
    public void dashboardShowsTheUserTheWeatherTheHeadlinesAndTheRank() {
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("姓名：张明远", text(home, R.id.tv_name));
        assertEquals("手机：138****1234", text(home, R.id.tv_phone));
        assertEquals("身份证：6201**********3412", text(home, R.id.tv_sfz));

        // the newest weather record of the stand-in (its days all lie in the past)
        waitFor(() -> !text(home, R.id.tv_main_city).isEmpty());
        assertEquals("兰州", text(home, R.id.tv_main_city));
        assertEquals("小雨 10℃~19℃", text(home, R.id.tv_main_wether));
        assertEquals("东风2级", text(home, R.id.tv_main_wind));
        assertEquals("05月21日", text(home, R.id.tv_main_date));

        waitFor(() -> !text(home, R.id.tv_main_topnews2).isEmpty());
        assertEquals("兰州交警推出“互联网+交管”便民服务", text(home, R.id.tv_main_topnews1));
        assertEquals("南滨河路部分路段夜间施工 请绕行", text(home, R.id.tv_main_topnews2));

        // the rank among all accounts by registration time
        String registered = StandInServer.str(StandInServer.first("users", "SJHM", "13893101234"), "ZCSJ");
        String rank = String.valueOf(StandInServer.records("users").stream()
                .filter(user -> StandInServer.str(user, "ZCSJ").compareTo(registered) <= 0).count());
        waitFor(() -> !text(home, R.id.tv_pm1).isEmpty());
        assertEquals(rank, text(home, R.id.tv_pm));
        assertEquals(String.valueOf(StandInServer.records("users").size()), text(home, R.id.tv_pm1));

        TestApp.click(home, R.id.ll_main_topnews2);
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals(AdvertisementActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("102", news.getStringExtra("newsID"));

        // the 我的 tab asks for the rank too
        TestApp.click(home, R.id.layout_my);
        waitFor(() -> !text(home, R.id.my_pm1).isEmpty());
        assertEquals(rank + "位", text(home, R.id.my_pm));
        assertEquals("/" + StandInServer.records("users").size() + "位用户", text(home, R.id.my_pm1));
    }

    @Test
    public void withOneHeadlineTheSecondPanelOpensNothing() {
        StandInServer.records("topNews").removeIf(news -> !StandInServer.str(news, "topNewsID").equals("101"));
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        TestApp.click(home, R.id.ll_main_topnews2);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
