/*
 * Fixes an icon resource id, a title and a count at construction, and offers no getters or
 * setters.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 订单入口（图标、标题、角标数）
 */
public class OrderOptionsBean implements Serializable {

    private int icon;
    private String title;
    private int count;

    public OrderOptionsBean(int icon, String title, int count) {
        this.icon = icon;
        this.title = title;
        this.count = count;
    }
}
