/*
 * Walks a Context's chain of base contexts until it reaches the Activity that it wraps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 从 Context 找到它所属的 Activity
 */
public class ContextUtils {

    /**
     * 沿 ContextWrapper 向内查找，找不到时返回 null
     */
    public static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A context that is not a wrapper has no base to follow, so the search ends here.
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper that returns itself as its base would loop forever, so the search stops.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
