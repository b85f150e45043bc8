/*
 * Holds an admin-side role: the name is fixed at construction, only the description can change,
 * and Util converts it to and from IRole.
 */
package com.esri.arcgis.discovery.admin.security;

/**
 * The admin side's role.
 */
public class Role {
    private final String rolename;
    private String description;

    public Role(String rolename) {
        this.rolename = rolename;
    }

    public String getRolename() {
        return rolename;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
