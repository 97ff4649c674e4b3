/*
 * Application entry point that only runs the SDK base class startup.
 */
package com.rallalia.google;

import com.belvitec.innotechgamesdk.UltrahandsApplication;

public class BaseApplication extends UltrahandsApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
