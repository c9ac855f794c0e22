package com.aldevio.view.codeView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldevio.toolslibrary.RxDisplayUtils;

/**
 * The 6-digit payment password box: each digit shows as a dot; the sixth calls onComplete. Digits
 * come from KeyboardView.
 */
public class CodeView extends LinearLayout {

    private static final int LENGTH = 6;

    private final StringBuilder code = new StringBuilder();
    private final TextView[] cells = new TextView[LENGTH];
    private Listener listener;

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int height = RxDisplayUtils.dp2px(getContext(), 45);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(1, Color.parseColor("#CCCCCC"));
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setBackground(border.getConstantState().newDrawable());
            cells[i] = cell;
            addView(cell, new LayoutParams(0, height, 1));
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Appends a digit; ignored when all 6 are in.
     */
    public void input(String number) {
        if (code.length() >= LENGTH) {
            return;
        }
        code.append(number);
        onChanged();
    }

    public void delete() {
        if (code.length() == 0) {
            return;
        }
        code.deleteCharAt(code.length() - 1);
        onChanged();
    }

    private void onChanged() {
        for (int i = 0; i < LENGTH; i++) {
            cells[i].setText(i < code.length() ? "●" : "");
        }
        if (listener == null) {
            return;
        }
        listener.onValueChanged(code.toString());
        if (code.length() == LENGTH) {
            listener.onComplete(code.toString());
        }
    }

    public interface Listener {
        void onValueChanged(String value);

        void onComplete(String value);
    }
}
