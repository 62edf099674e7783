/*
 * Read-only flag telling whether a product is collected; it is false when the field was never set.
 */
package com.dorvizo.donco.main.modle.bean.store.detail;

import java.io.Serializable;

/**
 * description : 商品是否已收藏
 */
public class CheckCollectBean implements Serializable {

    private boolean collected;

    public boolean isCollected() {
        return collected;
    }
}
