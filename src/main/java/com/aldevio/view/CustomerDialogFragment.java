/*
 * Shows a centered dialog that cannot be cancelled and holds one image, loaded from a URL built
 * from the "tag" argument; tapping the OK view closes it. BaseDialogFragment calls bindView with
 * the layout from getLayoutRes, and bindView binds the views through ButterKnife. onStart then
 * loads the image, and onDestroyView releases the bindings.
 */
package com.aldevio.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.dialog.BaseDialogFragment;
import com.aldevio.utils.GlideTools;
import com.aldevio.utils.StringUtils;

public class CustomerDialogFragment extends BaseDialogFragment {

    @BindView(R.id.img_01)
    ImageView img01;
    private SexClickLister sexClickLister;

    Unbinder unbinder;

    @Override
    public void bindView(View v) {
        initView(v);
    }

    private void initView(View v) {
        setLocal(BaseDialogFragment.Local.CENTER);
        setGravity(Gravity.CENTER);
        // The Unbinder is kept so onDestroyView can clear img01 and the click listener. bindView
        // must therefore run before onDestroyView, or unbinder is still null there.
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // This runs on every onStart, so the image is loaded again each time the dialog
            // starts. When there is no arguments Bundle, nothing is loaded.
            GlideTools.Glide(StringUtils.getUrl(mBundle.getString("tag")),img01);
        }
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    public interface SexClickLister {
        void selectType(String type);
    }

    @OnClick({R.id.tv_ok})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                dismissDialog();
                break;
        }
    }

    public void setSexClickLister(SexClickLister sexClickLister) {
        this.sexClickLister = sexClickLister;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_customer;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
