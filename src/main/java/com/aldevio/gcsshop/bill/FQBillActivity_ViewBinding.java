/*
 * Looks up FQBillActivity's views inside a root view, assigns them to the activity's fields, and
 * sends clicks on five views to the activity's onClickListener. Each clickable view is kept in its
 * own field so that unbind can remove its listener later. The single-argument constructor uses the
 * window's decor view as the root. unbind clears the activity fields and listeners, then hands off
 * to the base binding, and a second call throws.
 */
package com.aldevio.gcsshop.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class FQBillActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind runs; null afterwards is how a repeated unbind is detected.
     */
    private FQBillActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners. Only tv_all is also
     * stored on the activity; the other four are bound for clicks alone.
     */
    private View tvAllClickView;
    private View layoutYearClickView;
    private View tvAllBillClickView;
    private View tvAllOkClickView;
    private View tvRepaymentClickView;

    @UiThread
    public FQBillActivity_ViewBinding(FQBillActivity target) {
        // The decor view is the root of the whole window, so the lookups below search every view
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FQBillActivity_ViewBinding(final FQBillActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
        // tv_all is both a field and a click source, so it is found once as a plain View and then
        // cast. The description string appears in the error raised if the view is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickListener'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        tvAllClickView = view;
        // The debouncing listener ignores rapid repeat clicks, and each handler passes the clicked
        // view on so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.layoutBottomActionBar = Utils.findRequiredViewAsType(source, R.id.view1, "field 'layoutBottomActionBar'", LinearLayout.class);
        // layout_year, tv_all_bill, tv_all_ok and tv_repayment have no field on the activity; they
        // are only wired for clicks.
        view = Utils.findRequiredView(source, R.id.layout_year, "method 'onClickListener'");
        layoutYearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_bill, "method 'onClickListener'");
        tvAllBillClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_ok, "method 'onClickListener'");
        tvAllOkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_repayment, "method 'onClickListener'");
        tvRepaymentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FQBillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.rvMyContent = null;
        target.tvYear = null;
        target.tv01 = null;
        target.tvAll = null;
        target.layoutBottomActionBar = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the activity through the anonymous handlers.
        tvAllClickView.setOnClickListener(null);
        tvAllClickView = null;
        layoutYearClickView.setOnClickListener(null);
        layoutYearClickView = null;
        tvAllBillClickView.setOnClickListener(null);
        tvAllBillClickView = null;
        tvAllOkClickView.setOnClickListener(null);
        tvAllOkClickView = null;
        tvRepaymentClickView.setOnClickListener(null);
        tvRepaymentClickView = null;

        // The base class unbinds last, after this class's own fields are cleared.
        super.unbind();
    }
}
