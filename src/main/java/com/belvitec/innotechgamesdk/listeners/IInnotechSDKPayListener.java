/*
 * Receives a payment outcome, either from order creation or after Google Play verification.
 */
package com.belvitec.innotechgamesdk.listeners;

import com.belvitec.innotechgamesdk.model.PayResultModel;

public interface IInnotechSDKPayListener {
    void onPay(int code, String msg, PayResultModel result);
}
