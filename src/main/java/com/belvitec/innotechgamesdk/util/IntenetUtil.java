/*
 * Reports the device's current connection as a short label, read from the active network that
 * ConnectivityManager returns.
 */
package com.belvitec.innotechgamesdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class IntenetUtil {

    /** "none", "wifi", or the mobile network's type ("LTE" and so on). */
    public static String getNetworkState(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A missing active network and one that exists but is not connected both report "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Every connected network that is not Wi-Fi is labelled by its subtype name, whatever
        // Android reports for it.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getSubtypeName();
    }
}
