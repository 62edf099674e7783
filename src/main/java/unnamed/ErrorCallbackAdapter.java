/*
 * Adapts an ErrorReporter to the ErrorCallback interface: each onError call is passed, together
 * with the held reporter, to NetRequests.dispatchError.
 */
package unnamed;

import com.dorvizo.donco.net.entity.ErrorInfo;

public final class ErrorCallbackAdapter implements ErrorCallback {
    private final ErrorReporter callback;

    public ErrorCallbackAdapter(ErrorReporter consumer) {
        this.callback = consumer;
    }

    @Override
    public final void onError(ErrorInfo e) {
        NetRequests.dispatchError(this.callback, e);
    }
}
