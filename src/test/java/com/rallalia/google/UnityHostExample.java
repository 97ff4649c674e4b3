package com.rallalia.google;

import static com.rallalia.google.Host.*;

import com.belvitec.innotechgamesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): Unity's part, with the game-server stand-in. Android launches RpActivity, each
 * Unity-facing method is called, the player taps where a window waits; the Unity stand-in prints what
 * reaches RPManager.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void unityCallsEveryMethod() throws Exception {
        server.coupon("WELCOME", 1, 500);
        server.notice(server.url() + "files/summer.png", "http://127.0.0.1/summer-event");
        RpActivity activity = launch();

        register(activity, "unityplayer");
        activity.CreateOrLoginRole("Server One", "1", "1001", "Hero");
        activity.UpdateRole("Server One", "1", "1001", "Hero");
        activity.UpdateLevel(12, "Hero");
        activity.UpdateVipLevel(2);
        activity.SendCash("friend", "hello", "1001");
        await(() -> server.requests.containsKey("express"));

        pay(activity);
        message("onPurchaseFaild");

        activity.ShowBannerView();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.banner) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_closed).performClick();

        activity.SendAdjustFund();
        activity.SendAdjustStageTwo();
        activity.SendCoupon("WELCOME");
        message("onCouponSuccess");
    }
}
