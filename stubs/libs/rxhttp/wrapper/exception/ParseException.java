/*
 * Stand-in for RxHttp 2.x's rxhttp.wrapper.exception.ParseException (RxHttp is not served here):
 * a failed answer, carrying the server's code and message and the request it answered.
 */
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class ParseException extends IOException {

    private final String errorCode;
    private final String requestMethod;
    private final String requestUrl;
    private final Headers responseHeaders;

    public ParseException(String code, String message, Response response) {
        super(message);
        errorCode = code;
        Request request = response == null ? null : response.request();
        requestMethod = request == null ? null : request.method();
        requestUrl = request == null ? null : request.url().toString();
        responseHeaders = response == null ? null : response.headers();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public Headers getResponseHeaders() {
        return responseHeaders;
    }

    @Override
    public String getLocalizedMessage() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + requestMethod + " " + requestUrl + " code=" + errorCode + " msg=" + getMessage();
    }
}
