/*
 * Static front door the game calls: each method builds a form from one of the common models plus
 * its own key/value pairs through ParamsUtils, posts it with UserLoginServiceImpl and turns the
 * answer into the game's listener callback. Role calls store the server and role in
 * ConstantsValues.serverInfoModel and in the common and order models, which the later level, VIP
 * and order calls read, so a role call should come first. Payment runs in two steps: createorder
 * with the server, then a Google Play purchase through InnotechSDK.googlePay. Failed calls reach
 * listeners as NETWORK_ERROR, while server answers pass their own code through.
 */
package com.belvitec.innotechgamesdk.apiservice;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.Toast;

import com.belvitec.innotechgamesdk.InnotechSDK;
import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.belvitec.innotechgamesdk.listeners.IInnotechCouponListener;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKBannerListener;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKListener;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKPayListener;
import com.belvitec.innotechgamesdk.listeners.OnCreatePayListener;
import com.belvitec.innotechgamesdk.model.CommonModel;
import com.belvitec.innotechgamesdk.model.CommonOrderModel;
import com.belvitec.innotechgamesdk.model.HttpResultModel;
import com.belvitec.innotechgamesdk.model.LoginResultModel;
import com.belvitec.innotechgamesdk.model.PayParamsModel;
import com.belvitec.innotechgamesdk.model.PayResultModel;
import com.belvitec.innotechgamesdk.model.ServerInfoModel;
import com.belvitec.innotechgamesdk.model.UserModel;
import com.belvitec.innotechgamesdk.subscribers.ProgressSubscriber1;
import com.belvitec.innotechgamesdk.subscribers.SubscriberNextErrorListener1;
import com.belvitec.innotechgamesdk.util.AdjustUtil;
import com.belvitec.innotechgamesdk.util.L;
import com.belvitec.innotechgamesdk.util.ParamsUtils;
import com.belvitec.innotechgamesdk.util.PreferencesUtils;
import com.belvitec.innotechgamesdk.util.Utils;
import com.belvitec.innotechgamesdk.view.ChooseLoginDialog;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import rx.observers.Subscribers;

public class InnotechMethod {
    /** The code that listeners get where the call itself failed. */
    public static final int NETWORK_ERROR = -1;
    /** ShowBannerView's code while the player chose not to see the banner today. */
    public static final int BANNER_HIDDEN_TODAY = 204;

    public static void switchLanguage(Activity activity, String language) {
        // Changes the locale of the activity's resources in place, so strings looked up afterwards
        // come in the new language.
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(new Locale(language));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Opens the choose-login window on the UI thread, whatever thread calls. */
    public static void showLoginWindow(final Activity activity, final IInnotechSDKLoginListener listener) {
        // The dialog is kept in ConstantsValues.loginDialog so platformLogin can close it once the
        // server accepts a login.
        activity.runOnUiThread(() -> ConstantsValues.loginDialog = new ChooseLoginDialog(activity, listener).show());
    }

    public static void createOrLoginRole(Activity activity, String serverId, String serverName, String roleId, String roleName, IInnotechSDKListener listener) {
        // createOrLoginRole and updateRole share role() and differ only in the path posted,
        // createrole or updaterole.
        role("createrole", serverId, serverName, roleId, roleName, listener);
    }

    public static void updateRole(Activity activity, String serverId, String serverName, String roleId, String roleName, IInnotechSDKListener listener) {
        role("updaterole", serverId, serverName, roleId, roleName, listener);
    }

    /** Keeps the server and role for the calls that lack them, then tells the server. */
    private static void role(String path, String serverId, String serverName, String roleId, String roleName, IInnotechSDKListener listener) {
        ConstantsValues.serverInfoModel = new ServerInfoModel(serverId, serverName, roleId, roleName);
        CommonModel common = CommonModel.getInstance();
        CommonOrderModel order = CommonOrderModel.getInstance();
        common.setServerid(serverId);
        common.setServername(serverName);
        // roleId must be a decimal int, or Integer.parseInt throws NumberFormatException; by then
        // serverInfoModel and the common server fields are already replaced, but nothing has been
        // posted.
        common.setRoleid(Integer.parseInt(roleId));
        order.setServerid(serverId);
        // The order model takes the parsed int back from common, so both hold the same id: "0042"
        // is stored as 42, while the pairs posted below carry "0042" as given.
        order.setRoleid(common.getRoleid());
        post(path, listener, "serverid", serverId, "servername", serverName, "roleid", roleId, "rolename", roleName);
    }

    public static void updateLevel(Activity activity, int level, String roleName, IInnotechSDKListener listener) {
        // Reads the server and role from the last createOrLoginRole or updateRole, so one of them
        // must have run first.
        ServerInfoModel server = ConstantsValues.serverInfoModel;
        // level + "" gives the decimal string, since every form value is a String.
        post("updatelevel", listener, "serverid", server.getServerid(), "roleid", server.getRoleid(), "rolename", roleName, "level", level + "");
    }

    public static void updateVipLevel(Activity activity, int vipLevel, IInnotechSDKListener listener) {
        ServerInfoModel server = ConstantsValues.serverInfoModel;
        post("updateviplevel", listener, "serverid", server.getServerid(), "roleid", server.getRoleid(), "viplevel", vipLevel + "");
    }

    public static void express(Activity activity, String to, String content, String roleId, int type, IInnotechSDKListener listener) {
        post("express", listener, "to", to, "content", content, "roleid", roleId, "type", type + "");
    }

    /**
     * pairs alternate key and value, as every caller here passes them. Any server code goes to
     * onResult unchanged with the server's message; only a failed call, with no answer or one that
     * cannot be parsed, gives NETWORK_ERROR and the throwable's text.
     */
    private static void post(String path, final IInnotechSDKListener listener, String... pairs) {
        UserLoginServiceImpl.getInstance().post(Subscribers.create(
                res -> listener.onResult(res.code, res.msg),
                e -> listener.onResult(NETWORK_ERROR, e.toString())),
                path, ParamsUtils.getParams(CommonModel.getInstance(), pairs));
    }

    /**
     * Creates the order with the server, then pays it with Google Play.
     *
     * @param showProgress whether a progress dialog shows while the order is created
     */
    public static void showPayWindow(final Activity activity, PayParamsModel params, final IInnotechSDKPayListener listener, boolean showProgress) {
        // productId is captured so the Google Play step buys the same product the order was
        // created for.
        final String productId = params.getProductId();
        // On success the server's orderid goes to GooglePay.pay, whose onActivityResult later
        // reports to this same listener; on failure the listener hears at once with a null result.
        final OnCreatePayListener created = new OnCreatePayListener() {
            @Override
            public void onCreatePaySuccess(int code, String msg, PayResultModel resultModel) {
                InnotechSDK.googlePay.pay(activity, productId, resultModel.getOrderid(), listener);
            }

            @Override
            public void onFailed(int status, String tip) {
                listener.onPay(status, tip, null);
            }
        };
        SubscriberNextErrorListener1<HttpResultModel<PayResultModel>> answer = new SubscriberNextErrorListener1<HttpResultModel<PayResultModel>>() {
            @Override
            public void onNext(HttpResultModel<PayResultModel> res) {
                // Only code 200 counts as a created order; any other code, such as 400, reaches
                // the listener as onPay(400, msg, null).
                if (res.code == 200) {
                    created.onCreatePaySuccess(res.code, res.msg, res.data);
                } else {
                    created.onFailed(res.code, res.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed call reports NETWORK_ERROR with a localized message instead of the
                // throwable's text.
                created.onFailed(NETWORK_ERROR, activity.getString(R.string.uh_error_network));
            }
        };
        // Each numeric field is sent as its Java string form through + "".
        Map<String, String> maps = ParamsUtils.getParams(CommonOrderModel.getInstance(),
                "productid", productId, "productunit", params.getProductUnit() + "", "productcount", params.getProductCount() + "",
                "amount", params.getAmount() + "", "currency", params.getCurrency(), "cp_orderid", params.getCp_orderid(),
                "productdesc", params.getProductDesc(), "rolename", params.getRoleName());
        // With showProgress, ProgressSubscriber1 shows a non-cancelable dialog until the call
        // ends; otherwise a plain subscriber forwards to the same answer handler.
        UserLoginServiceImpl.getInstance().order(showProgress ? new ProgressSubscriber1<>(answer, activity)
                : Subscribers.create(answer::onNext, answer::onError), "createorder", maps);
    }

    /** The banner notices, unless the player chose (MyBanner) not to see them today. */
    public static void ShowBannerView(Activity activity, final IInnotechSDKBannerListener listener) {
        // The key is the string Utils.getCurrentDateString gives for that pattern followed by
        // todayNoshow, so a stored flag matches only while that string stays the same.
        if (PreferencesUtils.getBoolean(activity, Utils.getCurrentDateString("yyyy年MM月dd日") + "todayNoshow")) {
            // No network call is made in this case, and the model is null.
            listener.onResult(BANNER_HIDDEN_TODAY, null);
            return;
        }
        // Any server code passes through with its data; a failed call gives NETWORK_ERROR and a
        // null model.
        UserLoginServiceImpl.getInstance().banner(Subscribers.create(
                res -> listener.onResult(res.code, res.data),
                e -> listener.onResult(NETWORK_ERROR, null)),
                ParamsUtils.getParams(CommonModel.getInstance()));
    }

    public static void trackEventByAdjust(Activity activity, AdjustUtil.AdjustAnalyseType type) {
        AdjustUtil.trackEvent(activity, type);
    }

    public static void useCoupon(Activity activity, String code, final IInnotechCouponListener listener) {
        // The whole CouponModel goes to onSuccess whatever code the server put in it; only a
        // failed call reaches error.
        UserLoginServiceImpl.getInstance().coupon(Subscribers.create(
                listener::onSuccess,
                e -> listener.error(NETWORK_ERROR, activity.getString(R.string.uh_error_network))),
                ParamsUtils.getParams(CommonModel.getInstance(), "code", code));
    }

    /** Logs a sign-in platform's account in with the server (usertype: 2 Google, 3 Facebook). */
    public static void platformLogin(final Context context, String usertype, String id, final String name, final String headUrl, final IInnotechSDKLoginListener listener) {
        // The platform account travels as one JSON string in the loginresult field, with username
        // and userpass left empty.
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        account.addProperty("name", name);
        account.addProperty("head_url", headUrl);
        Map<String, String> maps = ParamsUtils.getParams(CommonModel.getInstance(), "username", "", "userpass", "", "usertype", usertype, "loginresult", account.toString());
        UserLoginServiceImpl.getInstance().login(new ProgressSubscriber1<>(new SubscriberNextErrorListener1<HttpResultModel<UserModel>>() {
            @Override
            public void onNext(HttpResultModel<UserModel> res) {
                // Any code other than 200 is a refused login, which gives a toast and onLogin with
                // that code.
                if (res.code != 200) {
                    dealError(context, res.code, listener);
                    return;
                }
                // userModel is set before onLogin, so code the listener runs already sees the
                // logged-in user.
                ConstantsValues.userModel = res.data;
                PreferencesUtils.putString(context, ConstantsValues.SP_PLATFORM_NAME, name);
                PreferencesUtils.putString(context, ConstantsValues.SP_PLATFORM_HEAD_URL, headUrl);
                // The stored choose-login dialog is closed only after the server has accepted the
                // login.
                if (ConstantsValues.loginDialog != null) {
                    ConstantsValues.loginDialog.dismiss();
                }
                listener.onLogin(200, context.getString(R.string.uh_success_login), new LoginResultModel(res.data, name, headUrl));
            }

            @Override
            public void onError(Throwable e) {
                dealError(context, e, listener, context.getString(R.string.uh_error_login));
            }
        }, context), maps);
    }

    /** The server refused a login: tells the player and the listener. */
    public static void dealError(Context context, int code, IInnotechSDKLoginListener listener) {
        // The text is always the generic login error; the server's code reaches only the listener,
        // which may be null.
        String msg = context.getString(R.string.uh_error_login);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onLogin(code, msg, null);
        }
    }

    /**
     * Used for failed calls: the toast shows msg, the throwable goes only to the log, and the
     * listener gets NETWORK_ERROR whatever the cause.
     */
    public static void dealError(Context context, Throwable e, IInnotechSDKLoginListener listener, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        L.e(msg + ": " + e);
        if (listener != null) {
            listener.onLogin(NETWORK_ERROR, msg, null);
        }
    }
}
