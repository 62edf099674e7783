/*
 * Carries update data read through getters only. Nothing here parses the version or splits the
 * description, so that is left to callers.
 */
package com.dorvizo.donco.main.modle.bean.home;

import java.io.Serializable;

/**
 * description : 版本更新信息
 * version 为点分版本号，appUrl 为安装包地址，description 中的 | 表示换行
 */
public class UpdateInfo implements Serializable {

    private String version;
    private String appUrl;
    private String description;

    public String getVersion() {
        return version;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getDescription() {
        return description;
    }
}
