package com.norvolix.lzTrafficPolice.activity.main.queriesBusiness.webView;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.NOLoginActivity;
import com.norvolix.lzTrafficPolice.activity.menuActivity.QueryBusinessActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The vehicle and driver notices, opened from the query menu as a page of the notice site. */
@RunWith(RobolectricTestRunner.class)
public class VehicleNoticeActivityTest {

    @Test
    public void theQueryMenuOpensTheNoticePage() {
        TestApp.signIn("13893101234");
        QueryBusinessActivity menu = Robolectric.buildActivity(QueryBusinessActivity.class).setup().get();
        click(menu, R.id.ggxxcx_rl);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(VehicleNoticeActivity.class.getName(), intent.getComponent().getClassName());

        VehicleNoticeActivity notice = Robolectric.buildActivity(VehicleNoticeActivity.class, intent).setup().get();
        assertEquals("公告信息查询", text(notice, R.id.menu));
        assertEquals(MyConstant.vehicleNoticeUrl, shadowOf((WebView) notice.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void withoutLoginTheMenuAsksToLogIn() {
        TestApp.signIn("13893101234");
        ApplicationUtil.getIns().setUsername(null);
        QueryBusinessActivity menu = Robolectric.buildActivity(QueryBusinessActivity.class).setup().get();
        click(menu, R.id.ggxxcx_rl);
        assertEquals(NOLoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
