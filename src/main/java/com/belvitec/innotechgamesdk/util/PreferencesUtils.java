/*
 * Reads and writes single flags and strings in one private preferences file, "innotech_sdk",
 * shared by every caller. Each call looks the file up again through the given Context.
 */
package com.belvitec.innotechgamesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("innotech_sdk", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() writes to disk in the background, while a read made right afterwards already
        // sees the new value in memory.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never written reads as false.
        return preferences(context).getBoolean(key, false);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
