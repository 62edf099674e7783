/*
 * Lets a handler written against ErrorInfo serve as an RxJava error consumer: accept wraps the raw
 * Throwable in ErrorInfo and calls onError.
 */
package unnamed;

import com.dorvizo.donco.net.entity.ErrorInfo;

import io.reactivex.functions.Consumer;

/**
 * 请求出错时的回调，可直接作为 RxJava 的错误回调
 */
public interface ErrorCallback extends Consumer<Throwable> {

    void onError(ErrorInfo e) throws Exception;

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }
}
