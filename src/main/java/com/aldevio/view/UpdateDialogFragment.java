/*
 * An update-prompt dialog fragment. Callers configure a confirm callback and a download flag
 * before the view is bound. initView wires the confirm text and the close icon to onClick, and
 * hides the close icon when the flag is "1". Confirm only invokes the callback and leaves the
 * dialog open, while close only dismisses it.
 */
package com.aldevio.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.dialog.BaseDialogFragment;

public class UpdateDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private OnClickCallBack callBack;
    private TextView confirmTv;
    private ImageView ivClose;
    private String updateContent;
    /**
     * Compared with "1" only when the view is bound, so it must be set before the dialog is shown.
     */
    private String isDownLoad;

    public OnClickCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getIsDownLoad() {
        return isDownLoad;
    }

    public void setIsDownLoad(String isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public interface OnClickCallBack {
        void onConfirm();
    }

    /**
     * Marking the dialog not cancelable stops back presses and outside taps from closing it. When
     * the close icon is hidden, the confirm callback is the only action left.
     */
    public static UpdateDialogFragment newInstance() {
        UpdateDialogFragment popup = new UpdateDialogFragment();
        popup.setCancelable(false);
        return popup;
    }

    @Override
    public void bindView(View v) {
        initView(v);
    }

    private void initView(View v) {
        confirmTv = (TextView) v.findViewById(R.id.tv_ok);
        confirmTv.setOnClickListener(this);
        ivClose = (ImageView) v.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        // A null flag or any value other than "1" keeps the close icon visible.
        if ("1".equals(isDownLoad)) {
            ivClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Does not dismiss. The callback decides what happens next, and without one the tap
            // does nothing.
            case R.id.tv_ok:
                if (callBack != null) {
                    callBack.onConfirm();
                }
                break;
            case R.id.iv_close:
                dismissDialog();
                break;
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_update_app;
    }

    @Override
    protected boolean isCancel() {
        return false;
    }


}
