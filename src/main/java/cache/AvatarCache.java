package cache;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Statics that carry a picture from one screen to the next. cachedBitmap takes the picture into a
 * tool and brings the tool's result back; the other bitmaps keep a cut-out foreground.
 */
public final class AvatarCache {
    public static Bitmap cachedBitmap;
    // Cut-out foregrounds: Motion keeps its own in bitmap, Neon in foreground, Silhouette in image.
    public static Bitmap bitmap;
    public static Bitmap foreground;
    public static Bitmap image;

    // CalraVik calls this at each start-up step; there is nothing to do.
    public static void touch() {
    }

    // The editor calls this when it starts; the statics need no set-up, so nothing is done.
    public static void init(int mode, Context context) {
    }
}
