/*
 * Shows a centered two-button confirmation dialog whose title and callback value both come from
 * its arguments. The "tag" argument is the value passed to SexClickLister when OK is pressed.
 * "tag2", or certain values of "tag", choose the title text. Both buttons close the dialog, but
 * only OK notifies the listener.
 */
package com.aldevio.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.dialog.BaseDialogFragment;

public class PhoneDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    Unbinder unbinder;
    private SexClickLister sexClickLister;
    /**
     * Read from the "tag" argument in onStart and passed unchanged to the listener; it is null if
     * that argument is absent.
     */
    private String phone;

    @Override
    public void bindView(View v) {
        initView(v);
    }

    private void initView(View v) {
        setLocal(Local.CENTER);
        setGravity(Gravity.CENTER);
        unbinder = ButterKnife.bind(this, v);

    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // onStart runs each time the dialog starts, so the title is rebuilt from the arguments
            // each time; tvTitle is already bound by initView.
            phone = arguments.getString("tag");
            String tag2 = arguments.getString("tag2");
            // A non-empty tag2 takes priority: the title asks whether to unbind the warehouse
            // keeper named by tag2, while tag is still what OK reports.
            if(!TextUtils.isEmpty(tag2)){
                tvTitle.setText("是否解除绑定库管员\n("+tag2+")");
            }else {
                // For example, tag "0000" gives "Confirm delete?", tag "0001" gives "Confirm this
                // operation?", and any other value, including null, shows "Call customer service:"
                // followed by the value.
                if ("0000".equals(phone)) {
                    tvTitle.setText("确认删除?");
                } else if ("0001".equals(phone)) {
                    tvTitle.setText("确认此操作?");
                } else {
                    tvTitle.setText("拨打客服电话:\n" + phone);
                }
            }

        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel skips the callback and just falls through to the dismiss.
                break;
            case R.id.tv_ok:
                if (sexClickLister != null) {
                    sexClickLister.selectType(phone);
                }
                break;
        }
        // Runs for both buttons, so the dialog closes whichever one is pressed.
        dismissDialog();
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    public void setSexClickLister(PhoneDialogFragment.SexClickLister sexClickLister) {
        this.sexClickLister = sexClickLister;
    }

    public interface SexClickLister {
        void selectType(String sex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_phone;
    }
}
