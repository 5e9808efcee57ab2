package video;

import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.fragment.FragmentBusiness;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import video.data.TempData;
import video.live.LiveActivity;

/** Live CCTV video: log into the video server, walk its resources down to a camera and play it. */
@RunWith(RobolectricTestRunner.class)
public class LoginInVideoActivityTest {

    @Test
    public void aCameraChosenFromTheServersTreePlays() {
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(home, R.id.layout_business);
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentBusiness) {
                tab.getView().findViewById(R.id.sp_rl).performClick();
            }
        }
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginInVideoActivity.class.getName(), open.getComponent().getClassName());
        LoginInVideoActivity video = Robolectric.buildActivity(LoginInVideoActivity.class, open).setup().get();

        ListView tree = video.findViewById(R.id.lv_video_resource);
        waitFor(() -> rows(tree) == 1);
        assertEquals("兰州市交警支队", tree.getAdapter().getItem(0));
        choose(tree, 0);
        waitFor(() -> rows(tree) == 2);
        assertEquals("七里河区", tree.getAdapter().getItem(1));
        choose(tree, 0);
        waitFor(() -> rows(tree) == 2 && "监控点：西关十字".equals(tree.getAdapter().getItem(1)));
        choose(tree, 1);

        Intent live = shadowOf(video).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1102", TempData.getIns().getCameraInfo().cameraID);
        DataSource[] played = new DataSource[1];
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played[0] = source;
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        LiveActivity screen = Robolectric.buildActivity(LiveActivity.class, live).setup().get();
        TestApp.click(screen, R.id.liveStartBtn);
        waitForToast("播放成功");
        // the sub stream of the camera, with its device's account
        assertEquals(DataSource.toDataSource(screen, Uri.parse("rtsp://admin:cg1101@127.0.0.1:554/1102/sub")), played[0]);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.liveStopBtn).getVisibility());

        TestApp.click(screen, R.id.liveStopBtn);
        waitForToast("停止成功");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.liveStartBtn).getVisibility());
    }

    @Test
    public void aFailedLoginIsShownAndCanBeRetried() {
        String address = MyConstant.videoIP;
        MyConstant.videoIP = "127.0.0.1";
        TempData.getIns().setLoginData(null);
        try {
            LoginInVideoActivity video = Robolectric.buildActivity(LoginInVideoActivity.class).setup().get();
            waitFor(() -> "视频服务器登录失败".equals(text(video, R.id.tv_video_state)));
            assertEquals("登录失败，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, video.findViewById(R.id.btn_video_login).getVisibility());
            assertNull(TempData.getIns().getLoginData());

            MyConstant.videoIP = address;
            TestApp.click(video, R.id.btn_video_login);
            ListView tree = video.findViewById(R.id.lv_video_resource);
            waitFor(() -> rows(tree) == 1);
            assertEquals(View.GONE, video.findViewById(R.id.btn_video_login).getVisibility());
        } finally {
            MyConstant.videoIP = address;
        }
    }

    private static int rows(ListView tree) {
        return tree.getAdapter() == null ? 0 : tree.getAdapter().getCount();
    }

    private static void choose(ListView tree, int position) {
        shadowOf(tree).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
