/*
 * One selectable value of a sale property, combining server-given identity with client-only
 * selection state and a per-goods map. Value equality over the three server fields lets the same
 * value from different lists be matched, while the mutable flags and map can change without
 * affecting equals or hashCode.
 */
package com.dorvizo.donco.main.modle.bean.store.detail;

import java.io.Serializable;
import java.util.Map;

/**
 * description : 销售属性的一个可选值（如 "8寸"）
 * propertyId 属性编号，propertyValueId 属性值编号，propertyValue 显示文字；
 * canCheck、checked、map（商品 relationId → 状态）仅客户端使用。
 * 同一属性值出现在 SalePropertyBean.itemList 与 GoodsBean.goodsTypeItemList 中，以 List.contains 匹配，
 * 所以 equals/hashCode 只比较服务端给出的编号与文字，不比较客户端状态。
 */
public class ItemBean implements Serializable {

    private int propertyId;
    private int propertyValueId;
    private String propertyValue;
    private boolean canCheck;
    private boolean checked;
    /**
     * The setter stores the caller's map itself rather than a copy, so later edits made through
     * either reference are seen by both.
     */
    private Map<Integer, Integer> map;

    public String getPropertyValue() {
        return propertyValue;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Map<Integer, Integer> getMap() {
        return map;
    }

    public void setMap(Map<Integer, Integer> map) {
        this.map = map;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemBean)) return false;
        ItemBean other = (ItemBean) o;
        // All three server fields must match; e.g. items (1, 10, "8寸") and (1, 10, "8寸") are equal
        // even if only one of them is checked.
        return propertyId == other.propertyId
                && propertyValueId == other.propertyValueId
                && (propertyValue == null ? other.propertyValue == null : propertyValue.equals(other.propertyValue));
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual multiplier 31; e.g. propertyId
        // 1, propertyValueId 10 and a null value give (31 × 1 + 10) × 31 + 0 = 1271.
        int result = propertyId;
        result = 31 * result + propertyValueId;
        result = 31 * result + (propertyValue == null ? 0 : propertyValue.hashCode());
        return result;
    }
}
