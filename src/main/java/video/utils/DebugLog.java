package video.utils;

import android.util.Log;

/**
 * Log output of the video screens.
 */
public class DebugLog {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
