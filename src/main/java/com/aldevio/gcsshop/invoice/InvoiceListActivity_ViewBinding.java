/*
 * Binds the list activity's recycler view and layout_01, and routes clicks on layout_01 and
 * tv_add_invoice to onClickListener through debouncing listeners. unbind detaches both listeners
 * and clears every reference it set.
 */
package com.aldevio.gcsshop.invoice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class InvoiceListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private InvoiceListActivity target;
    /**
     * Both click views are kept so unbind can remove their listeners; tv_add_invoice has a
     * listener but no field in the activity.
     */
    private View layout01ClickView;
    private View addInvoiceView;

    @UiThread
    public InvoiceListActivity_ViewBinding(InvoiceListActivity target){
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        // The description names both the field and the method, so the error for a missing view
        // mentions both uses.
        View layout01View = Utils.findRequiredView(source, R.id.layout_01, "field 'layout01' and method 'onClickListener'");
        target.layout01 = Utils.castView(layout01View, R.id.layout_01, "field 'layout01'", LinearLayout.class);
        layout01ClickView = layout01View;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // one has been handled, so a double tap cannot finish the activity twice.
        layout01View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });
        View addView = Utils.findRequiredView(source, R.id.tv_add_invoice, "method 'onClickListener'");
        addInvoiceView = addView;
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvContent = null;
        target.layout01 = null;
        // Removing the listeners stops the views from keeping the activity reachable after unbind.
        layout01ClickView.setOnClickListener(null);
        layout01ClickView = null;
        addInvoiceView.setOnClickListener(null);
        addInvoiceView = null;
        super.unbind();
    }
}
