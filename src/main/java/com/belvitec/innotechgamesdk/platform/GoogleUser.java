/*
 * Google sign-in for the SDK. login starts Google's sign-in screen with the default options.
 * onActivityResult, which the host activity must forward, reads the account and sends it to
 * InnotechMethod.platformLogin as usertype 2. The activity and listener come from the last login
 * call.
 */
package com.belvitec.innotechgamesdk.platform;

import android.app.Activity;
import android.content.Intent;

import com.belvitec.innotechgamesdk.apiservice.InnotechMethod;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

public class GoogleUser {
    private static final int RC_SIGN_IN = 9001;
    private Activity activity;
    private IInnotechSDKLoginListener listener;

    public void login(Activity activity, IInnotechSDKLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
        activity.startActivityForResult(GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent(), RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (!task.isSuccessful()) {
            // The refused-login code is the activity's resultCode, for example 0 for
            // RESULT_CANCELED.
            InnotechMethod.dealError(activity, resultCode, listener);
            return;
        }
        GoogleSignInAccount account = task.getResult();
        // A missing photo is sent as an empty string.
        String photo = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
        InnotechMethod.platformLogin(activity, "2", account.getId(), account.getDisplayName(), photo, listener);
    }
}
