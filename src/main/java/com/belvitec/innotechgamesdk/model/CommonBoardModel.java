/*
 * Process-wide singleton holding the game id, platform tag, app version and a timestamp. init
 * fills it from an Activity's resources and manifest meta-data, and each getInstance call after
 * the first overwrites time with the current moment.
 */
package com.belvitec.innotechgamesdk.model;

import android.app.Activity;

import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.util.Utils;

public class CommonBoardModel {
    private static CommonBoardModel commonBoardModel;
    private String gameid;//渠道分配的gameid
    private String platform;//平台标签对应的CP需要使用的标签值
    private String appversion;//APP版本
    private String time;

    /**
     * On the first call the instance is new and time stays null until init runs; only later calls
     * refresh it.
     */
    public static CommonBoardModel getInstance() {
        if (commonBoardModel == null) {
            commonBoardModel = new CommonBoardModel();
        } else {
            commonBoardModel.setTime(Utils.getCurrentDateString("yyyy-MM-dd HH:mm:ss"));
        }
        return commonBoardModel;
    }

    //初始化
    public void init(Activity context) {
        appversion = Utils.getAppVersionName(context);
        // platform comes from the manifest meta-data key PLATFORM and gameid from the game_id
        // string resource.
        platform = Utils.getMetaDataString(context, "PLATFORM");
        gameid = context.getString(R.string.game_id);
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

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
