package com.aldevio.toolslibrary.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldevio.toolslibrary.RxDisplayUtils;

/**
 * The app's one loading dialog ("加载数据中..." and so on), shared by every request: a dark rounded
 * box with a spinner and the text. loadingHttp shows it (or just changes its text when it is
 * already up on the same screen); loadingHttpCancel closes it. Both may be called from any thread;
 * the work is done on the main thread. Needs an Activity (or a wrapper of one); with any other
 * context nothing is shown.
 */
public class RxDialogTool {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Dialog loadingDialog;
    private static TextView loadingText;

    private RxDialogTool() {
    }

    /**
     * Shows the loading dialog.
     *
     * @param context  the screen
     * @param msg      the text; when empty only the spinner shows
     * @param colorRes the text colour resource
     */
    public static void loadingHttp(final Context context, final String msg, final int colorRes) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                show(context, msg, colorRes);
            }
        });
    }

    /**
     * Closes the loading dialog.
     */
    public static void loadingHttpCancel() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static void show(Context context, String msg, int colorRes) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing() && loadingDialog.getOwnerActivity() == activity) {
            setText(activity, msg, colorRes);
            return;
        }
        dismiss();

        int dp = RxDisplayUtils.dp2px(activity, 1);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth(110 * dp);
        box.setMinimumHeight(100 * dp);
        box.setPadding(20 * dp, 18 * dp, 20 * dp, 18 * dp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        box.addView(progressBar, new LinearLayout.LayoutParams(40 * dp, 40 * dp));

        loadingText = new TextView(activity);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadingText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = 12 * dp;
        box.addView(loadingText, textParams);
        setText(activity, msg, colorRes);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setOwnerActivity(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        loadingDialog = dialog;
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // the screen went away in between
            loadingDialog = null;
            loadingText = null;
        }
    }

    private static void setText(Context context, String msg, int colorRes) {
        if (loadingText == null) {
            return;
        }
        int color = Color.WHITE;
        try {
            color = context.getResources().getColor(colorRes);
        } catch (RuntimeException ignored) {
            // not a colour resource: keep white
        }
        loadingText.setTextColor(color);
        loadingText.setText(msg);
        loadingText.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

    private static void dismiss() {
        Dialog dialog = loadingDialog;
        loadingDialog = null;
        loadingText = null;
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException ignored) {
            // its screen is already gone
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
