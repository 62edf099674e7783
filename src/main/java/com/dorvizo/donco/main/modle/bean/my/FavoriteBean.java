/*
 * Holds a favorited product's id, title, image and two prices; all the server fields are read-only
 * here.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 收藏的商品
 * showDelete 仅客户端使用（是否显示删除层）
 */
public class FavoriteBean implements Serializable {

    private int productBaseId;
    private String title;
    private String imageUrl;
    /**
     * Held as a double beside price; neither getter rounds or formats the value.
     */
    private double costPrice;
    private double price;
    private boolean showDelete;

    public int getProductBaseId() {
        return productBaseId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public double getPrice() {
        return price;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    /**
     * The only setter, so toggling the delete layer is the one change callers can make.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
