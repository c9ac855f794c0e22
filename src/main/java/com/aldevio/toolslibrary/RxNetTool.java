package com.aldevio.toolslibrary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks over ConnectivityManager, using the context stored by RxUtils.init.
 */
public class RxNetTool {

    private RxNetTool() {
    }

    /**
     * Whether the network is available.
     *
     * @return true when a network is connected; also true when RxUtils was not initialised (no check)
     */
    public static boolean isNetworkAvailable() {
        Context context = RxUtils.peekContext();
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
