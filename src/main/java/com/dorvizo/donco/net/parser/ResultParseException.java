/*
 * A ParseException that also carries the raw reply body, so error handlers and logs can see what
 * the server returned alongside the code, message and request details.
 */
package com.dorvizo.donco.net.parser;

import okhttp3.Response;

import rxhttp.wrapper.exception.ParseException;

import androidx.annotation.NonNull;

/**
 * 解析异常类，附带请求返回的结果
 */
public class ResultParseException extends ParseException {
    /**
     * Raw reply body; the three-argument constructor sets it to "".
     */
    private String requestResult;

    public String getRequestResult() {
        return requestResult;
    }

    public ResultParseException(String code, String msg, Response response) {
        this(code, msg, response, "");
    }

    public ResultParseException(String code, String msg, Response response, String requestResult) {
        super(code, msg, response);
        this.requestResult = requestResult;
    }

    @NonNull
    @Override
    public String toString() {
        // Joins class name, method and URL, code and message, headers, then the body, separated by
        // blank lines.
        return ResultParseException.class.getName() + ":" + "\n\n" + getRequestMethod() + ": " + getRequestUrl() + "\n\n" + "Code = " + getErrorCode() + " message = " + getMessage() + "\n\n" + getResponseHeaders() + "\n\n" + getRequestResult();
    }

}
