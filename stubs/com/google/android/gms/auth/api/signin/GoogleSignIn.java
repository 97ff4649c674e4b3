package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google sign-in (not had here): the sign-in screen's result data carries the account as
 * the extras "id", "name" and "photo"; none where the player cancelled.
 */
public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new Task<>(null);
        }
        String photo = data.getStringExtra("photo");
        return new Task<>(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("name"), photo == null ? null : Uri.parse(photo)));
    }
}
