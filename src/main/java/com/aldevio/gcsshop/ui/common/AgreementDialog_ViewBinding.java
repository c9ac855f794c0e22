/*
 * Wires the dialog's three agreement links to AgreementDialog.onClickListener through debouncing
 * listeners, and keeps the views so that unbind() can detach them. ButterKnife.bind builds this
 * class with either the inflated content or the decor view as source, and the views are looked up
 * once, in the constructor.
 */
package com.aldevio.gcsshop.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.gcsshop.R;

public class AgreementDialog_ViewBinding implements Unbinder {
    private AgreementDialog target;

    private View view2131362620;
    private View view2131362640;
    private View view2131362641;

    @UiThread
    public AgreementDialog_ViewBinding(AgreementDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception that names the method string if the id is absent
        // from source.
        view = Utils.findRequiredView(source, R.id.tv_buy_goods_agreement, "method 'onClickListener'");
        view2131362620 = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the re-enable step
        // it posts after the previous click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_credit_agreement_1, "method 'onClickListener'");
        view2131362640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_credit_agreement_2, "method 'onClickListener'");
        view2131362641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListener(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind() throws. AgreementDialog nulls its reference after the call, so
        // repeating its dismiss() does not reach here twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listeners drops the anonymous classes that capture the dialog.
        view2131362620.setOnClickListener(null);
        view2131362620 = null;
        view2131362640.setOnClickListener(null);
        view2131362640 = null;
        view2131362641.setOnClickListener(null);
        view2131362641 = null;
    }
}
