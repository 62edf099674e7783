/*
 * Abstract Glide Target base that only keeps the Request that Glide assigns to it. It ignores the
 * lifecycle and load callbacks, so subclasses only supply the remaining Target methods, such as
 * sizing and resource delivery.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.Target;

/**
 * 保存请求并忽略加载与生命周期回调的Target基类。
 *
 * @param <Z> 资源类型
 */
@Deprecated
public abstract class DrawableTarget<Z> implements Target<Z> {

    /**
     * Holds whatever setRequest last stored; it is null until Glide sets a request, or after
     * setRequest(null).
     */
    private com.bumptech.glide.request.Request request;

    @Override
    public void setRequest(@Nullable com.bumptech.glide.request.Request request) {
        this.request = request;
    }

    @Nullable
    @Override
    public com.bumptech.glide.request.Request getRequest() {
        // Returns the stored request as it is, with no copy and no null check.
        return request;
    }

    /**
     * 不处理.
     */
    @Override
    public void onStart() {
        // Do nothing.
    }

    /**
     * 不处理.
     */
    @Override
    public void onStop() {
        // Do nothing.
    }

    /**
     * 不处理.
     */
    @Override
    public void onDestroy() {
        // Do nothing.
    }

    /**
     * 不处理.
     */
    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    /**
     * 不处理.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Do nothing.
    }

    /**
     * 不处理.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Do nothing.
    }
}
