/*
 * Stand-in for RxHttp 2.x's rxhttp.wrapper.parse.AbstractParser (RxHttp is not served here): a
 * parser of an OkHttp response into the target type, with convert() reading the body with Gson.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

public abstract class AbstractParser<T> {

    protected Type type;

    /**
     * 目标类型取自子类声明的泛型参数
     */
    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        // A subclass without a type argument gets Object here; RxHttp instead throws for the
        // missing type parameter.
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    protected AbstractParser(Type type) {
        this.type = type;
    }

    public abstract T parse(Response response) throws IOException;

    protected final <R> R convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        R result = GsonUtil.fromJson(text, type);
        if (result == null) {
            throw new ParseException(String.valueOf(response.code()), "数据解析异常", response);
        }
        return result;
    }
}
