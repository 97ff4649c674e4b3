/*
 * First login window. Choosing the account login swaps this window for LoginDialog. Choosing
 * Google or Facebook hands the login to the SDK's static user objects with the same listener.
 */
package com.belvitec.innotechgamesdk.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belvitec.innotechgamesdk.InnotechSDK;
import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;

public class ChooseLoginDialog extends BaseDialog {

    public ChooseLoginDialog(Context context, IInnotechSDKLoginListener loginListener) {
        super(context, loginListener, R.layout.uh_dialog_choose, R.id.btn_account, R.id.btn_google, R.id.btn_facebook);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_account) {
            ConstantsValues.loginDialog = new LoginDialog(context, loginListener).show();
            dialog.dismiss();
        } else if (v.getId() == R.id.btn_google) {
            // The cast requires context to be an Activity. This window stays open while the Google
            // or Facebook flow runs.
            InnotechSDK.googleUser.login((Activity) context, loginListener);
        } else if (v.getId() == R.id.btn_facebook) {
            InnotechSDK.facebookUser.login((Activity) context, loginListener);
        }
    }
}
