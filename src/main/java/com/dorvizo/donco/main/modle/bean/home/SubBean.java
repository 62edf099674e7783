/*
 * Pairs an icon resource id with a title, both fixed by the constructor; only the icon has a
 * getter.
 */
package com.dorvizo.donco.main.modle.bean.home;

import java.io.Serializable;

/**
 * description : 首页分类入口（图标资源、标题）
 */
public class SubBean implements Serializable {

    private int icon;
    private String title;

    public SubBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }
}
