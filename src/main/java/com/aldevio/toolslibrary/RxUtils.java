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
     * 初始化工具类，保存应用级 Context
     */
    public static void init(Context context) {
        RxUtils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 获取应用 Context
     *
     * @throws IllegalStateException 未调用 init 时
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
