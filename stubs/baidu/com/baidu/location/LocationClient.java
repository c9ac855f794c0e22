// Plain stand-in for the Baidu location SDK (com.baidu.location), which cannot be had here; written from the app's callers.
// The location client: it only keeps the application context. There is no positioning service here,
// so no fix ever arrives.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private final Context mContext;

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
