/*
 * Callback receiving a loaded resource and a view wrapper whose drawable it can read or replace.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

public interface ResourceReadyListener<R> {

    interface DrawableView {
        View getView();

        void setDrawable(Drawable drawable);

        @Nullable Drawable getDrawable();
    }

    boolean onResourceReady(R resource, DrawableView target);
}
