/*
 * Converts dp to pixels using the display density, and reads the screen width in pixels.
 */
package unnamed;

import android.content.Context;

public final class DisplayUtils {


    /**
     * dp转px
     */
    public static int dpToPx(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 2 dp at density 2.75 gives 6.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
