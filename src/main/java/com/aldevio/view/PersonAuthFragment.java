/*
 * Shows a centered dialog that asks the user to accept an agreement before going on. While it is
 * being set up, the dialog requests the agreement URL from the server, and the agreement link
 * opens that URL in WebViewActivity. The cancel button reports "0" and the OK button reports "1"
 * to the SexClickLister, then each closes the dialog. OK stays blocked with a toast until cb01 is
 * ticked. ButterKnife binds the checkbox and the click handler in initView, and onDestroyView
 * releases them.
 */
package com.aldevio.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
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
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.toolslibrary.view.dialog.BaseDialogFragment;

public class PersonAuthFragment extends BaseDialogFragment {

    @BindView(R.id.cb01)
    CheckBox cb01;
    /**
     * Set in initView and used in onDestroyView to clear the bindings.
     */
    Unbinder unbinder;
    private SexClickLister sexClickLister;
    /**
     * Stays null until the request in getData succeeds, so tapping the link before then shows the
     * "no agreement configured" toast.
     */
    private String url;

    @Override
    public void bindView(View v) {
        initView(v);
    }

    private void initView(View v) {
        setLocal(Local.CENTER);
        setGravity(Gravity.CENTER);
        // Binding has to happen here so that cb01 and the click handler are live before the user
        // can interact.
        unbinder = ButterKnife.bind(this, v);
        getData();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok,R.id.tv_xieyi})
    protected void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (sexClickLister != null) {
                    // Cancel still closes the dialog when no listener is set; the "0" just goes
                    // unreported.
                    sexClickLister.selectType("0");
                }
                dismissDialog();
                break;
            case R.id.tv_ok:
                // When the box is unticked, the dialog stays open and only a "tick the agreement
                // first" toast appears.
                if(cb01.isChecked()){
                    if (sexClickLister != null) {
                        sexClickLister.selectType("1");
                    }
                    dismissDialog();
                }else{
                    RxToast.showToast("请先勾选协议");
                }

                break;
            case R.id.tv_xieyi:
                // isEmpty covers both a null url (request pending or failed) and an empty string
                // returned by the server.
                if(TextUtils.isEmpty(url)){
                    RxToast.showToast("暂无配置协议！");
                }else{
                    RxCommonGoIntent.goCsIntent(getActivity(), WebViewActivity.class, "url",url);
                }

                break;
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
        void selectType(String sex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_person_auth;
    }

    private void getData(){
        // Sends the protocol request with the arguments "8" and "". The callback writes url
        // asynchronously, and a success with null data leaves url unchanged.
        RetrofitFactory.getInstance()
                .getProtocolUrl("8","")
                .compose(RxSchedulers.compose(null))
                .subscribe(new BaseObserver<CommonInfo<String>>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<String>> result) {
                        if (result.getData() != null) {
                            url = result.getData().url;
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<String>> result) {
                        // An empty response shows the server's message as a toast and leaves url
                        // unset.
                        if (result != null) {
                            RxToast.showToast(result.getMsg());
                        }
                    }
                });
    }
}
