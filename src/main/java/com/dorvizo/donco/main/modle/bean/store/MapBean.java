/*
 * Immutable pair of a navigation app's display name and its Android package name.
 */
package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;

/**
 * description : 导航地图应用（名称、包名）
 */
public class MapBean implements Serializable {

    private String mapName;
    /**
     * The package name identifies the app on the device; mapName is only a label.
     */
    private String packageName;

    public MapBean(String mapName, String packageName) {
        this.mapName = mapName;
        this.packageName = packageName;
    }

    public String getMapName() {
        return mapName;
    }

    public String getPackageName() {
        return packageName;
    }
}
