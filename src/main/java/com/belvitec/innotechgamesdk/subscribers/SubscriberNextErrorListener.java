/*
 * Callbacks for a call's answer and for a failure whose cause is not passed on.
 */
package com.belvitec.innotechgamesdk.subscribers;

public interface SubscriberNextErrorListener<T> {
    void onNext(T t);

    void onError();
}
