package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for Google Play billing (not had here). answer(buyIntent) is the result data of the
 * purchase screen: cancelled, unless a test's own setPaying(true) made it pay.
 */
public class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    /** Open connections. */
    public static int connections;
    private static boolean paying;

    public InAppBillingService(Context context) {
        connections++;
    }

    public static void setPaying(boolean pays) {
        paying = pays;
    }

    public void endConnection() {
        connections--;
    }

    public Intent getBuyIntent(String productId, String developerPayload) {
        return new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", productId).putExtra("developerPayload", developerPayload);
    }

    public static Intent answer(Intent buyIntent) throws JSONException {
        if (!paying) {
            return new Intent().putExtra("RESPONSE_CODE", RESULT_USER_CANCELED);
        }
        // purchaseState 0 is Play's purchased state, but orderId and purchaseToken are random here
        // rather than issued by Google Play.
        JSONObject purchase = new JSONObject()
                .put("orderId", "GPA." + UUID.randomUUID())
                .put("productId", buyIntent.getStringExtra("productId"))
                .put("developerPayload", buyIntent.getStringExtra("developerPayload"))
                .put("purchaseToken", UUID.randomUUID().toString())
                .put("purchaseState", 0);
        return new Intent().putExtra("RESPONSE_CODE", RESULT_OK).putExtra("INAPP_PURCHASE_DATA", purchase.toString());
    }
}
