/*
 * Resource-ready listener that hands the target's view, when it is non-null, to a ViewCallback and
 * always returns false.
 */
package unnamed;

import android.view.View;

/**
 * 资源加载完成时把目标视图交给回调的监听器
 */
public class ViewReadyListener<R> implements ResourceReadyListener<R> {
  private final ViewCallback callback;

  public ViewReadyListener(ViewCallback callback) {
    this.callback = callback;
  }

  @Override
  public boolean onResourceReady(R resource, ResourceReadyListener.DrawableView target) {
    // getView is called twice, once for the null check and once for the callback, so both calls
    // must return the same view.
    if (target.getView() != null)   callback.onViewReady(target.getView());

    return false;
  }

  public interface ViewCallback {
    void onViewReady(View view);
  }
}
