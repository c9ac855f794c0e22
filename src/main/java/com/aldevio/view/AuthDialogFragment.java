package com.aldevio.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.dialog.BaseDialogFragment;

/**
 * A centred prompt. Argument "title" is its text (by default, a prompt to do personal verification);
 * "type": "1" a notice with 「确定」 only, "2" a custom prompt, by default the verification prompt.
 * 「确定」 passes type to the listener and closes.
 */
public class AuthDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private SexClickLister sexClickLister;
    private String type;

    @Override
    public void bindView(View v) {
        setLocal(Local.CENTER);
        setGravity(Gravity.CENTER);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvOk = v.findViewById(R.id.tv_ok);
        Bundle arguments = getArguments();
        String title = arguments == null ? null : arguments.getString("title");
        type = arguments == null ? null : arguments.getString("type");
        tvTitle.setText(TextUtils.isEmpty(title) ? "您尚未完成个人认证\n请先前往认证页面完成" : title);
        tvCancel.setText("取消");
        tvCancel.setVisibility("1".equals(type) ? View.GONE : View.VISIBLE);
        tvOk.setText(TextUtils.isEmpty(type) ? "去认证" : "确定");
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismissDialog();
        if (v.getId() == R.id.tv_ok && sexClickLister != null) {
            sexClickLister.selectType(type);
        }
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    public void setSexClickLister(SexClickLister sexClickLister) {
        this.sexClickLister = sexClickLister;
    }

    public interface SexClickLister {
        void selectType(String type);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_phone;
    }
}
