/*
 * Typed reply envelope whose code, msg and content are only read through getters; nothing here
 * sets them.
 */
package com.dorvizo.donco.net.entity;

/**
 * 接口返回的外层结构 {code, msg, content}，code 为 0 表示成功
 */
public class Response<T> {
    private int code;
    private String msg;
    private T content;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }
}
