/*
 * The logged-in user from the server's login answer, filled by Gson: uid, session token and
 * username. InnotechMethod keeps it in ConstantsValues.userModel.
 */
package com.belvitec.innotechgamesdk.model;

public class UserModel {
    private int uid;
    private String token;
    private String username;

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }
}
