/*
 * Binds LocationActivity's address list and add-address text view from the source view; each
 * lookup throws if the id is missing or the view is of another type.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class LocationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LocationActivity target;

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        // Looks up every view from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a second unbind hits the check above and throws.
        this.target = null;
        target.rvContent = null;
        target.tvAddAddress = null;
        // The base binding is released after these fields.
        super.unbind();
    }
}
