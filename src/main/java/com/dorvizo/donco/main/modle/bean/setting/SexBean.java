/*
 * Immutable name/id pair offered as one choice in a gender picker.
 */
package com.dorvizo.donco.main.modle.bean.setting;

import java.io.Serializable;

/**
 * description : 性别选项（名称、编号 1 男 2 女）；选择器显示 toString
 */
public class SexBean implements Serializable {

    private String name;
    private int id;

    public SexBean(String name, int id) {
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
        return name;
    }
}
