package unnamed;

import com.dorvizo.donco.net.entity.ErrorInfo;

/**
 * 请求出错时的回调
 */
public interface ErrorCallback {

    void onError(ErrorInfo e) throws Exception;

    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }
}
