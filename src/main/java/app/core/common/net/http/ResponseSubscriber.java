/*
 * Base observer for network calls whose callbacks do nothing, except onError. onError logs every
 * error and shows a toast with the message only when a context was given; subclasses override the
 * rest.
 */
package app.core.common.net.http;

import android.content.Context;

import app.core.common.util.AppLogger;
import app.core.common.util.ToastUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调基类：context 不为空时出错会提示
 */
public class ResponseSubscriber<T> implements Observer<T> {
    private final Context context;

    public ResponseSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        AppLogger.log("ResponseSubscriber", "onError: " + e);
        // The context is only checked for null; the toast itself uses the application context
        // through ToastUtil.
        if (context != null) ToastUtil.show("网络错误：" + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
