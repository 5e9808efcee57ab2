package com.norvolix.lzTrafficPolice.fragment_my.studentcheck.view.impl;

import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的驾考: the signed-in student's own check-ins, start and end; none for someone else. */
@RunWith(RobolectricTestRunner.class)
public class StudentEndActivityTest {

    @Test
    public void showsMyCheckInsOnly() {
        TestApp.signIn("13893101234");
        StudentEndActivity activity = Robolectric.buildActivity(StudentEndActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_student_end);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2024-05-10 11:02:45  结束", ((TextView) row.findViewById(R.id.check_date)).getText().toString());
        assertEquals("兰州市第一考场", ((TextView) row.findViewById(R.id.check_type)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_student_none).getVisibility());
    }

    @Test
    public void noCheckInsShowsTheEmptyNote() {
        TestApp.signIn("13909318866");
        StudentEndActivity activity = Robolectric.buildActivity(StudentEndActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_student_end);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_student_none).getVisibility());
    }
}
