// Stand-in for Android-PickerView (not served): the bottom panel shared by the pickers, a Dialog
// built in code with a cancel / title / confirm bar (or the caller's custom layout) above a row
// of NumberPicker columns.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    /** The row that holds the columns. */
    protected LinearLayout wheelsLayout;
    /** The whole panel. */
    protected LinearLayout contentContainer;
    protected View clickView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
    }

    /** Builds the panel: the custom layout when one was given, else the default bar. */
    protected void initViews() {
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(mPickerOptions.bgColorWheel);
        contentContainer.setClickable(true);

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        wheelsLayout.setBackgroundColor(mPickerOptions.bgColorWheel);
        int pad = dp(8);
        wheelsLayout.setPadding(pad, pad, pad, pad);

        // This stub uses the custom layout whenever a layout resource is set, while
        // Android-PickerView chooses it by whether a CustomListener was given.
        if (mPickerOptions.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            // a container the layout names for the columns, if it has one
            ViewGroup holder = findHolder(custom, "optionspicker", "timepicker");
            if (holder != null) {
                holder.addView(wheelsLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // the title goes into the layout's tvTitle, when it has one
            int titleId = context.getResources().getIdentifier("tvTitle", "id", context.getPackageName());
            View title = titleId == 0 ? null : custom.findViewById(titleId);
            // Putting the title into a custom layout's tvTitle is this stub's own step; in
            // Android-PickerView the title text only reaches the default bar.
            if (title instanceof TextView && !android.text.TextUtils.isEmpty(mPickerOptions.textContentTitle)) {
                ((TextView) title).setText(mPickerOptions.textContentTitle);
            }
            if (mPickerOptions.customListener != null) mPickerOptions.customListener.customLayout(custom);
        } else {
            contentContainer.addView(buildTopBar());
            View divider = new View(context);
            // The divider colour only tints this line under the bar here, while Android-PickerView
            // applies it to the divider lines of the wheels.
            divider.setBackgroundColor(mPickerOptions.dividerColor);
            contentContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private ViewGroup findHolder(View root, String... names) {
        for (String name : names) {
            int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
            if (id != 0) {
                View v = root.findViewById(id);
                if (v instanceof ViewGroup) {
                    ((ViewGroup) v).removeAllViews();
                    return (ViewGroup) v;
                }
            }
        }
        return null;
    }

    private View buildTopBar() {
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(mPickerOptions.bgColorTitle);
        int height = dp(44);
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        TextView cancel = barButton(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        TextView title = new TextView(context);
        title.setText(mPickerOptions.textContentTitle);
        title.setTextColor(mPickerOptions.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        TextView submit = barButton(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView = v;
                returnData();
                dismiss();
            }
        });
        bar.addView(submit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return bar;
    }

    private TextView barButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        button.setGravity(Gravity.CENTER);
        int pad = dp(16);
        button.setPadding(pad, 0, pad, 0);
        return button;
    }

    /** A column in the wheel row. */
    protected NumberPicker addColumn() {
        // In this stub the columns are platform NumberPickers rather than the WheelView of
        // Android-PickerView, so the library's settings for wheel text and spacing have nothing to
        // act on.
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        wheelsLayout.addView(picker, lp);
        return picker;
    }

    /** Shows the values in the column and selects the given index (kept in range). */
    protected static void fillColumn(NumberPicker picker, String[] values, int selected, boolean cyclic) {
        if (values == null || values.length == 0) values = new String[]{""};
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        picker.setWrapSelectorWheel(cyclic && values.length > 2);
    }

    protected int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    /** Reports the current selection to the listener. */
    public abstract void returnData();

    public void show() {
        show(null);
    }

    public void show(View v) {
        clickView = v;
        // This stub always shows the panel in a Dialog, while Android-PickerView does that only
        // when isDialog is set and otherwise adds the panel to the activity's decor view.
        if (dialog == null) createDialog();
        if (!dialog.isShowing()) dialog.show();
    }

    private void createDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentContainer);
        dialog.setCancelable(mPickerOptions.cancelable);
        dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = mPickerOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
