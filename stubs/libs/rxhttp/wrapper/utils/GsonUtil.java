/*
 * Stand-in for RxHttp 2.x's rxhttp.wrapper.utils.GsonUtil (RxHttp is not served here). Its Gson
 * reads a JSON object, array, number or boolean into a String field as its JSON text, and fromJson
 * gives null for text that doesn't fit the type.
 */
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class GsonUtil {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(String.class, new TypeAdapter<String>() {
                @Override
                public void write(JsonWriter out, String value) throws IOException {
                    out.value(value);
                }

                @Override
                public String read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                        return JsonParser.parseReader(in).toString();
                    }
                    if (token == JsonToken.BOOLEAN) {
                        return String.valueOf(in.nextBoolean());
                    }
                    return in.nextString();
                }
            })
            .create();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static <T> T fromJson(String json, Type type) {
        // Unlike RxHttp's GsonUtil, which lets Gson's exception through, any RuntimeException here
        // becomes null, which convert() then reports as a ParseException.
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
