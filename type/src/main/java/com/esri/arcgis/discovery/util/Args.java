/*
 * Null guard: checkForNull throws IllegalArgumentException with a fixed message, and otherwise
 * does nothing.
 */
package com.esri.arcgis.discovery.util;

public class Args
{
    public static void checkForNull(Object arg){
        if (arg == null){
            throw new IllegalArgumentException("Argument must not be null");
        }
    }
}
