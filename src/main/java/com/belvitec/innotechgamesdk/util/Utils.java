/*
 * Gathers device, app and network facts for the SDK's request bundles, checks username and
 * password format, and stores accounts. Most helpers are one-shot reads from a system service or
 * PackageManager through the Context passed in. The exceptions they catch become an empty string.
 * getAdvertisingId is the asynchronous helper: it writes its result into the CommonModel and
 * CommonStartModel singletons from a background thread, so bundles built before it finishes lack
 * the id.
 */
package com.belvitec.innotechgamesdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.belvitec.innotechgamesdk.model.AccountModel;
import com.belvitec.innotechgamesdk.model.CommonModel;
import com.belvitec.innotechgamesdk.model.CommonStartModel;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Utils {

    public static String getCurrentDateString(String pattern) {
        // The pattern uses SimpleDateFormat's letters and is formatted with the device's default
        // locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String getAppVersionName(Context context) {
        try {
            // Looks up this app's own package, so versionName is the name the host app declares in
            // its manifest.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getMetaDataString(Context context, String key) {
        try {
            // Reads a meta-data value from the manifest's application tag. A key that isn't there
            // gives null from Bundle.getString, not "".
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getMac() {
        try {
            // Only the interface named wlan0 is read. A device without it, or one that gives no
            // hardware address, yields an empty string.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two upper-case hex digits, with a colon before every byte
                // after the first. Six bytes therefore give a 17-character string of the form
                // XX:XX:XX:XX:XX:XX.
                builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    public static String getLocalIpAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Formatter.formatIpAddress turns WifiInfo's little-endian int into dotted form. Without a
        // Wi-Fi connection the int is 0, which gives 0.0.0.0.
        return Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
    }

    /** "" where the phone permission is missing. */
    public static String getImei(Context context) {
        try {
            return telephony(context).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getNetworkOperator(Context context) {
        return telephony(context).getNetworkOperatorName();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getScreen(Context context) {
        // Width comes before height, in pixels, joined by "*", for example 1080*1920. Both follow
        // the current orientation.
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getTimeZone() {
        // Returns a zone ID such as "Asia/Seoul", not an offset.
        return TimeZone.getDefault().getID();
    }

    /** 6 to 20 letters, digits or underscores (uh_error_username). */
    public static boolean isRightToUsername(String username) {
        // matches requires the whole string to fit, so "player_1" passes while "ab12" fails for
        // having only 4 characters.
        return username.matches("\\w{6,20}");
    }

    /** 6 to 20 characters without spaces (uh_error_userpass). */
    public static boolean isRightToPassword(String userpass) {
        // \S admits symbols too: "p@ss!word" passes, while "my pass" fails on the space.
        return userpass.matches("\\S{6,20}");
    }

    public static void saveOrUpdateUser(Context context, AccountModel account) {
        // Accounts live in their own preferences file keyed by username. Saving the same username
        // again replaces the stored JSON rather than adding a second entry.
        context.getSharedPreferences("innotech_accounts", Context.MODE_PRIVATE).edit()
                .putString(account.getUsername(), new Gson().toJson(account)).apply();
    }

    /** Reads the advertising id off the main thread and sets it on the common bundles. */
    public static void getAdvertisingId(final Context context) {
        // AdvertisingIdClient may not be called on the main thread, so a plain thread does the
        // lookup. Nothing waits for that thread or joins it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                    CommonModel.getInstance().setGoogle_aaid(id);
                    CommonStartModel.getInstance().setGoogle_aaid(id);
                } catch (IOException e) {
                    // On failure both bundles keep their previous id, and the error appears only
                    // in debug logs through L.
                    L.e("advertising id: " + e);
                }
            }
        }).start();
    }
}
