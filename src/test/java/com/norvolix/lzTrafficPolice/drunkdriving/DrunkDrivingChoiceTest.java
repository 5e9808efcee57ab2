package com.norvolix.lzTrafficPolice.drunkdriving;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 酒驾 (police): the menu leads to the drink-driving record query. */
@RunWith(RobolectricTestRunner.class)
public class DrunkDrivingChoiceTest {

    @Test
    public void menuOpensTheRecordQuery() {
        TestApp.signIn("13909318866");
        DrunkDrivingChoice activity = Robolectric.buildActivity(DrunkDrivingChoice.class).setup().get();
        assertEquals("酒驾", TestApp.text(activity, R.id.menu));

        TestApp.click(activity, R.id.rl_jj_select);
        assertEquals(SelectDrunkDriving.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
