/*
 * Runs callbacks on the main thread and fires them in a fixed order. runOnMain runs a task at once
 * on the main thread and posts it from any other thread. The dispatch methods run their steps in
 * order on the current thread, with either success or error steps followed by onComplete and
 * onFinish.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dorvizo.donco.net.entity.ErrorInfo;

/**
 * 在主线程按顺序分发请求结果
 */
public final class NetRequests {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NetRequests() {
    }

    public static void runOnMain(Runnable runnable) {
        // Running inline on the main thread keeps the callback in step with the caller, since
        // posting would defer it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static <T> void dispatchSuccess(ErrorReporter<T> callback, T data) {
        if (callback == null) {
            return;
        }
        callback.onSuccess(data);
        callback.onComplete();
        callback.onFinish();
    }

    public static void dispatchError(ErrorReporter callback, ErrorInfo e) {
        if (callback == null) {
            return;
        }
        callback.onError(e);
        callback.onError();
        callback.onComplete();
        callback.onFinish();
    }
}
