package com.aldevio.toolslibrary;

import android.content.Context;

/**
 * Unit conversion and screen size helpers.
 */
public class RxDisplayUtils {

    private RxDisplayUtils() {
    }

    /**
     * dp to px, rounded: at density 3, 10dp is 30px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The screen width (px).
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
