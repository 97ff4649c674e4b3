/*
 * Registration window. After the shared format checks, it sends the username and password together
 * with the common bundle and the current user's uid and token, if there is one. A 200 answer logs
 * the player in at once: the returned user becomes ConstantsValues.userModel, the account is saved
 * locally, the window closes and the listener gets onLogin. Other codes and transport errors go to
 * InnotechMethod.dealError with the same listener.
 */
package com.belvitec.innotechgamesdk.view;

import android.content.Context;

import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.apiservice.InnotechMethod;
import com.belvitec.innotechgamesdk.apiservice.UserLoginServiceImpl;
import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;
import com.belvitec.innotechgamesdk.model.CommonModel;
import com.belvitec.innotechgamesdk.model.HttpResultModel;
import com.belvitec.innotechgamesdk.model.LoginResultModel;
import com.belvitec.innotechgamesdk.model.UserModel;
import com.belvitec.innotechgamesdk.subscribers.ProgressSubscriber1;
import com.belvitec.innotechgamesdk.subscribers.SubscriberNextErrorListener1;
import com.belvitec.innotechgamesdk.util.ParamsUtils;

public class RegisterDialog extends AccountDialog {

    public RegisterDialog(Context context, IInnotechSDKLoginListener loginListener) {
        super(context, loginListener);
    }

    @Override
    protected void submit(final String username, final String userpass) {
        UserLoginServiceImpl.getInstance().register(new ProgressSubscriber1<>(new SubscriberNextErrorListener1<HttpResultModel<UserModel>>() {
            @Override
            public void onNext(HttpResultModel<UserModel> res) {
                if (res.code != 200) {
                    InnotechMethod.dealError(context, res.code, loginListener);
                    return;
                }
                // Set before onLogin, so code reacting to the login already sees the new user, and
                // so later requests built by ParamsUtils carry its uid and token.
                ConstantsValues.userModel = res.data;
                saveUser(username, userpass);
                // Unlike the back path, success does not reopen LoginDialog; the player leaves the
                // login windows altogether.
                dialog.dismiss();
                loginListener.onLogin(200, context.getString(R.string.uh_success_login), new LoginResultModel(res.data));
            }

            @Override
            public void onError(Throwable e) {
                InnotechMethod.dealError(context, e, loginListener, context.getString(R.string.uh_error_login));
            }
        }, context), ParamsUtils.getParams(CommonModel.getInstance(), "username", username, "userpass", userpass));
    }
}
