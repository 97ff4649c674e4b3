/*
 * Starts Adjust tracking when the app's Application is created, before any activity runs.
 */
package com.belvitec.innotechgamesdk;

import android.app.Application;

import com.belvitec.innotechgamesdk.util.AdjustUtil;

public class UltrahandsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdjustUtil.init(this);
    }
}
