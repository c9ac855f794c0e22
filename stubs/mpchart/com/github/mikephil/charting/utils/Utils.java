// Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which cannot be had here:
// only the helpers the app calls, written from its callers. Not the library's code.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Unit helpers. init keeps the application's display metrics; before init the system metrics are
 * used.
 */
public final class Utils {
    private static DisplayMetrics sMetrics;

    private Utils() {
    }

    public static void init(Context context) {
        if (context != null) {
            sMetrics = context.getResources().getDisplayMetrics();
        }
    }

    /**
     * dp to px with the display density, e.g. 10dp at density 2.0 gives 20px.
     */
    public static float convertDpToPixel(float dp) {
        DisplayMetrics metrics = sMetrics != null ? sMetrics : Resources.getSystem().getDisplayMetrics();
        return dp * metrics.density;
    }
}
