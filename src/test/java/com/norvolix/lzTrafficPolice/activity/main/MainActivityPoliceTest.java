package com.norvolix.lzTrafficPolice.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.fragmentPolice.FragmentBusiness;
import com.norvolix.lzTrafficPolice.fragmentPolice.FragmentConvenience;
import com.norvolix.lzTrafficPolice.fragmentPolice.FragmentMain;
import com.norvolix.lzTrafficPolice.fragmentPolice.FragmentMy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPoliceTest {

    @Test
    public void policeHomeSwitchesBetweenItsTabsAndAsksBeforeLeaving() {
        TestApp.signIn("13909318866");
        MainActivityPolice home = Robolectric.buildActivity(MainActivityPolice.class).setup().get();
        assertEquals(FragmentMain.class, shown(home).getClass());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view1).getVisibility());

        TestApp.click(home, R.id.layout_business);
        assertEquals(FragmentBusiness.class, shown(home).getClass());
        assertTrue(home.findViewById(R.id.layout_business).isSelected());
        TestApp.click(home, R.id.layout_convenience);
        assertEquals(FragmentConvenience.class, shown(home).getClass());
        TestApp.click(home, R.id.layout_my);
        assertEquals(FragmentMy.class, shown(home).getClass());
        assertEquals(View.GONE, home.findViewById(R.id.view1).getVisibility());
        // back to the first tab: the same fragment is shown again, none is made twice
        TestApp.click(home, R.id.layout_main);
        assertEquals(FragmentMain.class, shown(home).getClass());
        assertEquals(4, home.getSupportFragmentManager().getFragments().size());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ApplicationUtil.getIns().getUsername());
        assertTrue(home.isFinishing());
    }

    /** The one fragment of the frame that is not hidden. */
    private static Fragment shown(MainActivityPolice home) {
        Fragment shown = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = fragment;
            }
        }
        return shown;
    }
}
