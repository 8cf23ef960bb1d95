package com.mivinex.app.mylibrary.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the calls made for it; detaching ends the calls, so no late result
 * reaches a view that is gone.
 */
public abstract class BasePresenter<V> {
    private V mView;
    private CompositeSubscription mCalls = new CompositeSubscription();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        // clear rather than unsubscribe, so the presenter can be attached again and addCall still
        // works.
        mCalls.clear();
        mView = null;
    }

    /**
     * Null after detachView, so check it in late callbacks.
     */
    public V getView() {
        return mView;
    }

    protected void addCall(Subscription call) {
        mCalls.add(call);
    }
}
