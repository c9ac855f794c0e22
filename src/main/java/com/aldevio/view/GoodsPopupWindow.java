/*
 * Shows a full-screen popup with three options, reports the chosen one to an optional
 * OnBtnListener as "1", "2" or "3", and then closes. The constructor wires the three option views,
 * and onCreateContentView supplies the layout they are found in.
 */
package com.aldevio.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.aldevio.gcsshop.R;

import razerdp.basepopup.BasePopupWindow;

public class GoodsPopupWindow extends BasePopupWindow implements View.OnClickListener {

    Context mContext;

    private OnBtnListener onBtnListener;

    public GoodsPopupWindow(Context context) {
        super(context);
        mContext = context;
        findViewById(R.id.tv_01).setOnClickListener(this);
        findViewById(R.id.tv_02).setOnClickListener(this);
        findViewById(R.id.tv_03).setOnClickListener(this);

        setPopupWindowFullScreen(true);
        setAlignBackground(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_01:
                if (onBtnListener != null) {
                    onBtnListener.select("1");
                }
                break;
            case R.id.tv_02:
                if (onBtnListener != null) {
                    onBtnListener.select("2");
                }
                break;
            case R.id.tv_03:
                if (onBtnListener != null) {
                    onBtnListener.select("3");
                }
                break;
        }
        // Dismisses the popup after any click, even when no listener is set.
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_right_commodity);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(0, 1, 2000);
    }

    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }

    /**
     * Receives the chosen option as the string "1", "2" or "3".
     */
    public interface OnBtnListener {
        void select(String type);
    }
}
