package com.belvitec.innotechgamesdk.view;

import android.content.Context;

import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;

/** An update offered: download it, or go on and finish the login. */
public class DownLoadUpdateNoticeDialog extends NoticeDialog {

    public DownLoadUpdateNoticeDialog(Context context, IInnotechSDKLoginListener loginListener) {
        super(context, loginListener, true, true);
    }
}
