/*
 * Registered with RxHttp as the "ResponseData" parser, it unwraps replies whose outer JSON is a
 * ResponseData envelope. parse first reads the envelope with its data field kept as a raw string,
 * then decodes that string into the requested type. A zero code with a non-null result is
 * returned; anything else becomes an exception.
 */
package com.dorvizo.donco.net.parser;

import android.text.TextUtils;

import com.dorvizo.donco.net.entity.ResponseData;

import java.io.IOException;
import java.lang.reflect.Type;

import rxhttp.wrapper.exception.ParseException;

import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.utils.GsonUtil;
import androidx.annotation.NonNull;
import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;

/**
 * 自定义Parser，解析最外层为 ResponseData 的数据结构
 */
@Parser(name = "ResponseData")
public class ResponseDataParser<T> extends AbstractParser<T> {

    protected ResponseDataParser(){}

    public ResponseDataParser(Type type){
        super(type);
    }

    @Override
    public T parse(@NonNull okhttp3.Response response) throws IOException {
        // 最外层的数据结构是自定义的 ResponseData，解析时，带上泛型
        ResponseData<String> data = convert(response, ParameterizedTypeImpl.get(ResponseData.class, String.class));
        // Data is decoded a second time into the target type only for code 0; any other code
        // leaves t null.
        T t = data.getCode() == 0 ? GsonUtil.fromJson(data.getData(), type) : null;

        // 目标类型为String时，若解析结果为空，则返回原始数据，原始数据为空则返回空字符串
        if (type == String.class) {
            String str = (String) t;
            if (TextUtils.isEmpty(str) || TextUtils.equals(str, "null")) {
                // An empty or literal "null" decode falls back to the raw data, or "" when that is
                // empty, so a String target with code 0 is always returned.
                t = TextUtils.isEmpty(data.getData()) ? (T) "" : (T) data.getData();
            }
        }

        if (data.getCode() == 0 && t != null) {
            return t;
        }

        // A nonzero code with a payload, e.g. code 401 and data "{...}", throws
        // ResultParseException carrying that payload; a nonzero code without data, or code 0 whose
        // decode is null, throws a plain ParseException.
        if (data.getCode() != 0 && !TextUtils.isEmpty(data.getData())) {
            throw new ResultParseException(String.valueOf(data.getCode()), data.getMsg(), response, data.getData());
        } else {
            throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
        }
    }
}
