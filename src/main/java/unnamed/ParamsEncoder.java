/*
 * Reads the whole body of a request into a String.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * 读出请求体的文本
 */
public final class ParamsEncoder {

    private ParamsEncoder() {
    }

    public static String bodyToString(Request request) throws IOException {
        RequestBody body = request.body();
        // A request without a body, such as a GET, gives an empty string.
        if (body == null) {
            return "";
        }
        // The body is written into an in-memory buffer and read back as UTF-8 text.
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
