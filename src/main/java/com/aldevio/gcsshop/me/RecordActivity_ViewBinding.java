/*
 * Butter Knife binding for RecordActivity that finds the required tab layout and pager under the
 * given root and assigns them to tl4 and vp. unbind nulls both fields and then the base bindings.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RecordActivity target;

    @UiThread
    public RecordActivity_ViewBinding(RecordActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordActivity_ViewBinding(RecordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tl4 = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'tl4'", SlidingTabLayout.class);

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RecordActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tl4 = null;

        target.vp = null;

        super.unbind();
    }
}
