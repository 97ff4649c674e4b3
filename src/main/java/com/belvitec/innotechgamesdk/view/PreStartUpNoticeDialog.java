package com.belvitec.innotechgamesdk.view;

import android.content.Context;

import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;

/** A notice before the start; confirming finishes the login. */
public class PreStartUpNoticeDialog extends NoticeDialog {

    public PreStartUpNoticeDialog(Context context, IInnotechSDKLoginListener loginListener) {
        super(context, loginListener, true, false);
    }
}
