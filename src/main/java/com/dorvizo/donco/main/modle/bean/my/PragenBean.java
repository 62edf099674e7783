package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 优惠券适用的商品范围（CouponBean.pragen 的一项）
 * 只被比较与序列化：CouponBean.equals 以 containsAll 比较两张券的 pragen，所以按字段比较相等。
 */
public class PragenBean implements Serializable {

    private String productid;
    private String productname;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PragenBean)) return false;
        PragenBean other = (PragenBean) o;
        // Null-safe on both fields, so two beans with a null productid and the same productname
        // are equal.
        return (productid == null ? other.productid == null : productid.equals(other.productid))
                && (productname == null ? other.productname == null : productname.equals(other.productname));
    }

    @Override
    public int hashCode() {
        // Matches equals field by field, so equal beans hash alike. With both fields null the hash
        // is 0, and with only productid null it is productname's hash.
        return 31 * (productid == null ? 0 : productid.hashCode()) + (productname == null ? 0 : productname.hashCode());
    }
}
