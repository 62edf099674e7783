/*
 * Read-only takeout freight rules: a minimum order amount, a free-freight threshold, a tip text
 * and a list of amount brackets that each carry their own fee.
 */
package com.dorvizo.donco.main.modle.bean.takeout;

import java.io.Serializable;
import java.util.List;

/**
 * description : 外卖运费规则
 * startMoney 起送价；freeMoney 满额免运费；freightRuleList 按金额区间的运费
 */
public class WaiMaiFreightRuleBean implements Serializable {

    private double startMoney;
    private double freeMoney;
    private String freightTips;
    /**
     * Bracket lookup is left to callers; with brackets [0, 30) fee 5 and [30, 50) fee 3, an amount
     * of 30 falls in the second bracket and pays 3.
     */
    private List<FreightRuleListBean> freightRuleList;

    public double getStartMoney() {
        return startMoney;
    }

    public double getFreeMoney() {
        return freeMoney;
    }

    public String getFreightTips() {
        return freightTips;
    }

    public List<FreightRuleListBean> getFreightRuleList() {
        return freightRuleList;
    }

    /**
     * 金额在 [minMoney, maxMoney) 区间时收 freightMoney
     */
    public static class FreightRuleListBean implements Serializable {

        private double minMoney;
        /**
         * Exclusive upper bound: an amount equal to maxMoney belongs to the next bracket, not this
         * one.
         */
        private double maxMoney;
        private double freightMoney;

        public double getMinMoney() {
            return minMoney;
        }

        public double getMaxMoney() {
            return maxMoney;
        }

        public double getFreightMoney() {
            return freightMoney;
        }
    }
}
