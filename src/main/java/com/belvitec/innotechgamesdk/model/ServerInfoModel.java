/*
 * Has no setters, so role() in InnotechMethod replaces the whole object on each call; updateLevel
 * and updateVipLevel read its server id and its role id, kept as the original string rather than
 * parsed.
 */
package com.belvitec.innotechgamesdk.model;

/** The game server and role that CreateOrLoginRole and UpdateRole gave last. */
public class ServerInfoModel {
    private String serverid;
    private String servername;
    private String roleid;
    private String rolename;

    public ServerInfoModel(String serverid, String servername, String roleid, String rolename) {
        this.serverid = serverid;
        this.servername = servername;
        this.roleid = roleid;
        this.rolename = rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public String getRoleid() {
        return roleid;
    }
}
