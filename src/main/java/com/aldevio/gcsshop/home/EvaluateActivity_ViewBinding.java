/*
 * Connects EvaluateActivity to its layout: it looks up the star bar, text box and picture grid by
 * ID, stores them in the activity's fields, and makes the confirm button call onClickListener.
 * unbind reverses this by dropping the stored views and the button's listener, and it may run only
 * once per binding.
 */
package com.aldevio.gcsshop.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;
import com.aldevio.view.RatingBar;

public class EvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EvaluateActivity target;
    private View viewBtnOk;

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        // With only an activity given, its window's decor view is the root searched for every ID.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
        super(target, source);
        this.target = target;

        // ButterKnife's findRequired helpers throw if an ID is missing from the layout or has
        // another type, naming the field in the message.
        target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingBar.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.rvMyContent = Utils.findRequiredViewAsType(source, R.id.rv_my_content, "field 'rvMyContent'", RecyclerView.class);
        viewBtnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickListener'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so one quick double tap calls onClickListener only once.
        viewBtnOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail at the check above.
        this.target = null;

        target.star = null;
        target.editContent = null;
        target.rvMyContent = null;

        // Removing the listener stops the button from holding a reference to the activity.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;

        super.unbind();
    }
}
