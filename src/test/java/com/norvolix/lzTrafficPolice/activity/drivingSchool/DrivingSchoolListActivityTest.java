package com.norvolix.lzTrafficPolice.activity.drivingSchool;

import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.activity.main.business.ExamActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 驾校介绍: the schools are listed; a tap shows the school's page, back returns to the list. */
@RunWith(RobolectricTestRunner.class)
public class DrivingSchoolListActivityTest {

    @Test
    public void listsSchoolsAndShowsTheTappedOne() throws Exception {
        DrivingSchoolListActivity activity = Robolectric.buildActivity(DrivingSchoolListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_driving_school);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("兰州安宁驾校", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);
        WebView page = (WebView) activity.findViewById(R.id.wv_driving_school);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/LZChangDiShow/ceshiindexServlet.do?actionType=getIndex&servicePlaceID=102"));
        assertTrue(url, url.startsWith(System.getProperty("lzTrafficPolice.server")));
        assertTrue(page(url).contains("兰州市安宁区安宁西路308号"));

        activity.onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, page.getVisibility());
    }
}
