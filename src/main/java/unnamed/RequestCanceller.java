/*
 * Owns the shared OkHttp client and the application reference that the token code uses to reach
 * its cache. init stores the application, drops any client already built and hands a fresh one to
 * RxHttp. getClient builds the client lazily with timeouts, the token refresh interceptor and the
 * header interceptor. cancel forwards to a CartRequest when one is given.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.dorvizo.donco.main.modle.bean.my.UTokenBean;
import com.dorvizo.donco.net.entity.OpenTokenBean;
import com.dorvizo.donco.utils.DataCacheUtils;

import java.io.IOException;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttp;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * 共用的 OkHttp 客户端（在 AppHolder.onCreate 中 init），以及取消进行中的请求
 */
public final class RequestCanceller {

    private static Application application;
    private static OkHttpClient client;

    private RequestCanceller() {
    }

    public static void init(Application app) {
        application = app;
        // Clearing the client makes getClient build a new one for RxHttp on every init.
        client = null;
        RxHttp.init(getClient());
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * synchronized, so concurrent first calls build one client, not two.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new TokenRefreshInterceptor())
                    .addInterceptor(RequestCanceller::addTokens)
                    .build();
        }
        return client;
    }

    /**
     * 发送时从缓存读取两个令牌加到请求头；放在 TokenRefreshInterceptor 之后，401 重试的请求也带上刷新后的令牌
     */
    private static Response addTokens(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Tokens are read from the cache for each request, so a token saved after the client was
        // built is still sent.
        OpenTokenBean openToken = OpenTokenApi.getInstance().getCachedToken();
        if (openToken != null && !TextUtils.isEmpty(openToken.getAccess_token())) {
            builder.header(ApiConstants.HEADER_OPEN_TOKEN, ApiConstants.OPEN_TOKEN_PREFIX + openToken.getAccess_token());
        }
        // Before init there is no application, so no user token header is added.
        UTokenBean userToken = application == null ? null
                : GsonUtil.fromJson(DataCacheUtils.getInstance(application).getUTokenJson(), UTokenBean.class);
        if (userToken != null && !TextUtils.isEmpty(userToken.getToken())) {
            builder.header(ApiConstants.HEADER_USER_TOKEN, userToken.getToken());
        }
        return chain.proceed(builder.build());
    }

    public static void cancel(CartRequest request) {
        if (request != null) {
            request.cancel();
        }
    }
}
