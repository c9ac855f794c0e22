package com.aldevio.toolslibrary.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Base of the app's dialogs. A subclass names its layout (getLayoutRes) and wires the inflated
 * view in bindView, which runs while the view is created, before onStart.
 * The window has no title and a transparent background, so the layout's own background shows.
 * Placement: setGravity picks the window gravity (default centre); setLocal picks the width:
 * Local.BOTTOM fills the screen width (default); with Local.CENTER a layout of fixed
 * width keeps it and a match_parent one takes 85% of the screen width.
 * isCancel says whether a touch outside closes it; back closes it unless setCancelable(false).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public enum Local {
        CENTER, BOTTOM
    }

    private int gravity = Gravity.CENTER;
    private Local local = Local.BOTTOM;
    private int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    /**
     * Whether a tap outside closes the dialog.
     */
    protected boolean isCancel() {
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(isCancel());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated into a holder so its own root size (e.g. 280dp) is kept.
        FrameLayout holder = new FrameLayout(inflater.getContext());
        View view = inflater.inflate(getLayoutRes(), holder, false);
        layoutWidth = view.getLayoutParams() == null ? ViewGroup.LayoutParams.MATCH_PARENT : view.getLayoutParams().width;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getLayoutParams() == null
                ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : view.getLayoutParams());
        params.gravity = Gravity.CENTER_HORIZONTAL;
        holder.addView(view, params);
        bindView(view);
        return holder;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow();
    }

    private void applyWindow() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        if (local != Local.CENTER) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else if (layoutWidth > 0) {
            // a layout of fixed width keeps it
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = (int) (dm.widthPixels * 0.85f);
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Sets the window position, e.g. Gravity.BOTTOM.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        if (getDialog() != null && getDialog().isShowing()) {
            applyWindow();
        }
    }

    /**
     * Sets the window width style.
     */
    public void setLocal(Local local) {
        this.local = local == null ? Local.BOTTOM : local;
        if (getDialog() != null && getDialog().isShowing()) {
            applyWindow();
        }
    }

    /**
     * Shows the dialog with its class name as the tag.
     */
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /**
     * Closes the dialog (also callable after the state was saved).
     */
    public void dismissDialog() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
