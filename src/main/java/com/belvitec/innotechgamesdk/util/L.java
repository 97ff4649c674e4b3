package com.belvitec.innotechgamesdk.util;

import android.util.Log;

import com.belvitec.innotechgamesdk.constants.ConstantsValues;

/** The SDK's log: writes only while debugging is on (InnotechSDK.enabledDebug). */
public class L {
    public static void e(String msg) {
        if (ConstantsValues.IS_DEBUG) {
            Log.e("InnotechSDK", msg);
        }
    }
}
