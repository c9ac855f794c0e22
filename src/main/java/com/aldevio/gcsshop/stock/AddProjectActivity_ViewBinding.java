/*
 * Butter Knife binding for AddProjectActivity. The constructor finds edit01 and tvGood in the root
 * view and attaches debounced click listeners to tv_good and tv_login, both calling
 * onClickListener. unbind nulls the fields and detaches both listeners.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class AddProjectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddProjectActivity target;

    /**
     * The tv_good and tv_login views are kept in these two fields so unbind can remove each
     * listener.
     */
    private View view7f090107;

    private View view7f0902e5;

    @UiThread
    public AddProjectActivity_ViewBinding(AddProjectActivity target) {
        // Uses the activity's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddProjectActivity_ViewBinding(final AddProjectActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.edit01 = Utils.findRequiredViewAsType(source, R.id.edit_01, "field 'edit01'", EditText.class);
        // tv_good is both a bound field and a click target. It is looked up once, cast into
        // tvGood, then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_good, "field 'tvGood' and method 'onClickListener'");
        target.tvGood = Utils.castView(view, R.id.tv_good, "field 'tvGood'", TextView.class);
        view7f090107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // The same view variable is reused for tv_login, which is only a click target.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClickListener'");
        view7f0902e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddProjectActivity target = this.target;
        // A second unbind throws because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit01 = null;
        target.tvGood = null;

        // Both listeners are detached before their references are dropped.
        view7f090107.setOnClickListener(null);
        view7f090107 = null;
        view7f0902e5.setOnClickListener(null);
        view7f0902e5 = null;

        super.unbind();
    }
}
