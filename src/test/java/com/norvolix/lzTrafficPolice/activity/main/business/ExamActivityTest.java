package com.norvolix.lzTrafficPolice.activity.main.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 模拟考试: the exam web application opens signed in as the user. The exam system itself (a web
 * application on the server) is not part of the stand-in; only the address the screen loads is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {

    @Test
    public void citizenOpensTheExamWithIdNumberAndPassword() {
        TestApp.signIn("13893101234");
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class).setup().get();
        assertEquals(System.getProperty("lzTrafficPolice.server")
                        + "/ExamSystem/loginServlet.do?userName=620102198805123412&password=7549b12432a772f54b739eb6353a8bdb",
                shadowOf((WebView) exam.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    /** An officer (userType jj01) goes to the police exam under his police number. */
    @Test
    public void officerOpensThePoliceExamWithPoliceNumber() {
        TestApp.signIn("13909318866");
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class).setup().get();
        assertEquals(System.getProperty("lzTrafficPolice.server")
                        + "/ExamSystem/loginServlet_police.do?userName=050321&password=aaec1fdbb6b2a2410e1cfaa41cb4bbce",
                shadowOf((WebView) exam.findViewById(R.id.webView1)).getLastLoadedUrl());
    }
}
