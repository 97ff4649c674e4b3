/*
 * Receives a login outcome; InnotechMethod passes a result only on a code-200 success.
 */
package com.belvitec.innotechgamesdk.listeners;

import com.belvitec.innotechgamesdk.model.LoginResultModel;

public interface IInnotechSDKLoginListener {
    void onLogin(int code, String msg, LoginResultModel result);
}
