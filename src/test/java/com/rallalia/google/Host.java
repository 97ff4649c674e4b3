package com.rallalia.google;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.android.vending.billing.InAppBillingService;
import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.apiservice.UserLoginServiceImpl;
import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.*;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * What the tests and the example share: the game-server stand-in, RpActivity as Android
 * launches it, and the player's taps in the login windows.
 */
public class Host {
    public static final GameServer server;
    private static int accounts;

    static {
        try {
            server = new GameServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty(UserLoginServiceImpl.API_PATH_PROPERTY, server.url());
    }

    public static RpActivity launch() {
        UnityPlayer.messages.clear();
        return Robolectric.buildActivity(RpActivity.class).setup().get();
    }

    /** Runs the main looper, where the server's answers arrive, until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The last message that reached RPManager under method, once there is one. */
    public static String message(String method) throws InterruptedException {
        await(() -> last(method) != null);
        return last(method);
    }

    public static String last(String method) {
        String found = null;
        for (String[] sent : UnityPlayer.messages.toArray(new String[0][])) {
            found = sent[0].equals("RPManager") && sent[1].equals(method) ? sent[2] : found;
        }
        return found;
    }

    public static String newUsername() {
        return "player" + ++accounts;
    }

    public static void type(int id, String text) {
        ((EditText) ConstantsValues.loginDialog.findViewById(id)).setText(text);
    }

    public static void fill(String username, String userpass) {
        type(R.id.et_username, username);
        type(R.id.et_userpass, userpass);
    }

    public static void click(int id) {
        ConstantsValues.loginDialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** onLogin as Unity calls it: the choose window, where the player picks button. */
    public static void openLogin(RpActivity activity, int button) throws InterruptedException {
        UnityPlayer.messages.clear();
        ConstantsValues.loginDialog = null;
        activity.onLogin();
        await(() -> ConstantsValues.loginDialog != null);
        click(button);
    }

    /** Registers in the login windows, which logs the player in: OnLoginSuccess's payload. */
    public static JSONObject register(RpActivity activity, String username) throws Exception {
        openLogin(activity, R.id.btn_account);
        click(R.id.btn_reg);
        fill(username, "secret1");
        click(R.id.btn_ok);
        return new JSONObject(message("OnLoginSuccess"));
    }

    /** ShowPayWindow as Unity calls it; Play's purchase screen answers as the billing stand-in says. */
    public static void pay(RpActivity activity) throws Exception {
        activity.ShowPayWindow(1, "gems_100", 6, 1, "Hero", "USD", "cp-1", "100 gems");
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent buy = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(buy, Activity.RESULT_OK, InAppBillingService.answer(buy));
    }
}
