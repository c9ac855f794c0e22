/*
 * Connects EmptyLayout's child views to its fields and routes taps on the error text to its
 * onClick; unbind undoes this. The one-argument constructor uses the layout itself as the view
 * source, so its children must already be inflated into it. unbind nulls all five fields and
 * detaches the listener, and it may run only once.
 */
package com.aldevio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.progressing.SpinKitView;

public class EmptyLayout_ViewBinding implements Unbinder {
    private EmptyLayout target;

    private View tvNetError;

    @UiThread
    public EmptyLayout_ViewBinding(EmptyLayout target) {
        // Passing target as the source makes every lookup search the layout's own view tree.
        this(target, target);
    }

    @UiThread
    public EmptyLayout_ViewBinding(final EmptyLayout target, View source) {
        this.target = target;

        View view;
        // A single lookup of tv_net_error serves both the mTvErrorMessage field and the click
        // listener. castView then throws if that view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_net_error, "field 'mTvErrorMessage' and method 'onClick'");
        target.mTvErrorMessage = Utils.castView(view, R.id.tv_net_error, "field 'mTvErrorMessage'", TextView.class);
        tvNetError = view;
        // The debouncing listener keeps a quick second tap from calling onClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_net_empty, "field 'mTvEmptyMessage'", TextView.class);
        // mRlEmptyContainer is bound as a plain View, so no type check is made for it.
        target.mRlEmptyContainer = Utils.findRequiredView(source, R.id.rl_empty_container, "field 'mRlEmptyContainer'");
        target.mEmptyLoading = Utils.findRequiredViewAsType(source, R.id.empty_loading, "field 'mEmptyLoading'", SpinKitView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvErrorMessage = null;
        target.mTvEmptyMessage = null;
        target.mRlEmptyContainer = null;
        target.mEmptyLoading = null;
        target.mEmptyLayout = null;

        // tvNetError is kept separately so the listener can still be removed after the target
        // fields are nulled.
        tvNetError.setOnClickListener(null);
        tvNetError = null;
    }
}
