/*
 * Holds no fields and, unlike most of these events, is not Serializable.
 */
package com.dorvizo.donco.main.modle.event;

/**
 * @desc 外卖运费规则相关事件
 */
public class WaiMaiFreightRuleEvent {

    public WaiMaiFreightRuleEvent() {
        super();
    }
}
