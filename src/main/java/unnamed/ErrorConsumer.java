/*
 * Adapts ErrorCallback: each error is passed, together with the reporter given at construction, to
 * RequestErrorHandler.getResourceNotExists.
 */
package unnamed;

import com.dorvizo.donco.net.entity.ErrorInfo;

/**
 * 把错误信息转交给对应处理方法的回调
 */
public final class ErrorConsumer implements ErrorCallback {

    private final ErrorReporter presenter;

    public ErrorConsumer(ErrorReporter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        RequestErrorHandler.getResourceNotExists(presenter, errorInfo);
    }
}
