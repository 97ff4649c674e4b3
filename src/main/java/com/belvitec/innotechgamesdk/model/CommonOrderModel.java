/*
 * Process-wide singleton carrying the identifiers attached to order data: game id, platform tag,
 * server id, timezone, time and role id. init fills the first five from an Activity, and
 * getInstance restamps time on every call after the first.
 */
package com.belvitec.innotechgamesdk.model;

import android.app.Activity;

import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.util.Utils;

public class CommonOrderModel {
    private static CommonOrderModel commonOrderModel;

    private String gameid;//渠道分配的gameid
    private String platform;//平台标签对应的CP需要使用的标签值
    private String serverid;//游戏的服务器id
    private String timezone;//时区
    private String time;//数据时间
    private int roleid;//角色id

    /**
     * The first call returns an instance with null fields and roleid 0, before init has run.
     */
    public static CommonOrderModel getInstance() {
        if (commonOrderModel == null) {
            commonOrderModel = new CommonOrderModel();
        } else {
            commonOrderModel.setTime(Utils.getCurrentDateString("yyyy-MM-dd HH:mm:ss"));
        }
        return commonOrderModel;
    }

    //初始化
    public void init(Activity context) {
        gameid = context.getString(R.string.game_id);
        platform = Utils.getMetaDataString(context, "PLATFORM");
        // serverid starts empty and roleid is never set here, so both must come through setters
        // after init; a repeat init clears serverid again.
        serverid = "";
        timezone = Utils.getTimeZone();
        // Uses the same yyyy-MM-dd HH:mm:ss pattern as the refresh in getInstance.
        time = Utils.getCurrentDateString("yyyy-MM-dd HH:mm:ss");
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

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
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

    public int getRoleid() {
        return roleid;
    }

    public void setRoleid(int roleid) {
        this.roleid = roleid;
    }
}
