/*
 * Brackets a call with a non-cancelable progress dialog: onStart shows it as the subscription
 * begins, and onCompleted or onError closes it. Answers go to the listener's onNext, and a failure
 * reaches its onError only after the dialog is gone.
 */
package com.belvitec.innotechgamesdk.subscribers;

import android.app.ProgressDialog;
import android.content.Context;

import rx.Subscriber;

/** Shows a progress dialog while the call runs, hands the answer on and tells the failure. */
public class ProgressSubscriber1<T> extends Subscriber<T> {
    private SubscriberNextErrorListener1<T> listener;
    private ProgressDialog dialog;

    public ProgressSubscriber1(SubscriberNextErrorListener1<T> listener, Context context) {
        this.listener = listener;
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onCompleted() {
        dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
        listener.onError(e);
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }
}
