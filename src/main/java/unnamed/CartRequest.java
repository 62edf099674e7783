/*
 * Wraps an OkHttp call together with a cancel flag that other threads can read.
 */
package unnamed;

import okhttp3.Call;

/**
 * 进行中的请求，取消后不再回调
 */
public class CartRequest {

    private final Call call;
    private volatile boolean cancelled;

    public CartRequest(Call call) {
        this.call = call;
    }

    public void cancel() {
        // The flag is set before the call is cancelled, and volatile makes the new value visible
        // across threads.
        cancelled = true;
        call.cancel();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
