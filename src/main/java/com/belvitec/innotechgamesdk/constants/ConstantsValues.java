/*
 * Collects SDK-wide constants and process-wide mutable state in static fields: endpoint roots, SDK
 * version and preference key names, plus the current user, login and pay dialogs, cookie, server
 * info and heartbeat count, which any code can read or replace.
 */
package com.belvitec.innotechgamesdk.constants;

import android.app.Dialog;

import com.belvitec.innotechgamesdk.model.ServerInfoModel;
import com.belvitec.innotechgamesdk.model.UserModel;

public class ConstantsValues {

    public static final boolean IS_CP = true;
    public static final String PLATFORM = "google";

    public static final String API_PATH = "https://rpapi.service-host.example/user/v1/";
    public static final String API_PATH_TEST = "http://api.service-host.example/user/v1/";//测试环境
    public static final String SDK_VERSION = "4.5.4";
    public static UserModel userModel;
    /**
     * Not final, unlike the neighbouring constants, so it can be toggled at runtime.
     */
    public static boolean IS_DEBUG = false;
    public static final String SP_PLATFORM_NAME = "platform_name";
    public static final String SP_PLATFORM_HEAD_URL = "platform_head_url";

    /**
     * 登录的窗口
     */
    public static Dialog loginDialog;
    /**
     * 支付窗口
     */
    public static Dialog payDialog;
    public static String cookie;

    public static ServerInfoModel serverInfoModel;

    public static int heartbeatsNumber;
    //拓展的一些参数
    public static final String SP_SHOWED_BIND = "showed_bind";
}
