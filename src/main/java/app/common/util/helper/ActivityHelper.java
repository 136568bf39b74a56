/*
 * Caches the display's pixel size in two shared static fields and converts density-independent
 * pixels to whole pixels.
 */
package app.common.util.helper;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size and unit conversions. */
public class ActivityHelper {
    /**
     * Both stay 0 until initMetrics has run with an activity.
     */
    public static int screenWidth;
    public static int screenHeight;

    /** Keeps the display's size in pixels. */
    public static void initMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Multiplies by the density scale and rounds to the nearest pixel, so 16 dp at density 2.0
        // gives 32 px and 10 dp at 1.5 gives 15.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
