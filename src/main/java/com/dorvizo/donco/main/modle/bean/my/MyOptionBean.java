/*
 * Describes one option row as a mutable set of type, text, resource ids and display flags, built
 * empty and filled through setters.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 我的/设置页的选项行
 */
public class MyOptionBean implements Serializable {

    private int type;
    private String title;
    private String content;
    /**
     * A resource id that defaults to 0 when its setter is never called.
     */
    private int iconRes;
    /**
     * Color resource ids rather than color values, so they need resolving before use.
     */
    private int titleColorRes;
    private int subColorRes;
    /**
     * False by default until setShowMore(true) is called.
     */
    private boolean showMore;
    // 默认可点击
    private boolean clickEnable = true;

    /**
     * All fields start at their defaults except clickEnable, which starts true.
     */
    public MyOptionBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getTitleColorRes() {
        return titleColorRes;
    }

    public void setTitleColorRes(int titleColorRes) {
        this.titleColorRes = titleColorRes;
    }

    public int getSubColorRes() {
        return subColorRes;
    }

    public void setSubColorRes(int subColorRes) {
        this.subColorRes = subColorRes;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public boolean isClickEnable() {
        return clickEnable;
    }

    /**
     * Passing false overrides the true default.
     */
    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }
}
