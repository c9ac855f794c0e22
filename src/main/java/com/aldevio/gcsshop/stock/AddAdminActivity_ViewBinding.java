/*
 * Butter Knife binding for AddAdminActivity. The constructor finds the required image and OK
 * button in the root view, stores the image in imgTop and routes debounced button clicks to
 * onClickListener. unbind undoes all of this.
 */
package com.aldevio.gcsshop.stock;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class AddAdminActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddAdminActivity target;

    /**
     * Kept so unbind can detach the OK button's listener.
     */
    private View view7f090059;

    @UiThread
    public AddAdminActivity_ViewBinding(AddAdminActivity target) {
        // Uses the activity's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAdminActivity_ViewBinding(final AddAdminActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickListener'");
        view7f090059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddAdminActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTop = null;

        // The listener is removed before the reference is dropped so the button no longer points
        // at the activity.
        view7f090059.setOnClickListener(null);
        view7f090059 = null;

        super.unbind();
    }
}
