/*
 * Adjust tracking: init starts the SDK in the production environment with the app token from
 * resources. Each trackEvent call sends one event whose token is the string resource tied to the
 * enum constant.
 */
package com.belvitec.innotechgamesdk.util;

import android.app.Application;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.belvitec.innotechgamesdk.R;

public class AdjustUtil {

    public enum AdjustAnalyseType {
        FUND_PURCHASE(R.string.adjust_fund_purchase),
        STAGE2(R.string.adjust_stage2);

        /**
         * Holds a string resource id, not the token itself; trackEvent reads the string when it
         * sends.
         */
        private final int token;

        AdjustAnalyseType(int token) {
            this.token = token;
        }
    }

    public static void init(Application application) {
        Adjust.onCreate(new AdjustConfig(application, application.getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_PRODUCTION));
    }

    public static void trackEvent(Context context, AdjustAnalyseType type) {
        Adjust.trackEvent(new AdjustEvent(context.getString(type.token)));
    }
}
