/*
 * Holds one entry of a user's invoice history as plain fields with getters and setters, and
 * implements Serializable so an entry can travel through Java serialization. Five text getters
 * (account, address, buyerName, email, taxNum) replace a null or empty value with the placeholder
 * "无", so callers displaying them never get null from those calls. Every other getter returns the
 * stored value unchanged, so those Strings may be null. No method calls another and no call order
 * is required.
 */
package com.dorvizo.donco.main.modle.bean.my.invoice;

import android.text.TextUtils;

import java.io.Serializable;

public class InvoiceHistoryBean implements Serializable {
    /**
     * 获取用户开发票记录
     */


    /**
     * account : 客户开户行
     * address : 客户地址
     * bhtaxtotal : 0
     * buyerName : 抬头名称
     * createTime : 创建时间
     * email : 邮箱
     * fpqqlsh : 开票流水号
     * id : 1(记录id)
     * invoiceType : 发票类型
     * mobile : 电话
     * orderNO : 订单号
     * orderTotal : 订单总额
     * remark : 备注
     * status : 状态
     * taxNum : 纳税人识别号
     * taxTotal : 0
     */

    private String account;
    private String address;
    private double bhtaxtotal;
    private String buyerName;
    private String createTime;
    private String email;
    private String fpqqlsh;
    private int id;
    private int invoiceType;
    private String mobile;
    private String orderNO;
    private double orderTotal;
    private String remark;
    /**
     * smsMobile is separate from mobile; each has its own getter and setter, and neither falls
     * back to the other.
     */
    private String smsMobile;
    private int status;
    private String taxNum;
    private double taxTotal;

    public String getAccount() {
        // TextUtils.isEmpty is true for both null and "", so after setAccount(null) or
        // setAccount("") this returns "无"; the field itself keeps the null or empty value.
        return TextUtils.isEmpty(account)?"无":account;
    }

    public String getAddress() {
        return TextUtils.isEmpty(address)?"无":address;
    }

    public double getBhtaxtotal() {
        return bhtaxtotal;
    }

    public String getBuyerName() {
        return TextUtils.isEmpty(buyerName)?"无":buyerName;
    }

    /**
     * Returned as the raw String with no parsing or fallback, so it may be null.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return TextUtils.isEmpty(email)?"无":email;
    }

    public String getFpqqlsh() {
        return fpqqlsh;
    }

    public int getId() {
        return id;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getMobile() {
        // Unlike getBuyerName and getEmail, mobile gets no "无" fallback, so callers that display
        // it must handle null themselves.
        return mobile;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    public String getRemark() {
        return remark;
    }

    public String getSmsMobile() {
        return smsMobile;
    }

    /**
     * status and invoiceType are plain ints; this class gives their values no meaning, and an
     * unset one reads as 0.
     */
    public int getStatus() {
        return status;
    }

    public String getTaxNum() {
        return TextUtils.isEmpty(taxNum)?"无":taxNum;
    }

    public double getTaxTotal() {
        return taxTotal;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBhtaxtotal(double bhtaxtotal) {
        this.bhtaxtotal = bhtaxtotal;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFpqqlsh(String fpqqlsh) {
        this.fpqqlsh = fpqqlsh;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmsMobile(String smsMobile) {
        this.smsMobile = smsMobile;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    public void setTaxTotal(double taxTotal) {
        this.taxTotal = taxTotal;
    }
}
