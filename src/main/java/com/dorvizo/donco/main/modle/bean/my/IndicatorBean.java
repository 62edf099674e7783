/*
 * A mutable pair of a tab type and its title, built empty and then filled through setters.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 页签（类型、标题）
 */
public class IndicatorBean implements Serializable {

    /**
     * Zero until setType is called.
     */
    private int type;
    private String title;

    public IndicatorBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
