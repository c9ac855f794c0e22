package com.aldevio.toolslibrary;

import android.content.Context;

/**
 * Holds the application context for the tool classes that are called without one
 * (RxSPUtils.readObject/saveObject/deleteDataCache, RxNetTool, RxToast, ...).
 * AndroidApplication.onCreate calls init once.
 */
public class RxUtils {

    private static Context context;

    private RxUtils() {
    }

    /**
     * Initialises the tools, keeping the application Context.
     */
    public static void init(Context context) {
        RxUtils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The application Context.
     *
     * @throws IllegalStateException when init was not called
     */
    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new IllegalStateException("请先调用 RxUtils.init(Context) 初始化");
    }

    /**
     * Null until init has run; lets callers that can do without a context check first.
     */
    static Context peekContext() {
        return context;
    }
}
