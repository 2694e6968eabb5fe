package com.google.android.gms.internal.measurement;

import android.content.res.Resources;

/**
 * The app's own size helper.
 */
public final class ScreenDensity {

    // dp to whole pixels at the screen's density; needs no Context, so static initialisers can use it.
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
