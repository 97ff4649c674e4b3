/*
 * Holds a saved account's login name, nickname, password, platform type, picture URL, bind flag
 * and time, all set at construction. Only the username has a getter.
 */
package com.belvitec.innotechgamesdk.model;

public class AccountModel {
    private String username;
    private String nickname;
    private String userpass;
    private int usertype;
    private String head_url;
    private int is_bind;
    private long time;

    public AccountModel(String username, String nickname, String userpass, int usertype, String head_url, int is_bind, long time) {
        this.username = username;
        this.nickname = nickname;
        this.userpass = userpass;
        this.usertype = usertype;
        this.head_url = head_url;
        this.is_bind = is_bind;
        this.time = time;
    }

    public String getUsername() {
        return username;
    }
}
