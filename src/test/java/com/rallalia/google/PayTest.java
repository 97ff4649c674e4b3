/*
 * Robolectric tests of the purchase path from RpActivity to the messages sent to Unity. They steer
 * the billing stub's paying flag and read the server's createorder request.
 */
package com.rallalia.google;

import static com.rallalia.google.Host.*;
import static org.junit.Assert.*;

import com.android.vending.billing.InAppBillingService;
import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.constants.ConstantsValues;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final RpActivity activity = launch();

    @After
    public void unpaid() {
        InAppBillingService.setPaying(false);
    }

    @Test
    public void unpaidThenPaid() throws Exception {
        register(activity, newUsername());
        pay(activity);
        // The first purchase comes back cancelled, which reaches Unity as the uh_error_pay text.
        assertEquals(activity.getString(R.string.uh_error_pay), message("onPurchaseFaild"));
        InAppBillingService.setPaying(true);
        pay(activity);
        JSONObject paid = new JSONObject(message("onPurchaseSuccess"));
        assertEquals("cp-1", server.requests.get("createorder").get("cp_orderid"));
        // orderid is the server's own order number; partner_orderid is the billing purchase's id.
        assertTrue(paid.getString("orderid").startsWith("O"));
        assertTrue(paid.getString("partner_orderid").startsWith("GPA."));
        assertEquals("USD", paid.getString("currency"));
        assertEquals(6, paid.getDouble("amount"), 0);
    }

    @Test
    public void orderRefusedByTheServer() throws Exception {
        // With no user model no token is sent, so the server refuses the order with 10400.
        ConstantsValues.userModel = null;
        activity.ShowPayWindow(1, "gems_100", 6, 1, "Hero", "USD", "cp-2", "100 gems");
        assertEquals("refused: 10400", message("onPurchaseFaild"));
    }

    @Test
    public void onDestroyReleasesTheBillingConnection() throws Exception {
        register(activity, newUsername());
        pay(activity);
        message("onPurchaseFaild");
        int open = InAppBillingService.connections;
        activity.onDestroy();
        assertEquals(open - 1, InAppBillingService.connections);
    }
}
