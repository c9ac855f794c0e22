// Plain stand-in for the JPush SDK (cn.jpush.android), which cannot be had here; written from the app's callers.
// There is no push service here: calls are logged, and the stopped/resumed switch is kept for the
// life of the process, so isPushStopped answers what stopPush/resumePush last set.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static volatile boolean sDebugMode;
    private static volatile boolean sStopped;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static void init(Context context) {
        if (sDebugMode) {
            Log.d(TAG, "init: no push service in this build; push " + (sStopped ? "stopped" : "on"));
        }
    }

    public static void stopPush(Context context) {
        sStopped = true;
        if (sDebugMode) {
            Log.d(TAG, "stopPush");
        }
    }

    public static void resumePush(Context context) {
        sStopped = false;
        if (sDebugMode) {
            Log.d(TAG, "resumePush");
        }
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }
}
