package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.UnitDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.vo.UnitVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import standin.StandInServer;

/** What the detained-vehicle tests share: an officer with his detain-platform account, photos, the started services. */
class DetainTests {

    /** Signs the officer in and stores his detain-platform account and its unit as the login does. */
    static KCPTUserVO officer(String phone) {
        TestApp.signIn(phone);
        String userName = StandInServer.str(StandInServer.first("users", "SJHM", phone), "YHDH");
        KCPTUserVO account = new Gson().fromJson(StandInServer.first("kcPTUsers", "userName", userName), KCPTUserVO.class);
        UserInfoDAO accounts = new UserInfoDAO(ApplicationUtil.getIns());
        accounts.deleteLocalUser();
        accounts.addUserInfoToLocal(account);
        JsonObject unit = StandInServer.first("units", "unitID", account.getUnitID());
        new UnitDAO(ApplicationUtil.getIns()).addUnitData(new Gson().fromJson(unit, UnitVO.class));
        return account;
    }

    static BuckleCarMainActivity menu() {
        return Robolectric.buildActivity(BuckleCarMainActivity.class).setup().get();
    }

    /** Clicks the view and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        TestApp.click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Clicks the photo button and hands back the chosen photos as PictureChooseActivity does. */
    static void pick(Activity activity, int button, String... names) throws Exception {
        TestApp.click(activity, button);
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<String>();
        for (String name : names) {
            paths.add(photo(name));
        }
        shadowOf(activity).receiveResult(choose.intent, 20, new Intent().putStringArrayListExtra(PictureChooseActivity.PICTURE, paths));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the scan button and hands back the scanned text as MipcaActivityCapture does. */
    static void scan(Activity activity, int button, String text) {
        TestApp.click(activity, button);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("result", text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String photo(String name) throws Exception {
        File file = new File(ApplicationUtil.getIns().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getPath();
    }

    /**
     * Runs the services started since the last call that are of this class (the others are passed over)
     * and waits for the worker threads they start.
     */
    static void runStarted(Class<? extends Service> service) throws InterruptedException {
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        Intent started;
        while ((started = shadowOf(ApplicationUtil.getIns()).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(service.getName())) {
                Robolectric.buildService(service, started).create().startCommand(0, 1);
            }
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
    }

    /** Submits the screen, which keeps the record on the phone and closes, and runs the service it starts. */
    static void submitAndSend(Activity screen, Class<? extends Service> service) throws InterruptedException {
        TestApp.click(screen, R.id.submit);
        TestApp.waitForToast("添加成功");
        assertTrue(screen.isFinishing());
        runStarted(service);
    }

    static String str(JsonObject record, String field) {
        return StandInServer.str(record, field);
    }
}
