/*
 * Read-only sale property: a display name and its ItemBean values. The list is returned as stored,
 * so check state set on its items stays on the same instances in this bean.
 */
package com.dorvizo.donco.main.modle.bean.store.detail;

import java.io.Serializable;
import java.util.List;

/**
 * description : 销售属性（如尺寸）及其可选值
 */
public class SalePropertyBean implements Serializable {

    private String propertyName;
    private List<ItemBean> itemList;

    public String getPropertyName() {
        return propertyName;
    }

    public List<ItemBean> getItemList() {
        return itemList;
    }
}
