/*
 * Drives the banner from RpActivity.ShowBannerView against the test game server and checks what
 * the player sees. Each image opens its page in a WebView dialog, and the banner moves on after
 * three seconds. Choosing "don't show today" and then closing keeps the next call from showing a
 * banner or asking the server.
 */
package com.rallalia.google;

import static com.rallalia.google.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belvitec.innotechgamesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private final RpActivity activity = launch();

    /**
     * Taps the banner container's first child, takes the dialog that the tap opened, closes it,
     * and returns the URL its WebView last loaded. The WebView is found as the first child of the
     * page's content view, as WebViewDialog places it.
     */
    private String clickedPage(Dialog banner) {
        ((ViewGroup) banner.findViewById(R.id.banner)).getChildAt(0).performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        page.dismiss();
        return shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void bannerTurnsOpensPagesAndKeepsDontShowToday() throws Exception {
        server.notice(server.url() + "files/a.png", "http://pages/a");
        server.notice(server.url() + "files/b.png", "http://pages/b");
        activity.ShowBannerView();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog banner = ShadowDialog.getLatestDialog();
        assertEquals("http://pages/a", clickedPage(banner));
        // Moving the main looper's clock on by three seconds must turn the banner, so the same
        // first child now opens the second notice's page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("http://pages/b", clickedPage(banner));

        banner.findViewById(R.id.btn_hidden).performClick();
        banner.findViewById(R.id.btn_closed).performClick();
        assertFalse(banner.isShowing());
        Dialog latest = ShadowDialog.getLatestDialog();
        // Clears the record of the earlier banner request so that the null check below shows
        // whether the second call asked again.
        server.requests.remove("banner");
        activity.ShowBannerView();
        // The sleep gives any background request time to start before the looper runs its
        // callbacks.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(latest, ShadowDialog.getLatestDialog());
        assertNull(server.requests.get("banner"));
    }
}
