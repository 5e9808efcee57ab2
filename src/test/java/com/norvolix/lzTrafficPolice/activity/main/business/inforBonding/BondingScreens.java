package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The steps the binding and my-licence tests share: the home tabs' tiles, started screens, the picture chooser. */
public class BondingScreens {

    /** Opens the citizen home, one of its tabs (R.id.layout_my, ...), and clicks one of the tab's tiles. */
    public static MainActivity clickTile(int tab, int tile) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(home, tab);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getView() != null && fragment.getView().findViewById(tile) != null) {
                fragment.getView().findViewById(tile).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Builds the screen that the activity started last, after checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The class of the activity started last, waiting for it. */
    public static String started(Activity from) {
        Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    /** The message of the latest dialog, after waiting for it. */
    public static String dialogMessage() {
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Presses a button of the latest dialog. */
    public static void pressDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo button and answers the picture chooser with one new picture file. */
    public static void pick(Activity screen, int button, String name) throws Exception {
        TestApp.click(screen, button);
        Intent choose = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureChooseActivity.class.getName(), choose.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(("photo of " + name).getBytes("UTF-8"));
        }
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(photo.getPath());
        shadowOf(screen).receiveResult(choose, 20, new Intent().putStringArrayListExtra(PictureChooseActivity.PICTURE, picked));
    }

    /** Long-presses the shown photo in the gallery layout and confirms its removal. */
    public static void removePhoto(Activity screen, int gallery) {
        ((android.view.ViewGroup) screen.findViewById(gallery)).getChildAt(0)
                .findViewById(R.id.id_index_gallery_item_image).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        pressDialog(AlertDialog.BUTTON_POSITIVE);
    }
}
