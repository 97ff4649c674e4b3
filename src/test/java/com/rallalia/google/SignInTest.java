/*
 * Robolectric tests of Google and Facebook sign-in from the choose window. Each started sign-in
 * activity is answered by hand with an account Intent, or cancelled, and the outcome is checked in
 * what reaches Unity and in the server's last login request.
 */
package com.rallalia.google;

import static com.rallalia.google.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvitec.innotechgamesdk.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final RpActivity activity = launch();

    /** The player picks a platform in the choose window; the sign-in screen answers with account. */
    private JSONObject signIn(int button, Intent account) throws Exception {
        openLogin(activity, button);
        // Answers the activity the button started, so the Intent given must carry the extras the
        // sign-in stubs read.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, account);
        return new JSONObject(message("OnLoginSuccess"));
    }

    @Test
    public void googleSignInEndsInOnLoginSuccess() throws Exception {
        Intent account = new Intent().putExtra("id", "g-1").putExtra("name", "Gina").putExtra("photo", "http://pics/g.png");
        JSONObject login = signIn(R.id.btn_google, account);
        assertEquals("Gina", login.getString("platformname"));
        assertEquals("http://pics/g.png", login.getString("url"));
        // A second sign-in with the same id must come back with the same uid.
        assertEquals(login.getInt("uid"), signIn(R.id.btn_google, account).getInt("uid"));
    }

    @Test
    public void facebookLoginEndsInOnLoginSuccess() throws Exception {
        JSONObject login = signIn(R.id.btn_facebook, new Intent().putExtra("id", "f-1").putExtra("name", "Fred").putExtra("picture", "http://pics/f.png"));
        assertEquals("Fred", login.getString("platformname"));
        assertEquals("http://pics/f.png", login.getString("url"));
        assertEquals("3", server.requests.get("login").get("usertype"));
    }

    @Test
    public void otherRequestCodesAndCancelledSignInsSendNothing() throws Exception {
        for (int button : new int[]{R.id.btn_google, R.id.btn_facebook}) {
            // Cleared on each pass, so the check below sees only this pass's login request.
            server.requests.remove("login");
            openLogin(activity, button);
            int toasts = ShadowToast.shownToastCount();
            // A valid-looking account under request code 4321 must be ignored; only the sign-in's
            // own request code counts.
            activity.onActivityResult(4321, Activity.RESULT_OK, new Intent().putExtra("id", "x").putExtra("name", "X").putExtra("picture", "http://x"));
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            // Exactly one toast, from the cancelled sign-in, is expected, and no login request
            // follows.
            await(() -> ShadowToast.shownToastCount() == toasts + 1);
            assertNull(server.requests.get("login"));
            assertNull(last("OnLoginSuccess"));
        }
    }
}
