/*
 * Wraps a single token string, readable only through getToken.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 用户令牌（登录返回，整体以 JSON 缓存，由网络层在请求时带上 token）
 */
public class UTokenBean implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}
