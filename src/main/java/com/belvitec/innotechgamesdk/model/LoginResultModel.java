/*
 * What a login hands the game: the server's user plus, for platform logins, the name and picture
 * URL from the platform. The one-argument constructor leaves both platform fields null. The uid,
 * token and username getters read through to the user, so they throw NullPointerException if it
 * was built with a null user.
 */
package com.belvitec.innotechgamesdk.model;

public class LoginResultModel {
    private UserModel user;
    private String platform_name;
    private String platform_head_url;

    public LoginResultModel(UserModel user) {
        this.user = user;
    }

    public LoginResultModel(UserModel user, String platform_name, String platform_head_url) {
        this.user = user;
        this.platform_name = platform_name;
        this.platform_head_url = platform_head_url;
    }

    public int getUid() {
        return user.getUid();
    }

    public String getToken() {
        return user.getToken();
    }

    public String getUsername() {
        return user.getUsername();
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public String getPlatform_head_url() {
        return platform_head_url;
    }
}
