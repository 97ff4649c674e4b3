/*
 * Adapts the older listener shape, whose onError takes no argument, by wrapping it in a
 * SubscriberNextErrorListener1 that drops the throwable; ProgressSubscriber1 does all the dialog
 * handling.
 */
package com.belvitec.innotechgamesdk.subscribers;

import android.content.Context;

/** ProgressSubscriber1 for a listener that needs no cause of the failure. */
public class ProgressSubscriber<T> extends ProgressSubscriber1<T> {

    public ProgressSubscriber(final SubscriberNextErrorListener<T> listener, Context context) {
        super(new SubscriberNextErrorListener1<T>() {
            @Override
            public void onNext(T t) {
                listener.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                listener.onError();
            }
        }, context);
    }
}
