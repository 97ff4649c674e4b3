/*
 * End-to-end checks of RpActivity's Unity-facing calls against the test game server: the start
 * report and language switch, role and cash updates, coupon use, and Adjust events. Each test
 * launches a fresh activity and then waits on the main looper through Host.await until the server
 * or the message log shows the result.
 */
package com.rallalia.google;

import static com.rallalia.google.Host.*;
import static org.junit.Assert.*;

import com.adjust.sdk.Adjust;
import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.apiservice.InnotechMethod;
import com.belvitec.innotechgamesdk.listeners.IInnotechCouponListener;
import com.belvitec.innotechgamesdk.model.*;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private final RpActivity activity = launch();

    @Test
    @Config(qualifiers = "ko")
    public void startReportsTheDeviceAndSwitchesToEnglish() throws Exception {
        // Launching alone sends "start". The common bundle arrives as JSON text, so its fields are
        // matched as substrings. Under the "ko" qualifier the resources must still end up English.
        await(() -> server.requests.containsKey("start"));
        String common = server.requests.get("start").get("common");
        assertTrue(common, common.contains("\"gameid\":\"1001\"") && common.contains("\"platform\":\"google\""));
        assertEquals("rallaliaapp", Adjust.config.appToken);
        assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void rolesLevelsAndCashReachTheServer() throws Exception {
        // Registering logs a new player in, and the uid from the login payload keys the server's
        // role record.
        int uid = register(activity, newUsername()).getInt("uid");
        activity.CreateOrLoginRole("North", "7", "42", "Hero");
        activity.UpdateLevel(10, "Hero");
        activity.UpdateVipLevel(3);
        activity.UpdateRole("South", "8", "43", "Hero2");
        activity.SendCash("friend", "hello", "43");
        // The updates can land in any order, so the wait holds until both the latest server id and
        // the VIP level are recorded.
        await(() -> server.requests.containsKey("express") && server.roles.containsKey(uid)
                && server.roles.get(uid).has("viplevel") && "8".equals(server.roles.get(uid).get("serverid").getAsString()));
        JsonObject role = server.roles.get(uid);
        assertEquals("South", role.get("servername").getAsString());
        // UpdateRole changed the server and role, but the level stays 10 from UpdateLevel.
        assertEquals("10", role.get("level").getAsString());
        assertEquals("friend", server.requests.get("express").get("to"));
        // A second launch must still see the last role's server id and role id in the common and
        // order bundles.
        launch();
        assertEquals("8", CommonModel.getInstance().getServerid());
        assertEquals(43, CommonOrderModel.getInstance().getRoleid());
    }

    @Test
    public void couponAcceptedOnceThenRefusedAndAFailedCall() throws Exception {
        server.coupon("GIFT2026", 5, 100);
        activity.SendCoupon("GIFT2026");
        // The success payload lists item id 5 with count 100, as set up on the server.
        assertEquals("[{\"id\":5,\"count\":100}]", message("onCouponSuccess"));

        List<Integer> codes = new ArrayList<>();
        InnotechMethod.useCoupon(activity, "GIFT2026", new IInnotechCouponListener() {
            @Override
            public void onSuccess(CouponModel model) {
                codes.add(model.getCode());
            }

            @Override
            public void error(int code, String err) {
            }
        });
        // Using the same code a second time still reaches onSuccess, with code 1 in the model.
        await(() -> codes.equals(List.of(1)));

        // The server is static state shared through Host, so failing mode is reset in finally to
        // leave later tests unaffected.
        server.failing = true;
        try {
            activity.SendCoupon("ANY");
            assertEquals(activity.getString(R.string.uh_error_network), message("onCouponError"));
        } finally {
            server.failing = false;
        }
    }

    @Test
    public void adjustEventsAreTracked() {
        Adjust.events.clear();
        activity.SendAdjustFund();
        activity.SendAdjustStageTwo();
        // Events are recorded in the order they are called.
        assertEquals(List.of("fundpurchase", "stagetwo"), Adjust.events);
    }
}
