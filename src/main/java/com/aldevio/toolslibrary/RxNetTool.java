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
     * 判断网络是否可用
     *
     * @return true 有已连接的网络；未初始化 RxUtils 时不做拦截，返回 true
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
