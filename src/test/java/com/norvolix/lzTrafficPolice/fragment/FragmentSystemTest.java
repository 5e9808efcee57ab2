package com.norvolix.lzTrafficPolice.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FragmentSystemTest {

    @Test
    public void clearCachePopupShowsTheSizeAndClearsOnlyWhenConfirmed() throws Exception {
        TestApp.signIn("13893101234");
        File cached = new File(ApplicationUtil.getIns().getCacheDir(), "news.json");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[3072]);
        out.close();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(home, R.id.layout_system);
        FragmentSystem tab = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentSystem) {
                tab = (FragmentSystem) fragment;
            }
        }
        View clear = tab.getView().findViewById(R.id.qchc_rl);
        PopupWindow pop = ReflectionHelpers.getField(tab, "pop");
        View panel = pop.getContentView();

        // cancel leaves the cache alone
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pop.isShowing());
        assertEquals("缓存大小： 3.00KB", ((TextView) panel.findViewById(R.id.fileSize)).getText().toString());
        panel.findViewById(R.id.btn_cancle).performClick();
        assertFalse(pop.isShowing());
        assertTrue(cached.exists());

        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        panel.findViewById(R.id.btn_sure).performClick();
        assertFalse(pop.isShowing());
        assertFalse(cached.exists());
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("缓存大小： 0Byte", ((TextView) panel.findViewById(R.id.fileSize)).getText().toString());
    }
}
