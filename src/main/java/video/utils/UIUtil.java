package video.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Small UI helpers of the video screens.
 */
public class UIUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
