/*
 * Holds the SDK's single entry object and the shared Google Play, Google sign-in and Facebook
 * objects that other classes reach through the static fields. init fills the four common models
 * from the activity, then posts "start" with the start model's parameters and only logs the
 * result. UserLoginServiceImpl reads the debug flag once, when its single instance is built, so
 * enabledDebug must run before the first network call to change the host.
 */
package com.belvitec.innotechgamesdk;

import android.app.Activity;

import com.belvitec.innotechgamesdk.apiservice.UserLoginServiceImpl;
import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.belvitec.innotechgamesdk.model.CommonBoardModel;
import com.belvitec.innotechgamesdk.model.CommonModel;
import com.belvitec.innotechgamesdk.model.CommonOrderModel;
import com.belvitec.innotechgamesdk.model.CommonStartModel;
import com.belvitec.innotechgamesdk.platform.FacebookUser;
import com.belvitec.innotechgamesdk.platform.GooglePay;
import com.belvitec.innotechgamesdk.platform.GoogleUser;
import com.belvitec.innotechgamesdk.util.L;
import com.belvitec.innotechgamesdk.util.ParamsUtils;

import rx.observers.Subscribers;

public class InnotechSDK {
    private static final InnotechSDK instance = new InnotechSDK();
    /**
     * These are shared so InnotechMethod and the host's activity-result forwarding reach the same
     * instance that holds the pending purchase or login state.
     */
    public static final GooglePay googlePay = new GooglePay();
    public static final GoogleUser googleUser = new GoogleUser();
    public static final FacebookUser facebookUser = new FacebookUser();
    private static boolean naverEnabled;
    private boolean initialized;

    public static InnotechSDK getInstance() {
        return instance;
    }

    public static void enabledDebug(boolean debug) {
        ConstantsValues.IS_DEBUG = debug;
    }

    public static void setNaverEnabled(boolean enabled) {
        naverEnabled = enabled;
    }

    /**
     * Fills the common bundles and reports the start to the server. Only the first call does so, so
     * that the server and role that the game gave since stay in the bundles.
     */
    public void init(Activity activity) {
        if (initialized) {
            return;
        }
        // The flag is set before the work, so a second call returns at once even if one of the
        // inits below throws.
        initialized = true;
        CommonModel.getInstance().init(activity);
        CommonStartModel.getInstance().init(activity);
        CommonOrderModel.getInstance().init(activity);
        CommonBoardModel.getInstance().init(activity);
        // The answer goes only to the log; the game gets no callback for start.
        UserLoginServiceImpl.getInstance().post(Subscribers.create(
                res -> L.e("start: " + res.code),
                e -> L.e("start: " + e)),
                "start", ParamsUtils.getParams(CommonStartModel.getInstance()));
    }
}
