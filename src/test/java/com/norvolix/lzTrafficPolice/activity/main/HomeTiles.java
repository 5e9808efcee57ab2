package com.norvolix.lzTrafficPolice.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Steps the duty and accident tests share: an officer signed in, a home tile clicked, a started screen opened. */
public class HomeTiles {

    /** An officer as the police login stores him: his user row and his PoliceInformation row. */
    public static void signInOfficer(String phone) {
        TestApp.signIn(phone);
        JsonObject record = StandInServer.first("police", "telephone", phone);
        PoliceInformationVO police = new Gson().fromJson(record, PoliceInformationVO.class);
        // the login reads the police number under the reply's name policeNum
        police.setPoliceNumber(StandInServer.str(record, "policeNum"));
        new PoliceInformationDAO(RuntimeEnvironment.getApplication()).addPoliceInformation(police);
    }

    /** Opens the home screen, its tab and clicks the tile (camera and storage allowed); returns the screen it starts. */
    public static Activity openFromHome(Class<? extends Activity> homeType, int tab, int tile) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = Robolectric.buildActivity(homeType).setup().get();
        TestApp.click(home, tab);
        shadowOf(home).clearNextStartedActivities();
        TestApp.click(home, tile);
        return next(home);
    }

    /** Opens the screen that the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T screen = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The started service of this type (its Intent), which the test then runs. */
    public static Intent startedService(ContextWrapper from, Class<?> type) {
        Intent found = null;
        for (Intent intent : shadowOf(from).getAllStartedServices()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                found = intent;
            }
        }
        assertNotNull(type.getSimpleName() + " not started", found);
        return found;
    }

    /** Swipes a row of a slide list to its 删除 and confirms it in the action sheet. */
    public static void deleteRow(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.delete_action).performClick();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("删除", ((TextView) sheet.getChildAt(0)).getText().toString());
        sheet.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
