/*
 * Immutable event carrying the index of the order tab to switch to.
 */
package com.dorvizo.donco.main.modle.event;

/**
 * description : 切换到订单页的某个页签
 */
public class OrderSelectEvent {

    private int index;

    public OrderSelectEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
