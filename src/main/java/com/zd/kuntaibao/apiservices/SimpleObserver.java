package com.zd.kuntaibao.apiservices;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer for one server reply: callers handle onNext and onError.
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onError(Throwable e);

    @Override
    public void onComplete() {
    }
}
