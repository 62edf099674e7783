/*
 * Read-only product detail: identity, texts, an image list, price text, advance-booking days, the
 * sale properties to choose from and the goods variants those choices lead to.
 */
package com.dorvizo.donco.main.modle.bean.store.detail;

import java.io.Serializable;
import java.util.List;

/**
 * description : 商品详情
 * price/costPrice 为价格文本；stockDays 需提前预订的天数
 */
public class ProductDetailBean implements Serializable {

    private int productBaseId;
    private String title;
    private String subTitle;
    private List<String> images;
    /**
     * Prices are Strings here, unlike the double prices of the list beans, so they must be parsed
     * before any arithmetic.
     */
    private String price;
    private String costPrice;
    private int stockDays;
    private List<SalePropertyBean> salePropertyList;
    /**
     * Variants are matched to the chosen values by comparing ItemBean instances through equals.
     */
    private List<GoodsBean> goodsList;

    public int getProductBaseId() {
        return productBaseId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getImages() {
        return images;
    }

    public String getPrice() {
        return price;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public int getStockDays() {
        return stockDays;
    }

    public List<SalePropertyBean> getSalePropertyList() {
        return salePropertyList;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }
}
