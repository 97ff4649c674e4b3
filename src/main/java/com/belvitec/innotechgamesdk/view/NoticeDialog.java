/*
 * Shows a notice board after login and lets the user either finish the login or install an update.
 * setInfoModel fills in the title, its colour and the content, and stores the model. download
 * later reads that model for the URL and file name, so setInfoModel must run before btn_update can
 * be clicked. Clicking btn_update downloads the file into internal storage and streams it into a
 * PackageInstaller session; any other click reports a successful login and dismisses the dialog.
 */
package com.belvitec.innotechgamesdk.view;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.apiservice.UserLoginServiceImpl;
import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;
import com.belvitec.innotechgamesdk.model.BoardInfoModel;
import com.belvitec.innotechgamesdk.model.LoginResultModel;
import com.belvitec.innotechgamesdk.subscribers.ProgressSubscriber1;
import com.belvitec.innotechgamesdk.subscribers.SubscriberNextErrorListener1;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The notice board after a login: the title in its colour over the content. btn_ok goes on with the
 * login; btn_update downloads the update and hands it to Android's package installer.
 */
public class NoticeDialog extends BaseDialog {
    private BoardInfoModel infoModel;

    NoticeDialog(Context context, IInnotechSDKLoginListener loginListener, boolean ok, boolean update) {
        super(context, loginListener, R.layout.uh_dialog_notice, R.id.btn_ok, R.id.btn_update);
        // GONE removes a hidden button from the layout, so a notice with one action leaves no gap.
        view.findViewById(R.id.btn_ok).setVisibility(ok ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_update).setVisibility(update ? View.VISIBLE : View.GONE);
    }

    public NoticeDialog setInfoModel(BoardInfoModel infoModel) {
        this.infoModel = infoModel;
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(infoModel.getBoard_title());
        // Color.parseColor throws IllegalArgumentException when the colour string is not in a form
        // it accepts, such as #RRGGBB.
        title.setTextColor(Color.parseColor(infoModel.getBoard_title_color()));
        ((TextView) view.findViewById(R.id.tv_content)).setText(infoModel.getBoard_content());
        return this;
    }

    @Override
    public void onClick(View v) {
        // Every click that is not btn_update, btn_ok included, falls through to confirm.
        if (v.getId() == R.id.btn_update) {
            download();
        } else {
            confirm();
        }
    }

    /** Finishes the login, as LoginDialog does where there is no board. */
    protected void confirm() {
        loginListener.onLogin(200, context.getString(R.string.uh_success_login), new LoginResultModel(ConstantsValues.userModel));
        dialog.dismiss();
    }

    private void download() {
        // The file goes into the app's private files directory under the same name it has on the
        // server.
        File file = new File(context.getFilesDir(), infoModel.getUrlName());
        UserLoginServiceImpl.getInstance().download(new ProgressSubscriber1<>(new SubscriberNextErrorListener1<File>() {
            @Override
            public void onNext(File saved) {
                try {
                    install(saved);
                } catch (IOException e) {
                    // A failed install shows the same network error toast as a failed download.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, context.getString(R.string.uh_error_network), Toast.LENGTH_SHORT).show();
            }
        }, context), infoModel.getBaseUrl(), infoModel.getUrlName(), file);
    }

    private void install(File file) throws IOException {
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        int id = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        PackageInstaller.Session session = installer.openSession(id);
        // The whole file is written as one entry from offset 0, and try-with-resources closes the
        // session stream, which PackageInstaller requires before commit.
        try (Source in = Okio.source(file); BufferedSink out = Okio.buffer(Okio.sink(session.openWrite(file.getName(), 0, file.length())))) {
            out.writeAll(in);
        }
        Intent done = new Intent(context.getPackageName() + ".UPDATE_INSTALLED");
        // The session id doubles as the request code, so each session gets its own PendingIntent;
        // the result arrives as a broadcast whose action is the package name plus
        // .UPDATE_INSTALLED.
        session.commit(PendingIntent.getBroadcast(context, id, done, PendingIntent.FLAG_IMMUTABLE).getIntentSender());
    }
}
