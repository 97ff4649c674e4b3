package com.adjust.sdk;

import android.content.Context;

/** Stand-in for the Adjust SDK's configuration (see Adjust). */
public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";
    public final String appToken;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
    }
}
