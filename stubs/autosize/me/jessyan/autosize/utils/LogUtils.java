// Stand-in for AndroidAutoSize's LogUtils (not served): short log lines under the tag "AndroidAutoSize"
// through android.util.Log, while debug is on (it is by default).
package me.jessyan.autosize.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "AndroidAutoSize";
    private static boolean debug = true;

    private LogUtils() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String message) {
        if (debug) Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        if (debug) Log.i(TAG, String.valueOf(message));
    }

    public static void v(String message) {
        if (debug) Log.v(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        if (debug) Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        if (debug) Log.e(TAG, String.valueOf(message));
    }
}
