/*
 * Links the fragment's view fields to views found in the inflated layout and routes clicks on five
 * buttons to onClickListener, each through a debouncing listener. unbind reverses this by
 * detaching the listeners and nulling the fields, and must run only once per binding.
 */
package com.aldevio.gcsshop.shoppingcart;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseFragment_ViewBinding;
import com.aldevio.gcsshop.R;

public class ShoppingFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set back to null by unbind, and that null is the check that makes a second unbind fail.
     */
    private ShoppingFragment target;

    /**
     * The clicked views are kept so that unbind can remove their listeners, including the three
     * buttons that have no fragment field.
     */
    private View tvAllClickView;
    private View tvAllTotalClickView;
    private View tvCleanClickView;
    private View tvAddFavClickView;
    private View tvRemoveClickView;

    @UiThread
    public ShoppingFragment_ViewBinding(final ShoppingFragment target, View source) {
        // The base binding handles the views declared in the base fragment before this class binds
        // its own.
        super(target, source);

        this.target = target;

        View view;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        // findRequiredView throws with the given description if the layout lacks this id, so a
        // renamed or removed view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickListener'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        tvAllClickView = view;
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a
        // double tap does not trigger the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.layout01 = Utils.findRequiredViewAsType(source, R.id.layout_01, "field 'layout01'", LinearLayout.class);
        target.layout02 = Utils.findRequiredViewAsType(source, R.id.layout_02, "field 'layout02'", LinearLayout.class);
        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_all_total, "field 'tvAllTotal' and method 'onClickListener'");
        target.tvAllTotal = Utils.castView(view, R.id.tv_all_total, "field 'tvAllTotal'", TextView.class);
        tvAllTotalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        // Only a click handler is bound here, because the fragment keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onClickListener'");
        tvCleanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_fav, "method 'onClickListener'");
        tvAddFavClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remove, "method 'onClickListener'");
        tvRemoveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingFragment target = this.target;
        // A second unbind throws instead of clearing things that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.tvAll = null;
        target.layout01 = null;
        target.layout02 = null;
        target.tvAllMoney = null;
        target.tvAllTotal = null;

        // Removing the listeners stops the views from keeping references to the fragment after
        // unbinding.
        tvAllClickView.setOnClickListener(null);
        tvAllClickView = null;
        tvAllTotalClickView.setOnClickListener(null);
        tvAllTotalClickView = null;
        tvCleanClickView.setOnClickListener(null);
        tvCleanClickView = null;
        tvAddFavClickView.setOnClickListener(null);
        tvAddFavClickView = null;
        tvRemoveClickView.setOnClickListener(null);
        tvRemoveClickView = null;

        // The base bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
