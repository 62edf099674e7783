/*
 * Holds no fields, so only the event's type conveys anything.
 */
package com.dorvizo.donco.main.modle.event;

import java.io.Serializable;

/**
 * @description 登录相关事件
 */
public class LoginEvent implements Serializable {

    public LoginEvent() {
    }
}
