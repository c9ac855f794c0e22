/*
 * Answers whether a package is installed by asking PackageManager for its info; a null context or
 * an empty name gives false.
 */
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
     * Whether an app is installed.
     *
     * @param packageName the package name
     */
    public static boolean isInstallApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks for no extra data. An absent package throws NameNotFoundException, so
            // reaching the next line means the package is installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
