package unnamed;

import com.dorvizo.donco.net.entity.ErrorInfo;

/**
 * 请求回调，都在主线程：onStart -> onSuccess 或 (onError(e), onError()) -> onComplete -> onFinish
 */
public interface ErrorReporter<T> {

    void onStart();

    void onSuccess(T data);

    void onError(ErrorInfo e);

    /**
     * Optional hook that dispatchError calls right after onError(ErrorInfo).
     */
    default void onError() {
    }

    default void onComplete() {
    }

    void onFinish();
}
