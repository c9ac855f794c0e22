/*
 * Receives a BaseBeanRsp-wrapped response from an RxJava stream and shows request progress in
 * whichever of an IBaseView, an EmptyLayout or a loading dialog the chosen constructor supplies.
 * onSubscribe checks the network and shows the loading state, and onNext branches on the response
 * code, calling the subclass's onHandleSuccess or onHandleEmpty before updating the views. onError
 * and onComplete both close the dialog and dispose the subscription stored in onSubscribe, so
 * onSubscribe must run first. Subclasses only write the two handlers.
 */
package com.aldevio.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.aldevio.gcsshop.MainActivity;
import com.aldevio.gcsshop.R;
import com.aldevio.toolslibrary.RxLogUtils;
import com.aldevio.toolslibrary.RxNetTool;
import com.aldevio.toolslibrary.RxStringUtil;
import com.aldevio.toolslibrary.view.RxToast;
import com.aldevio.toolslibrary.view.dialog.RxDialogTool;
import com.aldevio.view.EmptyLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

public abstract class BaseObserver<T> implements Observer<BaseBeanRsp<T>> {
    private static final String TAG = "BaseObserver";
    private Context mContext;
    private EmptyLayout emptyLayout;
    private String message;
    /**
     * Saved in onSubscribe and disposed in isDis.
     */
    private Disposable disposable;
    private IBaseView mBaseView;
    /**
     * When false, onSubscribe and onNext leave the EmptyLayout alone; onError sets its error state
     * regardless.
     */
    private boolean flag = true;

    protected BaseObserver(Context context) {
        this.mContext = context;
    }

    /**
     * A non-empty message makes a loading dialog appear while the request runs.
     */
    protected BaseObserver(Context context, String message) {
        this.mContext = context;
        this.message = message;
    }

    protected BaseObserver(IBaseView baseView, Context context) {
        this.mContext = context;
        this.mBaseView = baseView;
    }

    protected BaseObserver(EmptyLayout emptyLayout, Context context) {
        this.mContext = context;
        this.emptyLayout = emptyLayout;
    }

    protected BaseObserver(EmptyLayout emptyLayout, boolean flag, Context context) {
        this.emptyLayout = emptyLayout;
        this.flag = flag;
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        RxLogUtils.d(TAG, "onSubscribe");
        // Offline: after a toast, onComplete closes the dialog and disposes d, cancelling upstream
        // before any loading state is shown.
        if (!RxNetTool.isNetworkAvailable()) {
            RxToast.showToastShort("亲，你断网了啊！");
            onComplete();
            return;
        }
        if (mBaseView != null) {
            mBaseView.showLoading();
        }

        // Status 1 is the value BaseFragment.showLoading also sets.
        if (emptyLayout != null && flag) {
            emptyLayout.setEmptyStatus(1);
        }
        // The dialog opens only when a context and a non-empty message were given.
        onRequestStartOrEnd(true);
    }

    @Override
    public void onNext(BaseBeanRsp<T> t) {
        RxLogUtils.d(TAG, "onNext");
        // Codes "0" and "140" count as success; the subclass handles the data before any view
        // state changes.
        if ("0".equals(t.getCode()) || "140".equals(t.getCode())) {
            onHandleSuccess(t);
            // Without an EmptyLayout and with non-List data, the IBaseView only hides its loading.
            if (emptyLayout == null && !(t.getData() instanceof List)) {
                if (mBaseView != null) {
                    mBaseView.hideLoading();
                }
                return;
            }
            // Reached only with an EmptyLayout or List data, then cast to List: zero items shows
            // the empty state (status 3), two items hides the loading views.
            if (RxStringUtil.isListEmpty((List) t.getData())) {
                if (mBaseView != null) {
                    mBaseView.showEmpty();
                }
                if (emptyLayout != null && flag) {
                    emptyLayout.setEmptyStatus(3);
                }
            } else {
                if (mBaseView != null) {
                    mBaseView.hideLoading();
                }
                if (emptyLayout != null && flag) {
                    emptyLayout.hide();
                }
            }

        } else if ("130".equals(t.getCode())) {
            // 发送结束广播
            Intent intent = new Intent();
            // The "activity" extra is added only when the context is MainActivity; this branch
            // changes no view state and calls no handler.
            intent.setAction("com.broadcast.finish");
            if (mContext instanceof MainActivity) {
                intent.putExtra("activity", "MainActivity");
            }
            mContext.sendBroadcast(intent);
        } else {
            // Any other code counts as failure: the IBaseView gets its error state but the
            // EmptyLayout gets status 3, the same as an empty list.
            onHandleEmpty(t);
            if (mBaseView != null) {
                mBaseView.showNetError();
            }
            if (emptyLayout != null && flag) {
                emptyLayout.setEmptyStatus(3);
            }
        }
    }

    protected abstract void onHandleEmpty(BaseBeanRsp<T> t);

    protected abstract void onHandleSuccess(BaseBeanRsp<T> t);

    @Override
    public void onError(Throwable e) {
        onRequestStartOrEnd(false);
        // Subclasses must accept null here, since no response exists on error.
        onHandleEmpty(null);
        if (mBaseView != null) {
            mBaseView.showNetError();
        }
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus(2);
        }
        RxLogUtils.e(Log.getStackTraceString(e) + ":" + e.getMessage());
        // The toast is chosen by exception type: timeout, refused connection, or a generic message
        // for anything else.
        if (e instanceof SocketTimeoutException) {
            RxToast.showToast("网络中断，请检查您的网络状态!");
        } else if (e instanceof ConnectException) {
            RxToast.showToast("服务器连接失败！");
        } else {
            RxToast.showToast("服务没有响应！");
        }
        isDis();
    }

    @Override
    public void onComplete() {
        onRequestStartOrEnd(false);
        isDis();
        RxLogUtils.d(TAG, "onComplete");
    }


    public void showProgressDialog() {
        if (!TextUtils.isEmpty(message)) {
            // Builds the dialog text: "保存" becomes "保存数据中...", while any other message, such as
            // "提交", becomes "提交中...".
            if ("加载".equals(message) || "保存".equals(message)) {
                RxDialogTool.loadingHttp(mContext, message + "数据中...", R.color.white);
            } else {
                RxDialogTool.loadingHttp(mContext, message + "中...", R.color.white);
            }
        }
    }

    /**
     * Disposes only once; relies on disposable having been set by onSubscribe.
     */
    private void isDis() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    /**
     * true opens the dialog (when a context exists); false always cancels it. Subclasses may
     * override to add their own start or end work.
     */
    protected void onRequestStartOrEnd(boolean b) {
        if (b) {
            if (mContext != null) {
                showProgressDialog();
            }
        } else {
            closeProgressDialog();
        }
    }

    public void closeProgressDialog() {
        RxDialogTool.loadingHttpCancel();
    }
}
