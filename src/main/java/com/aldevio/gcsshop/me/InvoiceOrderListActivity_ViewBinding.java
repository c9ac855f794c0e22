/*
 * Binds InvoiceOrderListActivity's tab strip, pager, two header text views and two header images
 * from the source view into the activity's fields. Each lookup throws if its id is missing or its
 * view is of another type. No click handlers are attached here. unbind nulls the target first, so
 * a second call fails with an IllegalStateException, then clears the six fields and lets the base
 * binding finish.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;
import com.flyco.tablayout.SlidingTabLayout;

public class InvoiceOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InvoiceOrderListActivity target;

    @UiThread
    public InvoiceOrderListActivity_ViewBinding(InvoiceOrderListActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceOrderListActivity_ViewBinding(InvoiceOrderListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tl4 = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'tl4'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tvFragTitle = Utils.findRequiredViewAsType(source, R.id.tv_frag_title, "field 'tvFragTitle'", TextView.class);
        target.tvFragAdd = Utils.findRequiredViewAsType(source, R.id.tv_frag_add, "field 'tvFragAdd'", TextView.class);
        target.imgFragFav = Utils.findRequiredViewAsType(source, R.id.img_frag_fav, "field 'imgFragFav'", ImageView.class);
        target.imgFragFav2 = Utils.findRequiredViewAsType(source, R.id.img_frag_fav2, "field 'imgFragFav2'", ImageView.class);
    }

    @Override
    public void unbind() {
        InvoiceOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tl4 = null;
        target.vp = null;
        target.tvFragTitle = null;
        target.tvFragAdd = null;
        target.imgFragFav = null;
        target.imgFragFav2 = null;
        // Runs after the activity's fields are cleared so base cleanup comes last.
        super.unbind();
    }
}
