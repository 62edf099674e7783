/*
 * Describes one goods entry on a store detail page: ids, sale and cost price, status, stock count,
 * image path and a list of ItemBean. getStatus derives the shown status from both status and
 * stockQuentity, while setStatus and toString use the raw stored value.
 */
package com.dorvizo.donco.main.modle.bean.store.detail;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {
    /**
     * goodsBaseId : 45
     * relationId : 241
     * price : 138.0
     * status : 1
     * stockQuentity : 1
     * goodsTypeItemList : null
     */

    private int goodsBaseId;
    private int relationId;
    private double price;
    private int status;
    private int stockQuentity;
    private String imgPath;
    private List<ItemBean> goodsTypeItemList;
    private double costPrice;

    public double getCostPrice() {
        return costPrice;
    }

    public int getGoodsBaseId() {
        return goodsBaseId;
    }

    /**
     * Returned as stored, so it is null until a list is set.
     */
    public List<ItemBean> getGoodsTypeItemList() {
        return goodsTypeItemList;
    }

    public String getImgPath() {
        return imgPath;
    }

    public double getPrice() {
        return price;
    }

    public int getRelationId() {
        return relationId;
    }

    public int getStatus() {
        // A status of 1 with no stock reads as 2. For example, status 1 with stock 0 gives 2,
        // status 1 with stock 5 gives 1, and status 3 with stock 0 gives 3. Negative stock counts
        // as none.
        if (status == 1 && stockQuentity <= 0) return 2;
        return status;
    }

    public int getStockQuentity() {
        return stockQuentity;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setGoodsBaseId(int goodsBaseId) {
        this.goodsBaseId = goodsBaseId;
    }

    public void setGoodsTypeItemList(List<ItemBean> goodsTypeItemList) {
        this.goodsTypeItemList = goodsTypeItemList;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockQuentity(int stockQuentity) {
        this.stockQuentity = stockQuentity;
    }

    @Override
    public String toString() {
        // Prints the raw status field, so it can show 1 while getStatus returns 2; costPrice is
        // not included.
        return "GoodsBean{" +
                "goodsBaseId=" + goodsBaseId +
                ", relationId=" + relationId +
                ", price='" + price + '\'' +
                ", status=" + status +
                ", stockQuentity=" + stockQuentity +
                ", imgPath='" + imgPath + '\'' +
                ", goodsTypeItemList=" + goodsTypeItemList +
                '}';
    }
}
