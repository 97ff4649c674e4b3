/*
 * Builds one modal window per instance. The constructor inflates the layout, routes the listed
 * view ids to the subclass's onClick, and wraps the view in a Dialog that neither the back key nor
 * an outside tap can cancel. Subclasses read fields through text and close themselves through
 * dialog.
 */
package com.belvitec.innotechgamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;

/**
 * What the SDK's windows share: a dialog in the SDK's style over a layout whose clickable views
 * come to onClick.
 */
public abstract class BaseDialog implements View.OnClickListener {
    protected Context context;
    protected IInnotechSDKLoginListener loginListener;
    protected Dialog dialog;
    protected View view;

    protected BaseDialog(Context context, IInnotechSDKLoginListener loginListener, int layout, int... clickable) {
        this.context = context;
        this.loginListener = loginListener;
        // The layout is inflated with no parent, so its root layout params are ignored and the
        // Dialog sizes the view.
        view = LayoutInflater.from(context).inflate(layout, null);
        for (int id : clickable) {
            // Every listed id must exist in the layout; otherwise findViewById returns null and
            // the constructor throws.
            view.findViewById(id).setOnClickListener(this);
        }
        dialog = new Dialog(context, R.style.uh_dialog);
        dialog.setContentView(view);
        // With cancelling turned off, a window can only close through its own buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    protected String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
