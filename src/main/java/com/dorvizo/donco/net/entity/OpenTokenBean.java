/*
 * Holds an access token together with its lifetime in seconds and the moment it was obtained, so
 * callers can tell whether a fresh one is needed. The setters fill plain fields, and isExpire
 * reads lastTime and expires_in to decide staleness.
 */
package com.dorvizo.donco.net.entity;

import java.io.Serializable;

public class OpenTokenBean implements Serializable {
    private String access_token;
    /**
     * Lifetime in seconds, as isExpire multiplies it by 1000 to compare with milliseconds.
     */
    private long expires_in;
    private String token_type;

    /**
     * 上一次获取token的时间
     */
    private long lastTime;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getToken_type() {
        return token_type;
    }

    public boolean isExpire() {
        // For example, expires_in 7200 gives 7,200,000 ms, so the token is stale once more than
        // that has passed since lastTime; with lastTime left at 0, elapsed time is the whole epoch
        // clock and the token counts as expired.
        return System.currentTimeMillis() - getLastTime() > getExpires_in() * 1000L;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    @Override
    public String toString() {
        return "OpenTokenBean{" +
                "access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                ", token_type='" + token_type + '\'' +
                ", lastTime=" + lastTime +
                '}';
    }
}
