package video;

import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import video.data.TempData;

/** Live video: the login to the video server, which cannot be reached here, fails visibly. */
@RunWith(RobolectricTestRunner.class)
public class LoginInVideoActivityTest {

    @Test
    public void failedLoginIsShownAndCanBeRetried() {
        LoginInVideoActivity activity = Robolectric.buildActivity(LoginInVideoActivity.class).setup().get();
        waitFor(() -> "视频服务器登录失败".equals(text(activity, R.id.tv_video_state)));
        assertEquals("登录失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_video_login).getVisibility());
        assertNull(TempData.getIns().getLoginData());

        ShadowToast.reset();
        TestApp.click(activity, R.id.btn_video_login);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("视频服务器登录失败", text(activity, R.id.tv_video_state));
    }
}
