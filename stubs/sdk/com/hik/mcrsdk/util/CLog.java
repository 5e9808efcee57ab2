// Stand-in for the Hikvision MCRSDK's CLog: writes to android.util.Log.
package com.hik.mcrsdk.util;

import android.util.Log;

public class CLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
