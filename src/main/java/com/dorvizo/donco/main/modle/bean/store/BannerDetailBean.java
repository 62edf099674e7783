/*
 * Read-only banner detail whose one field is an HTML fragment that needs an HTML-capable view
 * rather than plain text.
 */
package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;

/**
 * description : 横幅详情（description 为 HTML 片段）
 */
public class BannerDetailBean implements Serializable {

    private String description;

    public String getDescription() {
        return description;
    }
}
