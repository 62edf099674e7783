/*
 * Gets the open-platform token, keeps it as JSON in the app's data cache, and hands it to
 * callbacks on the main thread. requestToken either serves a valid cached token or fetches one
 * asynchronously. refreshToken makes the same call synchronously off the main thread. Both paths
 * go through parseAndStore.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.net.entity.OpenTokenBean;
import com.dorvizo.donco.net.parser.ResponseDataParser;
import com.dorvizo.donco.utils.DataCacheUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * 开放平台令牌：获取、缓存与刷新
 */
public class OpenTokenApi {

    private static final OpenTokenApi INSTANCE = new OpenTokenApi();

    private OkHttpClient client;

    public static OpenTokenApi getInstance() {
        return INSTANCE;
    }

    /**
     * 取令牌用的客户端不带拦截器，不会因 401 再次刷新
     */
    private synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = RequestCanceller.getClient().newBuilder();
            // Clearing the interceptors also drops the header-adding one, so the token request
            // carries neither cached token.
            builder.interceptors().clear();
            client = builder.build();
        }
        return client;
    }

    /**
     * 缓存的令牌，没有时为 null
     */
    public OpenTokenBean getCachedToken() {
        Application app = RequestCanceller.getApplication();
        // Before RequestCanceller.init there is no application, so no cache is read and null is
        // returned.
        return app == null ? null : GsonUtil.fromJson(DataCacheUtils.getInstance(app).getOpenTokenJson(), OpenTokenBean.class);
    }

    private void setCachedToken(OpenTokenBean token) {
        Application app = RequestCanceller.getApplication();
        if (app != null) {
            DataCacheUtils.getInstance(app).setOpenTokenJson(GsonUtil.toJson(token));
        }
    }

    private Call newCall() {
        Request request = new Request.Builder()
                .url(ApiConstants.BASE_URL + ApiConstants.GET_OPEN_TOKEN)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
                .build();
        return client().newCall(request);
    }

    private OpenTokenBean parseAndStore(Response response) throws IOException {
        try {
            OpenTokenBean token = new ResponseDataParser<OpenTokenBean>(OpenTokenBean.class).parse(response);
            // Stamps the local fetch time before caching, so the saved copy carries it.
            token.setLastTime(System.currentTimeMillis());
            setCachedToken(token);
            return token;
        } finally {
            // Closed in finally, so the response is released whether parsing succeeds or throws.
            response.close();
        }
    }

    /**
     * 缓存的令牌未过期且不强制时直接使用缓存，否则向服务器获取
     */
    public void requestToken(boolean force, ResultCallback<OpenTokenBean> callback) {
        OpenTokenBean cached = getCachedToken();
        // The cache is used only when force is false and the token has not expired. The callback
        // still gets onStart and then the success sequence, on the main thread.
        if (!force && cached != null && !cached.isExpire()) {
            NetRequests.runOnMain(() -> {
                if (callback != null) {
                    callback.onStart();
                }
                NetRequests.dispatchSuccess(callback, cached);
            });
            return;
        }
        // onStart is run or posted before the call is queued, so it reaches the main thread ahead
        // of the result, which is posted later.
        NetRequests.runOnMain(() -> {
            if (callback != null) {
                callback.onStart();
            }
        });
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NetRequests.runOnMain(() -> NetRequests.dispatchError(callback, new ErrorInfo(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    OpenTokenBean token = parseAndStore(response);
                    NetRequests.runOnMain(() -> NetRequests.dispatchSuccess(callback, token));
                } catch (Throwable e) {
                    NetRequests.runOnMain(() -> NetRequests.dispatchError(callback, new ErrorInfo(e)));
                }
            }
        });
    }

    /**
     * 在主线程外调用时（如 TokenRefreshInterceptor）同步刷新，新令牌存好后才返回，失败时抛出异常
     */
    public void refreshToken(boolean force, ResultCallback<OpenTokenBean> callback) throws IOException {
        // On the main thread no blocking call is made, so this falls back to the asynchronous path
        // and returns before the token arrives.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            requestToken(force, callback);
            return;
        }
        // This path calls no onStart, so the callback gets only the success or error sequence.
        OpenTokenBean token;
        try {
            token = parseAndStore(newCall().execute());
        } catch (IOException e) {
            NetRequests.runOnMain(() -> NetRequests.dispatchError(callback, new ErrorInfo(e)));
            throw e;
        }
        NetRequests.runOnMain(() -> NetRequests.dispatchSuccess(callback, token));
    }
}
