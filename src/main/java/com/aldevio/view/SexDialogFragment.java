/*
 * A bottom-anchored dialog fragment with three options. ButterKnife binds its clicks through
 * SexDialogFragment_ViewBinding when the view is bound. Each tap sends a fixed string to an
 * optional SexClickLister and then dismisses the dialog. onDestroyView releases the binding.
 */
package com.aldevio.view;

import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.dialog.BaseDialogFragment;

public class SexDialogFragment extends BaseDialogFragment {
    Unbinder unbinder;
    private SexDialogFragment.SexClickLister sexClickLister;

    @Override
    public void bindView(View v) {
        initView(v);
    }

    private void initView(View v) {
        setGravity(Gravity.BOTTOM);
        // Keeps the Unbinder so onDestroyView can detach the click listeners that this call
        // installs.
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Protected rather than private, so the binding class in this package can call it.
     */
    @OnClick({ R.id.tv_cancel, R.id.tv_man, R.id.tv_women})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_man:
                if (sexClickLister != null) {
                    sexClickLister.selectType("男");
                }
                break;
            case R.id.tv_women:
                if (sexClickLister != null) {
                    sexClickLister.selectType("女");
                }
                break;
            // Cancel still reports a value, "保密", instead of skipping the callback.
            case R.id.tv_cancel:
                if (sexClickLister != null) {
                    sexClickLister.selectType("保密");
                }
                break;
        }
        dismissDialog();
    }

    @Override
    protected boolean isCancel() {
        return false;
    }


    public void setSexClickLister(SexDialogFragment.SexClickLister sexClickLister) {
        this.sexClickLister = sexClickLister;
    }

    public interface SexClickLister {
        void selectType(String nation);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException, so this relies on one
        // bind per view.
        unbinder.unbind();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_sex;
    }
}
