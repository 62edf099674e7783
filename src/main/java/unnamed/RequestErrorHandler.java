/*
 * Sends an error through the full error callback sequence, and does nothing for a null callback.
 */
package unnamed;

import com.dorvizo.donco.net.entity.ErrorInfo;

/**
 * 把错误交给请求回调处理
 */
public final class RequestErrorHandler {

    private RequestErrorHandler() {
    }

    public static void getResourceNotExists(ErrorReporter presenter, ErrorInfo e) {
        NetRequests.dispatchError(presenter, e);
    }
}
