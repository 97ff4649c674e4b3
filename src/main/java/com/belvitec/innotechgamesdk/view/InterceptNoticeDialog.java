package com.belvitec.innotechgamesdk.view;

import android.content.Context;

import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;

/** A notice that stops the login. */
public class InterceptNoticeDialog extends NoticeDialog {

    public InterceptNoticeDialog(Context context, IInnotechSDKLoginListener loginListener) {
        super(context, loginListener, true, false);
    }

    /** Closing the notice leaves the player logged out. */
    @Override
    protected void confirm() {
        ConstantsValues.userModel = null;
        dialog.dismiss();
    }
}
