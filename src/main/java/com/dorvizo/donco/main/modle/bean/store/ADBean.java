/*
 * Holds one int icon for an ad slide, fixed at construction.
 */
package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;

/**
 * description : 广告图（图标资源）
 */
public class ADBean implements Serializable {

    /**
     * An int resource id, so it is loaded from app resources rather than from a URL.
     */
    private int icon;

    public ADBean(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }
}
