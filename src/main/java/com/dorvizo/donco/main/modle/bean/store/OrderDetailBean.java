/*
 * Read-only detail for a single order: status codes, store and contact data, delivery address,
 * money amounts, delivery-person fields, goods list, applied discounts and an optional invoice.
 * Goods items use OrderGoodsBean, the same type as OrderBean's goods list, and the invoice is a
 * TempInvoiceBean. Every code is a plain int or String matched against the values in the class
 * comment.
 */
package com.dorvizo.donco.main.modle.bean.store;

import com.dorvizo.donco.main.modle.bean.my.invoice.TempInvoiceBean;
import com.dorvizo.donco.main.modle.bean.order.OrderGoodsBean;
import com.dorvizo.donco.main.modle.bean.takeout.DiscountCouponBean;
import java.io.Serializable;
import java.util.List;

/**
 * description : 订单详情
 * orderType 1 自提 2 配送；orderStatus 1 待支付 2 已支付 7 已完成 8 已取消 9 交易关闭；payMethod 1 微信 2 支付宝 3 会员卡 4 小程序微信；
 * address 为空表示自提；dm_name/dm_mobile 配送员；tpP_OrderStatus "1".."4" 配送进度
 */
public class OrderDetailBean implements Serializable {

    private String orderCode;
    private int orderType;
    private int orderStatus;
    /**
     * An int here but a String in PaymentResultBean, so the same method code is compared as a
     * number here and with equals there.
     */
    private int payMethod;
    private String storeName;
    private String storeAddress;
    private String storePhone;
    private String contactName;
    private String contactPhone;
    /**
     * Check this before showing a delivery address, since an empty value marks self-pickup;
     * orderType also encodes pickup or delivery as an int.
     */
    private String address;
    private String remark;
    private String takeCode;
    private String confrimReceiveTime;
    private String payTime;
    private String createTime;
    /**
     * All money fields are doubles and no relation between them is enforced here; any sum built
     * from them needs rounding, since 0.1 + 0.2 evaluates to 0.30000000000000004 in double
     * arithmetic.
     */
    private double freightMoney;
    private double rebate;
    private double payMoney;
    private double discountMoney;
    private String dm_name;
    private String dm_mobile;
    /**
     * A String, not an int, so delivery progress is compared with "1" through "4" through equals.
     */
    private String tpP_OrderStatus;
    /**
     * Both lists are returned as stored, with no copy and no empty-list substitution.
     */
    private List<OrderGoodsBean> orderGoodsList;
    private List<DiscountCouponBean> discountList;
    /**
     * When present, its own isOpenInvoice flag still decides whether an invoice is issued.
     */
    private TempInvoiceBean invoiceModel;

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getTakeCode() {
        return takeCode;
    }

    public String getConfrimReceiveTime() {
        return confrimReceiveTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public double getRebate() {
        return rebate;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public String getDm_name() {
        return dm_name;
    }

    public String getDm_mobile() {
        return dm_mobile;
    }

    public String getTpP_OrderStatus() {
        return tpP_OrderStatus;
    }

    public List<OrderGoodsBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public List<DiscountCouponBean> getDiscountList() {
        return discountList;
    }

    public TempInvoiceBean getInvoiceModel() {
        return invoiceModel;
    }
}
