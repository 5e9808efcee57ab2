package com.norvolix.lzTrafficPolice.activity.main.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsRefused() {
        TestApp.signIn("13893101234");
        SuggestionActivity screen = Robolectric.buildActivity(SuggestionActivity.class).setup().get();

        TestApp.click(screen, R.id.btn_submit);
        TestApp.waitForToast("请输入您的意见或建议");
        assertTrue(StandInServer.records("feedbacks").isEmpty());

        ((EditText) screen.findViewById(R.id.et_suggestion)).setText("东岗立交早高峰信号灯时间太短");
        TestApp.click(screen, R.id.btn_submit);
        TestApp.waitForToast("提交成功，感谢您的反馈");
        List<JsonObject> feedbacks = StandInServer.records("feedbacks");
        assertEquals(1, feedbacks.size());
        assertEquals("13893101234", StandInServer.str(feedbacks.get(0), "SJHM"));
        assertEquals("东岗立交早高峰信号灯时间太短", StandInServer.str(feedbacks.get(0), "content"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareShowsTheQrCodeOfTheDownloadAddress() {
        ShowEWMActivity screen = Robolectric.buildActivity(ShowEWMActivity.class).setup().get();
        TestApp.waitFor(() -> TestApp.text(screen, R.id.tv_ewm).contains("/APKDownload/lzTrafficPolice.apk"));
        assertTrue(TestApp.text(screen, R.id.tv_ewm).contains(System.getProperty("lzTrafficPolice.server")));
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_ewm)).getDrawable());
    }
}
