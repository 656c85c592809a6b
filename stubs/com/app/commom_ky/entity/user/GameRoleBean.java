// Stand-in (stubs/) for the publisher SDK's role report.
package com.app.commom_ky.entity.user;

public class GameRoleBean {
    private String roleid;
    private String rolename;
    private String serverid;
    private String servername;
    private String level;

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "GameRoleBean{roleid='" + roleid + "', rolename='" + rolename + "', serverid='" + serverid
                + "', servername='" + servername + "', level='" + level + "'}";
    }
}
