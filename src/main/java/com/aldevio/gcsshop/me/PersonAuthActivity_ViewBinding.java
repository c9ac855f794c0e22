/*
 * Connects PersonAuthActivity to its layout by finding each required view by id, casting it to the
 * field's type and storing it on the activity. Five click targets get a debouncing listener that
 * forwards to the activity's onClickListener. Two of them, layout_auth and tv_ok, are also stored
 * in fields, and three are only wired for clicks. The one-argument constructor searches from the
 * activity's window decor view. unbind reverses everything: it nulls the activity's fields,
 * detaches every listener installed here, then lets the base binding clear its own part.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class PersonAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can reach the activity's fields; setting it to null is also how this object
     * records that it has been unbound.
     */
    private PersonAuthActivity target;

    /**
     * Each view that received a click listener is kept so unbind can detach it, including
     * layout_bankcard, layout_book and layout_other, which have no field on the activity.
     */
    private View layoutAuthView;
    private View tvOkView;
    private View layoutBankcardView;
    private View layoutBookView;
    private View layoutOtherView;

    @UiThread
    public PersonAuthActivity_ViewBinding(PersonAuthActivity target) {
        // Searches from the whole decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonAuthActivity_ViewBinding(final PersonAuthActivity target, View source) {
        // The base binding fills the inherited fields before the subclass fields are looked up.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.iv_idcard, "field 'ivIdCard'", ImageView.class);
        // Looked up once as a plain View so the same instance is both cast into the field and
        // given the listener, then remembered for unbind.
        view = Utils.findRequiredView(source, R.id.layout_auth, "field 'layoutAuth' and method 'onClickListener'");
        target.layoutAuth = Utils.castView(view, R.id.layout_auth, "field 'layoutAuth'", LinearLayout.class);
        layoutAuthView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap calls
        // onClickListener only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
        target.tvTxl = Utils.findRequiredViewAsType(source, R.id.tv_txl, "field 'tvTxl'", TextView.class);
        target.ivTxl = Utils.findRequiredViewAsType(source, R.id.iv_txl, "field 'ivTxl'", ImageView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
        target.ivOther = Utils.findRequiredViewAsType(source, R.id.iv_other, "field 'ivOther'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClickListener'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        // Only the click handler needs this view, so nothing is stored on the activity; the
        // description text reflects that.
        view = Utils.findRequiredView(source, R.id.layout_bankcard, "method 'onClickListener'");
        layoutBankcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_book, "method 'onClickListener'");
        layoutBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_other, "method 'onClickListener'");
        layoutOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersonAuthActivity target = this.target;
        // Calling unbind twice fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv01 = null;
        target.tvIdcard = null;
        target.ivIdCard = null;
        target.layoutAuth = null;
        target.tvBank = null;
        target.ivBank = null;
        target.tvTxl = null;
        target.ivTxl = null;
        target.tvOther = null;
        target.ivOther = null;
        target.tvOk = null;

        // The anonymous listeners capture the activity, so removing them stops these views from
        // keeping it reachable after unbind.
        layoutAuthView.setOnClickListener(null);
        layoutAuthView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        layoutBankcardView.setOnClickListener(null);
        layoutBankcardView = null;
        layoutBookView.setOnClickListener(null);
        layoutBookView = null;
        layoutOtherView.setOnClickListener(null);
        layoutOtherView = null;

        // Base class fields are cleared last, after this class has finished with target.
        super.unbind();
    }
}
