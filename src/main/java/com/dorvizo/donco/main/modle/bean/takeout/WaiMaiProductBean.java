/*
 * Read-only takeout product from the server plus one client-side mutable count that tracks its
 * quantity in the cart.
 */
package com.dorvizo.donco.main.modle.bean.takeout;

import java.io.Serializable;

/**
 * description : 外卖商品
 * isSingle 只有一个规格；status 1 在售 2 售罄；count 仅客户端使用（购物车中的数量）
 */
public class WaiMaiProductBean implements Serializable {

    private int productId;
    private int tagId;
    private int goodeBaseId;
    private String title;
    private String subTitle;
    private String image;
    private double costPrice;
    private double price;
    /**
     * Int status codes, so callers compare with 1 or 2; other values have no documented meaning.
     */
    private int status;
    private boolean isSingle;
    /**
     * The only field with a setter, so cart updates change just this value; it reads 0 until set.
     */
    private long count;

    public int getProductId() {
        return productId;
    }

    public int getTagId() {
        return tagId;
    }

    public int getGoodeBaseId() {
        return goodeBaseId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImage() {
        return image;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The doubled "is" in the getter name comes from the field itself being named isSingle.
     */
    public boolean isIsSingle() {
        return isSingle;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
