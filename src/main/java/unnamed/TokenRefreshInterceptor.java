/*
 * OkHttp interceptor that handles a 401 response. It closes that response, refreshes the token
 * through OpenTokenApi, and for GET or JSON POST rebuilds the request with RxHttp from the same
 * parameters. The request then goes through the chain once more, and that second response is
 * returned whatever its code. When the refresh throws, the original request is sent again
 * unchanged.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorvizo.donco.utils.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenRefreshInterceptor implements Interceptor {

    private String tag = TokenRefreshInterceptor.class.getSimpleName();

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);
        int code = response.code();
        if (code == 401) {
            // The 401 body is closed before the chain is called a second time, which releases it.
            response.close();
            return retryWithToken(chain, originalRequest);
        }
        return response;
    }

    // 尝试重新请求
    private Response retryWithToken(Chain chain, Request origRequest) throws IOException {
        // 刷新token
        boolean needRetry = refreshToken();
        // 重新请求
        Request newOriginalRequest = origRequest;
        String originMethod = origRequest.method();
        // These stay empty, or as read, when the later branches rebuild nothing.
        Map<String, Object> params = new HashMap<>();
        String postParam = "";
        if ("GET".equalsIgnoreCase(originMethod)) {
            HttpUrl httpUrl = origRequest.url();
            params = parseQuery(httpUrl.query());
        } else {
            // Every non-GET body is read to a string and logged, even when the request is not
            // rebuilt later.
            postParam = ParamsEncoder.bodyToString(origRequest);
            Logger.debug(tag, "handleTokenInvalid: requestParams：" + postParam);
        }


        // Only GET and JSON POST requests are rebuilt; any other method or body is retried as it
        // was sent, and the token interceptor after this one adds the refreshed tokens.
        if (needRetry) {
            if ("GET".equalsIgnoreCase(originMethod)) {
                // The query is stripped from the URL and added back from the parsed map, so the
                // parameters come out sorted by key, and items dropped by parseQuery are lost.
                newOriginalRequest = rxhttp.RxHttp.get(origRequest.url().newBuilder().query(null).build().toString(), new Object[0]).addAll(params).buildRequest();
            } else if ("POST".equalsIgnoreCase(originMethod) && origRequest.body() != null && origRequest.body().contentType() != null
                    && "json".equalsIgnoreCase(origRequest.body().contentType().subtype())) {
                newOriginalRequest = rxhttp.RxHttp.postJson(origRequest.url().toString()).addAll(postParam).buildRequest();
            }
        }

        return chain.proceed(newOriginalRequest);
    }

    //刷新token
    private boolean refreshToken() {
        try {
            // Locking on this serializes refreshes from concurrent 401 responses on one
            // interceptor instance; each waiting thread still refreshes in turn.
            synchronized (this) {
                OpenTokenApi.getInstance().refreshToken(true, null);
            }
        } catch (Exception e) {
            // Any exception from the refresh counts as failure, and the request is then not
            // rebuilt.
            return false;
        }
        return true;
    }


    /*
     * 解析 url 查询参数
     */
    private Map<String, Object> parseQuery(String queryMessage) {
        // Example: "b=2&a=1&flag" gives {a=1, b=2}; "flag" has no '=' and is skipped, and for
        // "k=v=w" only "v" is kept.
        TreeMap<String, Object> parameters = new TreeMap<>();
        if (TextUtils.isEmpty(queryMessage)) {
            return parameters;
        }
        String[] keyValueArray = queryMessage.split("&");
        if (keyValueArray == null) {
            return parameters;
        }

        for (String item : keyValueArray) {
            String[] kav = item.split("=");
            if (kav.length < 2) {
                continue;
            }
            parameters.put(kav[0], kav[1]);
        }
        return parameters;
    }

}
