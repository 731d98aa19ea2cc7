/*
 * Holds one bootstrap entry, built from string key-value pairs; transform fills every field except
 * bootStrapProxy, which stays null.
 */
package com.velmelia.bootstrap.model;

import com.velmelia.bootstrap.bridge.IBootstrap;

import java.io.Serializable;
import java.util.Map;

public class BootStrapAppModel implements Serializable {
    public String isMain;
    public int priority;
    public String name;
    public String className;
    public IBootstrap bootStrapProxy;

    public static BootStrapAppModel transform(Map<String, String> map) {
        BootStrapAppModel appModel = new BootStrapAppModel();
        appModel.isMain = map.get("isMain");
        // A missing or non-numeric "priority" value makes Integer.parseInt throw
        // NumberFormatException, so transform fails instead of defaulting.
        appModel.priority = Integer.parseInt(map.get("priority"));
        appModel.name = map.get("name");
        appModel.className = map.get("className");
        return appModel;
    }
}
