package utils;

import android.content.Context;

/** Screen size helpers. */
public final class DisplayUtils {
    /** dp to whole pixels for the context's screen: 10 dp on a density of 2.75 give 28 px. */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
