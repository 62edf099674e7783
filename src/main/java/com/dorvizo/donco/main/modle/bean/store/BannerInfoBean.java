/*
 * Read-only banner or news entry; linkType decides whether id or link is used when the banner is
 * tapped.
 */
package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;

/**
 * description : 横幅/资讯
 * id 横幅编号（横幅详情按此查询）；link 跳转目标编号（商品或页面），linkType 跳转类型：
 * 0 不跳转，1 横幅详情（id），2 蛋糕商品详情（link 为 productBaseId），3 H5 页面（link 为页面编号）
 */
public class BannerInfoBean implements Serializable {

    private int id;
    private String title;
    private String subTitle;
    private String imageUrl;
    /**
     * An int shared by product and page targets and told apart only by linkType, e.g. linkType 2
     * with link 15 means product base 15.
     */
    private int link;
    private int linkType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLink() {
        return link;
    }

    public int getLinkType() {
        return linkType;
    }
}
