// Plain stand-in for the JPush SDK (cn.jpush.android), which cannot be had here; written from the app's callers.
// The SDK's common service: a plain Service that nothing binds to here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
