/*
 * Loads a URL into a WebView and wraps it in a full-screen Dialog without a title bar. The page
 * starts loading in the constructor, before show.
 */
package com.belvitec.innotechgamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A page shown in a full-screen dialog; the back key closes it. */
public class WebViewDialog {
    private Dialog dialog;

    public WebViewDialog(Context context, String url) {
        WebView webView = new WebView(context);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(webView);
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
}
