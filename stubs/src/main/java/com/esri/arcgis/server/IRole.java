// Stand-in for the server's role object interface: only the members that Util calls.
package com.esri.arcgis.server;

public interface IRole {
    String getRolename();

    String getDescription();
}
