/*
 * Read-only check result holding one consumption code string.
 */
package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;

/**
 * description : 消费码检查结果（当前有效的消费码）
 */
public class CheckConsumeCodeBean implements Serializable {

    private String consumecode;

    public String getConsumecode() {
        return consumecode;
    }
}
