package com.aldevio.utils;

import android.content.Context;

import com.aldevio.toolslibrary.RxDisplayUtils;

/**
 * Screen size helpers (the same as RxDisplayUtils's, under the name some callers use).
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * The screen width (px).
     */
    public static int getScreenWidth(Context context) {
        return RxDisplayUtils.getScreenWidth(context);
    }
}
