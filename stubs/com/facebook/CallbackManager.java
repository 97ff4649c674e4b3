package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

/** Stand-in for Facebook login's callback manager (see login.LoginManager). */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Routes every result straight to LoginManager here.
            return (requestCode, resultCode, data) -> LoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }
}
