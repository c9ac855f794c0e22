/*
 * Butter Knife binding for PowerActivity: it finds the required views under the given root,
 * assigns img01 and layoutAdd, and sends clicks on the main picture, add, ok and download views to
 * onClickListener through debouncing listeners. unbind reverses this, clearing the listeners and
 * fields, and may run only once.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class PowerActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private PowerActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View view_userPic;
    private View view_powerAdd;
    private View view_ok;
    private View view_down;

    @UiThread
    public PowerActivity_ViewBinding(PowerActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PowerActivity_ViewBinding(PowerActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the text names the field and method for
        // that error.
        view = Utils.findRequiredView(source, R.id.iv_user_pic, "field 'img01' and method 'onClickListener'");
        target.img01 = Utils.castView(view, R.id.iv_user_pic, "field 'img01'", ImageView.class);
        view_userPic = view;
        // Debouncing drops clicks that arrive in quick succession before forwarding to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });


        target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_power_add, "method 'onClickListener'");
        view_powerAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickListener(view);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickListener'");
        view_ok = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickListener(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_down, "method 'onClickListener'");
        view_down = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        PowerActivity target = this.target;
        // A second unbind fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.img01 = null;

        target.layoutAdd = null;

        view_userPic.setOnClickListener(null);
        view_userPic = null;
        view_powerAdd.setOnClickListener(null);
        view_powerAdd = null;
        view_ok.setOnClickListener(null);
        view_ok = null;
        view_down.setOnClickListener(null);
        view_down = null;

        // Own fields are cleared before the base class clears its bindings.
        super.unbind();
    }
}
