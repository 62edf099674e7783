/*
 * Builds detail-page addresses by appending a numeric id to ApiConstants.BASE_URL plus a per-page
 * path. It also wraps an HTML fragment in a full page for a web view.
 */
package com.dorvizo.donco.utils;

import android.text.TextUtils;

import unnamed.ApiConstants;

/**
 * 详情网页的地址，以及把富文本描述包成可直接显示的网页
 */
public class DetailUrlBuilder {

    /**
     * 蛋糕商品详情页
     */
    public static String build(int productBaseId) {
        return ApiConstants.BASE_URL + ApiConstants.CAKE_DETAIL_PAGE + productBaseId;
    }

    /**
     * 外卖商品详情页
     */
    public static String buildProductDetailUrl(int productBaseId) {
        return ApiConstants.BASE_URL + ApiConstants.WAI_MAI_DETAIL_PAGE + productBaseId;
    }

    /**
     * 轮播图详情页
     */
    public static String buildDetailUrl(int id) {
        return ApiConstants.BASE_URL + ApiConstants.DETAIL_PAGE + id;
    }

    /**
     * 富文本描述包成网页：适配屏幕宽度，图片不超出屏幕
     */
    public static String buildHtml(String body) {
        // The body is inserted as-is, so it must already be HTML; null or empty input gives an
        // empty page that still has the viewport and image-width rules.
        return "<html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{margin:0;padding:8px;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
                + "</head><body>"
                + (TextUtils.isEmpty(body) ? "" : body)
                + "</body></html>";
    }
}
