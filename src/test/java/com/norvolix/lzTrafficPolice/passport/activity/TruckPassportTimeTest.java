package com.norvolix.lzTrafficPolice.passport.activity;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.data.TimeScroll_YMDH;
import com.norvolix.lzTrafficPolice.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TruckPassportTimeTest {

    @Test
    public void startTimeIsPickedOnTheYearMonthDayHourWheels() {
        TruckPassportApplication form = Robolectric.buildActivity(TruckPassportApplication.class).setup().get();
        // nothing filled in: the first empty field is named
        click(form, R.id.btn_app);
        waitForToast("车辆所有人为空");

        String before = nextHour();
        click(form, R.id.startTime);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TimeScroll_YMDH);
        // a tap on the item below the middle of the hour wheel turns it on by one hour
        tapBelowMiddle((WheelView) dialog.findViewById(R.id.time));
        String picked = text(form, R.id.startTime);
        assertTrue(picked, picked.equals(before) || picked.equals(nextHour()));
        assertEquals("", text(form, R.id.endTime));
    }

    private static void tapBelowMiddle(WheelView wheel) {
        float itemHeight = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                wheel.getResources().getDisplayMetrics());
        float y = wheel.getHeight() / 2f + itemHeight;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Today with the hour after the current one (the hour wheel goes round, the day stays). */
    private static String nextHour() {
        Calendar now = Calendar.getInstance();
        return new SimpleDateFormat("yyyy-MM-dd ").format(now.getTime())
                + String.format("%02d", (now.get(Calendar.HOUR_OF_DAY) + 1) % 24);
    }
}
