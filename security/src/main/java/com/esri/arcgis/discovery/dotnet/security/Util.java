/*
 * Copies user and role data between the admin-side User and Role classes and the server-side IUser
 * and IRole types through four overloaded static convert methods, picked by argument type. Each
 * call builds a new target object and copies fields one by one.
 */
package com.esri.arcgis.discovery.dotnet.security;

import com.esri.arcgis.discovery.admin.security.Role;
import com.esri.arcgis.discovery.admin.security.User;
import com.esri.arcgis.server.IRole;
import com.esri.arcgis.server.IUser;

/**
 * Utility functions for converting users and roles between .NET objects and Java objects, in both directions
 */
public class Util {
    public static int mode;

    /**
     * Builds a server-side User by setter calls, carrying over the password and secret answer
     * along with the profile fields; any exception from a getter or setter propagates.
     */
    public static IUser convert(User jUser) throws Exception {
        com.esri.arcgis.server.User user = new com.esri.arcgis.server.User();
        user.setUsername(jUser.getUsername());
        user.setDescription(jUser.getDescription());
        user.setEmail(jUser.getEmail());
        user.setFullname(jUser.getFullname());
        user.setPassword(jUser.getPassword());
        user.setSecretQuestion(jUser.getSecretQuestion());
        user.setSecretAnswer(jUser.getSecretAnswer());
        return user;
    }

    public static User convert(IUser comUser) throws Exception {
        // The username is passed to the constructor rather than set afterwards.
        User user = new User(comUser.getUsername());
        user.setEmail(comUser.getEmail());
        user.setDescription(comUser.getDescription());
        user.setFullname(comUser.getFullname());
        user.setPassword(comUser.getPassword());
        user.setSecretQuestion(comUser.getSecretQuestion());
        user.setSecretAnswer(comUser.getSecretAnswer());
        return user;
    }

    public static Role convert(IRole comRole) throws Exception {
        // The role name likewise goes through the constructor.
        Role role = new Role(comRole.getRolename());
        role.setDescription(comRole.getDescription());
        return role;
    }

    /**
     * Only the name and description are copied in either role direction.
     */
    public static IRole convert(Role jRole) throws Exception {
        com.esri.arcgis.server.Role role = new com.esri.arcgis.server.Role();
        role.setRolename(jRole.getRolename());
        role.setDescription(jRole.getDescription());
        return role;
    }
}
