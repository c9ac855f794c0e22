/*
 * FrameLayout that inflates layout_empty_loading into itself and starts hidden; setEmptyStatus
 * makes it visible and chooses between the spinner and the message container, and hide() sets it
 * back to GONE. A retry listener, when set, is called from onClick.
 */
package com.aldevio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.progressing.SpinKitView;

/**
 * A placeholder layout with three states (loading / network error / no data) over a list; hide()
 * shows the content.
 */
public class EmptyLayout extends FrameLayout {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;

    /**
     * These views are what setEmptyStatus shows and hides.
     */
    TextView mTvErrorMessage;
    TextView mTvEmptyMessage;
    View mRlEmptyContainer;
    SpinKitView mEmptyLoading;
    FrameLayout mEmptyLayout;

    private OnRetryListener mOnRetryListener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_empty_loading, this);
        ButterKnife.bind(this);
        setVisibility(GONE);
    }

    public void setEmptyStatus(int emptyStatus) {
        setVisibility(VISIBLE);
        // STATUS_LOADING shows only the spinner; any other value hides it and shows the container
        // with the matching message.
        mEmptyLoading.setVisibility(emptyStatus == STATUS_LOADING ? VISIBLE : GONE);
        mRlEmptyContainer.setVisibility(emptyStatus == STATUS_LOADING ? GONE : VISIBLE);
        // An unknown status such as 0 shows the container with neither message visible.
        mTvErrorMessage.setVisibility(emptyStatus == STATUS_NO_NET ? VISIBLE : GONE);
        mTvEmptyMessage.setVisibility(emptyStatus == STATUS_NO_DATA ? VISIBLE : GONE);
    }

    public void hide() {
        // Only the visibility changes, so the next setEmptyStatus call shows the layout again.
        setVisibility(GONE);
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.mOnRetryListener = retryListener;
    }

    void onClick() {
        // With no listener set, a retry tap does nothing.
        if (mOnRetryListener != null) {
            mOnRetryListener.onRetry();
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
