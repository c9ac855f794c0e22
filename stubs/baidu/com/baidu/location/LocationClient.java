// Plain stand-in for the Baidu location SDK (com.baidu.location), which cannot be had here; written from the app's callers.
// The location client: the app only constructs it. There is no positioning service here,
// so no fix ever arrives.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    public LocationClient(Context context) {
    }
}
