/*
 * A bottom-anchored dialog fragment offering two document-type choices. ButterKnife binds its two
 * labels and click handler through TermDialogFragment_ViewBinding. When fragment arguments exist,
 * onStart overwrites both labels with fixed document names. A tap on either label sends that
 * label's current trimmed text to an optional listener, and cancel just closes the dialog.
 */
package com.aldevio.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.dialog.BaseDialogFragment;

public class TermDialogFragment extends BaseDialogFragment {
    Unbinder unbinder;
    /**
     * Package-private so the binding class can assign them directly.
     */
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_women)
    TextView tvWomen;
    private String iswho ="";
    private TermDialogFragment.SexClickLister sexClickLister;

    @Override
    public void bindView(View v) {
        initView(v);
    }

    private void initView(View v) {
        setGravity(Gravity.BOTTOM);
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public void onStart() {
        super.onStart();

        Bundle bundle = getArguments();
        // Without arguments the labels keep the layout's text, and that text is what the listener
        // then receives.
        if (bundle != null) {
            // Stored from the arguments, but no shown code reads it afterwards.
            iswho = bundle.getString("iswho");
            tvMan.setText("中华人民共和国居民身份证");
            tvWomen.setText("港澳通行证");

        }

    }

    @OnClick({ R.id.tv_cancel, R.id.tv_man, R.id.tv_women})
    protected void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_man:
                if (sexClickLister != null) {
                    // Reports whatever the label shows at the moment of the tap, not a fixed code.
                    // If onStart set the label, the listener gets "中华人民共和国居民身份证".
                    sexClickLister.selectType( tvMan.getText().toString().trim());
                }
                break;
            case R.id.tv_women:
                if (sexClickLister != null) {
                    sexClickLister.selectType(tvWomen.getText().toString().trim());
                }
                break;
            // Unlike the other options, cancel sends no callback before the dismissal below.
            case R.id.tv_cancel:
                break;
        }
        dismissDialog();
    }

    @Override
    protected boolean isCancel() {
        return false;
    }


    public void setSexClickLister(TermDialogFragment.SexClickLister sexClickLister) {
        this.sexClickLister = sexClickLister;
    }

    public interface SexClickLister {
        void selectType(String nation);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_term;
    }
}
