/*
 * Centred dialog after a coupon is claimed, built on BaseDialogFragment; ButterKnife wires the
 * img_close tap, while tv_ok gets a plain listener set by hand.
 */
package com.aldevio.view;

import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.me.CardCertificateActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.toolslibrary.view.dialog.BaseDialogFragment;

/**
 * The dialog after a coupon is claimed on the home screen: 「立即查看」 opens my coupons; the top right
 * corner closes it.
 */
public class CouponDialog extends BaseDialogFragment {

    private Unbinder unbinder;

    @Override
    public void bindView(View v) {
        setLocal(Local.CENTER);
        setGravity(Gravity.CENTER);
        // The Unbinder is kept so onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, v);
        v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the activity starts, using the tapped view's
                // context.
                dismissDialog();
                RxCommonGoIntent.goIntent(view.getContext(), CardCertificateActivity.class);
            }
        });
    }

    @OnClick(R.id.img_close)
    protected void onClickListener(View v) {
        dismissDialog();
    }

    @Override
    protected boolean isCancel() {
        // Returns false to the base class's isCancel hook.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before bindView ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_coupon;
    }
}
