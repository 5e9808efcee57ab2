package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.mainpage.AppealActivityOne;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 套牌车申诉, first page: what the appeal needs, then on to the appeal form. */
@RunWith(RobolectricTestRunner.class)
public class AppealActivityTest {

    @Test
    public void tellsWhatTheAppealNeedsAndGoesOn() {
        TestApp.signIn("13893101234");
        AppealActivity appeal = Robolectric.buildActivity(AppealActivity.class).setup().get();
        Button next = (Button) appeal.findViewById(R.id.btn_next1);
        TextView notice = (TextView) ((LinearLayout) next.getParent()).getChildAt(0);
        assertTrue(notice.getText().toString().startsWith("套牌车申诉"));
        assertEquals("下一步", next.getText().toString());
        click(appeal, R.id.btn_next1);
        assertEquals(AppealActivityOne.class.getName(), shadowOf(appeal).getNextStartedActivity().getComponent().getClassName());
    }
}
