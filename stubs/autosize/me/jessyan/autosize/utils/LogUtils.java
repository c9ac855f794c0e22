// Stand-in for AndroidAutoSize's LogUtils (not served): short log lines under the tag "AndroidAutoSize"
// through android.util.Log, while debug is on (it is by default).
package me.jessyan.autosize.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "AndroidAutoSize";
    private static boolean debug = true;

    private LogUtils() {
    }

    public static void d(String message) {
        if (debug) Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        if (debug) Log.e(TAG, String.valueOf(message));
    }
}
