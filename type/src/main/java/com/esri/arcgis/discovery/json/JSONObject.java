/*
 * Subclass of org.json.JSONObject whose two constructors pass straight to the parent's.
 */
package com.esri.arcgis.discovery.json;

import java.util.Map;

public class JSONObject extends org.json.JSONObject
{
    public JSONObject(){
        super();
    }

    public JSONObject(Map<?,?> map){
        super(map);
    }
}
