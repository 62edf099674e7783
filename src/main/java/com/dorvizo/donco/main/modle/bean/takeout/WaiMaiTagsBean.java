/*
 * Groups takeout products under one tag with an id, a name and an image URL, as a Serializable
 * bean.
 */
package com.dorvizo.donco.main.modle.bean.takeout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WaiMaiTagsBean implements Serializable {
    /**
     * tagBaseId : 45
     * tagName : 中式婚礼
     * ProductList : [{}]
     */
    private int tagBaseId;
    private String tagName;
    private String sImgUrl;
    private List<WaiMaiProductBean> productList;

    public List<WaiMaiProductBean> getProductList() {
        // A null list gives a fresh empty ArrayList that is not stored, so adding to it leaves the
        // bean unchanged; call setProductList to keep items. A list that was set is returned
        // itself, so changes to it show in the bean.
        return productList == null ? new ArrayList<>() : productList;
    }

    public String getSImgUrl() {
        return sImgUrl;
    }

    public int getTagBaseId() {
        return tagBaseId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setProductList(List<WaiMaiProductBean> productList) {
        this.productList = productList;
    }

    public void setSImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public void setTagBaseId(int tagBaseId) {
        this.tagBaseId = tagBaseId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
