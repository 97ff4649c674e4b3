package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

/**
 * Stand-in for Facebook login (not had here): the login screen's result data carries the account as
 * the extras "id", "name" and "picture"; none where the player cancelled.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Ignores the permissions, which Facebook's LoginManager requests.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.LOGIN"), REQUEST_CODE);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        // Every failure becomes onCancel here; Facebook reports errors through onError.
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("id") == null) {
            callback.onCancel();
            return true;
        }
        Profile.setCurrentProfile(new Profile(data.getStringExtra("id"), data.getStringExtra("name"), Uri.parse(data.getStringExtra("picture"))));
        callback.onSuccess(new LoginResult());
        return true;
    }
}
