/*
 * Holds one user option title, fixed by the constructor and serializable so it can be passed
 * between components.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 用户选项（标题）
 */
public class UserOptionsBean implements Serializable {

    private String title;

    public UserOptionsBean(String title) {
        this.title = title;
    }
}
