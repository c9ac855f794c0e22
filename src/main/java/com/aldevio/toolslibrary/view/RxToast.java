package com.aldevio.toolslibrary.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.aldevio.toolslibrary.RxUtils;

/**
 * Plain android Toasts on the application context. Callable from any thread: off the main thread
 * the toast is posted to it. An empty text shows nothing. A new toast replaces the one still
 * showing, so quick repeats don't queue up.
 */
public class RxToast {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private RxToast() {
    }

    /**
     * Shows a toast.
     */
    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a short toast.
     */
    public static void showToastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doShow(msg, duration);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    doShow(msg, duration);
                }
            });
        }
    }

    private static void doShow(String msg, int duration) {
        Context context = RxUtils.getContext();
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context, msg, duration);
        current.show();
    }
}
