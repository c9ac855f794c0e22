/*
 * Handles BaseBeanRsp responses whose data is a CommonInfo page with a list field, reporting
 * progress through an IBaseView, an EmptyLayout or a loading dialog picked by constructor. Request
 * flow matches BaseObserver: onSubscribe checks the network and shows loading, onNext branches on
 * the code, and onError or onComplete close the dialog and dispose the stored subscription. On
 * success it inspects data.list rather than the data itself, and it updates views only when an
 * EmptyLayout was given. Code "130" both sends the finish broadcast and runs the failure path.
 */
package com.aldevio.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.aldevio.bean.response.CommonInfo;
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

/**
 * Subclasses implement the two handlers; the page object arrives untouched in the response passed
 * to them.
 */
public abstract class BaseObserver2<T> implements Observer<BaseBeanRsp<CommonInfo<T>>> {
    private static final String TAG = "BaseObserver";
    private Context mContext;
    private EmptyLayout emptyLayout;
    private String message;
    /**
     * Saved in onSubscribe and disposed in isDis, so onSubscribe must run before either terminal
     * call.
     */
    private Disposable disposable;
    private IBaseView mBaseView;
    /**
     * When false, onSubscribe and onNext leave the EmptyLayout unchanged; onError still sets its
     * error state.
     */
    private boolean flag = true;

    protected BaseObserver2(Context context) {
        this.mContext = context;
    }

    protected BaseObserver2(Context context, String message) {
        this.mContext = context;
        this.message = message;
    }

    protected BaseObserver2(IBaseView baseView, Context context) {
        this.mContext = context;
        this.mBaseView = baseView;
    }

    protected BaseObserver2(EmptyLayout emptyLayout, Context context) {
        this.mContext = context;
        this.emptyLayout = emptyLayout;
    }

    protected BaseObserver2(EmptyLayout emptyLayout, boolean flag, Context context) {
        this.emptyLayout = emptyLayout;
        this.flag = flag;
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        RxLogUtils.d(TAG, "onSubscribe");
        // Offline: onComplete closes the dialog and disposes d, so nothing further is shown for
        // this request.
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
        onRequestStartOrEnd(true);
    }

    @Override
    public void onNext(BaseBeanRsp<CommonInfo<T>> result) {
        RxLogUtils.d(TAG, "onNext");
        // Codes "0" and "140" count as success and reach onHandleSuccess before any view change.
        if ("0".equals(result.getCode()) || "140".equals(result.getCode())) {
            onHandleSuccess(result);
            // Only the EmptyLayout constructors set emptyLayout, so in every other case success
            // ends here with no view update.
            if (emptyLayout == null) return;
            // A null page also leaves the loading state as it is.
            if (null != result.getData()) {
                // Decides by the list inside the page: zero items sets status 3, one or more hides
                // the loading views.
                if (RxStringUtil.isListEmpty((List) result.getData().list)) {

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
            }


        } else if ("130".equals(result.getCode())) {
            // 发送结束广播
            Intent intent = new Intent();
            // The "activity" extra is added only when the context is MainActivity.
            intent.setAction("com.broadcast.finish");
            if (mContext instanceof MainActivity) {
                intent.putExtra("activity", "MainActivity");
            }
            mContext.sendBroadcast(intent);

            // Unlike BaseObserver, code "130" then also runs the failure path.
            onHandleEmpty(result);
            if (mBaseView != null) {
                mBaseView.showNetError();
            }
            if (emptyLayout != null && flag) {
                emptyLayout.setEmptyStatus(3);
            }
        } else {
            // Other codes: onHandleEmpty runs, the IBaseView shows its error and the EmptyLayout
            // gets status 3, the same value used for an empty list.
            onHandleEmpty(result);
            if (mBaseView != null) {
                mBaseView.showNetError();
            }
            if (emptyLayout != null && flag) {
                emptyLayout.setEmptyStatus(3);
            }
        }
    }

    protected abstract void onHandleEmpty(BaseBeanRsp<CommonInfo<T>> result);

    protected abstract void onHandleSuccess(BaseBeanRsp<CommonInfo<T>> result);

    @Override
    public void onError(Throwable e) {
        onRequestStartOrEnd(false);
        // Handlers receive null here because no response exists.
        onHandleEmpty(null);
        if (mBaseView != null) {
            mBaseView.showNetError();
        }
        // Status 2 matches BaseFragment.showNetError and is set even when flag is false.
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus(2);
        }
        RxLogUtils.e(Log.getStackTraceString(e) + ":" + e.getMessage());
        // Toast text depends on exception type: timeout, refused connection, or a generic message
        // otherwise.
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
        // Closes the dialog and disposes the subscription; also called from onSubscribe when
        // offline.
        onRequestStartOrEnd(false);
        isDis();
        RxLogUtils.d(TAG, "onComplete");
    }


    public void showProgressDialog() {
        if (!TextUtils.isEmpty(message)) {
            // "加载" or "保存" get "数据中..." appended, so "加载" shows "加载数据中..."; any other message gets
            // only "中...".
            if ("加载".equals(message) || "保存".equals(message)) {
                RxDialogTool.loadingHttp(mContext, message + "数据中...", R.color.white);
            } else {
                RxDialogTool.loadingHttp(mContext, message + "中...", R.color.white);
            }
        }
    }

    /**
     * Relies on onSubscribe having stored the disposable.
     */
    private void isDis() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    /**
     * true shows the dialog when a context exists; false always cancels it. Subclasses may
     * override for extra start or end work.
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
