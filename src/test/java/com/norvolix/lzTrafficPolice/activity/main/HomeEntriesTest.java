package com.norvolix.lzTrafficPolice.activity.main;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.started;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every tile of the business and convenience tabs of both homes, and every row of the menus they open,
 * shows its name and opens one screen that the manifest declares. The citizen's 电子警察分布 and 事故视频 tiles have no screen in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {

    @Before
    public void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void everyBusinessAndConvenienceTileOfTheCitizenHomeOpensADeclaredScreen() {
        TestApp.signIn("13893101234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> wrong = new ArrayList<>();
        tiles(home, R.id.layout_business, wrong);
        List<String> none = tiles(home, R.id.layout_convenience, wrong);
        assertEquals("[]", wrong.toString());
        assertEquals("[电子警察分布, 事故视频]", none.toString());
    }

    @Test
    public void everyBusinessAndConvenienceTileOfThePoliceHomeOpensOneDeclaredScreen() {
        LoginActivity login = TestApp.launch();
        type(login, R.id.inputUserName, "050321");
        type(login, R.id.inputPassword, "jj123456");
        click(login, R.id.buttonLogin);
        MainActivityPolice home = Robolectric.buildActivity(MainActivityPolice.class, started(login)).setup().get();
        List<String> wrong = new ArrayList<>();
        List<String> none = tiles(home, R.id.layout_business, wrong);
        none.addAll(tiles(home, R.id.layout_convenience, wrong));
        assertEquals("[]", wrong.toString());
        assertEquals("[]", none.toString());
    }

    /** The tiles of a home tab: see rows. */
    private static List<String> tiles(FragmentActivity home, int tab, List<String> wrong) {
        click(home, tab);
        return rows(home, (ViewGroup) shown(home).getView(), wrong);
    }

    /**
     * Clicks each row of the grid (and of the sub-menus they open); notes rows that open other than
     * one declared screen or show no name in `wrong`, and returns the names of those that open none.
     */
    private static List<String> rows(Activity host, ViewGroup grid, List<String> wrong) {
        List<String> none = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            String name = ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
            if (!name.matches(".*[\\u4e00-\\u9fa5].*")) {
                wrong.add(host.getResources().getResourceEntryName(row.getId()) + " has no name");
            }
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> opened = opened(host);
            if (opened.isEmpty()) {
                none.add(name);
            } else if (opened.size() > 1 || RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(opened.get(0), 0) == null) {
                wrong.add(name + " opens " + opened);
            } else if (opened.get(0).getComponent().getClassName().contains(".menuActivity.")) {
                Activity menu = Robolectric.buildActivity(screen(opened.get(0)), opened.get(0)).setup().get();
                ViewGroup content = menu.findViewById(android.R.id.content);
                none.addAll(rows(menu, (ViewGroup) content.getChildAt(0), wrong));
            }
        }
        return none;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screen(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Intent> opened(Activity home) {
        List<Intent> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            opened.add(next);
        }
        return opened;
    }

    private static Fragment shown(FragmentActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        throw new AssertionError("no tab shown");
    }
}
