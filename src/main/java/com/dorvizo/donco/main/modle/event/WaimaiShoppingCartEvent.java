/*
 * Carries a takeout cart list together with an int type, TYPE_UPDATE or TYPE_PAYMENT, in a
 * Serializable message object.
 */
package com.dorvizo.donco.main.modle.event;

import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiCartBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 外卖购物车相关事件
 */
public class WaimaiShoppingCartEvent implements Serializable {

    public static final int TYPE_UPDATE = 0; //更新外卖购物车
    public static final int TYPE_PAYMENT = 1;  //外卖购物车付款

    //事件类型
    private int type;
    //更新的外卖购物车
    private ArrayList<WaiMaiCartBean> list;

    public WaimaiShoppingCartEvent() {
    }

    /**
     * A null list yields a new empty list that is not stored, so items added to the returned list
     * are lost; call setList to keep them.
     */
    public ArrayList<WaiMaiCartBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public int getType() {
        return type;
    }

    public void setList(ArrayList<WaiMaiCartBean> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0, which equals TYPE_UPDATE.
     */
    public WaimaiShoppingCartEvent(ArrayList<WaiMaiCartBean> list) {
        this.list = list;
    }

    public WaimaiShoppingCartEvent(int type, ArrayList<WaiMaiCartBean> list) {
        this.type = type;
        this.list = list;
    }
}
