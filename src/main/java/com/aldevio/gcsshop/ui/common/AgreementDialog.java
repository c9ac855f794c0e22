/*
 * Shows a dialog pinned to the bottom of the screen at full screen width, with three agreement
 * links. Each link fetches an agreement URL by a numeric type and opens it in WebViewActivity
 * under the "url" extra. Click handling comes from the generated binding. The constructor binds
 * once, dismiss() unbinds and clears the field, and onStart() binds again when the field is null,
 * so the listeners are attached from construction or the next show until dismiss(). A response
 * without data or a URL opens nothing.
 */
package com.aldevio.gcsshop.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldevio.bean.response.CommonInfo;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.gcsshop.WebViewActivity;
import com.aldevio.toolslibrary.RxCommonGoIntent;
import com.aldevio.utils.ScreenUtil;

public class AgreementDialog extends Dialog {

    /**
     * Non-null only while the click listeners are attached; dismiss() and onStart() use null as
     * the sign of whether to bind.
     */
    private Unbinder binding;

    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.enterDialog);
        View view = View.inflate(context, R.layout.dialog_agreement, null);
        setContentView(view);
        // Binding here covers the first show; onStart() then finds the field set and does not bind
        // a second time.
        binding = ButterKnife.bind(this, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per instance, before the first show: it makes the window fully opaque, pins it
        // to the bottom and sets its width to the full screen width.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtil.getScreenWidth(getContext());
        this.getWindow().setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dismissed instance is bound again when it is shown again.
        if (binding == null) {
            binding = ButterKnife.bind(this, getWindow().getDecorView());
        }
    }

    @OnClick({R.id.tv_buy_goods_agreement, R.id.tv_credit_agreement_1, R.id.tv_credit_agreement_2})
    protected void onClickListener(View view) {
        // Each link maps to its own type number, which is passed to getAgreement; an id outside
        // these three does nothing.
        switch (view.getId()) {
            case R.id.tv_buy_goods_agreement:
                openAgreement(7);
                break;
            case R.id.tv_credit_agreement_1:
                openAgreement(9);
                break;
            case R.id.tv_credit_agreement_2:
                openAgreement(10);
                break;
        }
    }

    @Override
    public void dismiss() {
        // unbind() clears all three click listeners; onStart() binds them again if the instance
        // is shown again, and a repeated dismiss() leaves the binding alone.
        super.dismiss();
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    private void openAgreement(int type) {
        RetrofitFactory.getInstance().getAgreement(type)
                .compose(RxSchedulers.<BaseBeanRsp<CommonInfo<String>>>compose(null))
                .subscribe(new BaseObserver<CommonInfo<String>>(getContext(), "加载中") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<String>> baseBeanRsp) {
                        // Without data or a URL the tap ends silently, and no page is opened.
                        if (null == baseBeanRsp.getData() || null == baseBeanRsp.getData().url) {
                            return;
                        }
                        RxCommonGoIntent.goCsIntent(AgreementDialog.this.getContext(), WebViewActivity.class, "url", baseBeanRsp.getData().url);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<String>> baseBeanRsp) {

                    }
                });
    }
}
