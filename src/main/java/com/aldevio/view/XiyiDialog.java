package com.aldevio.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aldevio.bean.response.CommonInfo;
import com.aldevio.common.BaseBeanRsp;
import com.aldevio.common.BaseObserver;
import com.aldevio.common.RetrofitFactory;
import com.aldevio.common.RxSchedulers;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.toolslibrary.view.dialog.BaseDialogFragment;

/**
 * The agreement dialog: gets the agreement's address by the arguments "type" (agreement type) and "id"
 * and shows the agreement in a web view inside the dialog.
 */
public class XiyiDialog extends BaseDialogFragment {

    private WebView webView;
    private TextView tvTitle;

    @Override
    public void bindView(View v) {
        setLocal(Local.CENTER);
        setGravity(Gravity.CENTER);
        tvTitle = v.findViewById(R.id.tv_title);
        webView = v.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title) && tvTitle != null) {
                    tvTitle.setText(title);
                }
            }
        });
        v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        Bundle arguments = getArguments();
        String type = arguments == null ? "" : arguments.getString("type", "");
        String id = arguments == null ? "" : arguments.getString("id", "");
        loadData(type, id);
    }

    private void loadData(String type, String id) {
        RetrofitFactory.getInstance()
                .getProtocolUrl(type, id)
                .compose(RxSchedulers.compose(null))
                .subscribe(new BaseObserver<CommonInfo<String>>(getActivity(), "加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<CommonInfo<String>> result) {
                        if (result.getData() == null || TextUtils.isEmpty(result.getData().url)) {
                            RxToast.showToast("暂无配置协议！");
                        } else if (webView != null) {
                            webView.loadUrl(result.getData().url);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<CommonInfo<String>> result) {
                        if (result != null) {
                            RxToast.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        tvTitle = null;
        super.onDestroyView();
    }

    @Override
    protected boolean isCancel() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_xiyi;
    }
}
