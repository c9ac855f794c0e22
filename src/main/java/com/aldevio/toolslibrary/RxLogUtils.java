package com.aldevio.toolslibrary;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. The one-argument forms log under a fixed tag.
 */
public class RxLogUtils {

    private static final String TAG = "RxLogUtils";

    private RxLogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
