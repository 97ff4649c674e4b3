/*
 * Callbacks for a call's answer and for its failure with the throwable.
 */
package com.belvitec.innotechgamesdk.subscribers;

public interface SubscriberNextErrorListener1<T> {
    void onNext(T t);

    void onError(Throwable e);
}
