/*
 * Base ErrorReporter with empty start and finish hooks and an onError that shows the error.
 * Subclasses supply the success handling.
 */
package unnamed;

import com.dorvizo.donco.net.entity.ErrorInfo;

public abstract class ResultCallback<T> implements ErrorReporter<T> {
  private static final String TAG = "HttpCallBack";

  @Override
  public void onStart() {

  }

  @Override
  public void onFinish() {

  }

  @Override
  public void onError(ErrorInfo e) {
    e.show();
  }
}
