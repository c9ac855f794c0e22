package com.aldevio.toolslibrary;

import android.content.Context;

/**
 * Unit conversion and screen size helpers.
 */
public class RxDisplayUtils {

    private RxDisplayUtils() {
    }

    /**
     * dp 转 px，四舍五入，例如密度 3 时 10dp 为 30px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
