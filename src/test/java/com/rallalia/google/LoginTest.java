/*
 * Robolectric tests of the SDK's account login dialog as Unity sees it. Each test launches an
 * RpActivity, taps through the dialog held in ConstantsValues.loginDialog, and checks the toasts,
 * the accounts kept in preferences and the messages sent to Unity. The Host server keeps its
 * settings across tests, so a test that changes them puts them back.
 */
package com.rallalia.google;

import static com.rallalia.google.Host.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.belvitec.innotechgamesdk.model.UserModel;
import com.belvitec.innotechgamesdk.view.LoginDialog;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final RpActivity activity = launch();
    private final String username = newUsername();

    /**
     * board(null, …) removes the notice board, so later logins meet none.
     */
    @After
    public void noBoard() {
        server.board(null, null, null);
    }

    private String kept() {
        // The "" default makes the contains checks fail rather than throw when no account was
        // kept.
        return activity.getSharedPreferences("innotech_accounts", Context.MODE_PRIVATE).getString(username, "");
    }

    private void login(String userpass) throws InterruptedException {
        openLogin(activity, R.id.btn_account);
        fill(username, userpass);
        click(R.id.btn_login);
    }

    @Test
    public void registerThenAccountLoginEndInOnLoginSuccess() throws Exception {
        JSONObject registered = register(activity, username);
        assertEquals(username, registered.getString("username"));
        assertTrue(kept().contains("\"userpass\":\"secret1\""));
        login("secret1");
        JSONObject login = new JSONObject(message("OnLoginSuccess"));
        assertEquals(registered.getInt("uid"), login.getInt("uid"));
        assertEquals(login.getString("token"), ConstantsValues.userModel.getToken());
    }

    @Test
    public void checksToastWrongPasswordIsRefusedAndBackReturns() throws Exception {
        register(activity, username);
        login("wrong12");
        // The refusal comes after a server round trip, so the toast is awaited.
        await(() -> activity.getString(R.string.uh_error_login).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(last("OnLoginSuccess"));
        // The toast is read with no await, so the two-letter username must be refused before any
        // request.
        fill("ab", "secret1");
        click(R.id.btn_login);
        assertEquals(activity.getString(R.string.uh_error_username), ShadowToast.getTextOfLatestToast());

        click(R.id.btn_reg);
        fill("", "secret1");
        click(R.id.btn_ok);
        assertEquals(activity.getString(R.string.uh_empty_username), ShadowToast.getTextOfLatestToast());
        // The first back goes from the register form to the login form; the second goes to the
        // choose window with the Google button.
        click(R.id.iv_back);
        click(R.id.iv_back);
        assertTrue(ConstantsValues.loginDialog.findViewById(R.id.btn_google).isShown());
    }

    @Test
    public void changePasswordUpdatesServerAndKeptAccount() throws Exception {
        register(activity, username);
        openLogin(activity, R.id.btn_account);
        click(R.id.tv_change_password);
        fill(username, "secret1");
        type(R.id.et_newpass, "secret2");
        click(R.id.btn_ok);
        await(() -> kept().contains("\"userpass\":\"secret2\""));
        login("secret2");
        message("OnLoginSuccess");
    }

    private void boardAfterLogin(int type) throws Exception {
        server.board(type, "Notice", "Content");
        login("secret1");
        await(() -> ConstantsValues.loginDialog.findViewById(R.id.tv_title) != null);
    }

    @Test
    public void noticeBoardByType() throws Exception {
        register(activity, username);
        boardAfterLogin(1);
        // Type 1 ends the login on OK, leaving no user model and no OnLoginSuccess.
        click(R.id.btn_ok);
        assertNull(ConstantsValues.userModel);
        assertNull(last("OnLoginSuccess"));

        for (int type : new int[]{99, 3}) {
            boardAfterLogin(type);
            click(R.id.btn_ok);
            message("OnLoginSuccess");
        }
        // Type 5 is outside 1, 2, 3 and 99, so no window is awaited and the login is expected to
        // finish by itself.
        server.board(5, "Notice", "Content");
        login("secret1");
        message("OnLoginSuccess");

        boardAfterLogin(2);
        // Type 2 hides OK; the update button must fetch update.apk and open one installer session,
        // with no login success.
        assertFalse(ConstantsValues.loginDialog.findViewById(R.id.btn_ok).isShown());
        click(R.id.btn_update);
        await(() -> activity.getPackageManager().getPackageInstaller().getAllSessions().size() == 1);
        assertTrue(new File(activity.getFilesDir(), "update.apk").exists());
        assertNull(last("OnLoginSuccess"));
    }

    @Test
    public void bindGivesTheListenerEachResult() throws Exception {
        register(activity, newUsername());
        List<Integer> results = new ArrayList<>();
        // The passes expect 200 with register's token, 10400 once the token is replaced with
        // 'unknown' below, and -1 while the server is failing.
        for (int expected : new int[]{200, 10400, -1}) {
            server.failing = expected < 0;
            ConstantsValues.loginDialog = new LoginDialog(activity, (code, msg) -> results.add(code), false).show();
            fill(username, "secret1");
            click(R.id.btn_login);
            await(() -> results.contains(expected));
            ConstantsValues.userModel = new Gson().fromJson("{uid:1,token:'unknown'}", UserModel.class);
        }
        server.failing = false;
        // username itself was never registered here, so this login relies on the account that the
        // first pass's bind made with secret1.
        login("secret1");
        message("OnLoginSuccess");
    }
}
