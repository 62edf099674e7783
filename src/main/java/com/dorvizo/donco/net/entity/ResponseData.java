/*
 * Typed reply envelope whose code, msg and data are only read through getters; nothing here sets
 * them.
 */
package com.dorvizo.donco.net.entity;

/**
 * 接口返回的外层结构 {code, msg, data}，code 为 0 表示成功
 */
public class ResponseData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
