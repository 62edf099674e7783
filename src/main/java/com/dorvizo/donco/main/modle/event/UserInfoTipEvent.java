/*
 * Event that carries one flag saying whether the user-info fill-in tip is shown; the no-argument
 * constructor leaves it true.
 */
package com.dorvizo.donco.main.modle.event;

import java.io.Serializable;

/**
 * 用户信息填写提示事件
 */
public class UserInfoTipEvent implements Serializable {

    private boolean isShow = true;

    public UserInfoTipEvent() {
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public UserInfoTipEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
