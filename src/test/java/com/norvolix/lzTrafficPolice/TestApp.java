package com.norvolix.lzTrafficPolice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import standin.Reply;
import standin.StandInServer;

/** What the tests share: the signed-in user as the app stores it, and waiting for background work. */
public class TestApp {

    /** Signs in as the login screen does on success: the user row in userInfo, the phone as username. */
    public static UserVO signIn(String phone) {
        UserVO user = new Gson().fromJson(StandInServer.first("users", "SJHM", phone), UserVO.class);
        ApplicationUtil app = ApplicationUtil.getIns();
        UserInfoDAO dao = new UserInfoDAO(app);
        dao.deleteAllUser();
        dao.addUserInfoToLocal(user);
        app.setUsername(user.getSJHM());
        ApplicationUtil.initialize(app);
        return user;
    }

    /** Runs the main looper until the condition holds (worker threads post back to it), or fails. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> "timed out waiting");
    }

    private static void waitFor(BooleanSupplier condition, Supplier<String> failure) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(failure.get());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast with this text was shown. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()),
                () -> "no toast \"" + text + "\"; the latest: " + ShadowToast.getTextOfLatestToast());
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the QR code drawn in the view: read as a drawn code, not a photo, or about one code in a
     * hundred is not found.
     */
    public static String qrText(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints).getText();
    }

    /** Clicks a tab of a home screen and returns the fragment it shows. */
    public static Fragment openTab(FragmentActivity home, int tabId) {
        click(home, tabId);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Waits for the screen the activity starts next, checks its type and opens it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = started(from);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Opens the launcher (the login screen) and lets its update check answer: the version is current. */
    public static LoginActivity launch() {
        ShadowToast.reset(); // the toast of an earlier start is not this one's answer
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitForToast("当前版本是最新版。");
        return login;
    }

    /** Waits for the next screen the activity starts and returns its Intent. */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types the text into the field. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Has the stand-in answer one servlet and action with this DES text, as a failing server does, until restored. */
    public static Runnable failingServer(String servlet, String action, String text) {
        StandInServer.Endpoint real = StandInServer.start().route(servlet, action);
        StandInServer.start().on(servlet, action, request -> Reply.des(text));
        return () -> StandInServer.start().on(servlet, action, real);
    }

    /**
     * A slow server for one servlet and action: its replies are held until release(), or for 2 s at most.
     * A screen that waits for the reply on the main thread returns from the click only once answered().
     */
    public static class SlowReply {
        private final String servlet;
        private final String action;
        private final StandInServer.Endpoint real;
        private final CountDownLatch release = new CountDownLatch(1);
        private volatile boolean answered;

        public SlowReply(String servlet, String action) {
            this.servlet = servlet;
            this.action = action;
            real = StandInServer.start().route(servlet, action);
            StandInServer.start().on(servlet, action, request -> {
                release.await(2, TimeUnit.SECONDS);
                answered = true;
                return real.answer(request);
            });
        }

        public boolean answered() {
            return answered;
        }

        /** Lets the held replies go; later ones are answered at once. */
        public void release() {
            StandInServer.start().on(servlet, action, real);
            release.countDown();
        }
    }
}
