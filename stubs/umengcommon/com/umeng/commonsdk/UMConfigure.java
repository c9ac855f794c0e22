// Plain stand-in for umeng's common SDK (com.umeng.umsdk:common). The served builds are obfuscated class
// files without the stack maps that the JVM verifier needs, so they can't load under Robolectric; and
// analytics, its only job, reports to umeng's servers, which can't be reached here. It keeps only whether
// logging is on; init reports nothing, and with logging on it logs that it was called.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.i("UMConfigure", "init " + channel + " (stand-in: nothing is reported)");
        }
    }
}
