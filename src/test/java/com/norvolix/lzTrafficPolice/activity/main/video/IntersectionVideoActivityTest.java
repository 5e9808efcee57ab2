package com.norvolix.lzTrafficPolice.activity.main.video;

import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.fragment.FragmentBusiness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Road videos: the business tab's tile lists the intersections of the video server and plays one. */
@RunWith(RobolectricTestRunner.class)
public class IntersectionVideoActivityTest {

    @Test
    public void theIntersectionsAreListedAndOnePlays() {
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(home, R.id.layout_business);
        businessTab(home).getView().findViewById(R.id.lksp_rl).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(IntersectionVideoActivity.class.getName(), open.getComponent().getClassName());

        IntersectionVideoActivity list = Robolectric.buildActivity(IntersectionVideoActivity.class, open).setup().get();
        waitFor(() -> list.findViewById(R.id.listView) != null);
        ListView rows = list.findViewById(R.id.listView);
        assertEquals(View.GONE, list.findViewById(R.id.noresult).getVisibility());
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("西关十字路口", text(rows.getAdapter().getView(1, null, rows), R.id.textView));

        shadowOf(rows).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(IntersectionVideoShow.class.getName(), play.getComponent().getClassName());
        IntersectionVideoShow show = Robolectric.buildActivity(IntersectionVideoShow.class, play).setup().get();
        assertEquals("西关十字路口", text(show, R.id.menu));
        assertEquals(StandInServer.start().url() + "/hls-live/livepkgr/_definst_/liveevent/xgsz.m3u8",
                shadowOf((VideoView) show.findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void noIntersectionsSaysSo() {
        StandInServer.records("trafficVideos").clear();
        IntersectionVideoActivity list = Robolectric.buildActivity(IntersectionVideoActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.noresult) != null);
        assertEquals(View.VISIBLE, list.findViewById(R.id.noresult).getVisibility());
        assertEquals("暂无路况视频", text(list, R.id.noresult));
    }

    private static Fragment businessTab(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentBusiness) {
                return fragment;
            }
        }
        throw new AssertionError("business tab not shown");
    }
}
