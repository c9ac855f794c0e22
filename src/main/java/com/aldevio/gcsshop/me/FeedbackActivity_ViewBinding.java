/*
 * Wires FeedbackActivity to its layout. The constructor finds each required view under the source
 * root and stores the three text views, the edit box and the list in the activity's fields. It
 * attaches debouncing click listeners that all forward to target.onClickListener, so that one
 * method must tell the views apart by the clicked view. Views that got a listener are also kept in
 * the view7f… fields so unbind can detach them. unbind may run only once: it clears the activity's
 * fields, removes every listener, then hands off to the base binding.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a null here is how a second unbind is detected.
     */
    private FeedbackActivity target;

    private View view7f0900f0;
    private View view7f0900f2;
    private View view7f0900f4;
    private View view7f090071;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Binds against the whole window, so every id is looked up from the decor view down.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is absent, and the description naming the field and method goes into
        // the message.
        view = Utils.findRequiredView(source, R.id.tv_01, "field 'tv01' and method 'onClickListener'");
        target.tv01 = Utils.castView(view, R.id.tv_01, "field 'tv01'", TextView.class);
        view7f0900f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_02, "field 'tv02' and method 'onClickListener'");
        target.tv02 = Utils.castView(view, R.id.tv_02, "field 'tv02'", TextView.class);
        view7f0900f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_03, "field 'tv03' and method 'onClickListener'");
        target.tv03 = Utils.castView(view, R.id.tv_03, "field 'tv03'", TextView.class);
        view7f0900f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
        // The OK button gets only a click handler and no activity field, so after binding it is
        // held only in view7f090071.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickListener'");
        view7f090071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so any later unbind call fails fast at the check above.
        this.target = null;
        target.tv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.editContent = null;
        target.rvMyContent = null;
        this.view7f0900f0.setOnClickListener(null);
        this.view7f0900f0 = null;
        this.view7f0900f2.setOnClickListener(null);
        this.view7f0900f2 = null;
        this.view7f0900f4.setOnClickListener(null);
        this.view7f0900f4 = null;
        this.view7f090071.setOnClickListener(null);
        this.view7f090071 = null;
        // Base cleanup runs last, after this class's own fields and listeners are released.
        super.unbind();
    }
}
