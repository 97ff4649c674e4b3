/*
 * Keeps one shared snapshot of game, app, network and device details. Callers obtain it through
 * getInstance and call init once with an Activity to fill it from resources, manifest meta-data,
 * the Utils helpers and android.os.Build. Per-session values such as server, role and advertising
 * id are then set through setters. Each later getInstance call restamps time, so the timestamp
 * reflects the moment of retrieval rather than of init. Static state lives for the whole process,
 * so values set earlier persist across callers.
 */
package com.belvitec.innotechgamesdk.model;

import android.app.Activity;

import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.belvitec.innotechgamesdk.util.IntenetUtil;
import com.belvitec.innotechgamesdk.util.Utils;

public class CommonModel {
    /**
     * The single shared instance, created lazily by getInstance or replaced via setCommonModel.
     */
    private static CommonModel commonModel;
    //----------------游戏相关的信息---------------------------------------------------
    private String gameid;//渠道分配的gameid
    private String platform;//平台标签对应的CP需要使用的标签值
    private String gamename;
    /**
     * init resets serverid and servername to empty strings, so calling init again after a server
     * is chosen clears them.
     */
    private String serverid;
    private String servername;


    //------------------应用信息-------------------------------------------------------
    private String appversion;//APP版本
    private String applang;//客户端的语言
    private String packname;//包名
    private String sdkversion;//SDK的版本


    //网络数据
    private String mac;
    private String ip;
    private String imei;
    private String nettype;//网络类型

    //设备相关信息
    private String osversion;//系统版本号
    private String osbrand;//设备品牌
    private String osdevice;//设备型号
    private String screen;//分辨率
    private String network_operator;//运营商
    private String timezone;//时区
    private String time;
    /**
     * Not assigned by init; it holds only what setGoogle_aaid stores.
     */
    private String google_aaid;

    /**
     * Primitive int, so it reads 0 until setRoleid is called; init never touches it.
     */
    private int roleid;


    /**
     * Left null by init and set only from outside.
     */
    private String notice_switch;

    /**
     * A first call returns a fresh instance with every String field null and roleid 0, so init has
     * to follow. Later calls overwrite time with the current moment in yyyy-MM-dd HH:mm:ss form
     * before returning.
     */
    public static CommonModel getInstance() {
        if (commonModel == null) {
            commonModel = new CommonModel();
        } else {
            commonModel.setTime(Utils.getCurrentDateString("yyyy-MM-dd HH:mm:ss"));
        }
        return commonModel;
    }

    //初始化
    public void init(Activity context) {

        // Each call overwrites the fields assigned here, including values set earlier through
        // setters; roleid, google_aaid and notice_switch are untouched.
        appversion = Utils.getAppVersionName(context);
        // The language is fixed to cn regardless of the device locale.
        applang = "cn";
        platform = Utils.getMetaDataString(context, "PLATFORM");
        gameid = context.getString(R.string.game_id);
        sdkversion = ConstantsValues.SDK_VERSION;
        serverid = "";
        servername = "";
        // Both game name and game id come from string resources of the app that bundles this
        // library.
        gamename = context.getString(R.string.app_name);
        packname = context.getPackageName();

        // Network values are captured once here; a later network change is not reflected until
        // init runs again.
        mac = Utils.getMac();
        ip = Utils.getLocalIpAddress(context);
        imei = Utils.getImei(context);
        nettype = IntenetUtil.getNetworkState(context);

        network_operator = Utils.getNetworkOperator(context);
        osversion = android.os.Build.VERSION.RELEASE;
        osbrand = android.os.Build.BRAND;
        osdevice = android.os.Build.MODEL;

        screen = Utils.getScreen(context);
        timezone = Utils.getTimeZone();
        time = Utils.getCurrentDateString("yyyy-MM-dd HH:mm:ss");
        // Any returned value is discarded here; google_aaid is filled only through its setter.
        Utils.getAdvertisingId(context);

    }

    /**
     * Unlike getInstance, this neither creates an instance nor refreshes time, so it returns null
     * before the first getInstance or after setCommonModel(null).
     */
    public static CommonModel getCommonModel() {
        return commonModel;
    }

    /**
     * Replaces the shared instance; with null, the next getInstance builds a new empty one that
     * needs init.
     */
    public static void setCommonModel(CommonModel commonModel) {
        CommonModel.commonModel = commonModel;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getApplang() {
        return applang;
    }

    public void setApplang(String applang) {
        this.applang = applang;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getSdkversion() {
        return sdkversion;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getNettype() {
        return nettype;
    }

    public void setNettype(String nettype) {
        this.nettype = nettype;
    }

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getOsbrand() {
        return osbrand;
    }

    public void setOsbrand(String osbrand) {
        this.osbrand = osbrand;
    }

    public String getOsdevice() {
        return osdevice;
    }

    public void setOsdevice(String osdevice) {
        this.osdevice = osdevice;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getNetwork_operator() {
        return network_operator;
    }

    public void setNetwork_operator(String network_operator) {
        this.network_operator = network_operator;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGoogle_aaid() {
        return google_aaid;
    }

    public void setGoogle_aaid(String google_aaid) {
        this.google_aaid = google_aaid;
    }

    public int getRoleid() {
        return roleid;
    }

    public void setRoleid(int roleid) {
        this.roleid = roleid;
    }

    public String getNotice_switch() {
        return notice_switch;
    }

    public void setNotice_switch(String notice_switch) {
        this.notice_switch = notice_switch;
    }
}
