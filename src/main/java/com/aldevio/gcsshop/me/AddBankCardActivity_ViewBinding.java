/*
 * Connects AddBankCardActivity to its layout: each annotated field is looked up by ID in the
 * source view and assigned, and four clickable views get listeners that forward to
 * onClickListener. The clickable views are kept in fields so that unbind can detach their
 * listeners, after which it nulls every bound field on the activity.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

public class AddBankCardActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared in unbind, so a second unbind finds it null and throws.
     */
    private AddBankCardActivity target;

    private View view7f0a00d0;
    private View view7f0a0049;
    private View view7f0a0050;
    private View view7f0a0048;

    @UiThread
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // Without an explicit source, views are searched in the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is missing or the view has another type; the
        // quoted string names the field in that error.
        target.tvAddBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_number, "field 'tvAddBankNumber'", AppCompatEditText.class);
        target.etObligateBank = Utils.findRequiredViewAsType(source, R.id.et_obligate_bank, "field 'etObligateBank'", AppCompatEditText.class);
        target.etGetCode = Utils.findRequiredViewAsType(source, R.id.et_get_code, "field 'etGetCode'", AppCompatEditText.class);
        target.cb01 = Utils.findRequiredViewAsType(source, R.id.cb01, "field 'cb01'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickListener'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        view7f0a00d0 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onClickListener'");
        target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", CheckedTextView.class);
        view7f0a0049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", AppCompatEditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
        // img_scan and tv_bank_commit have no activity field; their references are kept only so
        // unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.img_scan, "method 'onClickListener'");
        view7f0a0050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bank_commit, "method 'onClickListener'");
        view7f0a0048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddBankNumber = null;
        target.etObligateBank = null;
        target.etGetCode = null;
        target.cb01 = null;
        target.tvCode = null;
        target.tvXieyi = null;
        target.etIdcard = null;
        target.etName = null;

        // Removing the listeners drops the references they hold to the activity.
        view7f0a00d0.setOnClickListener(null);
        view7f0a00d0 = null;
        view7f0a0049.setOnClickListener(null);
        view7f0a0049 = null;
        view7f0a0050.setOnClickListener(null);
        view7f0a0050 = null;
        view7f0a0048.setOnClickListener(null);
        view7f0a0048 = null;

        // The base class's bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
