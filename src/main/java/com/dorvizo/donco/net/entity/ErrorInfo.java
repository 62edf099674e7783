/*
 * Turns a request failure into a numeric code, a message for the user and, when present, the raw
 * server reply, all fixed once in the constructor. show() then passes the code and message to
 * UiUtils.handleApiError. Parse failures keep the server's code, I/O failures map to CODE_NETWORK,
 * and anything else maps to CODE_UNKNOWN.
 */
package com.dorvizo.donco.net.entity;

import android.content.Context;

import com.dorvizo.donco.net.parser.ResultParseException;
import com.dorvizo.donco.utils.UiUtils;

import java.io.IOException;

import rxhttp.wrapper.exception.ParseException;
import unnamed.RequestCanceller;

/**
 * 请求失败的信息：服务器返回的错误码和提示，或网络异常
 */
public class ErrorInfo {
    /**
     * 网络不通、超时等没有返回的错误
     */
    public static final int CODE_NETWORK = -1;
    /**
     * 其他异常
     */
    public static final int CODE_UNKNOWN = -2;

    /**
     * May be null; show() then falls back to the application from RequestCanceller, and shows
     * nothing if that is null too.
     */
    private final Context context;
    private final Throwable throwable;
    private int errorCode;
    private String errorMsg;
    private String result;

    public ErrorInfo(Throwable throwable) {
        this(null, throwable);
    }

    public ErrorInfo(Context context, Throwable throwable) {
        this.context = context;
        this.throwable = throwable;
        // Checked before the IOException branch, so a ParseException is never reported as
        // CODE_NETWORK.
        if (throwable instanceof ParseException) {
            try {
                // A non-numeric or null code string makes parseInt throw, which yields
                // CODE_UNKNOWN; e.g. "401" gives 401 and "E01" gives -2.
                errorCode = Integer.parseInt(((ParseException) throwable).getErrorCode());
            } catch (NumberFormatException e) {
                errorCode = CODE_UNKNOWN;
            }
            errorMsg = throwable.getMessage();
            // Only ResultParseException carries the reply body; for every other type result stays
            // null.
            if (throwable instanceof ResultParseException) {
                result = ((ResultParseException) throwable).getRequestResult();
            }
        } else if (throwable instanceof IOException) {
            errorCode = CODE_NETWORK;
            errorMsg = "网络连接失败，请稍后重试";
        } else {
            errorCode = CODE_UNKNOWN;
            errorMsg = "数据异常，请稍后重试";
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 失败时服务器返回的数据（JSON 文本），没有则为 null
     */
    public String getResult() {
        return result;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void show() {
        Context ctx = context != null ? context : RequestCanceller.getApplication();
        if (ctx != null) {
            UiUtils.handleApiError(ctx, errorCode, errorMsg);
        }
    }
}
