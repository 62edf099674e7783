/*
 * Stand-in for RxHttp 2.x's rxhttp.wrapper.entity.ParameterizedTypeImpl (RxHttp is not served
 * here): builds a generic type such as ResponseData<String> or List<T> for Gson.
 */
package rxhttp.wrapper.entity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class ParameterizedTypeImpl {

    private ParameterizedTypeImpl() {
    }

    /**
     * Here this is only a factory for Gson's own type, unlike RxHttp's class, which itself
     * implements ParameterizedType.
     */
    public static Type get(Type rawType, Type... actualTypeArguments) {
        return TypeToken.getParameterized(rawType, actualTypeArguments).getType();
    }
}
