/*
 * Reports payment creation: code, message and result model on success; status and tip on failure.
 */
package com.belvitec.innotechgamesdk.listeners;

import com.belvitec.innotechgamesdk.model.PayResultModel;

public interface OnCreatePayListener {
    void onCreatePaySuccess(int code, String msg, PayResultModel resultModel);

    void onFailed(int status, String tip);
}
