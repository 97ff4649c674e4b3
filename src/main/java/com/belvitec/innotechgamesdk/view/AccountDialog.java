/*
 * Shared base of the username-and-password windows. onClick either returns to the login window or
 * validates the two fields and passes them to the subclass's submit. Subclasses reuse check and
 * toast for their own fields, and call saveUser to store the account locally after the server
 * accepts it.
 */
package com.belvitec.innotechgamesdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;
import com.belvitec.innotechgamesdk.model.AccountModel;
import com.belvitec.innotechgamesdk.util.Utils;

/**
 * A window of LoginDialog's that takes a username and password (register, change password); back
 * returns to LoginDialog.
 */
public abstract class AccountDialog extends BaseDialog {

    AccountDialog(Context context, IInnotechSDKLoginListener loginListener) {
        // iv_back and btn_ok are the only views wired to onClick, so any click that is not back
        // comes from the OK button.
        super(context, loginListener, R.layout.uh_dialog_account, R.id.iv_back, R.id.btn_ok);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            back();
            return;
        }
        String username = text(R.id.et_username);
        String userpass = text(R.id.et_userpass);
        if (check(username, userpass)) {
            submit(username, userpass);
        }
    }

    protected abstract void submit(String username, String userpass);

    protected void back() {
        // ConstantsValues.loginDialog holds the one shared handle on whichever login window is
        // showing. This window is dismissed only after its replacement is shown.
        ConstantsValues.loginDialog = new LoginDialog(context, loginListener).show();
        dialog.dismiss();
    }

    /** LoginDialog's checks, each with its Toast. */
    protected boolean check(String username, String userpass) {
        // The checks run in order and the first failure wins: an empty username reports
        // uh_empty_username even if the password is also bad, and 0 means all four passed. For
        // example, "abc" with "secret1" stops at uh_error_username.
        int error = TextUtils.isEmpty(username) ? R.string.uh_empty_username
                : !Utils.isRightToUsername(username) ? R.string.uh_error_username
                : TextUtils.isEmpty(userpass) ? R.string.uh_empty_userpass
                : !Utils.isRightToPassword(userpass) ? R.string.uh_error_userpass : 0;
        if (error != 0) {
            toast(error);
        }
        return error == 0;
    }

    protected void toast(int message) {
        Toast.makeText(context, context.getString(message), Toast.LENGTH_SHORT).show();
    }

    protected void saveUser(String username, String userpass) {
        // The username fills both of the first two arguments, and the current device time in
        // milliseconds is stored with the account.
        Utils.saveOrUpdateUser(context, new AccountModel(username, username, userpass, 1, null, 0, System.currentTimeMillis()));
    }
}
