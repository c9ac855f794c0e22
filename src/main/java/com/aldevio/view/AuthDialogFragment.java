package com.aldevio.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.dialog.BaseDialogFragment;

/**
 * 居中提示框。参数 "title" 为提示文字（缺省时提示去做个人认证），"type"：
 * "1" 只有「确定」的通知，"2" 自定义提示，缺省为去认证。点确定把 type 交给监听后关闭。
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
