/*
 * Wraps a single configuration value as text, with a getter only.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 系统配置项的值
 */
public class SysConfigBean implements Serializable {

    private String configValue;

    public String getConfigValue() {
        return configValue;
    }
}
