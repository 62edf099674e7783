/*
 * Chainable popup builder: each setter returns the builder so calls chain, then show, cancel or
 * dismiss act on the popup.
 */
package unnamed;

import android.view.View;

import androidx.annotation.IdRes;

public interface PopupBuilder {

    PopupBuilder setText(@IdRes int viewId, String text);

    PopupBuilder setMargins(int left, int top, int right);

    PopupBuilder setContentView(View view);

    PopupBuilder setAnimation(int style);

    PopupBuilder setGravity(int gravity);

    PopupBuilder setWidth(int width);

    PopupBuilder setBackground(int background);

    void show();

    void cancel();

    void dismiss();

    View getView();

}
