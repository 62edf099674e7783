/*
 * Read-only cake entry in a category list: product id, title, image and two prices.
 */
package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;

/**
 * description : 分类下的蛋糕
 */
public class CakeClassifyBean implements Serializable {

    private int productId;
    private String title;
    private String image;
    /**
     * costPrice and price are separate doubles; nothing here enforces any ordering between them.
     */
    private double costPrice;
    private double price;

    public int getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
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
}
