package com.aldevio.common;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Threads for network calls: requests on the io thread, callbacks on the main thread, bound to the
 * screen's lifecycle.
 */
public class RxSchedulers {

    /**
     * T is the whole item type of the stream, e.g. RxSchedulers.&lt;BaseBeanRsp&lt;String&gt;&gt;compose(this).
     * An RxAppCompatActivity ends the request when it is destroyed, an RxFragment when its view is
     * destroyed (ButterKnife unbinds the views then). Any other LifecycleProvider uses
     * bindToLifecycle. With null the request is not bound and runs to its end.
     */
    public static <T> ObservableTransformer<T, T> compose(final LifecycleProvider<?> provider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                if (provider instanceof RxAppCompatActivity) {
                    return observable.compose(((RxAppCompatActivity) provider).<T>bindUntilEvent(ActivityEvent.DESTROY));
                } else if (provider instanceof RxFragment) {
                    return observable.compose(((RxFragment) provider).<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
                } else if (provider != null) {
                    return observable.compose(provider.<T>bindToLifecycle());
                }
                return observable;
            }
        };
    }
}
