// Stand-in for the server's user object interface: only the members that Util calls.
package com.esri.arcgis.server;

public interface IUser {
    String getUsername();

    String getEmail();

    String getDescription();

    String getFullname();

    String getPassword();

    String getSecretQuestion();

    String getSecretAnswer();
}
