// Stand-in for the server's role object: holds the values that Util sets on it.
package com.esri.arcgis.server;

public class Role implements IRole {
    private String rolename;
    private String description;

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
