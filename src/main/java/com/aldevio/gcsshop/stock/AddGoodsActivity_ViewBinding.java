/*
 * Butter Knife binding for AddGoodsActivity. The constructor looks up the warehouse label, the two
 * text fields, the stock field and the stock row in the root view and assigns them to the
 * activity's fields. Debounced clicks on tv_login go to onClickListener. unbind nulls those fields
 * and detaches the listener.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class AddGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddGoodsActivity target;

    /**
     * The tv_login view, kept only so unbind can remove its listener.
     */
    private View view7f0902e5;

    @UiThread
    public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
        // The one-argument form uses the activity's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is missing from the layout or the view
        // has a different type, so the layout must contain all five.
        target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
        target.edit01 = Utils.findRequiredViewAsType(source, R.id.edit_01, "field 'edit01'", EditText.class);
        target.edit02 = Utils.findRequiredViewAsType(source, R.id.edit_02, "field 'edit02'", EditText.class);
        target.etStockNumber = Utils.findRequiredViewAsType(source, R.id.et_stock_number, "field 'etStockNumber'", EditText.class);
        target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layoutNumber'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClickListener'");
        view7f0902e5 = view;
        // The debouncing listener drops repeated taps in quick succession, so a double tap does
        // not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddGoodsActivity target = this.target;
        // A second unbind fails fast because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWarehouse = null;
        target.edit01 = null;
        target.edit02 = null;
        target.etStockNumber = null;
        target.layoutNumber = null;

        // The listener is cleared before the view reference is dropped.
        view7f0902e5.setOnClickListener(null);
        view7f0902e5 = null;

        super.unbind();
    }
}
