/*
 * Facebook login for the SDK. login remembers the activity and listener, registers this object as
 * the LoginManager callback and starts a read-permission login for the public profile. The host
 * activity must pass its results to onActivityResult here, which feeds the callback manager that
 * then calls onSuccess or onCancel. onSuccess sends the current profile's id, name and 200 by 200
 * picture URI to InnotechMethod.platformLogin as usertype 3.
 */
package com.belvitec.innotechgamesdk.platform;

import android.app.Activity;
import android.content.Intent;

import com.belvitec.innotechgamesdk.apiservice.InnotechMethod;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

public class FacebookUser implements FacebookCallback<LoginResult> {
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private Activity activity;
    private IInnotechSDKLoginListener listener;

    public void login(Activity activity, IInnotechSDKLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
        LoginManager.getInstance().registerCallback(callbackManager, this);
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    /** The callback manager takes only the login's request code. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult result) {
        Profile profile = Profile.getCurrentProfile();
        InnotechMethod.platformLogin(activity, "3", profile.getId(), profile.getName(), profile.getProfilePictureUri(200, 200).toString(), listener);
    }

    @Override
    public void onCancel() {
        // A cancel counts as a refused login with code RESULT_CANCELED, which is 0.
        InnotechMethod.dealError(activity, Activity.RESULT_CANCELED, listener);
    }
}
