/*
 * Checks that Util.convert copies every user field and both role fields unchanged between the
 * admin-side User and Role and the server's IUser and IRole. Each test fills one side with
 * distinct values, converts, and compares getter by getter; the role test also converts back, so a
 * round trip must keep name and description.
 */
package com.esri.arcgis.discovery.dotnet.security;

import static org.junit.Assert.assertEquals;

import com.esri.arcgis.discovery.admin.security.Role;
import com.esri.arcgis.discovery.admin.security.User;
import com.esri.arcgis.server.IRole;
import com.esri.arcgis.server.IUser;
import org.junit.Test;

public class UtilTest {
    @Test
    public void javaUserBecomesServerUser() throws Exception {
        User jUser = new User("ann");
        jUser.setEmail("ann@example.org");
        jUser.setDescription("desc");
        jUser.setFullname("Ann Lee");
        // Leading and trailing spaces show that the password passes through untrimmed.
        jUser.setPassword(" p@ss ");
        jUser.setSecretQuestion("pet?");
        jUser.setSecretAnswer("Rex");

        IUser user = Util.convert(jUser);

        assertEquals("ann", user.getUsername());
        assertEquals("ann@example.org", user.getEmail());
        assertEquals("desc", user.getDescription());
        assertEquals("Ann Lee", user.getFullname());
        assertEquals(" p@ss ", user.getPassword());
        assertEquals("pet?", user.getSecretQuestion());
        assertEquals("Rex", user.getSecretAnswer());
    }

    @Test
    public void serverUserBecomesJavaUser() throws Exception {
        // The server object is built without arguments, so the username is set like every other
        // field.
        com.esri.arcgis.server.User comUser = new com.esri.arcgis.server.User();
        comUser.setUsername("bob");
        comUser.setEmail("bob@example.org");
        comUser.setDescription("desc");
        comUser.setFullname("Bob Roe");
        comUser.setPassword(" s3cret ");
        comUser.setSecretQuestion("city?");
        comUser.setSecretAnswer("Oslo");

        // The cast makes the call match the convert overload that takes an IUser and returns the
        // admin-side User.
        User user = Util.convert((IUser) comUser);

        assertEquals("bob", user.getUsername());
        assertEquals("bob@example.org", user.getEmail());
        assertEquals("desc", user.getDescription());
        assertEquals("Bob Roe", user.getFullname());
        assertEquals(" s3cret ", user.getPassword());
        assertEquals("city?", user.getSecretQuestion());
        assertEquals("Oslo", user.getSecretAnswer());
    }

    @Test
    public void roleConvertsBothWays() throws Exception {
        Role jRole = new Role("publishers");
        jRole.setDescription("may publish");

        IRole comRole = Util.convert(jRole);
        assertEquals("publishers", comRole.getRolename());
        assertEquals("may publish", comRole.getDescription());

        // Round trip: the result of the first conversion is fed back in to get an admin-side Role
        // again.
        Role back = Util.convert(comRole);
        assertEquals("publishers", back.getRolename());
        assertEquals("may publish", back.getDescription());
    }
}
