/*
 * Change-password window: the account layout with its extra new-password field shown. The old
 * credentials pass the shared checks in onClick, the new password passes the same checks in
 * submit, and then a "changepassword" post carries all three. On success the account is saved with
 * the new password and the window returns to the login window.
 */
package com.belvitec.innotechgamesdk.view;

import android.content.Context;
import android.view.View;

import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.apiservice.UserLoginServiceImpl;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;
import com.belvitec.innotechgamesdk.model.CommonModel;
import com.belvitec.innotechgamesdk.model.HttpResultModel;
import com.belvitec.innotechgamesdk.subscribers.ProgressSubscriber1;
import com.belvitec.innotechgamesdk.subscribers.SubscriberNextErrorListener1;
import com.belvitec.innotechgamesdk.util.ParamsUtils;

public class ChangePasswordDialog extends AccountDialog {

    public ChangePasswordDialog(Context context, IInnotechSDKLoginListener loginListener) {
        super(context, loginListener);
        view.findViewById(R.id.et_newpass).setVisibility(View.VISIBLE);
    }

    @Override
    protected void submit(final String username, String userpass) {
        final String newpass = text(R.id.et_newpass);
        // Reuses check with the new password in place of the old one, so the new password must
        // meet the same 6 to 20 non-space rule.
        if (!check(username, newpass)) {
            return;
        }
        UserLoginServiceImpl.getInstance().post(new ProgressSubscriber1<>(new SubscriberNextErrorListener1<HttpResultModel>() {
            @Override
            public void onNext(HttpResultModel res) {
                // Any answer code other than 200 gets the same failure toast as a transport error,
                // and the window stays open for another try.
                if (res.code != 200) {
                    toast(R.string.uh_error_change_password);
                    return;
                }
                // The local copy is updated only after the server accepts, so a failed call leaves
                // the old password stored.
                saveUser(username, newpass);
                toast(R.string.uh_success_change_password);
                back();
            }

            @Override
            public void onError(Throwable e) {
                toast(R.string.uh_error_change_password);
            }
        }, context), "changepassword", ParamsUtils.getParams(CommonModel.getInstance(), "username", username, "userpass", userpass, "newpass", newpass));
    }
}
