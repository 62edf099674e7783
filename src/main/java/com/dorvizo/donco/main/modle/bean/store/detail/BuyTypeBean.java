/*
 * Immutable name/id pair offered as one pickup-method option.
 */
package com.dorvizo.donco.main.modle.bean.store.detail;

import java.io.Serializable;

/**
 * description : 提货方式（名称、编号）；选项列表显示 toString
 */
public class BuyTypeBean implements Serializable {

    private String name;
    private int id;

    public BuyTypeBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        // Returns only the name, so option lists that render items through toString show the
        // label; the id is read through getId.
        return name;
    }
}
