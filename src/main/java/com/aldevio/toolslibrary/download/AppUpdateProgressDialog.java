/*
 * Builds its whole view in code: a white, rounded, vertical LinearLayout holding a title, a 0..100
 * horizontal bar and a right-aligned percentage label. The window is sized to 80% of the screen
 * width. setProgress is the only member that changes the bar and label after construction, and it
 * clamps its input, so both always show the same value.
 */
package com.aldevio.toolslibrary.download;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldevio.toolslibrary.RxDisplayUtils;

/**
 * Progress of the app update download: a title, a horizontal bar and the percentage.
 * Touching outside doesn't close it; setProgress(0..100) moves the bar.
 */
public class AppUpdateProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView tvProgress;

    public AppUpdateProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // The pixel size of 1dp, multiplied for every spacing below. At density 3 it is 3, so the
        // padding is 60px and the corner radius 24px.
        int dp = RxDisplayUtils.dp2px(context, 1);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(20 * dp, 20 * dp, 20 * dp, 20 * dp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("正在下载更新");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(title);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = 16 * dp;
        root.addView(progressBar, barParams);

        tvProgress = new TextView(context);
        tvProgress.setGravity(Gravity.END);
        tvProgress.setTextColor(Color.parseColor("#666666"));
        tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvProgress.setText("0%");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = 8 * dp;
        root.addView(tvProgress, textParams);

        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background lets the rounded corners of the white drawable show
            // instead of the window's default background.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // On a 1080px-wide screen the dialog is 864px wide; the height follows the content.
            getWindow().setLayout((int) (RxDisplayUtils.getScreenWidth(context) * 0.8f),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sets the progress, 0..100.
     */
    public void setProgress(int progress) {
        // Clamps so the bar and label stay within 0..100: 150 shows 100%, and -5 shows 0%.
        int value = Math.max(0, Math.min(100, progress));
        progressBar.setProgress(value);
        tvProgress.setText(value + "%");
    }
}
