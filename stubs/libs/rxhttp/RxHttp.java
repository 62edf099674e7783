/*
 * Stand-in for RxHttp 2.x's generated entry class rxhttp.RxHttp (RxHttp is not served here): only
 * the request builders the app calls (get / postJson, addAll, buildRequest), producing an
 * okhttp3.Request, and the download with progress (asDownload); OkHttp does the sending.
 */
package rxhttp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

public class RxHttp {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient okHttpClient;

    private final String method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private RxHttp(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static void init(OkHttpClient client) {
        okHttpClient = client;
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public static RxHttp get(String url, Object... formatArgs) {
        return new RxHttp("GET", format(url, formatArgs));
    }

    public static RxHttp postJson(String url, Object... formatArgs) {
        return new RxHttp("POST", format(url, formatArgs));
    }

    private static String format(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    public RxHttp addAll(Map<String, ?> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    /**
     * 添加一个 JSON 对象文本的全部字段
     */
    public RxHttp addAll(String jsonObject) {
        // Blank text or JSON that is not an object is silently ignored here; in RxHttp the text
        // must parse as a JSON object or getAsJsonObject throws.
        JsonElement element = jsonObject == null || jsonObject.trim().isEmpty() ? null : JsonParser.parseString(jsonObject);
        if (element != null && element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public Request buildRequest() {
        if ("GET".equals(method)) {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return new Request.Builder().url(builder.build()).get().build();
        }
        return new Request.Builder().url(url).post(RequestBody.create(JSON, GsonUtil.toJson(params))).build();
    }

    /**
     * 下载到 destPath，在 scheduler 上进行并回调进度，完成时发出文件路径
     */
    public Observable<String> asDownload(String destPath, Scheduler scheduler, Consumer<Progress> progressConsumer) {
        // Download, progress callbacks and the emitted path all run on scheduler via subscribeOn;
        // RxHttp takes this scheduler as the one progress is observed on.
        return Observable.<String>create(emitter -> {
            Call call = getOkHttpClient().newCall(buildRequest());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // RxHttp reports an unsuccessful status with HttpStatusCodeException, not
                    // ParseException.
                    throw new ParseException(String.valueOf(response.code()), response.message(), response);
                }
                File file = new File(destPath);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                long total = body.contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        if (progressConsumer != null) {
                            // Sent after every buffer read; RxHttp sends progress only when the
                            // whole percentage rises.
                            progressConsumer.accept(new Progress(current, total));
                        }
                    }
                }
            }
            emitter.onNext(destPath);
            emitter.onComplete();
        }).subscribeOn(scheduler);
    }
}
