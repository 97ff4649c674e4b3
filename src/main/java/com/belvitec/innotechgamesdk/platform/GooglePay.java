/*
 * Runs the Google Play part of a purchase. pay starts the buy flow for a product with the server's
 * order id. onActivityResult, which the host activity must forward, checks the response and sends
 * the purchase data to the server's verifyorder. onActivityResult uses the activity and listener
 * from the last pay call, so only one purchase can be in flight at a time. The billing connection
 * is opened on the first pay and kept until onDestroy.
 */
package com.belvitec.innotechgamesdk.platform;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;
import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.apiservice.InnotechMethod;
import com.belvitec.innotechgamesdk.apiservice.UserLoginServiceImpl;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKPayListener;
import com.belvitec.innotechgamesdk.model.CommonOrderModel;
import com.belvitec.innotechgamesdk.model.HttpResultModel;
import com.belvitec.innotechgamesdk.model.PayResultModel;
import com.belvitec.innotechgamesdk.subscribers.ProgressSubscriber1;
import com.belvitec.innotechgamesdk.subscribers.SubscriberNextErrorListener1;
import com.belvitec.innotechgamesdk.util.ParamsUtils;

/** Google Play purchase of an order, verified with the game's server. */
public class GooglePay {
    /**
     * This request code marks this class's results; it must differ from GoogleUser's 9001, since
     * both filter the same forwarded onActivityResult.
     */
    private static final int RC_BUY = 10001;
    private InAppBillingService billing;
    private Activity activity;
    private IInnotechSDKPayListener listener;

    /** Buys productId with the order id as the purchase's payload. */
    public void pay(Activity activity, String productId, String orderId, IInnotechSDKPayListener listener) {
        this.activity = activity;
        this.listener = listener;
        if (billing == null) {
            billing = new InAppBillingService(activity);
        }
        activity.startActivityForResult(billing.getBuyIntent(productId, orderId), RC_BUY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_BUY) {
            return;
        }
        // A missing intent or a missing RESPONSE_CODE counts as user canceled, so only an explicit
        // RESULT_OK goes on to verification.
        int response = data == null ? InAppBillingService.RESULT_USER_CANCELED : data.getIntExtra("RESPONSE_CODE", InAppBillingService.RESULT_USER_CANCELED);
        if (response != InAppBillingService.RESULT_OK) {
            listener.onPay(response, activity.getString(R.string.uh_error_pay), null);
            return;
        }
        // The server's verification answer reaches the listener as it is, whatever its code, data
        // included.
        UserLoginServiceImpl.getInstance().order(new ProgressSubscriber1<>(new SubscriberNextErrorListener1<HttpResultModel<PayResultModel>>() {
            @Override
            public void onNext(HttpResultModel<PayResultModel> res) {
                listener.onPay(res.code, res.msg, res.data);
            }

            @Override
            public void onError(Throwable e) {
                listener.onPay(InnotechMethod.NETWORK_ERROR, activity.getString(R.string.uh_error_network), null);
            }
        }, activity), "verifyorder", ParamsUtils.getParams(CommonOrderModel.getInstance(), "purchase", data.getStringExtra("INAPP_PURCHASE_DATA")));
    }

    public void onDestroy() {
        if (billing != null) {
            billing.endConnection();
            // Clearing the field lets a later pay open a new connection.
            billing = null;
        }
    }
}
