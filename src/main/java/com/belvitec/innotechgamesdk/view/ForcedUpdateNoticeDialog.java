/*
 * Notice board with only the download button shown, so the player cannot go on with the login from
 * this window.
 */
package com.belvitec.innotechgamesdk.view;

import android.content.Context;

import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;

/** An update required: download only. */
public class ForcedUpdateNoticeDialog extends NoticeDialog {

    public ForcedUpdateNoticeDialog(Context context, IInnotechSDKLoginListener loginListener) {
        // false hides btn_ok and true shows btn_update.
        super(context, loginListener, false, true);
    }
}
