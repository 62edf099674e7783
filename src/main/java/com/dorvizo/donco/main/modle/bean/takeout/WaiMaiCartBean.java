/*
 * Holds one takeout shopping cart line: cart, store and goods ids, quantity, stock, a checked
 * flag, contact mobile, title, image, sale and cost price, status and goods property. It
 * implements both Serializable and Parcelable. On the Parcel path, writeToParcel writes seventeen
 * values and the protected constructor, called by CREATOR, reads them back in the same sequence.
 * Since that constructor is the only one declared, the compiler adds no no-argument constructor.
 */
package com.dorvizo.donco.main.modle.bean.takeout;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WaiMaiCartBean implements Serializable, Parcelable {


    /**
     * shoppingCartId : 34
     * storeRelationId : 2453
     * storeId : 67
     * goodsId : 1
     * goodsBaseId : 10
     * goodsQuantity : 1
     * stockQuantity : 100
     * check : true
     */

    private int shoppingCartId;
    private int storeRelationId;
    private int storeId;
    private int goodsId;
    private int goodsBaseId;
    private int goodsQuantity;
    private int stockQuantity;
    /**
     * The checked flag, read through isCheck() and written through setCheck().
     */
    private boolean isCheck;
    private String mobile;
    private String title;
    private String imageUrl;
    private double price;
    private double costPrice;
    private int status;
    private String goodsProperty;
    private int goodsRelationId;
    private int productBaseId;

    public double getCostPrice() {
        return costPrice;
    }

    public int getGoodsBaseId() {
        return goodsBaseId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsProperty() {
        return goodsProperty;
    }

    public int getGoodsQuantity() {
        return goodsQuantity;
    }

    public int getGoodsRelationId() {
        return goodsRelationId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public double getPrice() {
        return price;
    }

    public int getProductBaseId() {
        return productBaseId;
    }

    public int getShoppingCartId() {
        return shoppingCartId;
    }

    public int getStatus() {
        return status;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getStoreRelationId() {
        return storeRelationId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setGoodsBaseId(int goodsBaseId) {
        this.goodsBaseId = goodsBaseId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsProperty(String goodsProperty) {
        this.goodsProperty = goodsProperty;
    }

    /**
     * goodsQuantity is not compared with stockQuantity here; a quantity above stock is stored as
     * given.
     */
    public void setGoodsQuantity(int goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public void setGoodsRelationId(int goodsRelationId) {
        this.goodsRelationId = goodsRelationId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductBaseId(int productBaseId) {
        this.productBaseId = productBaseId;
    }

    public void setShoppingCartId(int shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreRelationId(int storeRelationId) {
        this.storeRelationId = storeRelationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shoppingCartId);
        dest.writeInt(this.storeRelationId);
        dest.writeInt(this.storeId);
        dest.writeInt(this.goodsId);
        dest.writeInt(this.goodsBaseId);
        dest.writeInt(this.goodsQuantity);
        dest.writeInt(this.stockQuantity);
        // Parcel is given a byte, 1 for true and 0 for false; the constructor reads any non-zero
        // byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        // goodsRelationId goes ninth, right after the check byte rather than in declaration order.
        // The constructor reads it at the same slot, and moving only one side would shift every
        // later value.
        dest.writeInt(goodsRelationId);
        dest.writeString(this.mobile);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        // price is written before costPrice and read back in that order; swapping them on one side
        // would swap the two amounts.
        dest.writeDouble(this.price);
        dest.writeDouble(this.costPrice);
        dest.writeInt(this.status);
        dest.writeString(this.goodsProperty);
        // productBaseId is last, so a new field added at the end here must also be read at the end
        // of the constructor.
        dest.writeInt(this.productBaseId);
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it: seven ints ending with
     * stockQuantity, the check byte, goodsRelationId, three Strings, two doubles, status,
     * goodsProperty and productBaseId. Reading out of order puts values into the wrong fields.
     */
    protected WaiMaiCartBean(Parcel in) {
        this.shoppingCartId = in.readInt();
        this.storeRelationId = in.readInt();
        this.storeId = in.readInt();
        this.goodsId = in.readInt();
        this.goodsBaseId = in.readInt();
        this.goodsQuantity = in.readInt();
        this.stockQuantity = in.readInt();
        this.isCheck = in.readByte() != 0;
        this.goodsRelationId = in.readInt();
        this.mobile = in.readString();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.price = in.readDouble();
        this.costPrice = in.readDouble();
        this.status = in.readInt();
        this.goodsProperty = in.readString();
        this.productBaseId = in.readInt();
    }

    public static final Creator<WaiMaiCartBean> CREATOR = new Creator<WaiMaiCartBean>() {
        @Override
        public WaiMaiCartBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so the read order lives in one place.
            return new WaiMaiCartBean(source);
        }

        @Override
        public WaiMaiCartBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new WaiMaiCartBean[size];
        }
    };
}
