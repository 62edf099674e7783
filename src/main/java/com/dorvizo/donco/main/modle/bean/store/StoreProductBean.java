/*
 * Read-only group of a store's products under one tag id, with a nested read-only product type
 * that carries id, title, subtitle, image and two prices.
 */
package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;
import java.util.List;

/**
 * description : 门店按标签分组的商品
 */
public class StoreProductBean implements Serializable {

    private int tagId;
    /**
     * Returned as stored; ProductListBean is a separate type from CakeClassifyBean even though
     * most of their fields overlap.
     */
    private List<ProductListBean> productList;

    public int getTagId() {
        return tagId;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * Static, so it can be created and serialized without an enclosing StoreProductBean instance.
     */
    public static class ProductListBean implements Serializable {

        private int productId;
        private String title;
        private String subTitle;
        private String image;
        private double price;
        private double costPrice;

        public int getProductId() {
            return productId;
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

        public double getPrice() {
            return price;
        }

        public double getCostPrice() {
            return costPrice;
        }
    }
}
