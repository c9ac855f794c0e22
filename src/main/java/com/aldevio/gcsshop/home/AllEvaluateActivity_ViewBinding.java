/*
 * Connects AllEvaluateActivity to its layout with Butter Knife: the constructor looks up the list
 * and the three buttons by id, assigns rvContent and tvKf to the activity, and routes clicks on
 * tv_kf, tv_ok and tv_add_shop to the activity's onClickListener through debouncing listeners.
 * unbind undoes this in reverse, clearing the fields and listeners before the base class unbinds.
 */
package com.aldevio.gcsshop.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class AllEvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AllEvaluateActivity target;

    private View tvKfView;
    private View tvOkView;
    private View tvAddShopView;

    @UiThread
    public AllEvaluateActivity_ViewBinding(AllEvaluateActivity target) {
        // Uses the window's decor view as the root in which all ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllEvaluateActivity_ViewBinding(final AllEvaluateActivity target, View source) {
        super(target, source);
        this.target = target;

        // The required lookups throw when the id is missing from the layout, naming the field or
        // method in the message.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tvKf' and method 'onClickListener'");
        target.tvKf = Utils.castView(view, R.id.tv_kf, "field 'tvKf'", TextView.class);
        tvKfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_shop, "method 'onClickListener'");
        tvAddShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListener(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AllEvaluateActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.tvKf = null;

        // Removing the listeners stops the views from holding on to the activity after unbinding.
        tvKfView.setOnClickListener(null);
        tvKfView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        tvAddShopView.setOnClickListener(null);
        tvAddShopView = null;

        super.unbind();
    }
}
