package com.norvolix.lzTrafficPolice.activity.main.convenience.motor;

import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.convenience.MotorCompanyShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 电动车目录 (police): the brands in rank order; a tap opens the brand's models. */
@RunWith(RobolectricTestRunner.class)
public class MotorListActivityTest {

    @Test
    public void listsBrandsAndOpensOne() {
        TestApp.signIn("13909318866");
        MotorListActivity activity = Robolectric.buildActivity(MotorListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_motor);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("雅迪", list.getAdapter().getItem(0));
        assertEquals("新日", list.getAdapter().getItem(2));

        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MotorCompanyShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("companyID"));
    }
}
