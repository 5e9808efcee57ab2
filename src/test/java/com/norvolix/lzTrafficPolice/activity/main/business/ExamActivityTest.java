package com.norvolix.lzTrafficPolice.activity.main.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.HomeTiles;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.main.MainActivityPolice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 模拟考试 / 业务考试: the exam web application opens signed in as the user (the stand-in's placeholder page
 * signs in for real and shows whose exam it is).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {

    @Test
    public void citizenOpensTheExamWithIdNumberAndPassword() throws Exception {
        TestApp.signIn("13893101234");
        ExamActivity exam = (ExamActivity) HomeTiles.openFromHome(MainActivity.class, R.id.layout_convenience, R.id.mnks_rl);
        String url = shadowOf((WebView) exam.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertEquals(System.getProperty("lzTrafficPolice.server")
                + "/ExamSystem/loginServlet.do?userName=620102198805123412&password=7549b12432a772f54b739eb6353a8bdb", url);
        assertTrue(page(url).contains("考生：张明远"));
        assertTrue(page(url.replace("password=7", "password=8")).contains("用户名或密码错误"));
    }

    /** An officer (userType jj01) goes to the police exam under his police number. */
    @Test
    public void officerOpensThePoliceExamWithPoliceNumber() throws Exception {
        HomeTiles.signInOfficer("13909318866");
        ExamActivity exam = (ExamActivity) HomeTiles.openFromHome(MainActivityPolice.class, R.id.layout_business, R.id.rl_ywks);
        String url = shadowOf((WebView) exam.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertEquals(System.getProperty("lzTrafficPolice.server")
                + "/ExamSystem/loginServlet_police.do?userName=050321&password=aaec1fdbb6b2a2410e1cfaa41cb4bbce", url);
        assertTrue(page(url).contains("考生：王建国"));
    }

    /** The page the WebView would show for the address. */
    public static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
