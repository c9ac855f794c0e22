package com.aldevio.toolslibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Application / package helpers.
 */
public class RxAppUtils {

    private RxAppUtils() {
    }

    /**
     * 判断应用是否已安装
     *
     * @param packageName 包名
     */
    public static boolean isInstallApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
