// Plain stand-in for the Bugly crash reporter shipped inside the WeBank SDK
// (com.tencent.bugly.webank.crashreport), which cannot be had here; written from the app's callers.
// Nothing is reported anywhere: initialising only logs.
package com.tencent.bugly.webank.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "initCrashReport(" + appId + ", debug=" + isDebug + "): crash reporting is off in this build");
    }
}
