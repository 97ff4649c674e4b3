/*
 * Receives a coupon result: the model on success, or a code and message.
 */
package com.belvitec.innotechgamesdk.listeners;

import com.belvitec.innotechgamesdk.model.CouponModel;

public interface IInnotechCouponListener {
    void onSuccess(CouponModel model);
    void error(int code,String err);
}
