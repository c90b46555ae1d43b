package com.zd.kuntaibao.apiservices;

import android.app.Activity;

import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer for a reply that a screen waits on: a reply goes to onSuccess, a failure to onFail,
 * and nothing is delivered once the screen has finished.
 */
public abstract class LoadingObserver<T> implements Observer<T> {

    private final Activity activity;

    public LoadingObserver(Activity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (!activity.isFinishing()) {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(String.valueOf(e.getMessage()));
        if (!activity.isFinishing()) {
            onFail(e);
        }
    }

    @Override
    public void onComplete() {
    }
}
